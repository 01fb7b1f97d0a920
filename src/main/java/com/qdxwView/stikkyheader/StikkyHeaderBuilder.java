package com.qdxwView.stikkyheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qdxwView.stikkyheader.animator.HeaderStikkyAnimator;

/**
 * Builds a header that sticks over a ListView: the header view scrolls up with the list until
 * only its minimum height is left, and its animator follows how far it has collapsed.
 */
public class StikkyHeaderBuilder {

	private final ListView listView;
	private View header;
	private int minHeight;
	private HeaderStikkyAnimator animator;

	private StikkyHeaderBuilder(ListView listView) {
		this.listView = listView;
	}

	public static StikkyHeaderBuilder stickTo(ListView listView) {
		return new StikkyHeaderBuilder(listView);
	}

	/** The header is the view with this id inside container, laid over the top of the list. */
	public StikkyHeaderBuilder setHeader(int id, ViewGroup container) {
		header = container.findViewById(id);
		return this;
	}

	/** The height in pixels that stays in view when the header has collapsed. */
	public StikkyHeaderBuilder minHeightHeader(int minHeight) {
		this.minHeight = minHeight;
		return this;
	}

	public StikkyHeaderBuilder animator(HeaderStikkyAnimator animator) {
		this.animator = animator;
		return this;
	}

	public StikkyHeaderListView build() {
		return new StikkyHeaderListView(listView, header, minHeight, animator);
	}
}
