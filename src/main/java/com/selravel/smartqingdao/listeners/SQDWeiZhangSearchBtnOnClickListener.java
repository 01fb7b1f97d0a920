/*
 * Each click calls SQDWeiZhangMyCarManager.showWeiZhangResult with the public carno, carlhg and
 * context fields as they are at click time, plus the fixed "02", null and true.
 */
package com.selravel.smartqingdao.listeners;

import android.content.Context;
import android.view.View;

import com.selravel.smartqingdao.utils.SQDWeiZhangMyCarManager;

public class SQDWeiZhangSearchBtnOnClickListener implements View.OnClickListener
{
	public String carno;
	public String carlhg;
	public Context context;

	public SQDWeiZhangSearchBtnOnClickListener(String carno,String carlhg,Context context)
	{
		this.carno = carno;
		this.carlhg = carlhg;
		this.context = context;

	}

	@Override
	public void onClick(View arg0)
	{
		SQDWeiZhangMyCarManager.showWeiZhangResult(carno, carlhg, "02", context, null,true);
	}
}
