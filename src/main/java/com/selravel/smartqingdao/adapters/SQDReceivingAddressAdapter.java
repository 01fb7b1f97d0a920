/*
 * Shows the user's saved receiving addresses from an SQDGeUserAddressOneModel, one row each with
 * the contact name, phone, address and a default-address checkbox image. getView reuses rows
 * through a ViewHolder in the view tag, then binds the row's data. It hands the delete and default
 * images to SQDViewSetOnClickReflection with the address id, and sets an edit listener that opens
 * SQDNewReceivingAddressActivity through SQDActivityJumpLogical. The only constructor takes the
 * model, which is read again whenever a row is drawn or the edit image is clicked.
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
import com.selravel.smartqingdao.SQDNewReceivingAddressActivity;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.SQDGeUserAddressOneModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;

public class SQDReceivingAddressAdapter extends BaseAdapter {
    public Context context;
    /**
     * Read by getCount, getView and the edit listener; nothing inside the adapter replaces it.
     */
    SQDGeUserAddressOneModel oneLayerModel;
    ViewHolder holder = null;


    public SQDReceivingAddressAdapter(Context context, SQDGeUserAddressOneModel oneLayerModel) {

        this.context = context;
        this.oneLayerModel = oneLayerModel;
    }

    @Override
    public int getCount() {

        // There is no guard here: a null model or data list throws.
        return oneLayerModel.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers can't fetch a row's data through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycles rows: the child views are looked up only when a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.listview_receiving_address_layout, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.listview_receiving_address_layout_name = (TextView) convertView
                    .findViewById(R.id.listview_receiving_address_layout_name);
            holder.listview_receiving_address_layout_tel = (TextView) convertView
                    .findViewById(R.id.listview_receiving_address_layout_tel);
            holder.listview_receiving_address_layout_address = (TextView) convertView
                    .findViewById(R.id.listview_receiving_address_layout_address);
            holder.listview_receiving_address_layout_default_img = (ImageView) convertView
                    .findViewById(R.id.listview_receiving_address_layout_default_img);
            holder.listview_receiving_address_layout_delete_imageView = (ImageView) convertView
                    .findViewById(R.id.listview_receiving_address_layout_delete_imageView);
            holder.listview_receiving_address_layout_edit_imageView = (ImageView) convertView
                    .findViewById(R.id.listview_receiving_address_layout_edit_imageView);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Only "1" gets the checked drawable; every other value gets the unchecked one, which also
        // resets a recycled row. A null isdefault throws.
        if (oneLayerModel.getData().get(position).getIsdefault().equals("1")) {

            holder.listview_receiving_address_layout_default_img.setBackgroundResource(R.drawable.useradd_checkbox_hover_nopading);
        } else {
            holder.listview_receiving_address_layout_default_img.setBackgroundResource(R.drawable.useradd_checkbox_nopading);
        }

        holder.listview_receiving_address_layout_name.setText(oneLayerModel.getData().get(position).getLinkname());
        holder.listview_receiving_address_layout_tel.setText(oneLayerModel.getData().get(position).getLinktel());
        holder.listview_receiving_address_layout_address.setText(oneLayerModel.getData().get(position).getAddress());

        if (oneLayerModel.getData().get(position).getIsdefault().equals("0")) {

        }

        // The delete and default images receive only the address id, not the position; neither
        // object is stored.
        SQDViewSetOnClickReflection viewSetOnClickReflection3 = new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_receiving_address_layout_delete_imageView, context, oneLayerModel.getData().get(position).getId());

        SQDViewSetOnClickReflection viewSetOnClickReflection4 = new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_receiving_address_layout_default_img, context, oneLayerModel.getData().get(position).getId());


        // Each bind sets a new listener, which replaces the one left from the row's previous use.
        holder.listview_receiving_address_layout_edit_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures position but reads oneLayerModel at click time. For
                // example, if row 2 is drawn and the list is then changed, a click on it reads
                // whatever entry is at index 2 by then.
                SQDActivityJumpLogical.startActivityIntent(context,
                        SQDNewReceivingAddressActivity.class,
                        oneLayerModel.getData().get(position).getLinkname(),
                        oneLayerModel.getData().get(position).getLinktel(),
                        oneLayerModel.getData().get(position).getAddress(),
                        oneLayerModel.getData().get(position).getAddress());
            }
        });
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {

        ImageView listview_receiving_address_layout_default_img;
        ImageView listview_receiving_address_layout_delete_imageView;
        ImageView listview_receiving_address_layout_edit_imageView;

        TextView listview_receiving_address_layout_name;
        TextView listview_receiving_address_layout_tel;
        TextView listview_receiving_address_layout_address;

    }


}
