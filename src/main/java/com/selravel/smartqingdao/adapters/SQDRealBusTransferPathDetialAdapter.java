/*
 * Turns one bus route plan into a vertical list of steps for the transfer detail screen. The
 * constructor flattens the plan once into row models. First comes a start row (list type 1) titled
 * with the start point kept on the application object. Each route step then adds its walking
 * sub-steps and its bus ride (both type 3, with step type 1 for walking and 2 for bus). A summary
 * row (type 2) with bus and walk distance closes the list. getView picks icons, connecting lines
 * and the summary panel by these type codes.
 */
package com.selravel.smartqingdao.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.models.SQDRealBusTransferCustomBusStepModel;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SQDRealBusTransferPathDetialAdapter extends BaseAdapter {
	Context context;
	BusPath data;
	ArrayList<SQDRealBusTransferCustomBusStepModel> list;
	LayoutInflater inflater;
	viewHolder holder;
	SQDApplication app;
	
	public SQDRealBusTransferPathDetialAdapter(BusPath _data,Context _context){
		data = _data;
		context = _context;
		inflater=LayoutInflater.from(context);
		app = (SQDApplication) context.getApplicationContext();
		list = new ArrayList<SQDRealBusTransferCustomBusStepModel>();
		SQDRealBusTransferCustomBusStepModel modelnode = new SQDRealBusTransferCustomBusStepModel();
		modelnode.setListtype(1);
		// realbus_poi_start must already be set on the application before this adapter is built.
		modelnode.setTitle(app.realbus_poi_start.getTitle());
		modelnode.setDes("起点");
		list.add(modelnode);
		//循环解析方案详情
		for(int i=0;i<data.getSteps().size();i++){
			BusStep bs = data.getSteps().get(i);
			//需要先走一段
			if(bs.getWalk() != null){
				for(int j=0;j<bs.getWalk().getSteps().size();j++){
					WalkStep ws = bs.getWalk().getSteps().get(j);
					SQDRealBusTransferCustomBusStepModel model_w = new SQDRealBusTransferCustomBusStepModel();
					model_w.setListtype(3);
					model_w.setSteptype(1);	//走路
					// The assistant action is used as the title when present and non-empty;
					// otherwise the main action is used.
					if(ws.getAssistantAction()!=null && !ws.getAssistantAction().isEmpty()){
						model_w.setTitle(ws.getAssistantAction());
					}else{
						model_w.setTitle(ws.getAction());
					}
					model_w.setDes(ws.getInstruction());
					list.add(model_w);
				}
			}
			//需要乘车
			if(bs.getBusLine() != null){
				RouteBusLineItem bi = bs.getBusLine();
				SQDRealBusTransferCustomBusStepModel model_b = new SQDRealBusTransferCustomBusStepModel();
				model_b.setListtype(3);
				model_b.setSteptype(2);
				model_b.setTitle("乘坐"+bi.getBusLineName());
				// Example: line "5" boarding at stop "A" and passing 6 stops gives "在A上车，乘坐5经过6站",
				// reusing the title set above.
				model_b.setDes("在"+bi.getDepartureBusStation().getBusStationName()+"上车，"+model_b.getTitle()+"经过"+bi.getPassStationNum()+"站");
				list.add(model_b);
			}
			
		}
		//尾部信息
		SQDRealBusTransferCustomBusStepModel model_end = new SQDRealBusTransferCustomBusStepModel();
		model_end.setListtype(2);
		// Bus distance in meters is divided by 1000 and passed as a string, so BigDecimal keeps
		// the printed digits; rounding half up to one place turns 12345 meters into 12.345 and
		// then "12.3公里".
		BigDecimal a = new BigDecimal(""+data.getBusDistance()/1000);
		BigDecimal b = a.setScale(1,BigDecimal.ROUND_HALF_UP);
		model_end.setBusdis(b.toString()+"公里");
		// Walk distance is appended as is, without rounding or a cast.
		model_end.setWalkdis(data.getWalkDistance()+"米");
		list.add(model_end);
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// All three row types share one layout, so a recycled row may come from any type.
		if(convertView==null){
			holder=new viewHolder();
			convertView = inflater.inflate(R.layout.listview_realbus_transfer_detial_item, null);			
			holder.typeicon = (ImageView) convertView.findViewById(R.id.listview_transfer_detial_type_icon);
			holder.endpoint = (ImageView) convertView.findViewById(R.id.listview_transfer_detial_type_endpoint_icon);
			holder.topline = convertView.findViewById(R.id.listview_transfer_detial_top_line);
			holder.bottomline = convertView.findViewById(R.id.listview_transfer_detial_bottom_line);
			holder.titlename = (TextView) convertView.findViewById(R.id.listview_transfer_detial_stepname);
			holder.des = (TextView) convertView.findViewById(R.id.listview_transfer_detial_des);
			holder.busdis = (TextView) convertView.findViewById(R.id.listview_transfer_buspath_detial_busdistance_txt);
			holder.walkdis = (TextView) convertView.findViewById(R.id.listview_transfer_buspath_detial_walkdistance_txt);
			holder.staticpanel = (LinearLayout) convertView.findViewById(R.id.listview_transfer_buspath_detial_static_panel);
			convertView.setTag(holder);
		}else{
			holder=(viewHolder) convertView.getTag();
		}
		
		// Each branch sets the visibility of every part, since a recycled row keeps whatever the
		// previous type left. The start row hides its top line because nothing is above it.
		if(list.get(position).getListtype()==1){
			holder.typeicon.setVisibility(View.VISIBLE);
			holder.topline.setVisibility(View.INVISIBLE);
			holder.bottomline.setVisibility(View.VISIBLE);
			holder.titlename.setVisibility(View.VISIBLE);
			holder.des.setVisibility(View.VISIBLE);
			holder.staticpanel.setVisibility(View.INVISIBLE);
			//图标区域
			holder.typeicon.setBackground(context.getResources().getDrawable(R.drawable.end_icon));
			//介绍区域
			holder.titlename.setText(list.get(position).getTitle());
			holder.des.setText(list.get(position).getDes());
		}else if(list.get(position).getListtype()==2){
			holder.typeicon.setVisibility(View.INVISIBLE);
			holder.topline.setVisibility(View.VISIBLE);
			holder.bottomline.setVisibility(View.INVISIBLE);
			holder.titlename.setVisibility(View.INVISIBLE);
			holder.des.setVisibility(View.INVISIBLE);
			holder.staticpanel.setVisibility(View.VISIBLE);
			holder.busdis.setText(list.get(position).getBusdis());
			holder.walkdis.setText(list.get(position).getWalkdis());
		}else{
			holder.typeicon.setVisibility(View.VISIBLE);
			holder.topline.setVisibility(View.VISIBLE);
			holder.bottomline.setVisibility(View.VISIBLE);
			holder.titlename.setVisibility(View.VISIBLE);
			holder.des.setVisibility(View.VISIBLE);
			holder.staticpanel.setVisibility(View.INVISIBLE);
			//图标区域
			if(list.get(position).getSteptype()==1){
				holder.typeicon.setBackground(context.getResources().getDrawable(R.drawable.walking_icon));
			}else{
				holder.typeicon.setBackground(context.getResources().getDrawable(R.drawable.car_icon));
			}
			//介绍区域
			holder.titlename.setText(list.get(position).getTitle());
			holder.des.setText(list.get(position).getDes());
		}
		
		return convertView;
	}
	
	class viewHolder{
		ImageView typeicon; //步骤图标
		ImageView endpoint;	//起终点图标
		View topline;	
		View bottomline;
		TextView titlename;
		TextView des;
		TextView busdis;
		TextView walkdis;
		LinearLayout staticpanel;
	};
}
