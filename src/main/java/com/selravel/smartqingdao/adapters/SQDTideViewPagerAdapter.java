/*
 * Pages tabs for a ViewPager in the order `addTab` was called. `getItem` creates each fragment
 * from its class name and bundle the first time it is asked for and caches it in that tab's
 * `Tabinfo`, so later requests return the same instance.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SQDTideViewPagerAdapter extends FragmentPagerAdapter {

	Context context;
	ArrayList<Tabinfo> list = new ArrayList<Tabinfo>();

	public SQDTideViewPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}
	
	@Override
	public Fragment getItem(int position) {
		Tabinfo tab = list.get(position);
		if (tab.fragment == null) {
			tab.fragment = Fragment.instantiate(context,
					tab.clazz.getName(), tab.bundle);
		}
		// Arguments are set again on every request, including for a fragment already cached from
		// an earlier call.
		tab.fragment.setArguments(tab.bundle);
		return tab.fragment;
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	/**
	 * Only appends to the list; it does not call `notifyDataSetChanged`, so a tab added after the
	 * pager has read the count needs that call from the caller.
	 */
	public void addTab(Class<?> clazz, Bundle bundle) {
		Tabinfo tabinfo = new Tabinfo(clazz, bundle);
		list.add(tabinfo);
	}
	
	
	private static final class Tabinfo {
		private final Class<?> clazz;
		private final Bundle bundle;
		Fragment fragment;

		public Tabinfo(Class<?> _class, Bundle _args) {
			clazz = _class;
			bundle = _args;
		}
	}

}
