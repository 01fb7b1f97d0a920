/*
 * Shows news sliders as pager pages, keeping one reusable image view per slider. createPics brings
 * the view list in line with data. It trims the surplus views, reuses the existing ones, creates
 * any missing ones, then binds each one's image URL and click target. reloadData swaps in a new
 * list and runs the same sync. getCount follows the number of views, not the data list directly.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDNewsSliders;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class NewsSliderAdapter extends PagerAdapter {

    private static final String TAG = "NewsSliderAdapter";
    private List<PQDNewsSliders> data;
    private List<SimpleDraweeViewEx> ListViews = new ArrayList<>();
    private final Context context;


    public NewsSliderAdapter(Context c, List<PQDNewsSliders> _data) {
        this.context = c;
        this.data = _data;
        createPics();
    }

    private void createPics() {
        int size = data.size();

        // Drops the views past the new size. For example, 5 views and 3 sliders leaves views 0 to
        // 2, which are then rebound.
        if (ListViews.size() > size) {
            //清除多余的图片
            ListViews.subList(size, ListViews.size()).clear();
        }

        for (int i = 0; i < size; i++) {
            SimpleDraweeViewEx imgView;
            // Existing views are reused, so their layout, scale type and placeholder are set only
            // once, at creation.
            if (i < ListViews.size()) {
                imgView = ListViews.get(i);
            } else {
                imgView = new SimpleDraweeViewEx(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView.getHierarchy().setPlaceholderImage(R.mipmap.nopic_big2);
                ListViews.add(imgView);
            }

            String url = null;
            // Prefers a non-empty thumb, then the first entry of thumbs. If neither exists, setUrl
            // is skipped, so a reused view is not given a new URL.
            if (data.get(i).getThumb() != null && !"".equals(data.get(i).getThumb())) {
                url = data.get(i).getThumb();
            } else if (data.get(i).getThumbs() != null && data.get(i).getThumbs().length > 0) {
                url = data.get(i).getThumbs()[0];
            }
            if (url != null) {
                imgView.setUrl(url);
            }

            Log.v(TAG, "slider url: " + i + " " + url);

            final PQDNewsSliders cInfo = data.get(i);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes on the slider type: 1 opens news detail, 2 picture news, 3 video, 4
                    // live, 5 special list and 6 a web page. Any other type does nothing.
                    switch (cInfo.getType()) {
                        case 1://链接到newsdetail
                            LogEx.L("from news slider");
                            AcJump.openNewsDetialActivity(context, cInfo.getContentid(), "");
                            break;
                        case 2://链接到图片新闻
                            AcJump.openPicNewsDetialActivity(context, cInfo.getContentid(), "");
                            break;
                        case 3://链接到视频新闻
                            AcJump.openVideoNewsActivity(context, cInfo.getContentid(), "");
                            break;
                        case 4://链接到直播
                            AcJump.openPQDLiveActivity(context, cInfo.getContentid(), "");
                            break;
                        case 5://链接到专题新闻
                            AcJump.openNewsSpecialListActivity(context, cInfo.getContentid(), "");
                            break;
                        case 6://H5
                            AcJump.openPQDProgressBarWebActivity(context, cInfo.getUrl(), cInfo.getTitle(), true, cInfo.getTitle(), cInfo.getDescription(), cInfo.getThumb(), cInfo.getUrl(), "");
                            break;
                    }
                }
            });
        }

    }

    /**
     * Replaces the data and resyncs the views in place.
     */
    public void reloadData(List<PQDNewsSliders> sliders) {
        data = sliders;
        createPics();
    }

    @Override
    public int getCount() {
        return ListViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes whatever view the pager passes in, which is the one returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // A failing addView is logged instead of thrown, and the view is still returned as the
            // page key.
            container.addView(ListViews.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ListViews.get(position);
    }
}
