/*
 * Inflates a comment-page tag row into this RelativeLayout and lets callers fill in its icon and
 * title.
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

/**
 * 评论页面 底部相关tag
 */
public class PQDTagBarView extends RelativeLayout {
    Context context;

    ImageView itemIcon;
    TextView tagName;

    public PQDTagBarView(Context context) {
        this(context, null);
    }

    public PQDTagBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this view and the returned
        // view is this, so the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.listviewitem_comment_tag_layout, this, true);
        itemIcon = (ImageView) view.findViewById(R.id.item_icon);
        tagName = (TextView) view.findViewById(R.id.title_name);
    }


    /**
     * The icon is set as a background, so it stretches to the ImageView's bounds; calling this
     * again rebinds the row.
     */
    public void setData(int iconResId, String title) {
        itemIcon.setBackgroundResource(iconResId);
        tagName.setText(title);
    }
}
