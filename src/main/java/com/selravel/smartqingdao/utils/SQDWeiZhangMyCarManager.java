/*
 * Stores the user's own cars and a short history of traffic-violation lookups as JSON lists in the
 * private "weizhangsearch" preferences file, and runs the online lookup. showWeiZhangResult posts
 * the plate, carlhg, type and device id; a successful reply is stamped with the queried plate and
 * carlhg, saved through addhistory and handed to the result screen. The car list has no cap and
 * matches cars by plateno. The history replaces an entry for the same plate, then drops the entry
 * with the earliest create_time once it holds more than two.
 */
package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selravel.smartqingdao.SQDWeiZhangResultActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDWeiZhangMyCarModel;
import com.selravel.smartqingdao.models.SQDWeiZhangResultModel;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SQDWeiZhangMyCarManager {
	
	/**
	 * Appends car at the end unless a car with the same plateno is saved; there is no size limit
	 * and an existing entry is not updated.
	 */
	public static void addmycar(SQDWeiZhangResultModel car,Context context){
		SharedPreferences sp=  context.getSharedPreferences("weizhangsearch", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("mycar", "default");
		SQDWeiZhangMyCarModel mycars=null;
		try {
			mycars = gson.fromJson(json, SQDWeiZhangMyCarModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		if (mycars!=null&&mycars.cars!=null&&mycars.cars.size()>0) {
			boolean havethiscar=false;			
			for (int i = 0; i < mycars.cars.size(); i++) {
				if (mycars.cars.get(i).plateno.equals(car.plateno)) {
					havethiscar=true;
					break;
				}
			}
			if (!havethiscar) {
				mycars.cars.add(car);
			}
		}
		else{
			ArrayList<SQDWeiZhangResultModel> arr=new ArrayList<SQDWeiZhangResultModel>();
			arr.add(car);
			mycars=new SQDWeiZhangMyCarModel();
			mycars.cars=arr;
		}
		Editor ed=sp.edit();   //获取编辑器
		ed.putString("mycar", gson.toJson(mycars));
		ed.commit();      //提交修改    同步方法
	}
	
	/**
	 * Removes the first saved car whose plateno equals carno; with no match the list is written
	 * back unchanged.
	 */
	public static void delmycar(String carno,Context context){
		SharedPreferences sp=  context.getSharedPreferences("weizhangsearch", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("mycar", "default");
		SQDWeiZhangMyCarModel mycars=null;
		try {
			mycars = gson.fromJson(json, SQDWeiZhangMyCarModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mycars!=null&&mycars.cars!=null&&mycars.cars.size()>0) {
			for (int i = 0; i < mycars.cars.size(); i++) {
				if (mycars.cars.get(i).plateno.equals(carno)) {
					mycars.cars.remove(i);
					break;
				}
			}
		}
		Editor ed=sp.edit();   //获取编辑器
		ed.putString("mycar", gson.toJson(mycars));
		ed.commit();      //提交修改    同步方法
	}
	
	/**
	 * Returns an empty list on a parse exception or a null model; otherwise returns the stored
	 * cars list as parsed.
	 */
	public static ArrayList<SQDWeiZhangResultModel> getmycar(Context context){
		
		SharedPreferences sp=  context.getSharedPreferences("weizhangsearch", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("mycar", "default");
		SQDWeiZhangMyCarModel mycars=null;
		try {
			mycars = gson.fromJson(json, SQDWeiZhangMyCarModel.class);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<SQDWeiZhangResultModel>();
		}
		if (mycars==null) {
			return new ArrayList<SQDWeiZhangResultModel>();
		}
		return mycars.cars;
	}
	
	/**
	 * Adds a lookup result to the history. A repeat plate is removed and the new result appended,
	 * so its latest data is kept. Date parse errors from DateCompare leave this method before the
	 * commit, so the saved history stays as it was.
	 */
	public static void addhistory(SQDWeiZhangResultModel car,Context context)throws Exception{
		SharedPreferences sp=  context.getSharedPreferences("weizhangsearch", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("history", "default");
		SQDWeiZhangMyCarModel mycars=null;
		
		try {
			mycars = gson.fromJson(json, SQDWeiZhangMyCarModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		if (mycars!=null&&mycars.cars!=null&&mycars.cars.size()>0) {
			boolean havethiscar=false;			
			for (int i = 0; i < mycars.cars.size(); i++) {
				// The scan stops at the first entry without a plate number, so entries after it
				// are not compared and car is then appended as new.
				if (mycars.cars.get(i).plateno!=null) {
					if (mycars.cars.get(i).plateno.equals(car.plateno)) {	
					havethiscar=true;
					mycars.cars.remove(i);
					mycars.cars.add(car);
					break;
				}
				}
				else {
					break;
				}
			}
			if (!havethiscar) {
				mycars.cars.add(car);
			}
			
			if (mycars.cars.size()>2) {
				
				// Finds the oldest entry: delcar moves to temcar whenever delcar is strictly
				// later. With times 10:00, 09:00 and 11:00 on one day, delcar goes from 10:00 to
				// 09:00 and stays, so the 09:00 entry is removed; one entry at most per call.
				SQDWeiZhangResultModel delcar=mycars.cars.get(0);
				for (int i = 1; i < mycars.cars.size(); i++) {
					SQDWeiZhangResultModel temcar=mycars.cars.get(i);
					if (DateCompare(delcar.create_time, temcar.create_time)) {
						delcar=temcar;
					}
				}
				mycars.cars.remove(delcar);
			}
			
		}
		else{
			ArrayList<SQDWeiZhangResultModel> arr=new ArrayList<SQDWeiZhangResultModel>();
			arr.add(car);
			mycars=new SQDWeiZhangMyCarModel();
			mycars.cars=arr;
		}
		Editor ed=sp.edit();   //获取编辑器
		ed.putString("history", gson.toJson(mycars));
		ed.commit();      //提交修改    同步方法
	}
	
	/**
	 * Returns an empty list without parsing when the key was never written; a parse failure or
	 * missing cars list also gives an empty list, so the result is never null.
	 */
	public static ArrayList<SQDWeiZhangResultModel> gethistory(Context context){
		
		SharedPreferences sp=  context.getSharedPreferences("weizhangsearch", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("history", "default");
		ArrayList<SQDWeiZhangResultModel> list=new ArrayList<SQDWeiZhangResultModel>();
		if (json.equals("default")) {
			return new ArrayList<SQDWeiZhangResultModel>();
		}
		SQDWeiZhangMyCarModel mycars=null;
		try {
			mycars = gson.fromJson(json, SQDWeiZhangMyCarModel.class);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<SQDWeiZhangResultModel>();
		}
		if (mycars==null||mycars.cars==null) {
			list=new ArrayList<SQDWeiZhangResultModel>();
		}
		else{
			list=mycars.cars;
		}
		return list;
	}
	
	/**
	 * Returns true only when Date1 is strictly later than Date2; equal or earlier gives false.
	 * Both strings must match "yyyy-MM-dd HH:mm:ss", or the ParseException reaches the caller.
	 */
	public static boolean DateCompare(String Date1,String Date2)throws Exception{
	    SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
	        Date dt1 = sdf.parse(Date1);   
	        Date dt2 = sdf.parse(Date2);   
	        if (dt1.getTime() - dt2.getTime() >0){   
	            return true;   
	        }else if (dt1.getTime() - dt2.getTime() == 0){   
	            return false;   
	        }else if (dt1.getTime() - dt2.getTime() < 0){   
	            return false;   
	        }else{   
	            return false;   
	      }   
	   }   
	
	/**
	 * Queries violations for one car asynchronously, sending the plate as p, carlhg as l, the type
	 * and the device id from SQDApplication. Once a reply or failure arrives, loading, if given,
	 * is hidden on every path.
	 */
	public static void showWeiZhangResult(final String carno,final String carlhg,final String type,final Context context,final RelativeLayout loading,final boolean mycarBtnVisible){
		SQDApplication app=(SQDApplication) context.getApplicationContext();
		AjaxParams params=new AjaxParams();
		params.put("p", carno);
		params.put("l", carlhg);
		params.put("type", type);
		params.put("squuid", app.getSQDUUID(context));
		FinalHttp finalHttp=new FinalHttp();
		finalHttp.post(SQDInterFaceConstant.SQDWeiZhangSearchInterface, params,new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				SQDWeiZhangResultModel resmodel=new SQDWeiZhangResultModel();			
				Gson gson=new Gson();							
				try {
				resmodel = gson.fromJson(t, SQDWeiZhangResultModel.class);
				} catch (Exception e1) {							
					Toast.makeText(context, "解析错误！", Toast.LENGTH_SHORT).show();
					if (loading!=null) {
						loading.setVisibility(View.GONE);
					}
				e1.printStackTrace();
				Log.v("SHANG",t);
				return;		
				}


				// Overwrites platecjh and plateno with the queried values, so the history entry
				// saved below is keyed by the plate the user entered.
				if (resmodel!=null) {
					resmodel.platecjh=carlhg;
					resmodel.plateno=carno;
				}
				// Result "1" is the success path: the model is saved to history, where an error is
				// only logged, and passed as a Serializable extra to SQDWeiZhangResultActivity
				// along with mycarBtnVisible.
				if (resmodel!=null&&resmodel.getResult()!=null&&resmodel.getResult().equals("1")) {
					try {
						addhistory(resmodel, context);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Bundle data = new Bundle();  

					data.putSerializable("SQDWeiZhangResultModel", resmodel);

					Intent intent=new Intent(context, SQDWeiZhangResultActivity.class);
					intent.putExtras(data);
					intent.putExtra("mycarBtnVisible", mycarBtnVisible);
					if (loading!=null) {
						loading.setVisibility(View.GONE);						
					}
					context.startActivity(intent);
				}
				else if (resmodel!=null&&resmodel.getResult()!=null&&resmodel.getResult().equals("0")) {
					// Result "0" maps each known errcode to its own toast; any other code shows no
					// message.
					if (resmodel.getErrcode().equals("4000")) {
						Toast.makeText(context, "提交数据不完整！", Toast.LENGTH_SHORT).show();
					}
					if (resmodel.getErrcode().equals("4001")) {
						Toast.makeText(context, "数据查询服务器出错！", Toast.LENGTH_SHORT).show();
					}
					if (resmodel.getErrcode().equals("4005")) {
						Toast.makeText(context, "号牌号码、号牌种类、识别号不匹配！", Toast.LENGTH_SHORT).show();
					}
					if (resmodel.getErrcode().equals("4002")) {
						Toast.makeText(context, "暂时只能查询山东青岛号牌信息！", Toast.LENGTH_SHORT).show();
					}
					if (resmodel.getErrcode().equals("4003")) {
						Toast.makeText(context, "号牌格式不正确！", Toast.LENGTH_SHORT).show();
					}
				}
				if (loading!=null) {
					loading.setVisibility(View.GONE);						
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Any network failure shows one lookup-failed toast before the base callback runs.
				Toast.makeText(context, "查询失败！", Toast.LENGTH_SHORT).show();
				if (loading!=null) {
					loading.setVisibility(View.GONE);						
				}
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
