/*
 * Keeps up to six recent search words in the "mainSearchKeyWords" preferences, stored as Gson JSON
 * of SQDMainSearchHistoryWordsModel under the key "keyword". Each method reads and parses that
 * JSON first. addword and delword then commit the whole model back.
 */
package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selravel.smartqingdao.models.SQDMainSearchHistoryWordsModel;

import java.util.ArrayList;
import java.util.Collections;

public class SQDMainSearchHistoryKeyManager {
	public static void addword(String word, Context context){
		SharedPreferences sp = context.getSharedPreferences("mainSearchKeyWords", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		// When nothing is stored, the default text "default" is not a JSON object, so parsing
		// fails and the model stays null, which starts a new one-word list.
		String json=sp.getString("keyword", "default");
		SQDMainSearchHistoryWordsModel indexModel = null;
		try {
			indexModel = gson.fromJson(json,
					SQDMainSearchHistoryWordsModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(indexModel==null||indexModel.getWords()==null||indexModel.getWords().size()<=0){
			ArrayList<String> arr=new ArrayList<String>();
			arr.add(word);
			indexModel=new SQDMainSearchHistoryWordsModel();
			indexModel.setWords(arr);
		}else{
			boolean havethisword=false;
			for(int i=0;i<indexModel.getWords().size();i++){
				if(indexModel.getWords().get(i).equals(word)){
					havethisword=true;
					break;
				}
			}
			// A new word goes to the front through reverse, append, reverse: [b, a] plus c becomes
			// [a, b], then [a, b, c], then [c, b, a]. A word already present is left where it is,
			// and matching is exact and case-sensitive.
			if(!havethisword){
				Collections.reverse(indexModel.getWords());
				indexModel.getWords().add(word);
				Collections.reverse(indexModel.getWords());
			}
			// At most one word was added, so removing the last (oldest) entry once brings a list
			// of seven back to six.
			if(indexModel.getWords().size()>6){
				indexModel.getWords().remove(indexModel.getWords().size()-1);
			}
		}
		SharedPreferences.Editor ed=sp.edit();
		ed.putString("keyword", gson.toJson(indexModel));
		ed.commit();
	}
	public static void delword(String word,Context context){
		SharedPreferences sp = context.getSharedPreferences("mainSearchKeyWords", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json=sp.getString("keyword", "default");
		SQDMainSearchHistoryWordsModel indexModel = null;
		try {
			indexModel = gson.fromJson(json,
					SQDMainSearchHistoryWordsModel.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Only the first equal entry is removed, and the model is written back whether or not a
		// match was found.
		if(indexModel!=null&&indexModel.getWords()!=null&&indexModel.getWords().size()>0)
		for(int i=0;i<indexModel.getWords().size();i++){
			if(indexModel.getWords().get(i).equals(word)){
				indexModel.getWords().remove(i);
				break;
			}
		}
		SharedPreferences.Editor ed=sp.edit();
		 ed.putString("keyword", gson.toJson(indexModel));
		 ed.commit();
	}
	public static ArrayList<String> gethiswords(Context context){
		SharedPreferences sp = context.getSharedPreferences("mainSearchKeyWords", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json=sp.getString("keyword", "default");
		SQDMainSearchHistoryWordsModel indexModel = null;
		try {
			indexModel = gson.fromJson(json,
					SQDMainSearchHistoryWordsModel.class);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
		return indexModel.getWords();
	}
}
