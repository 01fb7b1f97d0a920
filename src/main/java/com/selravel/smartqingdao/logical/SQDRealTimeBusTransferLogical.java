/*
 * Maps a tab position on the bus transfer screen to its fragment: 0 is the fastest routes, 1 is
 * the least walking and 2 is the fewest changes. Any other position gets SQDSelectCardFragment
 * with that position.
 */
package com.selravel.smartqingdao.logical;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.fragments.SQDRealTimeBusFasterFragment;
import com.selravel.smartqingdao.fragments.SQDRealTimeBusLessWalkFragment;
import com.selravel.smartqingdao.fragments.SQDRealTimeBusLittleChangeFragment;
import com.selravel.smartqingdao.fragments.SQDSelectCardFragment;

public class SQDRealTimeBusTransferLogical
{

	Context context;
	static SQDApplication app;

	public static Fragment disPlayFragment(int position, Context context)
	{
		// The static app field is overwritten on every call with the caller's application context.
		app = (SQDApplication)context.getApplicationContext();
		// This default stays only when no branch below matches, as with position 3 or -1; the
		// three ifs test exclusive values, so at most one replaces it.
		Fragment fragment = SQDSelectCardFragment.newInstance(position);
		if (position == 0)
		{
			fragment = SQDRealTimeBusFasterFragment.newInstance(position);
		}
		if (position == 1)
		{
			fragment = SQDRealTimeBusLessWalkFragment.newInstance(position);
		}
		if (position == 2)
		{
			fragment = SQDRealTimeBusLittleChangeFragment.newInstance(position);
		}
		return fragment;
	}

}
