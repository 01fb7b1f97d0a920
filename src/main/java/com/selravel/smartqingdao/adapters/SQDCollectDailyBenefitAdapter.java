/*
 * Lists collected daily-benefit products from the model's getData().getProduct() list, showing the
 * picture, title, description, member price and a struck-through original price. Each getView call
 * inflates a fresh row and also stores that row's product in the application's
 * getDailyBenefitIDCollectHashMap under its position, so the map fills as rows are drawn. The
 * select icon is shown for getProductCollectValue "1" and hidden for "0". It gets a click handler
 * through SQDViewSetOnClickReflection with the product id and position. Drawing one of the first
 * six rows sets SQDConstant.AsyncTaskRefresh to false and puts 1 under key 8 in the application's
 * page map.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDDailyBenefitDetailsCollectOneModel;
import com.selravel.smartqingdao.models.SQDHomePageSpecialTwoModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;

public class SQDCollectDailyBenefitAdapter extends BaseAdapter {
		public int count;
		public String fragmentName;
		public SQDDailyBenefitDetailsCollectOneModel oneLayerModel;
		public Context context;
		public ViewHolder holder = null;
		SQDApplication app;

		public SQDCollectDailyBenefitAdapter(Context context,SQDDailyBenefitDetailsCollectOneModel model,String fragmentName){
			this.context = context;
			this.oneLayerModel = model;
			this.fragmentName = fragmentName;
			this.count = 0;
		}
		
		/**
		 * Sets only the context; oneLayerModel and fragmentName stay null.
		 */
		public SQDCollectDailyBenefitAdapter(Context context){
			this.context = context;
			this.count = 0;
		}
		public SQDCollectDailyBenefitAdapter(Context context,SQDDailyBenefitDetailsCollectOneModel model){
			// This constructor caches the application, but getView fetches it from the context
			// again anyway.
			this.app = (SQDApplication) context.getApplicationContext();
			this.context = context;
			this.oneLayerModel = model;
			this.count = 0;
		}
		public SQDDailyBenefitDetailsCollectOneModel getHeadLineArrayList()
		{
			return oneLayerModel;
		}
		
		@Override
		public int getCount() {
				// This local shadows the public count field, which getCount never reads or
				// updates.
				int count = 0;
				// For an empty product list both paths give 0; the check only skips the
				// assignment.
				if (oneLayerModel.getData().getProduct().size() > 0) {
					count =oneLayerModel.getData().getProduct().size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns the product's id, not the product model.
			return oneLayerModel.getData().getProduct().get(position).getId();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
				// convertView is ignored and a new row is inflated on every call, so no holder is
				// tagged or reused.
				convertView = LayoutInflater.from(context).inflate(R.layout.listview_collect_product_layout, null);
				holder = new ViewHolder();
				holder.listview_subscribe_item_daily_benefits_img=(ImageView)convertView.findViewById(R.id.listview_collect_product_daily_benefits_img);
				holder.listview_subscribe_item_daily_benefits_title=(TextView)convertView.findViewById(R.id.listview_collect_product_daily_benefits_title);
				holder.listview_subscribe_item_daily_benefits_desc_title=(TextView)convertView.findViewById(R.id.listview_collect_product_daily_benefits_desc_title);
				holder.listview_subscribe_item_daily_benefits_desc_preferential_price=(TextView)convertView.findViewById(R.id.listview_collect_product_daily_benefits_desc_preferential_price);
				holder.listview_subscribe_item_daily_benefits_desc_original_price=(TextView)convertView.findViewById(R.id.listview_collect_product_daily_benefits_desc_original_price);
				holder.listview_collect_product_layout_select_ImageView=(ImageView)convertView.findViewById(R.id.listview_collect_product_layout_select_ImageView);
				
				
				app = (SQDApplication) context.getApplicationContext();
				
				// Keyed by position, so drawing the same row again overwrites its entry instead of
				// adding a duplicate.
				app.getDailyBenefitIDCollectHashMap().put(position, oneLayerModel.getData().getProduct().get(position));
				SQDConstant.finalBitmap.display(holder.listview_subscribe_item_daily_benefits_img, oneLayerModel.getData().getProduct().get(position).getPicurl());
				//显示产品名称
				holder.listview_subscribe_item_daily_benefits_title.setText(oneLayerModel.getData().getProduct().get(position).getTitle());
				//显示产品特征
				holder.listview_subscribe_item_daily_benefits_desc_title.setText(oneLayerModel.getData().getProduct().get(position).getDescription());
				//显示特价
				holder.listview_subscribe_item_daily_benefits_desc_preferential_price.setText(oneLayerModel.getData().getProduct().get(position).getMemberprice());
				//显示原价
				holder.listview_subscribe_item_daily_benefits_desc_original_price.setText(oneLayerModel.getData().getProduct().get(position).getPrice());
				// OR-ing the strike-through flag keeps the paint's existing flags; for example
				// anti-alias stays set.
				holder.listview_subscribe_item_daily_benefits_desc_original_price.getPaint().setFlags(holder.listview_subscribe_item_daily_benefits_desc_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				//是否显示选择图标
				if (app.getProductCollectValue().equals("1")) {
					holder.listview_collect_product_layout_select_ImageView.setVisibility(View.VISIBLE);
				}else if(app.getProductCollectValue().equals("0")){
					holder.listview_collect_product_layout_select_ImageView.setVisibility(View.GONE);
				}
				
				// The object is built with the listener class name as a string, the select icon,
				// the context, the product id and the position; the instance is not kept.
				new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",holder.listview_collect_product_layout_select_ImageView,context,oneLayerModel.getData().getProduct().get(position).getId(),position);
				//判断是否加载第一页
				if (position < 6) {
					SQDConstant.AsyncTaskRefresh=false;
					app.getPageHashMap().put(8, 1);
				}
			
			
			return convertView;
		}
		
		
		class ViewHolder {
			ImageView listview_subscribe_item_daily_benefits_img;
			TextView  listview_subscribe_item_daily_benefits_title;
			TextView  listview_subscribe_item_daily_benefits_desc_title;
			TextView  listview_subscribe_item_daily_benefits_desc_preferential_price;
			TextView  listview_subscribe_item_daily_benefits_desc_original_price;
			ImageView listview_collect_product_layout_select_ImageView;
		}
		
	}
