/*
 * Lists the user's sent comments from an SQDMyCommentOneModel, showing the photo, nickname, time,
 * comment text and the related post text. Each getView call inflates listview_send_comment_layout
 * afresh and shows or hides the selection area by a flag in SQDApplication. It fills the row from
 * oneLayerModel.getData() and passes the select image to SQDViewSetOnClickReflection with the
 * row's id and position. Drawing any of the first six rows clears SQDConstant.AsyncTaskRefresh and
 * puts 1 under key 9 in the application's page map. The model must be set through a model-taking
 * constructor first.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDMyCommentOneModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.qdxwView.imageView.RoundedImageView.CircleImageView;

public class SQDSendCommentAdapter extends BaseAdapter {
    public Context context;
    public SQDMyCommentOneModel oneLayerModel;
    public String fragmentName;
    public ViewHolder holder = null;
    public int count = 0;
    /**
     * Set by the two-argument constructor and again on every getView call.
     */
    SQDApplication app;


    /**
     * Leaves oneLayerModel null, which getCount and getView both dereference, so the model must be
     * present before the adapter is attached.
     */
    public SQDSendCommentAdapter(Context context) {
        this.context = context;
    }

    public SQDSendCommentAdapter(Context context, SQDMyCommentOneModel oneLayerModel) {
        app = (SQDApplication) context.getApplicationContext();
        this.context = context;
        this.oneLayerModel = oneLayerModel;
    }

    public SQDSendCommentAdapter(Context context, SQDMyCommentOneModel oneLayerModel, String fragmentName) {
        this.context = context;
        this.oneLayerModel = oneLayerModel;
        this.fragmentName = fragmentName;
    }

    public SQDMyCommentOneModel getHeadLineArrayList() {
        return oneLayerModel;
    }

    @Override
    public int getCount() {

        int returnNum = 0;
        // There is no null guard here: a null model or data list throws, and an empty list gives
        // 0.
        if (oneLayerModel.getData().size() > 0) {
            returnNum = oneLayerModel.getData().size();
        }
        return returnNum;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's post id rather than the row model.
        return oneLayerModel.getData().get(position).getPost_id();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call inflates a new row with a new holder, and the tag
        // is never set.
        View view = LayoutInflater.from(context).inflate(
                R.layout.listview_send_comment_layout, null);
        holder = new ViewHolder();
        holder.listview_send_comment_layout_head_ImageView = (CircleImageView) view.findViewById(R.id.listview_send_comment_layout_head_ImageView);
        holder.listview_send_comment_layout_name_TextView = (TextView) view.findViewById(R.id.listview_send_comment_layout_name_TextView);
        holder.listview_send_comment_layout_time_TextView = (TextView) view.findViewById(R.id.listview_send_comment_layout_time_TextView);
        holder.listview_send_comment_layout_comment_content = (TextView) view.findViewById(R.id.listview_send_comment_layout_comment_content);
        holder.listview_send_comment_layout_post_bar_content = (TextView) view.findViewById(R.id.listview_send_comment_layout_post_bar_content);
        holder.listview_send_comment_layout_select_layout = (RelativeLayout) view.findViewById(R.id.listview_send_comment_layout_select_layout);
        holder.listview_send_comment_layout_select_ImageView = (ImageView) view.findViewById(R.id.listview_send_comment_layout_select_ImageView);

        app = (SQDApplication) context.getApplicationContext();

        // Only "1" or "0" change visibility; because each row is newly inflated, any other value
        // keeps the layout's default visibility.
        if (app.getSendCommentValue().equals("1")) {
            holder.listview_send_comment_layout_select_layout.setVisibility(View.VISIBLE);
        } else if (app.getSendCommentValue().equals("0")) {
            holder.listview_send_comment_layout_select_layout.setVisibility(View.GONE);
        }

        // Loads the photo into the circular image through the shared SQDConstant.finalBitmap
        // loader.
        SQDConstant.finalBitmap.display(holder.listview_send_comment_layout_head_ImageView, oneLayerModel.getData().get(position).getPhoto());
        holder.listview_send_comment_layout_name_TextView.setText(oneLayerModel.getData().get(position).getNickname());
        holder.listview_send_comment_layout_time_TextView.setText(oneLayerModel.getData().get(position).getCreate_time());
        holder.listview_send_comment_layout_comment_content.setText(oneLayerModel.getData().get(position).getContent());
        holder.listview_send_comment_layout_post_bar_content.setText(oneLayerModel.getData().get(position).getPostcontent());


        // The object is not kept; only its construction with the row's id and position matters
        // here.
        SQDViewSetOnClickReflection viewSetOnClickReflection = new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", holder.listview_send_comment_layout_select_ImageView, context, oneLayerModel.getData().get(position).getId(), position);



        // Runs for positions 0 to 5 every time they are drawn; this list writes key 9, while the
        // received-comment list writes key 10.
        if (position < 6) {

            SQDConstant.AsyncTaskRefresh = false;
            app.getPageHashMap().put(9, 1);

        }

        return view;
    }

    /**
     * Non-static inner class that caches one row's child views.
     */
    class ViewHolder {

        CircleImageView listview_send_comment_layout_head_ImageView;
        TextView listview_send_comment_layout_name_TextView;
        TextView listview_send_comment_layout_time_TextView;
        TextView listview_send_comment_layout_comment_content;
        TextView listview_send_comment_layout_post_bar_content;
        RelativeLayout listview_send_comment_layout_select_layout;
        ImageView listview_send_comment_layout_select_ImageView;


    }
}
