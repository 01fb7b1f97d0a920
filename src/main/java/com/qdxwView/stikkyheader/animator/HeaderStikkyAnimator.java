package com.qdxwView.stikkyheader.animator;

import android.view.View;

/**
 * Animates views of a sticky header as it collapses. A subclass builds its animations in
 * {@link #getAnimatorBuilder()}, where {@link #getHeader()} gives the header view.
 */
public abstract class HeaderStikkyAnimator {

	private View header;
	private AnimatorBuilder animatorBuilder;

	public abstract AnimatorBuilder getAnimatorBuilder();

	public View getHeader() {
		return header;
	}

	/** Binds the animator to its header and builds its animations. */
	public void setupAnimator(View header) {
		this.header = header;
		animatorBuilder = getAnimatorBuilder();
	}

	/** ratio: how far the header has collapsed, from 0 (open) to 1 (at its minimum height). */
	public void onScroll(float ratio) {
		if (animatorBuilder != null) {
			animatorBuilder.animate(ratio);
		}
	}
}
