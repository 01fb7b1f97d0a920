/*
 * Adapts a list of section icons to goods cells. Each bound cell shows the item's picture through
 * setUrl and its name, and its click listener hands every link and share field of that item to
 * AcJump. The list is kept as given, so it must not be null, and changes to it show only after a
 * notify call.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDNewSectionIcon;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import anet.channel.util.StringUtils;

import java.util.ArrayList;

/**
 * The goods row of a "commerce" section: one picture and name per item, side by side. A tap
 * opens the item's page in the web screen with its share texts, as a section link does.
 */
public class CommerceAdapter extends RecyclerView.Adapter<CommerceAdapter.GoodsViewHolder> {

    private final ArrayList<PQDNewSectionIcon> list;
    private final Context context;

    public CommerceAdapter(ArrayList<PQDNewSectionIcon> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewitem_commerce, parent, false);
        return new GoodsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // final so the click listener below can capture this position's item; each rebind sets a
        // new listener, so a recycled cell never opens the item it showed before.
        final PQDNewSectionIcon goods = list.get(position);
        holder.icon.setUrl(goods.getIcon());
        holder.name.setText(goods.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank share description is replaced by the default share text; every other
                // field is passed as the item holds it, and the last argument is always empty.
                AcJump.openPQDProgressBarWebActivity(context, goods.getUrl(), goods.getName(), true, goods.getShare_title(),
                        StringUtils.isBlank(goods.getShare_description()) ? "来自示例应用的分享" : goods.getShare_description(),
                        goods.getShare_image(), goods.getShare_url(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeViewEx icon;
        TextView name;

        GoodsViewHolder(View view) {
            super(view);
            icon = (SimpleDraweeViewEx) view.findViewById(R.id.commerce_icon);
            name = (TextView) view.findViewById(R.id.commerce_name);
        }
    }
}
