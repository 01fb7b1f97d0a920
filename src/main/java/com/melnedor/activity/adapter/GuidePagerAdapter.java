/*
 * Pages through full-screen guide images given as drawable resource ids. The constructor inflates
 * one item_guide view per id up front, and each page reuses its own view. Only the last page shows
 * the jump button, which calls the registered OnBack.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnedor.activity.R;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter{
	
	List<Integer> imgIdList = null;
	List<View> views = new ArrayList<>();
	Context context;
	OnBack onBack;
	public GuidePagerAdapter(Context c,List<Integer> ls) {
		imgIdList = ls;
		context = c;
		LogEx.L("导航图片数量:" + ls.size());
		int size = ls.size();
		for(int i=0;i<size;i++){
			View view = LayoutInflater.from(context).inflate(R.layout.item_guide,null,false);
			views.add(view);
		}
	}

	public void setOnBack(OnBack onBack1){
		onBack = onBack1;
	}
	@Override
	public int getCount() {
		// Reports 0 pages when no list is set.
		return imgIdList == null?0:imgIdList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SimpleDraweeViewEx view = (SimpleDraweeViewEx) views.get(position).findViewById(R.id.guide_pic);
		// Builds a resource URI from the drawable id so the image view can load a local drawable.
		view.setUrl("res:///" + imgIdList.get(position));

		ImageView jump = (ImageView) views.get(position).findViewById(R.id.jump_to_main);
		// Only the final page offers the button that leaves the guide. On every other page the
		// listener is cleared.
		if(position == imgIdList.size()-1){
			jump.setVisibility(View.VISIBLE);
			jump.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onBack!=null){
						onBack.exit();
					}
				}
			});
		}else{
			jump.setVisibility(View.GONE);
			jump.setOnClickListener(null);
		}

		// The view is inserted at child index 0 and returned as the page key that isViewFromObject
		// compares against.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View v = (View) object;
		// Detaches the page's view but keeps it in views, so it can be attached again later.
		container.removeView(v);
	}

	public interface OnBack{
		void exit();
	}
}
