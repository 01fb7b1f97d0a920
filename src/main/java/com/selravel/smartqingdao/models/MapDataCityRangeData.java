package com.selravel.smartqingdao.models;

/**
 * One district on the air quality map: its outline ("lng lat" pairs split by ","), label position
 * and colours.
 */
public class MapDataCityRangeData {
	String fontcolor;
	String name;
	String rings;
	String solidcolor;
	String strokecolor;
	String txtloc;

	public String getFontcolor() {
		return fontcolor;
	}

	public String getName() {
		return name;
	}

	public String getRings() {
		return rings;
	}

	public String getSolidcolor() {
		return solidcolor;
	}

	public String getStrokecolor() {
		return strokecolor;
	}

	public String getTxtloc() {
		return txtloc;
	}
}
