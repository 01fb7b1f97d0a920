/*
 * Groups four life-index entries of the same SQDWeatherInfoLifeIndexModel type under the keys cl,
 * ct, co and fe.
 */
package com.selravel.smartqingdao.models;

public class SQDWeatherInfoIndexesModel {

	
	// cl：晨练; 
	SQDWeatherInfoLifeIndexModel cl;
	
	/**
	 * Each getter returns null until its setter runs, so code that shows several indexes has to
	 * check each one separately. The same entry type also fills the index list in
	 * SQDWeatherInfoDataModel, so entries move between the two shapes without conversion.
	 */
	public SQDWeatherInfoLifeIndexModel getCl() {
		return cl;
	}
	public void setCl(SQDWeatherInfoLifeIndexModel cl) {
		this.cl = cl;
	}
	
	// ct：穿衣; 
	SQDWeatherInfoLifeIndexModel ct;
	
	public SQDWeatherInfoLifeIndexModel getCt() {
		return ct;
	}
	public void setCt(SQDWeatherInfoLifeIndexModel ct) {
		this.ct = ct;
	}
	
	// co：舒适度; 
	SQDWeatherInfoLifeIndexModel co;
	
	public SQDWeatherInfoLifeIndexModel getCo() {
		return co;
	}
	public void setCo(SQDWeatherInfoLifeIndexModel co) {
		this.co = co;
	}
	// fe：钓鱼; 
	SQDWeatherInfoLifeIndexModel fe;
	
	public SQDWeatherInfoLifeIndexModel getFe() {
		return fe;
	}
	public void setFe(SQDWeatherInfoLifeIndexModel fe) {
		this.fe = fe;
	}
}
