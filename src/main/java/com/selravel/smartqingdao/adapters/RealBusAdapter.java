/*
 * Supplies rows for a bus route list view, each showing the route name, a "start → end" line and a
 * tag icon chosen from the model's tag string. When built as a history list with at least one
 * entry, getCount adds one row at the end, and getView draws that row as a plain centered text
 * view instead of the inflated item layout. Selection flags live in a static map keyed by list
 * index. Each constructor call replaces that map and fills it with false, so all instances share
 * the map of the most recently built adapter.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.models.RealBusModel;
import com.selravel.smartqingdao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RealBusAdapter extends BaseAdapter{

	private ArrayList<RealBusModel> list;
	private LayoutInflater inflater = null;
	private Context context;
	private boolean isShowDelete;
	private boolean isHistory;
	/**
	 * Static, so every RealBusAdapter reads and writes the same map through getIsSelected and
	 * setIsSelected; keys are list indexes 0 to size-1.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	int checkNum = 0;
	class ViewHolder{
		CheckBox ck;
		ImageView icon;
		TextView busname;
		TextView busdes;
		ImageView detial;
		ImageView type;
	}
	
	public RealBusAdapter(ArrayList<RealBusModel> list, Context context, boolean isHistory) {
		this.context = context;
		// A null list becomes an empty one, so getCount, getView and initDate all work on size 0
		// instead of dereferencing null.
		if(list==null){
			this.list = new ArrayList<RealBusModel>();
		}else {
			this.list = list;
		}
		
		this.inflater = LayoutInflater.from(this.context);
		this.isHistory = isHistory;
		// The map has to exist before initDate runs, because initDate writes through
		// getIsSelected.
		isSelected = new HashMap<Integer, Boolean>();
		initDate();
	}
	
	// mark every item as unselected
    private void initDate(){  
        for(int i=0; i<list.size();i++) {  
            getIsSelected().put(i,false);  
        }  
    }  
    
	@Override
	public int getCount() {
		// the history list gets an extra "clear history" row, but only when it has entries
		if(isHistory && list.size() > 0){
			return list.size()+1;
		}else{
			return list.size();
		}

	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// This is the extra footer row from getCount: with 3 routes getCount is 4, and position 3
		// equals list.size(), so this row gets the text view.
		if(isHistory && position == list.size() && position!=0){
			TextView textView = new TextView(context);
			textView.setHeight(CommonUtils.dip2px(context, 40));
			textView.setText("清除历史查询");
			textView.setTextSize(12);
			textView.setGravity(Gravity.CENTER);
			// The footer view carries no tag, which is why the other branch checks the tag type
			// before it reuses a recycled view.
			convertView = textView;
			
		}else{
		// a recycled "clear history" row carries no holder and must not be reused here
		if(convertView==null || !(convertView.getTag() instanceof ViewHolder)){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_realbus_item_layout, null);
			holder.ck = (CheckBox) convertView.findViewById(R.id.listview_realbus_item_ck);
			holder.icon = (ImageView) convertView.findViewById(R.id.listview_realbus_item_img);
			holder.busname = (TextView) convertView.findViewById(R.id.listview_realbus_name_txt);
			holder.busdes = (TextView) convertView.findViewById(R.id.listview_realbus_des_txt);
			holder.detial = (ImageView) convertView.findViewById(R.id.listview_realbus_detail_img);
			holder.type = (ImageView) convertView.findViewById(R.id.listview_realbus_type_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.busname.setText(list.get(position).getRoutename());
		holder.busdes.setText(list.get(position).getStart()+" → "+list.get(position).getEnd());
		Log.v("SHANG", "TAG:"+list.get(position).getTag());
		String tag = list.get(position).getTag();
		// Every branch sets the visibility, because a recycled holder may still show the previous
		// row's icon.
		if(tag.equals("tag_home")){
			holder.type.setVisibility(View.VISIBLE);
			holder.type.setBackgroundResource(R.drawable.tag_home);
		}else if(tag.equals("tag_school")){
			holder.type.setVisibility(View.VISIBLE);
			holder.type.setBackgroundResource(R.drawable.tag_school);
		}else if(tag.equals("tag_office")){
			holder.type.setVisibility(View.VISIBLE);
			holder.type.setBackgroundResource(R.drawable.tag_office);
		}else if(tag.equals("tag_other")){
			holder.type.setVisibility(View.VISIBLE);
			holder.type.setBackgroundResource(R.drawable.tag_other);
		}else{
			holder.type.setVisibility(View.INVISIBLE);
		}
		}
		return convertView;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		RealBusAdapter.isSelected = isSelected;
	}
	
	public ArrayList<RealBusModel> getList() {
		return list;
	}

	/**
	 * Only the list is swapped; the selection map keeps the keys that were filled from the
	 * constructor's list.
	 */
	public void setList(ArrayList<RealBusModel> list) {
		this.list = list;
	}
	
}
