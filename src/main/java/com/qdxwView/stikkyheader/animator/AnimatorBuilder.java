package com.qdxwView.stikkyheader.animator;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The animations of a sticky header's views, each played in step with the header's collapse. */
public class AnimatorBuilder {

	private final List<View> views = new ArrayList<View>();
	/** Per view: {translation x, translation y, fade}. */
	private final List<float[]> values = new ArrayList<float[]>();

	public static AnimatorBuilder create() {
		return new AnimatorBuilder();
	}

	/** Fades the view as the header collapses: fade 1 leaves it transparent when fully collapsed. */
	public AnimatorBuilder applyFade(View view, float fade) {
		values(view)[2] = fade;
		return this;
	}

	/** Moves the view by (dx, dy) pixels over the collapse. */
	public AnimatorBuilder applyTranslation(View view, int dx, int dy) {
		float[] v = values(view);
		v[0] = dx;
		v[1] = dy;
		return this;
	}

	private float[] values(View view) {
		int i = views.indexOf(view);
		if (i < 0) {
			views.add(view);
			values.add(new float[3]);
			i = views.size() - 1;
		}
		return values.get(i);
	}

	void animate(float ratio) {
		for (int i = 0; i < views.size(); i++) {
			View view = views.get(i);
			float[] v = values.get(i);
			if (view == null) {
				continue;
			}
			view.setTranslationX(v[0] * ratio);
			view.setTranslationY(v[1] * ratio);
			view.setAlpha(1f - v[2] * ratio);
		}
	}
}
