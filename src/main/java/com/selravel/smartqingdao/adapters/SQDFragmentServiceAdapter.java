/*
 * Lays out service entries three to a row. getCount derives the row total from application state.
 * getView hands each row's three image and three text views to a new SQDServiceAdapterLogical,
 * together with the position, the model and the context, and sets no content itself. The entry
 * count comes from the model's first column when the application's service-list message is 0.
 * Otherwise it counts the selected services whose group ID matches the current service button ID,
 * so the row total follows that application state.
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
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.logical.SQDServiceAdapterLogical;
import com.selravel.smartqingdao.models.SQDServiceAllModel;
import com.selravel.smartqingdao.parameters.SQDServiceAdapterParameters;

public class SQDFragmentServiceAdapter extends BaseAdapter {
	
	public Context context;
	public int count = 0;
	public SQDServiceAllModel oneLayerModel;
	
	public String fragmentName;
	
	public SQDFragmentServiceAdapter(Context context){
		this.context = context;
	}
	
	public SQDFragmentServiceAdapter(Context context,SQDServiceAllModel serviceOneModels) {
		this.context = context;
		this.oneLayerModel = serviceOneModels;
	}
	
	public SQDFragmentServiceAdapter(Context context,SQDServiceAllModel oneLayerModel,String fragmentName){
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		this.fragmentName = fragmentName;
	}
	
	
	@Override
	public int getCount() {
		int count = 0;
		// Application state is read on every call rather than cached, so the count reflects the
		// state at the moment the list asks.
		final SQDApplication app = (SQDApplication) context.getApplicationContext();
		int serviceCount = 0;
		if(app.getServiceListMessage() == 0 ){
			// The loop runs only for i = 0, so only the first column of the model is counted.
			for(int i =0;i< 1;i++){
				count += this.oneLayerModel.getColumn().get(i).size();
			}
			
			// Rounds up to whole rows: 7 entries give 7/3 = 2 plus 1 for the remainder, so 3 rows;
			// 6 give 2; 0 give 0.
			if(count % 3 ==0){
				serviceCount = count/3;
			}else{
				serviceCount = count/3+1;
			}
		}else{
			for(int i=0;i<app.getSelectServiceMessageList().size();i++){
		    	// Group IDs are compared as strings, so the numeric button ID is converted with
		    	// String.valueOf before equals.
		    	if(app.getSelectServiceMessageList().get(i).getGroupid().equals(String.valueOf(app.getServiceButtonID()))){
		    		count ++ ;
		    	}
			 }
			if(count % 3 ==0){
				serviceCount = count/3;
			}else{
				serviceCount = count/3+1;
			}
		}
		return serviceCount;
	}

	@Override
	public Object getItem(int poition) {
		// Every position yields an empty string, and getItemId yields 0, so neither identifies a
		// row.
		Object obj = "";
		return  obj;
	}

	@Override
	public long getItemId(int position) {
		long id = 0;
		return id;
	}

	public ViewHolder holder = null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Views are looked up only for a newly inflated row; a recycled row brings its holder back
		// through the tag.
		if(convertView == null){
			convertView =  LayoutInflater.from(context).inflate(R.layout.listview_service_item_layout, null);
			
			holder = new ViewHolder();
			convertView.setTag(holder);
			
			holder.listview_service_item_layout_One_ImageView = (ImageView) convertView.findViewById(R.id.listview_service_item_layout_One_ImageView);
			holder.listview_service_item_layout_Two_ImageView = (ImageView) convertView.findViewById(R.id.listview_service_item_layout_Two_ImageView);
			holder.listview_service_item_layout_Three_ImageView = (ImageView) convertView.findViewById(R.id.listview_service_item_layout_Three_ImageView);
			
			holder.listview_service_item_layout_One_TextView = (TextView) convertView.findViewById(R.id.listview_service_item_layout_One_TextView);
			holder.listview_service_item_layout_Two_TextView = (TextView) convertView.findViewById(R.id.listview_service_item_layout_Two_TextView);
			holder.listview_service_item_layout_Three_TextView = (TextView) convertView.findViewById(R.id.listview_service_item_layout_Three_TextView);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A fresh parameter object is built on every bind, so it carries only this row's six
		// views.
		SQDServiceAdapterParameters  serviceParameters = new SQDServiceAdapterParameters();
		serviceParameters.setListview_service_item_layout_One_ImageView(holder.listview_service_item_layout_One_ImageView);
		serviceParameters.setListview_service_item_layout_Two_ImageView(holder.listview_service_item_layout_Two_ImageView);
		serviceParameters.setListview_service_item_layout_Three_ImageView(holder.listview_service_item_layout_Three_ImageView);
		
		serviceParameters.setListview_service_item_layout_One_TextView(holder.listview_service_item_layout_One_TextView);
		serviceParameters.setListview_service_item_layout_Two_TextView(holder.listview_service_item_layout_Two_TextView);
		serviceParameters.setListview_service_item_layout_Three_TextView(holder.listview_service_item_layout_Three_TextView);
		
		// The logical object is not kept; the row's contents depend entirely on what its
		// constructor does with these views and the position.
		new SQDServiceAdapterLogical(serviceParameters,position,this.oneLayerModel,context);
		
		return  convertView;
	}
	
	class ViewHolder{
		ImageView listview_service_item_layout_One_ImageView;
		ImageView listview_service_item_layout_Two_ImageView;
		ImageView listview_service_item_layout_Three_ImageView;
		TextView listview_service_item_layout_One_TextView;
		TextView listview_service_item_layout_Two_TextView;
		TextView listview_service_item_layout_Three_TextView;
	}


}
