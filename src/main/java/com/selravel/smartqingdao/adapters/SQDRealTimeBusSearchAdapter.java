/*
 * Supplies a fixed number of rows for a bus search list, each inflated from
 * listview_real_time_bus_search_layout. getItem reads from the shared
 * SQDConstant.SQDMyListMessageItem array. getView only inflates or reuses the row and caches its
 * child views in a ViewHolder, without writing any data into them.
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
import com.selravel.smartqingdao.constant.SQDConstant;

public class SQDRealTimeBusSearchAdapter extends BaseAdapter {
    public Context context;


    ViewHolder holder = null;


    public SQDRealTimeBusSearchAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count does not depend on any data; getItem indexes
        // SQDConstant.SQDMyListMessageItem with the same positions, so that array needs at least
        // this many entries or getItem throws.
        return 17;
    }

    @Override
    public Object getItem(int position) {
        return SQDConstant.SQDMyListMessageItem[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.listview_real_time_bus_search_layout, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.listview_real_time_bus_search_layout_ImageView = (ImageView) convertView.findViewById(R.id.listview_real_time_bus_search_layout_ImageView);
            holder.listview_real_time_bus_search_layout_bus_number_TextView = (TextView) convertView.findViewById(R.id.listview_real_time_bus_search_layout_bus_number_TextView);
            holder.listview_real_time_bus_search_layout_bus_route_TextView = (TextView) convertView.findViewById(R.id.listview_real_time_bus_search_layout_bus_route_TextView);
            holder.listview_real_time_bus_search_layout_bus_label_imageView = (ImageView) convertView.findViewById(R.id.listview_real_time_bus_search_layout_bus_label_imageView);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }


    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {

        ImageView listview_real_time_bus_search_layout_ImageView;
        ImageView listview_real_time_bus_search_layout_bus_label_imageView;

        TextView listview_real_time_bus_search_layout_bus_number_TextView;
        TextView listview_real_time_bus_search_layout_bus_route_TextView;
    }
}
