/*
 * Names one service group by id and group_name; the accessors are spelled Groupname while the
 * field keeps the underscore.
 */
package com.selravel.smartqingdao.models;

public class SQDServiceGroupModel {
//	{"id":"3","group_name":"\u4e1a\u52a1\u4fe1\u606f"}
//	"id":"1","group_name":"\u5168\u90e8
	String group_name;
	/**
	 * id is held as text, e.g. "3" in the sample, the same form as the groupid values on
	 * SQDServiceColumnModel.
	 */
	String id;

	public String getGroupname() {
		return group_name;
	}

	public void setGroupname(String groupname) {
		this.group_name = groupname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
