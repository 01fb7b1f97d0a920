/*
 * Shows saved search-history words as rows, each with a delete button. The button removes the word
 * from storage through SQDMainSearchHistoryKeyManager and from the list, then hides the given
 * title view once no words remain. The list is kept by reference, so deletions also change the
 * caller's list.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.utils.SQDMainSearchHistoryKeyManager;

import java.util.ArrayList;

/**
 * 搜索历史适配器
 */
public class SQDMainSearchHistoryListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ArrayList<String> hiswords;
	private Context context ;
	private TextView title;
	
	class ViewHolder{
		TextView tv;
		ImageView img;
	}
	
	public SQDMainSearchHistoryListAdapter(Context c,TextView title,ArrayList<String> hiswords) {
		context = c;
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing.
		if(hiswords==null){
			hiswords = new ArrayList<String>();
		}
		this.hiswords = hiswords;
		this.inflater = LayoutInflater.from(context);
		this.title = title;
	}
	@Override
	public int getCount() {
		return hiswords.size();
	}
	@Override
	public Object getItem(int position) {
		return hiswords.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
	    if (convertView == null) {
	    	vh = new ViewHolder();
	    	convertView = inflater.inflate(R.layout.activity_main_search_history_list_item_layout, null);
	    	vh.tv = (TextView)convertView.findViewById(R.id.main_search_list_item_histip_txt);
	    	vh.img = (ImageView)convertView.findViewById(R.id.main_search_list_item_del_btn);
	    	convertView.setTag(vh);
	    } 
	    else {
	    	vh = (ViewHolder)convertView.getTag();
	    }
	    vh.tv.setText(hiswords.get(position));
	    // The listener is set again on every bind, so the position it captures matches the word
	    // this view currently shows. After the removal, notifyDataSetChanged rebinds rows whose
	    // positions have shifted down by one.
	    vh.img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SQDMainSearchHistoryKeyManager.delword(hiswords.get(position), context);
				hiswords.remove(position);
				if(hiswords.size()<=0){
					title.setVisibility(View.GONE);
				}
				notifyDataSetChanged();
			}
		});
	    return convertView;
	}
	
}
