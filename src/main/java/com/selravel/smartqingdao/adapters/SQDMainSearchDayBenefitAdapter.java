/*
 * Binds daily-benefit search results to rows of the shared listview_subscribe_item layout, hiding
 * every section of that layout except the daily-benefit block. getCount uses the first item's id
 * to decide whether any rows show. getView then fills one row per data element and reuses row
 * views through a ViewHolder kept in each view's tag. While binding, getView also writes to state
 * outside the adapter: the application's day-benefit map gets each bound element under its
 * position, and each of the first six positions resets SQDConstant.AsyncTaskRefresh and entry 16
 * of the application's page map.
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
import com.selravel.smartqingdao.models.SQDMainSearchDayBenefitDataModel;
import com.selravel.smartqingdao.models.SQDMainSearchDayBenefitModel;

/**
 * 每日优惠适配器
 *
 */
public class SQDMainSearchDayBenefitAdapter extends BaseAdapter{

    public Context context;
    /**
     * Source of every row: getCount, getItem and getView all read getData() from it. It must be
     * set before the list asks for rows, and the one-argument constructor leaves it null.
     */
    public SQDMainSearchDayBenefitModel oneLayerModel;

    /**
     * Cast from the context's application context, so construction throws ClassCastException if
     * the application object is not an SQDApplication.
     */
    SQDApplication app ;
    public String fragmentName ;
    /**
     * Every constructor sets app, and getView writes to app on every row.
     */
    public SQDMainSearchDayBenefitAdapter(Context context, SQDMainSearchDayBenefitModel oneLayerModel){
        this.app  = (SQDApplication) context.getApplicationContext();
        this.context = context;
        this.oneLayerModel = oneLayerModel;
    }

    /**
     * Holds the holder of whichever row getView bound last, because each call overwrites it. It is
     * not tied to any one row.
     */
    public ViewHolder holder=null;
    public int count = 0;
    public SQDMainSearchDayBenefitAdapter(Context context){
        this.app  = (SQDApplication) context.getApplicationContext();
        this.context = context;
    }

    public SQDMainSearchDayBenefitAdapter(Context context,SQDMainSearchDayBenefitModel oneLayerModel  ,String fragmentName){
        this.app  = (SQDApplication) context.getApplicationContext();
        this.context = context;
        this.oneLayerModel = oneLayerModel;
        this.fragmentName = fragmentName ;
    }

