/*
 * Caches weather data as JSON in the private "weatherinfo" preferences file: the city list under
 * "cities", and the last weather result plus the name of its city under "history" and "hiscity".
 * Readers parse on demand and fall back to a new empty model when parsing throws.
 */
package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.selravel.smartqingdao.models.SQDWeatherCitiesModel;
import com.selravel.smartqingdao.models.SQDWeatherInfoModel;

public class SQDWeatherInfoCashManager {
	
	/**
	 * Returns the saved city list; a parse exception yields a new empty model instead of
	 * propagating.
	 */
	public static SQDWeatherCitiesModel getcities(Context context){
		SQDWeatherCitiesModel city=new SQDWeatherCitiesModel();
		SharedPreferences sp=  context.getSharedPreferences("weatherinfo", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("cities", "default");
		try {
			city= gson.fromJson(json, SQDWeatherCitiesModel.class);
		} catch (Exception e) {
			e.printStackTrace();
			city=new SQDWeatherCitiesModel();
		}		
		return city;
	}
	
	public static void uptcityes(SQDWeatherCitiesModel cities,Context context){
		SharedPreferences sp=  context.getSharedPreferences("weatherinfo", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		Editor ed=sp.edit();
		ed.putString("cities", gson.toJson(cities));
		ed.commit();
	}
	
	public static SQDWeatherInfoModel getweather(Context context){
		SQDWeatherInfoModel weatherInfoModel=new SQDWeatherInfoModel();
		SharedPreferences sp=  context.getSharedPreferences("weatherinfo", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("history", "default");
		try {
			weatherInfoModel= gson.fromJson(json, SQDWeatherInfoModel.class);
		} catch (Exception e) {
			weatherInfoModel=new SQDWeatherInfoModel();
			e.printStackTrace();
		}		
		return weatherInfoModel;
	}
	
	public static String gethiscity(Context context){
		String hiscity="";
		SQDWeatherInfoModel weatherInfoModel=new SQDWeatherInfoModel();
		SharedPreferences sp=  context.getSharedPreferences("weatherinfo", Context.MODE_PRIVATE);
		// With no saved city, falls back to the Qingdao city name.
		hiscity= sp.getString("hiscity", "青岛");
		return hiscity;
	}
	
	/**
	 * Writes the weather model and its city name in one commit, so getweather and gethiscity
	 * describe the same lookup.
	 */
	public static void upthistory(SQDWeatherInfoModel weatherInfoModel,Context context,String hiscity){
		SharedPreferences sp=  context.getSharedPreferences("weatherinfo", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		Editor ed=sp.edit();
		ed.putString("history", gson.toJson(weatherInfoModel));
		ed.putString("hiscity", hiscity);
		ed.commit();
	}
	
	
	
}
