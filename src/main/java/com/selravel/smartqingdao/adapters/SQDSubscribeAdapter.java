/*
 * Feeds a two-tab pager. Titles come from TITLES, and each tab's fragment comes from
 * SQDFragmentLogical.disPlayFragment, given the position and the context kept by the constructor.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selravel.smartqingdao.logical.SQDFragmentLogical;

/**
 * The two tabs of my collections: collected news and collected daily benefit offers.
 */
public class SQDSubscribeAdapter extends FragmentPagerAdapter {

	/**
	 * The array's length is the tab count; index 0 and 1 are the positions passed to
	 * disPlayFragment.
	 */
	private final String[] TITLES = { "今日头条", "每日惠" };
	private Context context;

	public SQDSubscribeAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only the first time a position is needed and reuses that
		// fragment afterwards.
		return SQDFragmentLogical.disPlayFragment(position, context);
	}
}