    /**
     * Returns the whole model object held by the adapter, the same reference passed to the
     * constructor.
     */
    public SQDMainSearchDayBenefitModel getHeadLineArrayList(){
        return oneLayerModel;
    }
    @Override
    public int getCount() {
        // getData() must hold at least one element, since get(0) is read before the size. If the
        // first element's id is empty the count is 0 whatever the list size. Otherwise it is the
        // full size, e.g. three elements with a non-empty first id give 3 rows.
        int docount = 0;
        //默认解析Json数据出来时候全部为""
        if(!oneLayerModel.getData().get(0).getId().equals("")){
            docount = oneLayerModel.getData().size();
        }
        return docount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the element's id string, not the element itself.
        return oneLayerModel.getData().get(position).getId();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when the list offers no recycled view. Otherwise the holder
        // stored in the view's tag is reused and findViewById is skipped.
        if (convertView == null) {
            //加载listview 布局
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_subscribe_item, null);
            holder = new ViewHolder();

            // Setting the tag before the lookups is harmless because the tag holds the same holder
            // object that the lookups below fill in.
            convertView.setTag(holder);

            //分割线
            holder.listview_subscribe_interval_item_LinearLayout = (LinearLayout)convertView.findViewById(R.id.listview_subscribe_interval_item_LinearLayout);

            //订阅头部More
            holder.listview_subscribe_one_item_RelativeLayout = (RelativeLayout)convertView.findViewById(R.id.listview_subscribe_one_item_RelativeLayout);
            holder.listview_subscribe_one_item_ImageView = (ImageView)convertView.findViewById(R.id.listview_subscribe_one_item_ImageView);
            //大小品布局
            holder.listview_subscribe_item_layout = (RelativeLayout)convertView.findViewById(R.id.listview_subscribe_item_layout);

            //每日优惠展示布局
            holder.listview_local_item_news_daily_benefits_position_layout = (RelativeLayout)convertView.findViewById(R.id.listview_local_item_news_daily_benefits_position_layout);
            holder.listview_subscribe_item_daily_benefits_layout = (RelativeLayout)convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_layout);
            holder.listview_subscribe_item_daily_benefits_img = (ImageView)convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_img);
            holder.listview_subscribe_item_daily_benefits_title = (TextView)convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_title);
            holder.listview_subscribe_item_daily_benefits_distance_message = (TextView)convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_distance_message);
            holder.listview_subscribe_item_daily_benefits_desc_title = (TextView)convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_title);
            holder.listview_subscribe_item_daily_benefits_desc_preferential_price = (TextView)convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_preferential_price);
            holder.listview_subscribe_item_daily_benefits_desc_original_price = (TextView)convertView.findViewById(R.id.listview_subscribe_item_daily_benefits_desc_original_price);

            //加载更多布局
            holder.listview_local_item_news_more_layout = (RelativeLayout)convertView.findViewById(R.id.listview_local_item_news_more_layout);

        }else{
            holder= (ViewHolder)convertView.getTag();
        }

        // Visibility is set on every bind, not only on inflate, because a recycled view keeps
        // whatever visibility it had before. Only the daily-benefit block ends up visible.
        holder.listview_subscribe_interval_item_LinearLayout.setVisibility(View.GONE);
        holder.listview_subscribe_one_item_RelativeLayout.setVisibility(View.GONE);

        holder.listview_subscribe_item_layout.setVisibility(View.GONE);

        holder.listview_local_item_news_daily_benefits_position_layout.setVisibility(View.GONE);
        holder.listview_subscribe_item_daily_benefits_layout.setVisibility(View.VISIBLE);

        holder.listview_local_item_news_more_layout.setVisibility(View.GONE);

        // Stores this row's element in the application's map under its position. Binding the same
        // position again replaces the entry, and nothing here removes entries for positions past
        // the current list size.
        app.getMainSearchDayBenefitHashMap().put(position, oneLayerModel.getData().get(position));

        // SQDConstant.finalBitmap loads the picture at the element's picurl into the row's image
        // view.
        SQDConstant.finalBitmap.display(holder.listview_subscribe_item_daily_benefits_img,oneLayerModel.getData().get(position).getPicurl());
        holder.listview_subscribe_item_daily_benefits_title.setText(oneLayerModel.getData().get(position).getTitle());
        holder.listview_subscribe_item_daily_benefits_distance_message.setText(oneLayerModel.getData().get(position).getFrom());
        holder.listview_subscribe_item_daily_benefits_desc_title.setText(oneLayerModel.getData().get(position).getDescription());
        holder.listview_subscribe_item_daily_benefits_desc_preferential_price.setText(oneLayerModel.getData().get(position).getMemberprice());
        holder.listview_subscribe_item_daily_benefits_desc_original_price.setText(oneLayerModel.getData().get(position).getPrice());
        // Strikes through the original price so it reads as the pre-discount value next to the
        // member price.
        holder.listview_subscribe_item_daily_benefits_desc_original_price.getPaint().setStrikeThruText(true);

        // Runs only for positions 0 through 5. Binding any of the first six rows sets
        // AsyncTaskRefresh to false and stores 1 under key 16 of the page map, while rows at
        // position 6 or later leave both unchanged.
        if(position < 6){
            SQDConstant.AsyncTaskRefresh =false;
            app.getPageHashMap().put(16, 1);
        }

        return convertView;
    }

    /**
     * Caches the views found in one inflated row so a recycled row can be refilled without looking
     * them up again.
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


        TextView listview_subscribe_one_item_refreshtime_TextView;

        LinearLayout listview_subscribe_interval_item_LinearLayout;

        RelativeLayout listview_subscribe_one_item_RelativeLayout;
        ImageView listview_subscribe_one_item_ImageView;

        //大小品布局
        RelativeLayout listview_subscribe_item_layout;
        RelativeLayout listview_local_item_news_more_layout;

    }


}
