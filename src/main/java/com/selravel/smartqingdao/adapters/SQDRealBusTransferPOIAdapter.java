/*
 * Lists map points of interest for bus transfer search, either as plain results or, in history
 * mode, as past queries followed by a clear-history row. getCount and getView read the list field
 * on each call, so setList changes what later calls show. Item rows come from an inflated layout
 * with a tagged holder. The clear row is a plain untagged TextView built on the spot.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.utils.CommonUtils;

import java.util.ArrayList;

public class SQDRealBusTransferPOIAdapter extends BaseAdapter {
	
	ArrayList<PoiItem> list = new ArrayList<PoiItem>();
	viewHolder holder = null;
	Context context;
	LayoutInflater inflater;
	boolean isHis;
	
	public SQDRealBusTransferPOIAdapter(ArrayList<PoiItem> _list,Context _context,boolean _isHis){
		list = _list;
		context = _context;
		isHis = _isHis;
		inflater=LayoutInflater.from(context);
	}
	
	public ArrayList<PoiItem> getList() {
		return list;
	}

	public void setList(ArrayList<PoiItem> list) {
		this.list = list;
	}

	/**
	 * In history mode, one extra row is appended after the items for the clear-history button,
	 * when there are any items.
	 */
	@Override
	public int getCount() {
		if(isHis){
			return list.isEmpty() ? 0 : list.size()+1;
		}else{
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Valid only below list.size(); the clear-history row has no item behind it.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rootview;
		// This is the extra row counted by getCount; position!=0 keeps an empty list from ever
		// building it. Example: three history items give positions 0 to 2 as items and 3 as the
		// button.
		if(isHis && position==list.size() && position!=0){
			TextView btn = new TextView(context);
			btn.setHeight(CommonUtils.dip2px(context, 40));
			btn.setText("清除历史查询");
			btn.setTextSize(12f);
			btn.setGravity(Gravity.CENTER);
			rootview = btn;
		}else{
			// The button row has no tag, so if it comes back as convertView it is inflated anew
			// instead of being cast to a holder.
			if(convertView==null || convertView.getTag()==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.listview_realbus_transfer_poi_item, null);
				holder=new viewHolder();
				convertView.setTag(holder);
				holder.poiname=(TextView) convertView.findViewById(R.id.listview_transfer_poi_name);
			}else{
				holder=(viewHolder) convertView.getTag();
			}
			holder.poiname.setText(list.get(position).getTitle());
			rootview = convertView;
		}
		return rootview;
	}
	
	class viewHolder{
		TextView poiname;
	};
}
