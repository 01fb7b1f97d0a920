package com.selravel.smartqingdao.models;

/**
 * One bus line, handed to the detail screen as the "RealBusModel" extra.
 */
public class RealBusModel implements java.io.Serializable {
	String end;
	String id;
	String routeid;
	String routename;
	String start;
	String tag;

	public String getEnd() {
		return end;
	}

	public String getId() {
		return id;
	}

	public String getRouteid() {
		return routeid;
	}

	public String getRoutename() {
		return routename;
	}

	public String getStart() {
		return start;
	}

	public String getTag() {
		return tag;
	}
}
