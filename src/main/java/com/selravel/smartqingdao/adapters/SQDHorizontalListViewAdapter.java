/*
 * Feeds a horizontal strip of bus stops on one real-time route, where each stop in the list
 * becomes a cell with its name, a dot, the road segments on each side, and a bus icon with a
 * count. getView inflates a cell once and caches its child views in a ViewHolder kept as the
 * view's tag. On every call it rebinds the cell from the stop at that position. setList only
 * replaces the list reference, so a refresh of the view has to be asked for separately.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.models.RealBusRouteStationModel;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.views.WalkCloudsTextViewVertical;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

public class SQDHorizontalListViewAdapter extends BaseAdapter {
	/**
	 * Stops in route order: position 0 is drawn as the route start and size()-1 as the route end.
	 */
	private ArrayList<RealBusRouteStationModel> list;
	private Context mContext;
	private LayoutInflater mInflater;
	 
	public SQDHorizontalListViewAdapter(Context context, ArrayList<RealBusRouteStationModel> list){
		mContext = context;
		this.list = list;
		// The inflater is looked up once here and reused for every new cell.
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The position doubles as the id, so ids shift whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// The tag for a new cell is set at the end of getView, after binding.
			convertView = mInflater.inflate(R.layout.listview_real_time_bus_detail, null);
			holder.roadleft = (ImageView)convertView.findViewById(R.id.listview_real_time_bus_detail_line_left);
			holder.roadright = (ImageView)convertView.findViewById(R.id.listview_real_time_bus_detail_line_right);
			holder.tip = (TextView)convertView.findViewById(R.id.listview_bus_stops_tip);
			holder.loc = (ImageView)convertView.findViewById(R.id.listview_bus_stops_lbs_icon);
			holder.point = (ImageView)convertView.findViewById(R.id.listview_bus_stops_point_icon);
			holder.name = (WalkCloudsTextViewVertical)convertView.findViewById(R.id.listview_bus_stops_name);
			holder.bus = (ImageView)convertView.findViewById(R.id.listview_realbus_detail_bus_one);
			holder.bussum = (TextView)convertView.findViewById(R.id.listview_realbus_detail_bus_txttip);
			
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		RealBusRouteStationModel sm = list.get(position);
		Log.v("SHANG",list.size()+" | "+position+"  |  "+sm.getStationname());
		// The last stop is skipped here; its bus icon and count are hidden later, in the position
		// == size()-1 branch.
		if(position < list.size() -1){
			// The bus count is read from the entry at this same position.
			RealBusRouteStationModel sm_next = list.get(position);
			// A count of 0 hides both views, 1 shows only the icon, and 2 or more adds the count
			// text, so a num of 3 shows "3辆".
			if(sm_next.getNum() > 0){
				holder.bus.setVisibility(View.VISIBLE);
				if(sm_next.getNum() > 1){
					holder.bussum.setVisibility(View.VISIBLE);
					holder.bussum.setText(sm_next.getNum() + "辆");
				}
				else{
					holder.bussum.setVisibility(View.INVISIBLE);
				}
			}
			else{
				holder.bus.setVisibility(View.INVISIBLE);
				holder.bussum.setVisibility(View.INVISIBLE);
			}
		}
		
		// A value of 1 marks the waiting stop: the "候车" tip, the location icon, the highlighted
		// dot and a red name. A value of 0 resets all four, which recycled cells need. Any other
		// value keeps what the recycled cell last showed.
		if(sm.getDefaultstop() == 0){
			holder.tip.setText("");
			holder.loc.setVisibility(View.INVISIBLE);
			holder.point.setImageResource(R.drawable.detail_dian);
			holder.name.setTextColor(Color.BLACK);
		}
		else if(sm.getDefaultstop() == 1){
			holder.tip.setText("候车");
			holder.loc.setVisibility(View.VISIBLE);
			holder.point.setImageResource(R.drawable.detail_dian_hover);			
			holder.name.setTextColor(Color.RED);
		}
		holder.name.setText(sm.getStationname());
		holder.name.setTextSize(CommonUtils.dip2px(mContext,12));
		
		
		
		// The first stop hides its left line and the last hides its right, so the strip has no
		// dangling ends. In a one-stop list the position-0 branch wins and the right line stays
		// visible.
		if(position == 0){
			holder.roadleft.setVisibility(View.INVISIBLE);
			holder.roadright.setVisibility(View.VISIBLE);
		}
		else if(position == list.size()-1){
			holder.roadleft.setVisibility(View.VISIBLE);
			holder.roadright.setVisibility(View.INVISIBLE);
			holder.bus.setVisibility(View.INVISIBLE);
			holder.bussum.setVisibility(View.INVISIBLE);
		}
		else{
			holder.roadleft.setVisibility(View.VISIBLE);
			holder.roadright.setVisibility(View.VISIBLE);
		}
		
		// The tag is set on every call, which covers new cells that were not tagged when they were
		// inflated.
		convertView.setTag(holder);
		return convertView;
	}
	
	
	private static class ViewHolder {
		ImageView roadleft,roadright;
		TextView tip;
		ImageView loc,point;
		WalkCloudsTextViewVertical name;
		ImageView bus;
		TextView bussum;
	}
	
	public ArrayList<RealBusRouteStationModel> getList() {
		return list;
	}

	public void setList(ArrayList<RealBusRouteStationModel> list) {
		this.list = list;
	}
}
