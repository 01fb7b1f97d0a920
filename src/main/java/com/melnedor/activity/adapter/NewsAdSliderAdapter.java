/*
 * Shows news advertisement images in a pager. All the image views are built once in the
 * constructor, each with a crop-to-fill scale, a placeholder image and its ad's image URL. A tap
 * opens the ad's link in the in-app web activity, but only when that link is non-empty. The page
 * count and each page's view come from this fixed list.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDNewsADInfo;
import com.melnedor.activity.model.PQDNewsAdvertisement;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class NewsAdSliderAdapter extends PagerAdapter {

    private final List<SimpleDraweeViewEx> ListViews = new ArrayList<>();
    private final Context context;
    private final PQDNewsAdvertisement data;

    public NewsAdSliderAdapter(Context context, PQDNewsAdvertisement data) {
        this.context = context;
        this.data = data;
        // One full-size view is built for each ad entry, and the count is fixed from then on.
        int size = data.getImage().getList().size();
        for (int i = 0; i < size; i++) {
            SimpleDraweeViewEx imgView = new SimpleDraweeViewEx(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imgView.setLayoutParams(params);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.getHierarchy().setPlaceholderImage(R.mipmap.nopic_big2);
            String url = data.getImage().getList().get(i).getImage();
            // A null image URL leaves only the placeholder showing.
            if (url != null) {
                imgView.setUrl(url);
            }
            // Captured per entry so that each view's click opens its own ad link.
            final PQDNewsADInfo cInfo = data.getImage().getList().get(i);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(cInfo.getUrl())) {
                        AcJump.openPQDProgressBarWebActivity(context, cInfo.getUrl(), "圈点", true, "圈点",
                                "个推主流资讯，呈您今日圈点。", "", cInfo.getUrl(), "");
                    }
                }
            });
            ListViews.add(imgView);
        }

    }


    @Override
    public int getCount() {
        return ListViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the prebuilt view for this position without discarding it, so it can be added
        // again.
        container.removeView(ListViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // The exception is logged instead of being thrown, for example when addView is given a
            // view that still has a parent. The view is returned either way, so isViewFromObject
            // still matches it.
            container.addView(ListViews.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ListViews.get(position);
    }
}
