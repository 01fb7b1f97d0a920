/*
 * Binds the news entries of an SQDNewsCollectTwoModel to list rows, one row per entry. getCount,
 * getItem and getView all index the same getNews() list, so the model must be set before the
 * adapter is attached. Each getView call inflates a fresh row and sets the selection icon from the
 * application's collect value. It records the entry in the application's news-ID map and fills the
 * picture, title, description, time and type badge. Binding any of the first six rows also clears
 * SQDConstant.AsyncTaskRefresh and marks entry 7 of the application's page map.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDNewsCollectTwoModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;

public class SQDCollectNewsAdapter   extends BaseAdapter{
	/**
	 * Overwritten on each getView call, so it refers only to the views of the row bound most
	 * recently.
	 */
	public ViewHolder holder = null;
	public Context context;
	public int count = 0;
	
	public SQDNewsCollectTwoModel oneLayerModel;
	public String fragmentName;
	/**
	 * Assigned inside getView from the context's application object, so it stays null until the
	 * first row is bound.
	 */
	SQDApplication app;
	/**
	 * Leaves oneLayerModel null; getCount and getView dereference it, so the model has to be
	 * assigned before the adapter is used.
	 */
	public SQDCollectNewsAdapter(Context context){
		this.context = context;
	}
	
	public SQDCollectNewsAdapter(Context context,SQDNewsCollectTwoModel  dailyNewsOneModels) {
		this.context = context;
		this.oneLayerModel = dailyNewsOneModels;
	}
	
	public SQDCollectNewsAdapter(Context context,SQDNewsCollectTwoModel oneLayerModel,String fragmentName){
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		this.fragmentName = fragmentName;
	}
 
	public SQDNewsCollectTwoModel getHeadLineArrayList(){
		return this.oneLayerModel;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if(oneLayerModel.getNews().size() > 0){
			count = oneLayerModel.getNews().size();
		}
		return count;
	}

	@Override
	public Object getItem(int poition) {
		Object obj = "";
		// getItemId returns 0 for every position, so this is the only accessor here that yields an
		// entry's ID.
		obj = oneLayerModel.getNews().get(poition).getID();
		return  obj;
	}

	@Override
	public long getItemId(int position) {
		long id = 0;
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored: every call inflates and looks up a new row, so recycled rows are
		// never reused and no holder tag is set.
		View view = LayoutInflater.from(context).inflate(R.layout.listview_collect_new_layout, null);
		holder = new ViewHolder();
		holder.listview_subscribe_item_img = (ImageView) view.findViewById(R.id.listview_subscribe_item_img);
		holder.listview_subscribe_item_title = (TextView) view.findViewById(R.id.listview_subscribe_item_title);
		holder.listview_subscribe_item_desc_title = (TextView) view.findViewById(R.id.listview_subscribe_item_desc_title);
		holder.listview_local_item_news_type = (TextView) view.findViewById(R.id.listview_local_item_news_type);
		holder.listview_local_item_news_times = (TextView) view.findViewById(R.id.listview_local_item_news_times);
		holder.listview_collect_new_layout_select_ImageView = (ImageView) view.findViewById(R.id.listview_collect_new_layout_select_ImageView);
		
		app = (SQDApplication) context.getApplicationContext();
		
		// A collect value of "1" shows the selection icon and "0" hides it; any other value leaves
		// the visibility the layout declares.
		if(app.getNewsCollectValue().equals("1") ){
				holder.listview_collect_new_layout_select_ImageView.setVisibility(View.VISIBLE);
		}else if(app.getNewsCollectValue().equals("0")){
			holder.listview_collect_new_layout_select_ImageView.setVisibility(View.GONE);
		}
		// Stores the entry under its row position, replacing whatever an earlier bind stored
		// there.
		app.getNewsIDCollectHashMap().put(position, oneLayerModel.getNews().get(position));
		
		SQDConstant.finalBitmap.display(holder.listview_subscribe_item_img, this.oneLayerModel.getNews().get(position).getPicurl());
		holder.listview_subscribe_item_title.setText(this.oneLayerModel.getNews().get(position).getTitle());
		holder.listview_subscribe_item_desc_title.setText(this.oneLayerModel.getNews().get(position).getDescription());
		// Keeps the characters from length−8 up to length−3 of the create time, e.g. a value
		// ending in "12:34:56" yields "12:34"; a value shorter than 8 characters makes substring
		// throw.
		holder.listview_local_item_news_times.setText(this.oneLayerModel.getNews().get(position).getCreatetime().substring(this.oneLayerModel.getNews().get(position).getCreatetime().length() -8, this.oneLayerModel.getNews().get(position).getCreatetime().length()-3));
		DisplayNewsType(position, holder.listview_local_item_news_type);
		// The constructed object is not kept; it receives a listener class name, the selection
		// icon, the entry's ID and its position.
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", 
				holder.listview_collect_new_layout_select_ImageView, context, this.oneLayerModel.getNews().get(position).getID(), position);
		
		// Runs on every bind of positions 0 to 5 without checking the current page-map value,
		// unlike the daily benefit adapter, which writes only while entry 3 differs from 1.
		if(position < 6){
			SQDConstant.AsyncTaskRefresh = false;
			app.getPageHashMap().put(7,1);
		}
		
		return  view;
	}
	
	/**
	 * Maps style codes "1" to "11" to a badge background; "4", "5", "6", "8", "10" and "11" share
	 * one drawable, and any other code leaves the background as inflated.
	 */
	private  void DisplayNewsType(int position,TextView listview_local_item_news_type){
		if(this.oneLayerModel.getNews().get(position).getStyle().equals("1") ){
			listview_local_item_news_type.setBackgroundResource(R.drawable.tupian_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("2")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.zhuanti_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("3")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.zhibo_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("4")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.shipin_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("5")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.shipin_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("6")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.shipin_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("7")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.tuiguang_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("8")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.shipin_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("9")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.dujia_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("10")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.shipin_icon);
		}else if(this.oneLayerModel.getNews().get(position).getStyle().equals("11")){
			listview_local_item_news_type.setBackgroundResource(R.drawable.shipin_icon);
		}
	}
	
	/**
	 * Never attached to the row as a tag, so each instance serves only the getView call that
	 * created it.
	 */
	class ViewHolder{
		ImageView  listview_subscribe_item_img;
		TextView   listview_subscribe_item_title;
		TextView   listview_subscribe_item_desc_title;
		TextView   listview_local_item_news_type;
		TextView   listview_local_item_news_times;
		ImageView  listview_collect_new_layout_select_ImageView;
		RelativeLayout listview_local_item_news_more_layout;
		
		TextView  listview_subscribe_one_item_refreshtime_TextView;
	}
	
}
