/*
 * Binds the entries of an SQDDailyBenefitOneModel's list to rows of a shared subscribe-item
 * layout, reusing recycled rows through a ViewHolder kept as the row's tag. That layout carries
 * several sections, so every bind hides all but the daily-benefit section. It then fills the
 * image, truncated title, source text, description, member price and struck-through original
 * price. Each bind also records the entry in the application's daily-benefit map under its
 * position. While entry 3 of the application's page map is not 1, binding any of the first six
 * rows clears SQDConstant.AsyncTaskRefresh and sets that entry to 1.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDDailyBenefitOneModel;

public class SQDDailyBenefitAdapter  extends BaseAdapter {

	/**
	 * Reassigned on every getView call, so it only refers to the holder of the row bound most
	 * recently.
	 */
	public ViewHolder holder = null;
	public Context context;
	public int count = 0;
	public SQDDailyBenefitOneModel oneLayerModel;
	public String fragmentName;
	SQDApplication app;
	 
	 /**
	  * Sets only the context; oneLayerModel stays null as well, and getCount dereferences it.
	  */
	 public SQDDailyBenefitAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * This constructor and the fragment-name constructor set app. getView dereferences app, so this
	 * adapter needs to be built through one of them.
	 */
	public SQDDailyBenefitAdapter(Context context,SQDDailyBenefitOneModel dailyBenefitOneModels) {
		app = (SQDApplication) context.getApplicationContext();
		this.context = context;
		this.oneLayerModel = dailyBenefitOneModels;
	}
	
	public SQDDailyBenefitAdapter(Context context,SQDDailyBenefitOneModel oneLayerModel,String fragmentName){
		app = (SQDApplication) context.getApplicationContext();
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		this.fragmentName = fragmentName;
	}
 
	public SQDDailyBenefitOneModel getHeadLineArrayList(){
		return this.oneLayerModel;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		// No guard here: an empty list gives 0 rows, while a null list makes size() throw.
		count = this.oneLayerModel.getLists().size();
		return count;
	}

	@Override
	public Object getItem(int poition) {
		Object obj = "";
		// getItemId returns 0 for every position, so this is the only accessor that exposes an
		// entry's ID.
		obj = this.oneLayerModel.getLists().get(poition).getId();
		return  obj;
	}

	@Override
	public long getItemId(int position) {
		long id = 0;
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated and its views looked up only when there is nothing to recycle;
		// otherwise the holder stored on the recycled row is reused.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_subscribe_item, null);
			
			holder  = new ViewHolder();
			convertView.setTag(holder);
			
			holder.listview_subscribe_interval_item_LinearLayout = (LinearLayout) convertView.findViewById(R.id.listview_subscribe_interval_item_LinearLayout);
			holder.listview_subscribe_one_item_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.listview_subscribe_one_item_RelativeLayout);
			holder.listview_subscribe_one_item_ImageView = (ImageView) convertView.findViewById(R.id.listview_subscribe_one_item_ImageView);

			
			holder.listview_subscribe_item_layout = (RelativeLayout) convertView.findViewById(R.id.listview_subscribe_item_layout);
			holder.listview_local_item_news_daily_benefits_position_layout = (RelativeLayout) convertView.findViewById(R.id.listview_local_item_news_daily_benefits_position_layout);
			holder.listview_subscribe_item_daily_benefits_layout = (RelativeLayout) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_layout);
			holder.listview_subscribe_item_daily_benefits_img = (ImageView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_img);
			holder.listview_subscribe_item_daily_benefits_title = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_title);
			holder.listview_subscribe_item_daily_benefits_distance_message = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_distance_message);
			holder.listview_subscribe_item_daily_benefits_desc_title = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_title);
			holder.listview_subscribe_item_daily_benefits_desc_preferential_price = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_preferential_price);
			holder.listview_subscribe_item_daily_benefits_desc_original_price = (TextView) convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_original_price);
			
			holder.listview_local_item_news_more_layout = (RelativeLayout) convertView.findViewById(R.id.listview_local_item_news_more_layout);
			
		
			
		}else{
			holder  = (ViewHolder) convertView.getTag();
		}
		
		
		// Visibility is reset on every bind, not just at inflation, so a recycled row shows the
		// daily-benefit section alone whatever state it was left in.
		holder.listview_subscribe_interval_item_LinearLayout .setVisibility(View.GONE);
		holder.listview_subscribe_one_item_RelativeLayout.setVisibility(View.GONE);
		
		holder.listview_subscribe_item_layout.setVisibility(View.GONE);
		holder.listview_local_item_news_daily_benefits_position_layout.setVisibility(View.GONE);
		holder.listview_subscribe_item_daily_benefits_layout.setVisibility(View.VISIBLE);
		holder.listview_local_item_news_more_layout.setVisibility(View.GONE);
		// Overwrites the map entry for this position on every bind, so each position holds the
		// entry bound there most recently.
		app.getDailyBenefitIDHashMap().put(position,this.oneLayerModel.getLists().get(position));
		
		SQDConstant.finalBitmap.display(holder.listview_subscribe_item_daily_benefits_img, this.oneLayerModel.getLists().get(position).getPicurl());
		
		// Titles over 11 characters are cut to their first 11 and given a trailing ". . ."; a
		// 15-character title shows 11 characters plus the dots, while an 11-character one is shown
		// whole.
		if(this.oneLayerModel.getLists().get(position).getTitle().length() > 11 ){
			holder.listview_subscribe_item_daily_benefits_title.setText(this.oneLayerModel.getLists().get(position).getTitle().substring(0, 11)+". . .");
		}else{
			holder.listview_subscribe_item_daily_benefits_title.setText(this.oneLayerModel.getLists().get(position).getTitle());
		}
		holder.listview_subscribe_item_daily_benefits_distance_message.setText(this.oneLayerModel.getLists().get(position).getFrom());
		holder.listview_subscribe_item_daily_benefits_desc_title.setText(this.oneLayerModel.getLists().get(position).getDescription());
		holder.listview_subscribe_item_daily_benefits_desc_preferential_price.setText(this.oneLayerModel.getLists().get(position).getMemberprice());
		holder.listview_subscribe_item_daily_benefits_desc_original_price.setText(this.oneLayerModel.getLists().get(position).getPrice());
		// OR-ing the strike-through flag keeps the paint's other flags, and repeating it on a
		// recycled row leaves the flags unchanged.
		holder.listview_subscribe_item_daily_benefits_desc_original_price.getPaint().setFlags(holder.listview_subscribe_item_daily_benefits_desc_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// get(3) is unboxed for the comparison, so the page map must already hold key 3 or this
		// throws; once entry 3 holds 1, later binds skip both writes.
		if(position < 6){
			if( app.getPageHashMap().get(3) != 1){
				SQDConstant.AsyncTaskRefresh = false;
				app.getPageHashMap().put(3,1);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Created once per inflated row and kept as that row's tag, so its fields stay valid across
	 * recycling.
	 */
	class ViewHolder{
		LinearLayout listview_subscribe_interval_item_LinearLayout;
		RelativeLayout listview_subscribe_one_item_RelativeLayout;
		ImageView listview_subscribe_one_item_ImageView;
		
		RelativeLayout listview_subscribe_item_layout;
		RelativeLayout listview_local_item_news_daily_benefits_position_layout;
		RelativeLayout listview_subscribe_item_daily_benefits_layout;
		ImageView listview_subscribe_item_daily_benefits_img;
		TextView listview_subscribe_item_daily_benefits_title;
		TextView listview_subscribe_item_daily_benefits_distance_message;
		TextView listview_subscribe_item_daily_benefits_desc_title;
		TextView listview_subscribe_item_daily_benefits_desc_preferential_price;
		TextView listview_subscribe_item_daily_benefits_desc_original_price;
		RelativeLayout listview_local_item_news_more_layout;
		
		
		TextView  listview_subscribe_one_item_refreshtime_TextView;
	}

}
