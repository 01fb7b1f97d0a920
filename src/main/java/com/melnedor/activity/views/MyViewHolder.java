/*
 * Holds the views of one recycler list row, found once by id in the constructor so an adapter can
 * bind the text, the image, the row layout and the delete panel without searching the row again.
 */
package com.melnedor.activity.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layout;
    public TextView txt;
    public ImageView img;
    public View delPanel;
    /**
     * Each field stays null if the inflated row has no view with the matching id.
     */
    public MyViewHolder(View view) {
        super(view);
        txt = view.findViewById(R.id.item_delete_txt);
        img = view.findViewById(R.id.item_delete_img);
        layout = view.findViewById(R.id.item_recycler_ll);
        delPanel = view.findViewById(R.id.del_panel);
    }
}
