/*
 * Binds headline-news search results to rows of the shared listview_subscribe_item layout, showing
 * the standard item block with picture, title, description and time. getCount returns the data
 * size, or 0 when the data is null or empty. getView fills a row from the element at its position
 * and reuses row views through a ViewHolder kept in each view's tag. Each bind also records the
 * element in the application's top-news map under its position, and each of the first six
 * positions resets SQDConstant.AsyncTaskRefresh and entry 15 of the application's page map.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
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
import com.selravel.smartqingdao.models.SQDMainSearchTopNewsDataModel;
import com.selravel.smartqingdao.models.SQDMainSearchTopNewsModel;
import com.selravel.smartqingdao.utils.ConvertTools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 头条新闻搜索结果适配器
 *
 */
public class SQDMainSearchTopNewsAdapter extends BaseAdapter{

    public Context context;
    /**
     * Read by getCount, getItem and getView. The one-argument constructor leaves it null, so
     * getCount would fail until a model is supplied.
     */
    public SQDMainSearchTopNewsModel oneLayerModel;
    public String fragmentName ;
    /**
     * Overwritten by each getView call, so it refers only to the last bound row's holder.
     */
    public ViewHolder holder=null;
    public int count = 0;
    public SQDMainSearchTopNewsAdapter(Context context){
        this.context = context;
    }

    public SQDMainSearchTopNewsAdapter(Context context,SQDMainSearchTopNewsModel oneLayerModel){
        this.context = context;
        this.oneLayerModel = oneLayerModel;
    }

    public SQDMainSearchTopNewsAdapter(Context context,SQDMainSearchTopNewsModel oneLayerModel  ,String fragmentName){
        this.context = context;
        this.oneLayerModel = oneLayerModel;
        this.fragmentName = fragmentName ;
    }

    public SQDMainSearchTopNewsModel getHeadLineArrayList(){
        return oneLayerModel;
    }
    @Override
    public int getCount() {
        int docount = 0;
        // A null or empty data list gives 0 rows instead of an exception.
        if(oneLayerModel.getData()!=null && oneLayerModel.getData().size()>0){
            docount = oneLayerModel.getData().size();
        }
        return docount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the element's id string rather than the element.
        return oneLayerModel.getData().get(position).getId();
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            //加载listview 布局
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_subscribe_item, null);
            holder = new ViewHolder();

            convertView.setTag(holder);

            //分割线
            holder.listview_subscribe_interval_item_LinearLayout = (LinearLayout)convertView.findViewById(R.id.listview_subscribe_interval_item_LinearLayout);

            //订阅头部More
            holder.listview_subscribe_one_item_RelativeLayout = (RelativeLayout)convertView.findViewById(R.id.listview_subscribe_one_item_RelativeLayout);
            holder.listview_subscribe_one_item_ImageView = (ImageView)convertView.findViewById(R.id.listview_subscribe_one_item_ImageView);
            holder.listview_subscribe_one_item_TextView = (TextView)convertView.findViewById(R.id.listview_subscribe_one_item_TextView);
            //大小品布局
            holder.listview_subscribe_item_layout = (RelativeLayout)convertView.findViewById(R.id.listview_subscribe_item_layout);
               holder.listview_subscribe_item_img = (ImageView)convertView.findViewById(R.id.listview_subscribe_item_img);
               holder.listview_subscribe_item_title = (TextView)convertView.findViewById(R.id.listview_subscribe_item_title);
               holder.listview_subscribe_item_desc_title = (TextView)convertView.findViewById(R.id.listview_subscribe_item_desc_title);
               holder.listview_local_item_news_times = (TextView)convertView.findViewById(R.id.listview_local_item_news_times);
               holder.listview_local_item_news_type = (TextView)convertView.findViewById(R.id.listview_local_item_news_type);

            //加载更多布局
            holder.listview_local_item_news_more_layout = (RelativeLayout)convertView.findViewById(R.id.listview_local_item_news_more_layout);

        }else{
            holder= (ViewHolder)convertView.getTag();
        }

         // Cast on each bind. It throws ClassCastException if the application object is not an
         // SQDApplication.
         SQDApplication app = (SQDApplication) context.getApplicationContext();

        // Visibilities are reapplied on every bind because recycled views keep their previous
        // state. The divider and header are hidden, and the item block is shown.
        holder.listview_subscribe_interval_item_LinearLayout.setVisibility(View.GONE);
        holder.listview_subscribe_one_item_RelativeLayout.setVisibility(View.GONE);

        holder.listview_subscribe_item_layout.setVisibility(View.VISIBLE);

        // Replaces any earlier entry for this position in the application's map with the element
        // now bound.
        app.getMainSearchTopNewsHashMap().put(position, oneLayerModel.getData().get(position));

        // The image view is hidden when picurl is null or empty and shown otherwise. A recycled
        // row therefore never keeps a picture or a hidden state from another item.
        if(oneLayerModel.getData().get(position).getPicurl()!=null&&!oneLayerModel.getData().get(position).getPicurl().isEmpty()){
        	holder.listview_subscribe_item_img.setVisibility(View.VISIBLE);
        	SQDConstant.finalBitmap.display(holder.listview_subscribe_item_img,oneLayerModel.getData().get(position).getPicurl());
        }else{
        	holder.listview_subscribe_item_img.setVisibility(View.GONE);
        }
        
        holder.listview_subscribe_item_title.setText(oneLayerModel.getData().get(position).getTitle());
        holder.listview_subscribe_item_desc_title.setText(oneLayerModel.getData().get(position).getDescription());
        String time=oneLayerModel.getData().get(position).getCreatetime();
        Date d = new Date(ConvertTools.getLong(time));
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // The createtime string is shown exactly as received.
        holder.listview_local_item_news_times.setText(time);
        

        holder.listview_local_item_news_more_layout.setVisibility(View.GONE);

        // Only positions 0 to 5 set AsyncTaskRefresh to false and store 1 under key 15 of the page
        // map. Later rows leave both unchanged.
        if(position < 6){
            SQDConstant.AsyncTaskRefresh =false;
            app.getPageHashMap().put(15, 1);
        }
        return convertView;
    }

    /**
     * Caches one row's views so a recycled row skips findViewById. Only the fields assigned in
     * getView are non-null.
     */
    class ViewHolder{
        RelativeLayout listview_local_item_news_daily_benefits_position_layout;
        ImageView listview_subscribe_item_daily_benefits_img;
        TextView listview_subscribe_item_daily_benefits_title;
        TextView listview_subscribe_item_daily_benefits_distance_message;
        TextView listview_subscribe_item_daily_benefits_desc_title;
        TextView listview_subscribe_item_daily_benefits_desc_preferential_price;
        TextView listview_subscribe_item_daily_benefits_desc_original_price;
        RelativeLayout listview_subscribe_item_daily_benefits_layout;


        TextView listview_subscribe_one_item_TextView;
        TextView listview_subscribe_one_item_refreshtime_TextView;

        LinearLayout listview_subscribe_interval_item_LinearLayout;

        RelativeLayout listview_subscribe_one_item_RelativeLayout;
        ImageView listview_subscribe_one_item_ImageView;

        //大小品布局
        RelativeLayout listview_subscribe_item_layout;
        ImageView listview_subscribe_item_img;
        TextView listview_subscribe_item_title;
        TextView listview_subscribe_item_desc_title;
        TextView listview_local_item_news_times;
        TextView listview_local_item_news_type;
        RelativeLayout listview_local_item_news_more_layout;

    }


}
