package com.qdxwView.stikkyheader;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.qdxwView.stikkyheader.animator.HeaderStikkyAnimator;

/**
 * Keeps a header view over a ListView. The list gets an empty first row as tall as the header, so
 * its own rows start below it; as the list scrolls, the header moves up by the same amount until
 * only its minimum height is left, and the animator is told the collapsed share (0 to 1).
 */
public class StikkyHeaderListView {

	private final ListView listView;
	private final View header;
	private final int minHeight;
	private final HeaderStikkyAnimator animator;
	private final View placeholder;
	private AbsListView.OnScrollListener onScrollListener;

	StikkyHeaderListView(ListView listView, View header, int minHeight, HeaderStikkyAnimator animator) {
		this.listView = listView;
		this.header = header;
		this.minHeight = minHeight;
		this.animator = animator;
		placeholder = new View(listView.getContext());
		placeholder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		listView.addHeaderView(placeholder, null, false);
		if (animator != null) {
			animator.setupAnimator(header);
		}
		header.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				if (placeholder.getLayoutParams().height != bottom - top) {
					placeholder.getLayoutParams().height = bottom - top;
					placeholder.requestLayout();
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (onScrollListener != null) {
					onScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				follow();
				if (onScrollListener != null) {
					onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	/** The list's scroll listener; the header follows the scroll as well. */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
	}

	private void follow() {
		int range = Math.max(0, header.getHeight() - minHeight);
		int scrolled = range;
		if (listView.getFirstVisiblePosition() == 0 && listView.getChildCount() > 0) {
			scrolled = Math.min(range, -listView.getChildAt(0).getTop());
		}
		header.setTranslationY(-scrolled);
		if (animator != null) {
			animator.onScroll(range == 0 ? 0f : (float) scrolled / range);
		}
	}
}
