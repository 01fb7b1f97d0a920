/*
 * Shows one board as a tappable card with its icon, name and description. The constructor inflates
 * the layout and finds the child views; setdata fills them from a BoardInfo and installs the click
 * listener that opens the reading list detail for that board id. Before the first setdata call
 * this class sets no click listener.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.BoardInfo;
import com.melnedor.activity.utils.AcJump;

public class PQDBanbaoHTagView extends LinearLayout {
    Context context;
    SimpleDraweeViewEx banbao_htag_icon;
    TextView banbao_title;
    TextView banbao_des;
    BoardInfo data = null;
    RelativeLayout banbao_htag_content;
    public PQDBanbaoHTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.customview_banbao_htag_view_layout, this, true);
        banbao_htag_icon = view.findViewById(R.id.banbao_htag_icon);
        banbao_title = view.findViewById(R.id.tip_title);
        banbao_des = view.findViewById(R.id.des);
        banbao_htag_content = view.findViewById(R.id.banbao_htag_content);
    }

    public PQDBanbaoHTagView(Context context) {
        this(context, null);
    }

    /**
     * data must not be null, since its getters are called directly.
     */
    public void setdata(BoardInfo data) {
        this.data = data;
        // The icon is requested at 258 by 258.
        banbao_htag_icon.setUrl(data.getBoard_image(), 258, 258);
        banbao_title.setText(data.getBoard_name());
        banbao_des.setText(data.getDescription());

        // Each call replaces the previous listener, and the new one captures this call's board, so
        // a tap opens the most recently set board.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AcJump.openReadingListDetialActivity(context, data.getBoardid());
            }
        });
    }
}
