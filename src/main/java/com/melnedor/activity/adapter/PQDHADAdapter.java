/*
 * Shows service advertisement images in a pager. The constructor inflates one item view per image
 * unit, sets its image URL, and attaches a click handler. The handler opens
 * PQDProgressBarWebActivity with the unit's link and sharing extras, but only when the link is not
 * blank. Pages are then served from this fixed view list.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anet.channel.util.StringUtils;

import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.model.PQDImageUnit;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

public class PQDHADAdapter extends PagerAdapter {

	List<PQDImageUnit> list = null;
	LayoutInflater inflater;
	Context context;
	MyApplication app;
	private List<View> listViews = new ArrayList<View>();

	public PQDHADAdapter(Context ctx , List<PQDImageUnit> _list){
		list = _list;
		context = ctx;
		inflater = LayoutInflater.from(context);
		app = (MyApplication)context.getApplicationContext();
		// One page view is built for each image unit, and the count stays fixed after
		// construction.
		int size = list.size();
		for(int i=0;i<size;i++){
			View view = LayoutInflater.from(context).inflate(R.layout.listviewitem_service_ad_layout, null);
			SimpleDraweeViewEx service_ad = (SimpleDraweeViewEx) view.findViewById(R.id.service_ad);
			service_ad.setUrl(list.get(i).getImage());

			// A copy of the loop index is captured by the click listener, so each view opens its
			// own unit's link.
			final int si = i;
			service_ad.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads the unit from list when the tap happens, so a blank or whitespace link
					// makes the tap do nothing.
					if(!StringUtils.isBlank(list.get(si).getUrl())){
						Intent intent = new Intent(context,PQDProgressBarWebActivity.class);
						intent.putExtra("URL", list.get(si).getUrl());
						intent.putExtra("TITLE", "圈点");
						//不显示分享按钮
						intent.putExtra("CANSHARE", false);
						intent.putExtra("SHARE_LINK", list.get(si).getUrl());
						intent.putExtra("SHARE_TITLE", "来自圈点的分享");
						intent.putExtra("SHARE_DES", "个推主流资讯，呈您今日圈点");
						context.startActivity(intent);
					}
				}
			});

			listViews.add(view);
		}
	}

	@Override
	public int getCount() {
		return listViews.size();
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the prebuilt view for this position and keeps it for reuse.
		container.removeView(listViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			// A failing addView is logged rather than thrown, and the same view is returned as the
			// page key.
			container.addView(listViews.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listViews.get(position);
	}
}
