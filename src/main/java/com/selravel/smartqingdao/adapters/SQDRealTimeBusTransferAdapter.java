/*
 * Feeds a three-tab pager. Titles come from TITLES, and each tab's fragment comes from
 * SQDRealTimeBusTransferLogical.disPlayFragment, given the position and the context kept by the
 * constructor.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selravel.smartqingdao.logical.SQDRealTimeBusTransferLogical;

/**
 * The three tabs of a bus transfer search: fastest routes, least walking, fewest changes.
 */
public class SQDRealTimeBusTransferAdapter extends FragmentPagerAdapter {

	/**
	 * The array's length is the tab count, and its index order is the position order handed to
	 * disPlayFragment.
	 */
	private final String[] TITLES = { "最快捷", "少步行", "少换乘" };
	private Context context;

	public SQDRealTimeBusTransferAdapter(FragmentManager fm, Context context) {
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
		// FragmentPagerAdapter calls this once per position and keeps the returned fragment for
		// later visits.
		return SQDRealTimeBusTransferLogical.disPlayFragment(position, context);
	}
}
