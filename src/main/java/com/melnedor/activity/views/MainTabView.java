/*
 * Serves as a tab title view for a MagicIndicator navigator: it inflates view_main_tab_item with
 * an icon and a label, and the navigator drives its look through onSelected and onDeselected.
 * Selection switches the icon to the selected URL and colours the label orange, while deselection
 * restores the unselected URL and grey. onLeave and onEnter are empty, so nothing changes
 * gradually while swiping.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MainTabView extends RelativeLayout implements IPagerTitleView {
    Context context;
    SimpleDraweeViewEx icon;
    TextView name;

    String unSelectedIconUrl;
    String selectedIconUrl;

    public MainTabView(Context context) {
        super(context);
        inita(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inita(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inita(context);
    }


    /**
     * Shared by all three constructors, so views built from code or XML get the same children.
     */
    private void inita(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_tab_item, this, true);
        icon = (SimpleDraweeViewEx) view.findViewById(R.id.main_tab_icon);
        name = (TextView) view.findViewById(R.id.main_tab_name);
    }

    /**
     * Stores the URL only; the icon changes on the next onSelected call, so set both URLs before
     * the navigator first selects a tab.
     */
    public void setSelectedIcon(String url) {
        selectedIconUrl = url;
    }

    public void setUnSelectedIcon(String url) {
        unSelectedIconUrl = url;
    }

    public void setName(String s) {
        name.setText(s);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // A null URL leaves whatever image the icon already shows.
        if (selectedIconUrl != null)
            icon.setUrl(selectedIconUrl);
        name.setTextColor(Color.parseColor("#f85208"));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (unSelectedIconUrl != null)
            icon.setUrl(unSelectedIconUrl);
        name.setTextColor(Color.parseColor("#989898"));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }
}
