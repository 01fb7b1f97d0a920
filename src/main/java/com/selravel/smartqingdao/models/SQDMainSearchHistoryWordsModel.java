package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The words searched before, oldest first.
 */
public class SQDMainSearchHistoryWordsModel {
	ArrayList<String> words;

	public ArrayList<String> getWords() {
		return words;
	}

	public void setWords(ArrayList<String> words) {
		this.words = words;
	}
}
