/*
 * Groups a list of PQDServiceItemInfoModel entries under an int sortid and a sort_name string. The
 * fields have package access, and sort_name is declared after the accessors that use it.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDServiceBlockModel {
	ArrayList<PQDServiceItemInfoModel>list;
	int sortid;
	public int getSortid() {
		return sortid;
	}
	public void setSortid(int sortid) {
		this.sortid = sortid;
	}
	public String getSort_name() {
		return sort_name;
	}
	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}
	public ArrayList<PQDServiceItemInfoModel> getList() {
		return list;
	}
	public void setList(ArrayList<PQDServiceItemInfoModel> list) {
		this.list = list;
	}
	String sort_name;
}
