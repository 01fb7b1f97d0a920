package com.qdxwView.pulltorefresh.lib;

import android.view.View;

/**
 * A view the user pulls to refresh: pulled down from its start, or up from its end. The listeners
 * receive the view that was pulled, and the host calls {@link #onRefreshComplete()} once the new
 * data is in.
 */
public interface PullToRefreshBase<T extends View> {

	/** Which pulls the view answers. */
	enum Mode {
		/** No pull refreshes. */
		DISABLED,
		/** Only a pull down from the start (the top of a list). */
		PULL_FROM_START,
		/** A pull down from the start and a pull up from the end. */
		BOTH;

		/** The older name of {@link #PULL_FROM_START}. */
		public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;

		public boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean permitsPullFromEnd() {
			return this == BOTH;
		}
	}

	/** Called for every pull, from either end. */
	interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Tells a pull from the start from a pull from the end. */
	interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Called when the user has scrolled to the last item and stopped there. */
	interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/** The texts of the pull indicator. */
	interface LoadingLayoutProxy {
		void setLastUpdatedLabel(CharSequence label);
	}

	Mode getMode();

	void setMode(Mode mode);

	void setOnRefreshListener(OnRefreshListener<T> listener);

	void setOnRefreshListener(OnRefreshListener2<T> listener);

	void setOnLastItemVisibleListener(OnLastItemVisibleListener listener);

	LoadingLayoutProxy getLoadingLayoutProxy();

	/** Ends the refresh in progress and hides its indicator. */
	void onRefreshComplete();
}
