/*
 * Binds a list of car results to rows showing plateno and a check box. The ticked state is held in
 * a static map keyed by row position, which getIsSelected hands to callers. The constructor
 * replaces that map and sets false for each current position, and setIsShowDelete unticks each
 * current position the same way before redrawing. getView shows the box only in delete mode and
 * ticks it from the map.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.models.SQDWeiZhangResultModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The saved cars, one plate number a row. In delete mode every row shows a check box; which rows
 * are ticked is kept by position in the shared selection map, where every row starts unticked.
 */
public class SQDWeiZhangMyCarAdapter extends BaseAdapter {
	/**
	 * Static, so all instances share one map; the adapter constructed most recently decides which
	 * map that is.
	 */
	private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private ArrayList<SQDWeiZhangResultModel> list;
	private Context context;
	private boolean isShowDelete;

	public SQDWeiZhangMyCarAdapter(ArrayList<SQDWeiZhangResultModel> list, Context context) {
		this.list = list;
		this.context = context;
		// A new map replaces whatever map an earlier adapter left, so selections from that adapter
		// are dropped.
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/** Shows or hides the check boxes, unticking them all. */
	public void setIsShowDelete(boolean isShowDelete) {
		this.isShowDelete = isShowDelete;
		for (int i = 0; i < list.size(); i++) {
			// Only positions 0 to size-1 are reset; keys at or beyond the current size keep their
			// earlier value.
			isSelected.put(i, false);
		}
		notifyDataSetChanged();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_weizhang_mycar_item, null);
			holder = new ViewHolder();
			holder.plate = (TextView) convertView.findViewById(R.id.weizhang_mycar_list_item_txt);
			holder.check = (CheckBox) convertView.findViewById(R.id.weizhang_mycar_list_item_ck);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.plate.setText(list.get(position).plateno);
		holder.check.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
		// A missing key reads as unticked. For example, if the list grows from 2 to 3 cars after
		// the last reset, position 2 has no entry and shows unticked.
		Boolean checked = isSelected.get(position);
		holder.check.setChecked(checked != null && checked);
		return convertView;
	}

	/**
	 * Cached in each row's tag, so reused rows skip findViewById.
	 */
	static class ViewHolder {
		TextView plate;
		CheckBox check;
	}
}
