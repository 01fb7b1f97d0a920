/*
 * Shows one related-article row, with a thumbnail, title, time and an optional comment count,
 * inflated into this LinearLayout; tapping the row opens the article's detail screen. setdata with
 * a model fills and shows the row and hides the loading layout. setdata with no arguments hides
 * both, leaving the view empty.
 */
package com.melnedor.activity.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.model.PQDRecommendArticleDataModel;
import com.melnedor.activity.utils.CommonUtils;

public class PQDReadingArticleHTagView extends LinearLayout {

    Context context;
    ProgressBar listview_process_loading_layout_ProgressBar;
    LinearLayout listview_process_loading_layout_LinearLayout;
    TextView listview_process_loading_layout_TextView;

    SimpleDraweeViewEx rel_reading_bottom_img;
    TextView rel_reading_bottom_title;
    TextView rel_reading_bottom_time;
    TextView rel_reading_bottom_count;
    TextView rel_reading_bottom_count_view;
    RelativeLayout rel_reading_bottom_layout;
    View commentTag;

    public PQDReadingArticleHTagView(Context context) {
        this(context, null);
    }

    public PQDReadingArticleHTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this view, and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.customview_reading_article_htag_layout, this, true);
        rel_reading_bottom_img = (SimpleDraweeViewEx) view.findViewById(R.id.thumb);
        rel_reading_bottom_title = (TextView) view.findViewById(R.id.article_title);
        rel_reading_bottom_time = (TextView) view.findViewById(R.id.upt_time);
        rel_reading_bottom_count = (TextView) view.findViewById(R.id.comment_num);
        rel_reading_bottom_layout = (RelativeLayout) view.findViewById(R.id.article_tag);
        rel_reading_bottom_count_view = (TextView) view.findViewById(R.id.rel_reading_bottom_count_view);

        listview_process_loading_layout_ProgressBar = (ProgressBar) view.findViewById(R.id.listview_process_loading_layout_ProgressBar);
        listview_process_loading_layout_LinearLayout = (LinearLayout) view.findViewById(R.id.listview_process_loading_layout_LinearLayout);
        listview_process_loading_layout_TextView = (TextView) view.findViewById(R.id.listview_process_loading_layout_TextView);
        commentTag = view.findViewById(R.id.comment);
    }

    /**
     * The click listener captures data, so each call replaces the previous target. The context
     * must be an Activity for a click to start the detail screen.
     */
    public void setdata(final PQDRecommendArticleDataModel data) {
        rel_reading_bottom_layout.setVisibility(VISIBLE);
        listview_process_loading_layout_LinearLayout.setVisibility(GONE);
        MyApplication applicationContext = (MyApplication) context.getApplicationContext();
        rel_reading_bottom_img.setUrl(data.getImage());
        rel_reading_bottom_title.setText(data.getTitle());
        rel_reading_bottom_time.setText(data.getCreated());
        // The count shows only when it parses above zero. For example, "12" shows 12, while "0",
        // null or an empty string hide the comment tag.
        if (data.getReply_count() == null || data.getReply_count().isEmpty()) {
            commentTag.setVisibility(GONE);
        }else{
            int value = CommonUtils.getInt(data.getReply_count());
            if (value > 0){
                commentTag.setVisibility(VISIBLE);
                // The raw string is shown, not the parsed number.
                rel_reading_bottom_count.setText("" + data.getReply_count());
            }else {
                commentTag.setVisibility(GONE);
            }
        }
        rel_reading_bottom_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, PQDReadingArticleDetailActivity.class);
                // READ_ID carries the content id to the detail activity.
                intent.putExtra("READ_ID", data.getContentid());
                ((Activity) context).startActivity(intent);
            }
        });
    }

    /**
     * Used when there is no article to show: both the article row and the loading layout are
     * hidden.
     */
    public void setdata() {
        listview_process_loading_layout_LinearLayout.setVisibility(GONE);
        rel_reading_bottom_layout.setVisibility(GONE);
    }

}
