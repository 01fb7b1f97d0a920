/*
 * Displays one related video as a row with thumbnail, title and date, and opens that video's news
 * page when the row is tapped. setData binds a CMoRelateVideo, hides the comment icon and count,
 * and installs the click handler for that item.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.CMoRelateVideo;
import com.melnedor.activity.utils.AcJump;

/**
 * 底部About Vedio
 */
public class PQDVideoTagView extends RelativeLayout {
    Context context;
    TextView commentNum;
    TextView videoTitle;
    SimpleDraweeViewEx videoThumb;
    TextView dateTime;
    ImageView commentIcon;

    public PQDVideoTagView(Context context) {
        this(context, null);
    }

    public PQDVideoTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.customview_video_tag, this, true);

        commentNum = (TextView) view.findViewById(R.id.comment_num);
        videoTitle = (TextView) view.findViewById(R.id.video_title);
        videoThumb = (SimpleDraweeViewEx) view.findViewById(R.id.video_thumb);
        dateTime = (TextView) view.findViewById(R.id.date_time);
        commentIcon = (ImageView) view.findViewById(R.id.comment_icon);

    }


    public void setData(final CMoRelateVideo data) {
        videoThumb.setUrl(data.getThumb());
        videoTitle.setText(data.getTitle());
        dateTime.setText(data.getCreated_at());
        // INVISIBLE keeps the space of the comment icon and count in the layout, so the row's
        // layout does not shift while they show nothing.
        commentIcon.setVisibility(View.INVISIBLE);
        commentNum.setVisibility(View.INVISIBLE);

        // Each call replaces the listener and captures the data just bound, so a reused row opens
        // the video it currently shows; an empty string is passed as the third argument.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AcJump.openVideoNewsActivity(context, data.getContentid(), "");
            }
        });

    }
}
