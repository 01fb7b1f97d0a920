/*
 * Renders one comment row: the author's avatar and name, the formatted send time, the quoted reply
 * when there is one, and the comment text. The constructor inflates the row layout and finds its
 * views; setData fills them from a PQDCommentItemInfo. Every branch sets both visibility and
 * content, so the same view can be bound again to another comment without keeping the earlier
 * comment's state.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDCommentItemInfo;
import com.melnedor.activity.utils.CommonUtils;

public class PQDCommentItemView extends LinearLayout {
    Context context;
    SimpleDraweeViewEx headImg;
    TextView userName,sendTime,zanNum,commentFather,commentChildren;
    ImageView zanImg;

    public PQDCommentItemView(Context context) {
        this(context, null);
    }

    public PQDCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.listviewitem_comment_content, this, true);
        headImg = view.findViewById(R.id.headimg);
        userName = view.findViewById(R.id.user_name);
        sendTime = view.findViewById(R.id.send_time);
        zanImg = view.findViewById(R.id.zan_img);
        zanNum = view.findViewById(R.id.zan_number);
        commentFather = view.findViewById(R.id.comment_father);
        commentChildren = view.findViewById(R.id.comment_children);
    }

    /**
     * data must not be null; getUser and getReply may be null and are checked.
     */
    public void setData(PQDCommentItemInfo data){
        if(data.getUser() != null){
            headImg.setUrl(data.getUser().getUser_image());
            userName.setText(data.getUser().getUser_name());
        }else{
            // Without a user, a bundled default head image and the guest label take the place of
            // avatar and name.
            headImg.setImageResource(R.mipmap.login_head);
            userName.setText("游客");
        }
        sendTime.setText(CommonUtils.formatTime(data.getCreated_at()));
        // INVISIBLE hides the like icon but keeps its space in the layout, unlike GONE.
        zanImg.setVisibility(View.INVISIBLE);
        // Visibility is set in both branches so a reused view does not keep the previous comment's
        // reply line.
        if(data.getReply() == null){
            commentFather.setVisibility(View.GONE);
        }else{
            commentFather.setVisibility(View.VISIBLE);
            // The reply is shown as name, colon, content; for example a reply named A with content
            // ok reads "A:ok".
            commentFather.setText(data.getReply().getReply_name()+":"+data.getReply().getReply_content());
        }
        commentChildren.setText(data.getContent());
    }
}
