/*
 * Feeds a list view with saved real-time bus routes from a BusListModel, one row per entry in its
 * data list. getCount, getItem and getView all read oneLayerModel.getData(), so the model must
 * come in through one of the two model-taking constructors before the list asks for rows. Each row
 * shows the route name, "start → end" and a tag icon. The select image is shown or hidden by a
 * flag read from SQDApplication each time a row is drawn. Rows are recycled through convertView,
 * with a ViewHolder kept in the view's tag.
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
import com.selravel.smartqingdao.models.BusListModel;
import com.selravel.smartqingdao.models.RealBusModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;

public class SQDRealTimeBusCollectionAdapter extends BaseAdapter {
    public Context context;
    public BusListModel oneLayerModel;
    public String fragmentName;
    /**
     * Holds the holder of the row bound last; every getView call overwrites it, so it only has
     * meaning during that call.
     */
    public ViewHolder holder = null;
    public int count = 0;
    /**
     * Assigned inside getView from the application context, not by any constructor.
     */
    SQDApplication app;


    /**
     * Leaves oneLayerModel null; getCount then reports 0 through its catch, but getItem and
     * getView still need the model.
     */
    public SQDRealTimeBusCollectionAdapter(Context context) {
        this.context = context;
    }

    public SQDRealTimeBusCollectionAdapter(Context context, BusListModel oneLayerModel) {

        this.context = context;
        this.oneLayerModel = oneLayerModel;
    }

    public SQDRealTimeBusCollectionAdapter(Context context, BusListModel oneLayerModel, String fragmentName) {
        this.context = context;
        this.oneLayerModel = oneLayerModel;
        this.fragmentName = fragmentName;
    }

    /**
     * Returns the same model object the adapter reads from, not a copy.
     */
    public BusListModel getHeadLineArrayList() {
        return oneLayerModel;
    }

    @Override
    public int getCount() {

        int returnNum = 0;
        // Any exception, such as a null model or a null data list, yields 0 rows; an empty list
        // also gives 0 because returnNum keeps its starting value.
        try {
            if (oneLayerModel.getData().size() > 0) {
                returnNum = oneLayerModel.getData().size();
            }
        } catch (Exception e) {
            returnNum = 0;
        }

        return returnNum;
    }

    @Override
    public RealBusModel getItem(int position) {
        // Hands back the RealBusModel at that position; a position outside the list throws from
        // the list itself.
        return oneLayerModel.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated with a null parent and its holder is stored in the tag, so a
        // recycled row can skip the findViewById lookups below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.listview_realbus_collect_item_layout, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.listview_realbus_collect_item_layout_select_ImageView = (ImageView) convertView
                    .findViewById(R.id.listview_realbus_collect_item_layout_select_ImageView);
            holder.listview_realbus_collect_item_layout_img = (ImageView) convertView
                    .findViewById(R.id.listview_realbus_collect_item_layout_img);
            holder.listview_realbus_collect_item_layout_name_txt = (TextView) convertView
                    .findViewById(R.id.listview_realbus_collect_item_layout_name_txt);
            holder.listview_realbus_collect_item_layout_des_txt = (TextView) convertView
                    .findViewById(R.id.listview_realbus_collect_item_layout_des_txt);
            holder.listview_realbus_collect_item_layout_detail_img = (ImageView) convertView
                    .findViewById(R.id.listview_realbus_collect_item_layout_detail_img);
            holder.listview_realbus_collect_item_layout_type_img = (ImageView) convertView
                    .findViewById(R.id.listview_realbus_collect_item_layout_type_img);


        } else {
            holder = (ViewHolder) convertView.getTag();

        }


        app = (SQDApplication) context.getApplicationContext();


        // Only "1" and "0" change visibility; any other value leaves whatever visibility the
        // recycled row had before.
        if (app.getRealbusCollectValue().equals("1")) {
            holder.listview_realbus_collect_item_layout_select_ImageView.setVisibility(View.VISIBLE);
        } else if (app.getRealbusCollectValue().equals("0")) {
            holder.listview_realbus_collect_item_layout_select_ImageView.setVisibility(View.GONE);
        }


        holder.listview_realbus_collect_item_layout_name_txt.setText(oneLayerModel
                .getData().get(position).getRoutename());
        holder.listview_realbus_collect_item_layout_des_txt.setText(oneLayerModel
                .getData().get(position).getStart() + " → " + oneLayerModel
                .getData().get(position).getEnd());
        // The tag string picks one of four drawables; an unmatched tag leaves the previous
        // background on a recycled row, and a null tag throws here.
        if (oneLayerModel.getData().get(position).getTag().equals("tag_school")) {
            holder.listview_realbus_collect_item_layout_type_img.setBackgroundResource(R.drawable.tag_school);
        } else if (oneLayerModel.getData().get(position).getTag().equals("tag_other")) {

            holder.listview_realbus_collect_item_layout_type_img.setBackgroundResource(R.drawable.tag_other);

        } else if (oneLayerModel.getData().get(position).getTag().equals("tag_office")) {

            holder.listview_realbus_collect_item_layout_type_img.setBackgroundResource(R.drawable.tag_office);

        } else if (oneLayerModel.getData().get(position).getTag().equals("tag_home")) {

            holder.listview_realbus_collect_item_layout_type_img.setBackgroundResource(R.drawable.tag_home);

        }

        // Receives the listener class name, the select image, the context, the row id and the
        // position; the object is not stored, so only its construction matters here.
        SQDViewSetOnClickReflection viewSetOnClickReflection = new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_realbus_collect_item_layout_select_ImageView, context, oneLayerModel.getData().get(position).getId(), position);


        return convertView;
    }

    /**
     * Non-static inner class that caches one row's child views.
     */
    class ViewHolder {

        ImageView listview_realbus_collect_item_layout_select_ImageView;
        TextView listview_realbus_collect_item_layout_name_txt;
        TextView listview_realbus_collect_item_layout_des_txt;


        ImageView listview_realbus_collect_item_layout_img;
        ImageView listview_realbus_collect_item_layout_detail_img;
        ImageView listview_realbus_collect_item_layout_type_img;

    }
}
