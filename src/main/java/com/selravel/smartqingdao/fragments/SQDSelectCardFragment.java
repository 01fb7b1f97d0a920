/*
 * Shows a placeholder card page. newInstance stores the position in the fragment's arguments, and
 * onCreate reads it back. onCreateView then fills a frame with a centered grey label showing the
 * position counted from one.
 */
package com.selravel.smartqingdao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The page a tab pager shows for a position it has no screen for: an empty card with the tab's
 * number.
 */
public class SQDSelectCardFragment extends Fragment {
	/**
	 * Argument key shared by newInstance and onCreate. Arguments survive the fragment being
	 * recreated by the system.
	 */
	private static final String ARG_POSITION = "position";
	private int position;

	public static SQDSelectCardFragment newInstance(int position) {
		SQDSelectCardFragment f = new SQDSelectCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null for a fragment not built through newInstance, and this line would
		// then throw.
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout fl = new FrameLayout(getActivity());
		// 8 dp in pixels, used as the label's margin inside the frame; at 2x density that is 16
		// pixels.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		TextView v = new TextView(getActivity());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(margin, margin, margin, margin);
		v.setLayoutParams(params);
		v.setGravity(Gravity.CENTER);
		v.setTextColor(0xff666666);
		// position is zero-based, so position 0 shows CARD 1.
		v.setText("CARD " + (position + 1));
		fl.addView(v);
		return fl;
	}
}
