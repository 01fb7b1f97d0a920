/*
 * Shows message-center entries with their content, push time and a "new" marker. Each push_time is
 * read as seconds since the epoch and formatted as a local date-time. The marker shows when that
 * time is later than the lasttime given at construction.
 */
package com.selravel.smartqingdao.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.models.MsgCenterData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 自定义MsgCenterListAdapter类
 *
 */
public class SQDMsgCenterListAdapter extends BaseAdapter{
	
	ViewHolder holder=null;
    ArrayList<MsgCenterData> list;
    /**
     * Seconds-based threshold for the new marker. A value of 0 turns off the marker update in
     * getView.
     */
    int lasttime;
    Context context;
    LayoutInflater inflater;
    public SQDMsgCenterListAdapter(Context context, ArrayList<MsgCenterData> liString,int lasttime) {
        this.context = context;
    	this.list = liString;
        this.lasttime=lasttime;
        this.inflater = LayoutInflater.from(context);
    }
    /*
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
 
        return list.size();
    }
 
 
    /*
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int index) {
 
        return list.get(index);
    }
 
 
    /*
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int postion) {
 
        return postion;
    }
 
 
    /*
     *
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @SuppressLint("SimpleDateFormat")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	if (convertView == null) {

    		holder = new ViewHolder();
    		
    		convertView = inflater.inflate(R.layout.listview_msg_center_item, null);
    		
    		holder.listview_msg_center_content = (TextView)convertView.findViewById(R.id.listview_msg_center_content);
    		holder.listview_msg_center_time= (TextView)convertView.findViewById(R.id.listview_msg_center_time);
    		holder.listview_msg_center_new=(ImageView)convertView.findViewById(R.id.listview_msg_center_new);   	    	

    	    convertView.setTag(holder);
    	}else{
    		holder = (ViewHolder)convertView.getTag();
    	}
    	holder.listview_msg_center_content.setText(list.get(position).getContent());
        // Long.parseLong throws NumberFormatException if push_time is not a decimal integer, and a
        // null push_time also throws.
        long upttime=Long.parseLong(list.get(position).getPush_time());
        Date date = new Date();
        // Converts seconds to milliseconds for Date, e.g. a push_time of 60 becomes 60000 ms after
        // the epoch.
        date.setTime(1000L*upttime);
        // SimpleDateFormat uses the device's default time zone, so the same push_time can display
        // differently on different devices.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	holder.listview_msg_center_time.setText(formatter.format(date));	
    	// When lasttime is 0 neither branch runs, and the marker keeps the visibility from the
    	// layout or from an earlier row bound to this view. Otherwise, with lasttime 100, a push
    	// time of 150 shows the marker and 100 hides it.
    	if(lasttime!=0)
    	if(upttime>lasttime){
    	holder.listview_msg_center_new.setVisibility(View.VISIBLE);} else{holder.listview_msg_center_new.setVisibility(View.INVISIBLE);}
    	return convertView;
    }
 
 
    class ViewHolder{
    	TextView listview_msg_center_content;
    	TextView listview_msg_center_time;
    	ImageView listview_msg_center_new;
    }
}
