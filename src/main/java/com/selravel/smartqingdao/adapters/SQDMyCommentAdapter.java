/*
 * Feeds a tabbed pager with two pages. Their titles come from TITLES, and their fragments come
 * from SQDMyCommentLogical.disPlayFragment, given the position and the context kept by the
 * constructor.
 */
package com.selravel.smartqingdao.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selravel.smartqingdao.logical.SQDMyCommentLogical;

/**
 * The two tabs of my comments: the ones sent and the ones received.
 */
public class SQDMyCommentAdapter extends FragmentPagerAdapter {

	/**
	 * The array's length is the page count, and each index is also the position passed to
	 * disPlayFragment.
	 */
	private final String[] TITLES = { "发出的评论", "收到的评论" };
	private Context context;

	public SQDMyCommentAdapter(FragmentManager fm, Context context) {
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
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position;
		// afterwards the fragment manager reuses the one made here.
		return SQDMyCommentLogical.disPlayFragment(position, context);
	}
}
