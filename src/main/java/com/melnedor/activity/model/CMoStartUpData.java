/*
 * Gathers several startup sections into one object: splash screens, a tab list, a message, UI
 * configuration, version data, a category list and an activity entry. Each field is a reference
 * that stays null until its setter runs. Getters return the stored object itself, so list changes
 * made by a caller show up through this holder.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;
import java.util.List;

public class CMoStartUpData {
	
	private PQDStartUpSplashscreens splashscreens;
	private ArrayList<CMoStartUpTab> tabbar_apps; 
	private PQDStartUpMessage message;
	private PQDStartUpUi_config ui_config;
	private PQDStartUpVersion version;
	private List<CMoStartUpCatgory> news_categorys;
	
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly
	 * as well as through its accessors.
	 */
	CMoStartUpAcInfo activity;
	
	public PQDStartUpSplashscreens getSplashscreens() {
		return splashscreens;
	}
	public void setSplashscreens(PQDStartUpSplashscreens splashscreens) {
		this.splashscreens = splashscreens;
	}
	public ArrayList<CMoStartUpTab> getTabbar_apps() {
		return tabbar_apps;
	}
	public void setTabbar_apps(ArrayList<CMoStartUpTab> tabbar_apps) {
		this.tabbar_apps = tabbar_apps;
	}
	public PQDStartUpMessage getMessage() {
		return message;
	}
	public void setMessage(PQDStartUpMessage message) {
		this.message = message;
	}
	public PQDStartUpUi_config getUi_config() {
		return ui_config;
	}
	public void setUi_config(PQDStartUpUi_config ui_config) {
		this.ui_config = ui_config;
	}
	public PQDStartUpVersion getVersion() {
		return version;
	}
	public void setVersion(PQDStartUpVersion version) {
		this.version = version;
	}
	/**
	 * These accessors are spelled news_catgorys but read and write the news_categorys field.
	 */
	public List<CMoStartUpCatgory> getNews_catgorys() {
		return news_categorys;
	}
	public void setNews_catgorys(List<CMoStartUpCatgory> news_catgorys) {
		this.news_categorys = news_catgorys;
	}
	public CMoStartUpAcInfo getActivity() {
		return activity;
	}	
	public void setActivity(CMoStartUpAcInfo activity) {
		this.activity = activity;
	}
	
}
