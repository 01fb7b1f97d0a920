/*
 * Holds one vehicle's result: a result string and error code, a list of record items, a count,
 * running totals of money and score, plate fields and a creation time. Every field is public as
 * well as having accessors, so direct writes bypass the setters.
 */
package com.selravel.smartqingdao.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * members makes previously serialized instances fail to load.
 */
public class SQDWeiZhangResultModel implements Serializable {

	public String result;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	
	public ArrayList<SQDWeiZhangResultListItemModel> data;
	public ArrayList<SQDWeiZhangResultListItemModel> getData() {
		return data;
	}
	public void setData(ArrayList<SQDWeiZhangResultListItemModel> data) {
		this.data = data;
	}
	/**
	 * count is stored separately from data.size(), and nothing here recomputes it when the list
	 * changes.
	 */
	public int count;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
//	totalmoney 累计罚款
//	totalscore 累计扣分
	public int totalmoney;
	/**
	 * Totals are ints, so they read 0 when unset, which cannot be told apart from a real zero.
	 */
	public int getTotalmoney() {
		return totalmoney;
	}
	public void setTotalmoney(int totalmoney) {
		this.totalmoney = totalmoney;
	}
	public int totalscore;
	public int getTotalscore() {
		return totalscore;
	}
	public void setTotalscore(int totalscore) {
		this.totalscore = totalscore;
	}
	public String plateno;
	public String getPlateno() {
		return plateno;
	}
	/**
	 * The parameter is named carno, but it sets plateno.
	 */
	public void setPlateno(String carno) {
		this.plateno = carno;
	}
	public String errcode;
	public String getErrcode() {
		return errcode;
	}
	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
	public String create_time;
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String platecjh;
	public String getPlatecjh() {
		return platecjh;
	}
	public void setPlatecjh(String platecjh) {
		this.platecjh = platecjh;
	}

}
