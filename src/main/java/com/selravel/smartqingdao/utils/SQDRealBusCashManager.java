/*
 * Keeps three recent-search lists for real-time bus queries: bus routes, start/end place pairs and
 * map points. Each list is stored as Gson JSON under its own key of the private "realbuscash"
 * preferences file. Each add method reads and parses the whole stored list, skips the item if an
 * equal entry exists and otherwise puts it at the front, trims one entry from the end once the
 * list passes its cap, and commits the JSON back. Each get method parses the same key and falls
 * back to an empty list, and each clear method overwrites the key with an empty string. A separate
 * group of helpers Java-serializes a HashMap to a private app file and reads it back.
 */
package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.selravel.smartqingdao.models.BusListModel;
import com.selravel.smartqingdao.models.CustomPOIItemListModel;
import com.selravel.smartqingdao.models.CustomPOIItemModel;
import com.selravel.smartqingdao.models.RealBusModel;
import com.selravel.smartqingdao.models.RealBusStartEndListModel;
import com.selravel.smartqingdao.models.RealBusStartEndModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SQDRealBusCashManager {
	/**
	 * Default name callers can hand to writeData, readData and clearData; those methods accept any
	 * name and touch only that file.
	 */
	public static final String FILENAME ="FILENAME_REALBUSCASH";
	/**
	 * Records a searched bus route as the newest entry of the route history, capped at eight. Two
	 * entries count as the same only when routeid, start and end are all equal; a repeat leaves
	 * the list and its order unchanged rather than moving it to the front.
	 */
	public static void addRealBusModel(RealBusModel m,Context context){
		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("searchhisbuslist", "default");
		BusListModel buss=null;
		// Parsing a missing or corrupt value can fail; the catch leaves buss null so the else
		// branch starts a new one-item list.
		try {
			buss = gson.fromJson(json, BusListModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (buss!=null&&buss.getData()!=null&&buss.getData().size()>0) {
			boolean havethisbus=false;
			for (int i = 0; i < buss.getData().size(); i++) {
				if (buss.getData().get(i).getRouteid().equals(m.getRouteid())&&buss.getData().get(i).getStart().equals(m.getStart())&&buss.getData().get(i).getEnd().equals(m.getEnd())) {
					havethisbus=true;
					break;
				}
			}
			if (!havethisbus) {
				// Reversing, appending and reversing back inserts m at index 0: [A, B] becomes [B,
				// A], then [B, A, m], then [m, A, B], so the newest search comes first.
				Collections.reverse(buss.getData());
				buss.getData().add(m);
				Collections.reverse(buss.getData());
			}
			// Only one entry is removed per call, from the end where the oldest search sits; since
			// a call adds at most one item, a list of eight grows to nine and is cut back to
			// eight.
			if (buss.getData().size()>8) {
				buss.getData().remove(buss.getData().size()-1);
			}
		}else {
			ArrayList<RealBusModel> list =new ArrayList<RealBusModel>();
			list.add(m);
			buss=new BusListModel();
			buss.setData(list);
		}
		Editor ed=sp.edit();
		ed.putString("searchhisbuslist", gson.toJson(buss));
		ed.commit();
	}
	/**
	 * Returns the route history newest first, the order addRealBusModel keeps. A parse failure, a
	 * blanked value or a missing data list all give an empty list, so this method never returns
	 * null.
	 */
	public static ArrayList<RealBusModel> getRealBusModellist(Context context){
		ArrayList<RealBusModel> result=new ArrayList<RealBusModel>();
		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);		
		Gson gson=new Gson();
		String json = sp.getString("searchhisbuslist", "default");
		BusListModel buss=new BusListModel();
		try {
			buss = gson.fromJson(json, BusListModel.class);
		} catch (Exception e) {
			buss=null;
			e.printStackTrace();
			return new ArrayList<RealBusModel>();
		}
		if (buss!=null&&buss.getData()!=null) {
			ArrayList<RealBusModel> list = buss.getData();
			result=list;
		}else {
			result=new ArrayList<RealBusModel>();
		}
		return result;
	}
	/**
	 * Blanks the stored value instead of removing the key; getRealBusModellist then returns an
	 * empty list and the next add starts a fresh one.
	 */
	public static void clearRealBusModellist(Context context){
		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);	
		Editor ed=sp.edit();
		ed.putString("searchhisbuslist", "");
		ed.commit();
	}
	/**
	 * Same newest-first scheme as addRealBusModel for start/end place pairs, capped at twenty. A
	 * pair is a duplicate when both the start title and the end title match; coordinates are not
	 * compared, so two places with equal titles count as the same.
	 */
	public static void addStartEnditem(RealBusStartEndModel item,Context context){
		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("startendist", "default");
		RealBusStartEndListModel selist=null;
		try {
			selist = gson.fromJson(json, RealBusStartEndListModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (selist!=null&&selist.getList()!=null&&selist.getList().size()>0) {
			boolean havethispoi=false;
			for (int i = 0; i < selist.getList().size(); i++) {
				if (selist.getList().get(i).getStart().getTitle().equals(item.getStart().getTitle())&&selist.getList().get(i).getEnd().getTitle().equals(item.getEnd().getTitle())) {
					havethispoi=true;
					break;
				}
			}
			if (!havethispoi) {
				Collections.reverse(selist.getList()); 
				selist.getList().add(item);
				Collections.reverse(selist.getList());
			}
			if (selist.getList().size()>20) {
				selist.getList().remove(selist.getList().size()-1);      			
			
			}
		}else {
			ArrayList<RealBusStartEndModel> list=new ArrayList<RealBusStartEndModel>();
			list.add(item);
			selist=new RealBusStartEndListModel();
			selist.setList(list);
		}
		Editor ed=sp.edit();
		ed.putString("startendist", gson.toJson(selist));
		ed.commit();
	}
	/**
	 * Returns the stored pairs newest first, or an empty list when the value is missing, blanked
	 * or cannot be parsed; never null.
	 */
	public static ArrayList<RealBusStartEndModel> getStartEndList(Context context){
		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("startendist", "default");
		RealBusStartEndListModel selist=null;
		try {
			selist = gson.fromJson(json, RealBusStartEndListModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<RealBusStartEndModel> result=null;
		if(selist!=null&&selist.getList()!=null)
		 result=selist.getList();
		else {
			result=new ArrayList<RealBusStartEndModel>();
		}
		return result;
	}
	public static void clearStartEndList(Context context){
		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("startendist", "");
		ed.commit();
	}
	/**
	 * Stores a map point in the point history, capped at fifty. Only title, coordinates, id and
	 * snippet are copied into the plain model that gets saved, and duplicates are detected by id
	 * alone.
	 */
	public static void addpoiitem(PoiItem item,Context context) throws IOException{
		CustomPOIItemModel citem=new CustomPOIItemModel();
		citem.setTitle(item.getTitle());
		citem.setLat(item.getLatLonPoint().getLatitude());
		citem.setLng(item.getLatLonPoint().getLongitude());
		citem.setId(item.getPoiId());
		citem.setSnippet(item.getSnippet());
		
		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("poilist", "default");
		CustomPOIItemListModel poilist=null;
		try {
			poilist = gson.fromJson(json, CustomPOIItemListModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (poilist!=null&&poilist.getList()!=null&&poilist.getList().size()>0) {
			boolean havethispoi=false;
			for (int i = 0; i < poilist.getList().size(); i++) {
				if (poilist.getList().get(i).getId().equals(citem.getId())) {
					havethispoi=true;
					break;
				}
			}
			if (!havethispoi) {
				Collections.reverse(poilist.getList()); 
				// Inserts the new point at index 0; a point whose id is already stored keeps its
				// current position.
				poilist.getList().add(citem);
				Collections.reverse(poilist.getList());
			}
			if (poilist.getList().size()>50) {
				poilist.getList().remove(poilist.getList().size()-1);

			}
		}else {
			ArrayList<CustomPOIItemModel> list=new ArrayList<CustomPOIItemModel>();
			list.add(citem);
			poilist=new CustomPOIItemListModel();
			poilist.setList(list);
		}
		Editor ed=sp.edit();
		ed.putString("poilist", gson.toJson(poilist));
		ed.commit();


	}
	/**
	 * Rebuilds PoiItem objects from the saved fields in stored newest-first order; each gets back
	 * only the id, coordinates, title and snippet that addpoiitem kept.
	 */
	public static ArrayList<PoiItem> getpoiitemlist(Context context){
		ArrayList<PoiItem> result=new ArrayList<PoiItem>();
		ArrayList<CustomPOIItemModel> list=new ArrayList<CustomPOIItemModel>();

		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);
		Gson gson=new Gson();
		String json = sp.getString("poilist", "default");
		CustomPOIItemListModel cp=new CustomPOIItemListModel();
		try {
			cp = gson.fromJson(json, CustomPOIItemListModel.class);
		} catch (Exception e) {
			cp=null;
			e.printStackTrace();
			return new ArrayList<PoiItem>();
		}
		if (cp!=null&&cp.getList()!=null) {			
			list=cp.getList();
			for (int i = 0; i < list.size(); i++) {
				PoiItem item=new PoiItem(list.get(i).getId(), new LatLonPoint(list.get(i).getLat(),list.get(i).getLng()), list.get(i).getTitle(), list.get(i).getSnippet());
				result.add(item);
			}
		}else {
			result=new ArrayList<PoiItem>();
		}		
		return result;
	}
	public static void clearpoiitemlist(Context context) throws IOException{
		SharedPreferences sp=  context.getSharedPreferences("realbuscash", Context.MODE_PRIVATE);
		Editor ed=sp.edit();
		ed.putString("poilist", "");
		ed.commit();
	}
	
	/**
	 * Replaces the file called name with a Java-serialized copy of friendMap: the old file is
	 * deleted, the map is serialized into an in-memory buffer, and the bytes are written in one
	 * call. Every map value has to be Serializable for writeObject to succeed; a serialization
	 * error is logged, not thrown.
	 */
	public static void writeData(HashMap<String, Object> friendMap,String name,
			Context context) throws IOException {
		context.deleteFile(name);

		FileOutputStream fos = context.openFileOutput(name/*自定义保存文件名*/,
				context.MODE_PRIVATE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		try {
			oos.writeObject(friendMap);// writeObject 方法负责写入特定类的对象的状态
										// ,以便相应的 readObject
										// 方法可以还原他
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] buf = baos.toByteArray();
		oos.flush();
		fos.write(buf);
		fos.close();
		oos.close();
		baos.close();
	}

	/**
	 * Reads back a map written by writeData. Returns null when the file does not exist or when
	 * reading or deserializing fails; the whole file is read into a buffer sized from available()
	 * before deserializing.
	 */
	public static HashMap<String, Object> readData(String  name ,Context context) {
		HashMap<String, Object> datamap = null;
		FileInputStream fos;
		try {
			fos = context.openFileInput(name/*自定义保存文件名*/);
		} catch (FileNotFoundException e) {
			return datamap;
		}		
		try {
			if(fos.available()<0){
				fos.close();
			}else{
				byte[] buf = new byte[fos.available()];
				fos.read(buf);

				
				ByteArrayInputStream bais = new ByteArrayInputStream(buf);

				ObjectInputStream ois;
				ois = new ObjectInputStream(bais);

				// If the file holds some other serialized type, the cast throws
				// ClassCastException, which the catch below handles, leaving datamap null.
				datamap = (HashMap<String, Object>) ois.readObject();// 通过 Serializable
																		// 方法读入
																		// ,需要显示静态类型转化
				fos.close();
				bais.close();
				ois.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				fos.close();
			} catch (IOException ignored) {
			}
		}	
		return datamap;
	}
	/**
	 * Deletes the file under that name; readData then returns null for it.
	 */
	public static void clearData(Context context ,String filename){
		context.deleteFile(filename);
	}

	
}
