package com.selravel.smartqingdao.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selravel.smartqingdao.logical.SQDFragmentLogical;

/**
 * The two tabs of the search results: news and daily benefit offers. Each search sets a new adapter,
 * whose fragments start from page 1 of the new word.
 */
public class SQDMainSearchResAdapter extends FragmentStatePagerAdapter {

	private final String[] TITLES = { "新闻", "每日惠" };

	public SQDMainSearchResAdapter(FragmentManager fm) {
		super(fm);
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
		return SQDFragmentLogical.disPlayFragmentForMainSearch(position);
	}
}
