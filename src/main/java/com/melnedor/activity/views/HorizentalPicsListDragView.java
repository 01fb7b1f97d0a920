/*
 * Builds a horizontal strip of recommendation tags: the one-argument constructor inflates the
 * layout and finds the banbao_list_content container, and setdata fills it with one
 * PQDReadingBanbaoTagView per model followed by a blank spacer at the end.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDReadingSqareRecommendModel;

import java.util.List;

public class HorizentalPicsListDragView extends LinearLayout {
    public HorizentalPicsListDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Context context;
    LinearLayout banbao_list_content;

    /**
     * setdata needs context and banbao_list_content, which only this constructor sets.
     */
    public HorizentalPicsListDragView(Context context) {
        this(context, null);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.customview_horizental_pics_list_drag_view_layout, this, true);
        banbao_list_content = (LinearLayout) view.findViewById(R.id.banbao_list_content);
    }

    public void setdata(List<PQDReadingSqareRecommendModel> list) {

        // A null or empty list adds nothing; a non-empty one is appended after any children
        // already present.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size() + 1; i++) {
                PQDReadingBanbaoTagView tagview = new PQDReadingBanbaoTagView(context);
                if (i != list.size()) {
                    tagview.setdata(list.get(i));
                    banbao_list_content.addView(tagview);
                } else {
                    // 列表末尾的空白占位
                    LinearLayout linearLayout = new LinearLayout(context);
                    // The spacer is 45 pixels wide, not dp, and fills the container's height.
                    LinearLayout.LayoutParams Scrollparams = new LayoutParams(45, LayoutParams.MATCH_PARENT);
                    linearLayout.setLayoutParams(Scrollparams);
                    banbao_list_content.addView(linearLayout);
                }

            }
        }
    }
}
