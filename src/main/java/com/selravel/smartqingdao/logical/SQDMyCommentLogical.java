/*
 * Maps a tab position on the comments screen to its fragment: sent comments at 0, received
 * comments at 1. Any other position gets SQDSelectCardFragment with that position.
 */
package com.selravel.smartqingdao.logical;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.fragments.SQDReceivedCommentFragment;
import com.selravel.smartqingdao.fragments.SQDSelectCardFragment;
import com.selravel.smartqingdao.fragments.SQDSendCommentFragment;

public class SQDMyCommentLogical
{

	Context context;
	static SQDApplication app;

	public static Fragment disPlayFragment(int position , Context context)
	{
		// The static app field is reassigned on every call, so it holds the application from the
		// most recent caller.
		app = (SQDApplication)context.getApplicationContext();
		// The fallback is built first and replaced for 0 or 1. For example, position 3 returns
		// SQDSelectCardFragment.newInstance(3).
		Fragment fragment = SQDSelectCardFragment.newInstance(position);
		if (position == 0)
		{
			fragment = SQDSendCommentFragment.newInstance(position);
		}
		if (position == 1)
		{
			fragment = SQDReceivedCommentFragment.newInstance(position);
		}

		return fragment;
	}

}
