/*
 * Shows a list of price tags, each with a traffic amount and a price, taken from one of two lists
 * in a PhoneTrafficDataModel that the constructor picks by charge type. Each row's look depends on
 * a state stored in statelist under the row's index as a string. getView reads that state and
 * passes it to uptItemBg, which applies one of three stylings. uptSelectItemBg and
 * disableAllItemBg change only the map, so a row shows its new look the next time getView binds
 * it. setList swaps the rows but keeps any states already stored.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.models.PhoneTrafficDataModel;
import com.selravel.smartqingdao.models.PhoneTrafficPriceTagModel;

import java.util.ArrayList;
import java.util.HashMap;

public class SQDPhoneTrafficTagListAdapter extends BaseAdapter {
	
	PhoneTrafficDataModel data;
	
	ArrayList<PhoneTrafficPriceTagModel> list ;

	/**
	 * Only the constructor reads this: 1 picks data.getIncountry() and 2 picks
	 * data.getInpvovince().
	 */
	int CHARGE_TYPE = 0;
	
	/**
	 * Starting state for every row at construction and for any row that setList adds; uptItemBg
	 * styles only states 1, 2 and 3.
	 */
	int TAG_STATE = 0;
	
	
	LayoutInflater inflater;

	Context context;
	
	/**
	 * Keys are row indexes as strings ("0", "1", ...) and values are state numbers as strings,
	 * which getView turns back into ints with Integer.valueOf.
	 */
	HashMap<String , String> statelist = new HashMap<String, String>();
	
	public ArrayList<PhoneTrafficPriceTagModel> getList() {
		return list;
	}

	/**
	 * Replaces the rows; positions past the map's last key start in TAG_STATE until
	 * uptSelectItemBg or disableAllItemBg runs again.
	 */
	public void setList(ArrayList<PhoneTrafficPriceTagModel> list) {
		this.list = list;
		// Keys already in the map keep their state even when the new rows differ. For example, a
		// map holding 5 rows and a new list of 7 sets only "5" and "6" to TAG_STATE. Keys past a
		// shorter list stay in the map but are never read, because getCount uses the list size.
		for(int i = 0 ; i < list.size() ;i++){
			if(!statelist.containsKey(i+"")){
				statelist.put(i+"", TAG_STATE+"");
			}
		}
	}

	public SQDPhoneTrafficTagListAdapter(PhoneTrafficDataModel data,
			int cHARGE_TYPE, Context context,int tag_state) {
		this.data = data;
		CHARGE_TYPE = cHARGE_TYPE;
		this.context = context;
		TAG_STATE = tag_state;
		if(cHARGE_TYPE == 1){
			list = data.getIncountry().getList();
		}else if(cHARGE_TYPE == 2){
			list = data.getInpvovince().getList();
		}
		inflater = LayoutInflater.from(context);
		
		for(int i = 0 ; i < list.size() ;i++){
			statelist.put(i+"", TAG_STATE+"");
		}
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// run once per inflated view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_phone_traffic_size_item,
					null);
			holder.phone_traffic_size_panel = (RelativeLayout) convertView
					.findViewById(R.id.phone_traffic_size_panel);
			holder.phone_size_icon = (ImageView) convertView
					.findViewById(R.id.phone_size_icon);
			holder.phone_traffic_size_value = (TextView) convertView
					.findViewById(R.id.phone_traffic_size_value);
			holder.phone_traffic_price = (TextView) convertView
					.findViewById(R.id.phone_traffic_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PhoneTrafficPriceTagModel tagmo = list.get(position);
		holder.phone_traffic_size_value.setText(tagmo.getTrafficnum());
		holder.phone_traffic_price.setText(tagmo.getPrice());
		
		// Every bind restyles the row, because a recycled view still shows the styling of the row
		// it held before.
		uptItemBg(holder,Integer.valueOf(statelist.get(position+"")));
		
		return convertView;
	}
	
	
	/**
	 * Sets pos to state 3 and every other index to 1. For 3 rows and pos 1 the map becomes
	 * {"0":"1","1":"3","2":"1"}. A pos outside the list leaves every row at 1, the same result as
	 * disableAllItemBg.
	 */
	public void uptSelectItemBg(int pos){
		for(int i = 0 ; i < list.size() ;i++){
			if(i == pos){
				statelist.put(i+"","3");
			}else{
				statelist.put(i+"","1");
			}
			
		}
	}
	
	
	public void disableAllItemBg(){
		for(int i = 0 ; i < list.size() ;i++){
				statelist.put(i+"","1");
		}
	}
	
	
	/**
	 * Any state other than 1, 2 or 3 changes nothing, so the view keeps whatever styling it last
	 * had.
	 */
	private void uptItemBg(ViewHolder holder ,int state){
		if(state == 1){
			holder.phone_traffic_size_panel.setBackgroundResource(R.drawable.bg_radioline_stroke_gray_solid_lightgray);
			holder.phone_size_icon.setBackgroundResource(R.drawable.phone_traffic_gray);	
			holder.phone_traffic_size_value.setTextColor(Color.parseColor("#929292"));		
			holder.phone_traffic_price.setTextColor(Color.parseColor("#999999"));
		}else if(state == 2){
			holder.phone_traffic_size_panel.setBackgroundResource(R.drawable.bg_radioline_stroke_lightgray_solid_white);
			holder.phone_size_icon.setBackgroundResource(R.drawable.phone_traffic_yellow);	
			holder.phone_traffic_size_value.setTextColor(Color.parseColor("#000000"));			
			holder.phone_traffic_price.setTextColor(Color.parseColor("#999999"));
		}else if(state == 3){
			holder.phone_traffic_size_panel.setBackgroundResource(R.drawable.bg_radioline_stroke_yellow_solid_lightyellow);
			holder.phone_size_icon.setBackgroundResource(R.drawable.phone_traffic_white);	
			holder.phone_traffic_size_value.setTextColor(Color.parseColor("#ffffff"));	
			holder.phone_traffic_price.setTextColor(Color.parseColor("#ffffff"));
		}
	}
	
	
	
	class ViewHolder {
		RelativeLayout phone_traffic_size_panel;
		
		ImageView phone_size_icon;
		
		TextView phone_traffic_size_value;
		
		TextView phone_traffic_price;
	}
}
