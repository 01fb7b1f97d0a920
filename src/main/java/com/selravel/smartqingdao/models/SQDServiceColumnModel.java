/*
 * Describes one service entry, holding a name, group id, icon file name, type id and url, all as
 * strings with no checks.
 */
package com.selravel.smartqingdao.models;

public class SQDServiceColumnModel {
//	{"column_name":"\u767d\u8272","groupid":"3","icon":"live3.png","typeid":"10"},
	
	String column_name;
	/**
	 * groupid is a String, so matching it against SQDServiceGroupModel.getId needs equals rather
	 * than ==.
	 */
	String groupid;
	String icon;
	/**
	 * type_id backs two accessor pairs, getType_id/setType_id and getTypeid/setTypeid, so a write
	 * through either pair is seen by both.
	 */
	String type_id;
	String url;
	
	
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getColumn_name() {
		return column_name;
	}
	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}
	public String getType_id() {
		return type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	/**
	 * getColumnname and setColumnname read and write the same column_name field as getColumn_name
	 * and setColumn_name.
	 */
	public String getColumnname() {
		return column_name;
	}
	public void setColumnname(String columnname) {
		this.column_name = columnname;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getTypeid() {
		return type_id;
	}
	public void setTypeid(String typeid) {
		this.type_id = typeid;
	}

}
