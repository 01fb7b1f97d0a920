/*
 * Lists alternative bus route plans, one row per plan, each with the chain of line names, the bus
 * distance in kilometers and the walking distance in meters. getView formats each BusPath on
 * demand through getbusnames. Rows are recycled with a tagged holder.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.selravel.smartqingdao.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SQDRealBusTransferPathsAdapter extends BaseAdapter{
	Context context;
	ArrayList<BusPath> list = new ArrayList<BusPath>();
	viewHolder holder;
	LayoutInflater inflater;
	
	public SQDRealBusTransferPathsAdapter(Context _context,ArrayList<BusPath> _list){
		context = _context;
		list = _list;
		inflater=LayoutInflater.from(context);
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
		if(convertView==null){
			holder=new viewHolder();
			convertView = inflater.inflate(R.layout.listview_realbus_transfer_buspath_item, null);			
			holder.busname = (TextView) convertView.findViewById(R.id.listview_transfer_buspath_busname);
			holder.busdis = (TextView) convertView.findViewById(R.id.listview_transfer_buspath_busdistance_txt);
			holder.walkdis = (TextView) convertView.findViewById(R.id.listview_transfer_buspath_walkdistance_txt);
			holder.detialbtn = (ImageView) convertView.findViewById(R.id.listview_transfer_buspath_detail_img);
			convertView.setTag(holder);
		}else{
			holder=(viewHolder) convertView.getTag();
		}
		
		holder.busname.setText(getbusnames(list.get(position)));
		// Same rounding as the detail screen: 12345 meters becomes 12.345 and then "12.3公里",
		// rounded half up to one place.
		BigDecimal a = new BigDecimal(""+list.get(position).getBusDistance()/1000);
		BigDecimal b = a.setScale(1,BigDecimal.ROUND_HALF_UP);
		holder.busdis.setText(b.toString()+"公里");
		// The cast drops the fraction, so 850.7 meters shows as "850米".
		holder.walkdis.setText(((int)list.get(position).getWalkDistance())+"米");
		
		return convertView;
	}
	
	//拼接名字
	private String getbusnames(BusPath path) {
		ArrayList<String> namelist = new ArrayList<String>();
		for(int m=0;m<path.getSteps().size();m++){
			if(path.getSteps()!=null){
				if(path.getSteps().get(m).getBusLine()!=null){
					if(path.getSteps().get(m).getBusLine().getBusLineName()!=null){
						namelist.add(path.getSteps().get(m).getBusLine().getBusLineName());
					}
				}
			}
		}
		String names = "";
		for(int j=0;j<namelist.size();j++){
			// The arrow goes only between names, never before the first one.
			if(j>0){
				names+="→";
			}
			String name = namelist.get(j);
			if (name.contains("(")) {
				// The paren is escaped because split takes a regular expression; index 0 is the
				// text before the first "(".
				name = name.split("\\(")[0];
			}
			names+=name;
		}
		return names;
	}
	
	
	class viewHolder{
		TextView busname;
		TextView busdis;
		TextView walkdis;
		ImageView detialbtn;
	};
}
