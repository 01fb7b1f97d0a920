/*
 * Maps a tab position to the fragment shown on two tabbed screens. disPlayFragment serves the
 * collection screen: news at 0, daily benefits at 1. disPlayFragmentForMainSearch serves main
 * search: top news at 0, benefits at 1. Any other position falls back to SQDSelectCardFragment,
 * which gets the same position.
 */
package com.selravel.smartqingdao.logical;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.fragments.SQDCollectDailyBenefitFragment;
import com.selravel.smartqingdao.fragments.SQDCollectNewsFragment;
import com.selravel.smartqingdao.fragments.SQDMainSearchBenefitFragment;
import com.selravel.smartqingdao.fragments.SQDMainSearchTopNewsFragment;
import com.selravel.smartqingdao.fragments.SQDSelectCardFragment;

public class SQDFragmentLogical
{

	Context context;
	static SQDApplication app;

	public static Fragment disPlayFragment(int position,Context context)
	{
		Log.v("SHANG", "disPlayFragment position:" + position);
		// The fallback is always built first and then replaced, so position 0 or 1 creates two
		// fragments. Position 2 returns SQDSelectCardFragment.newInstance(2).
		Fragment fragment = SQDSelectCardFragment.newInstance(position);
		if (position == 0)
		{
			fragment = SQDCollectNewsFragment.newInstance(position);
		}
		// This is a separate if, not else-if, but positions 0 and 1 are exclusive, so only one
		// branch can replace the fallback.
		if (position == 1)
		{
			fragment = SQDCollectDailyBenefitFragment.newInstance(position);
			
		}

		return fragment;
	}

	public static Fragment disPlayFragmentForMainSearch(int position)
	{
		Fragment fragment = SQDSelectCardFragment.newInstance(position);
		Log.v("MAINSEARCH", ""+position);
		// Negative or out-of-range positions, such as -1 or 5, reach no branch and return the
		// fallback.
		if (position == 0)
		{
			fragment = SQDMainSearchTopNewsFragment.newInstance(position);
		} else if (position == 1)
		{
			fragment = SQDMainSearchBenefitFragment.newInstance(position);
		}
		return fragment;
	}

}
