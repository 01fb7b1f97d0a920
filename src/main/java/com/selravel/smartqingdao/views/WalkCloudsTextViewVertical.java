/*
 * Measures and draws the text itself, one code point per row, stacking the rows at the paint's
 * font spacing and centring each character across the width.
 */
package com.selravel.smartqingdao.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A TextView that writes its text top to bottom, one character under the other (a stop's name). */
public class WalkCloudsTextViewVertical extends TextView {

	public WalkCloudsTextViewVertical(Context context) {
		super(context);
	}

	public WalkCloudsTextViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private List<String> characters() {
		String text = getText().toString();
		List<String> list = new ArrayList<String>();
		// Steps by code point, so a character outside the Basic Multilingual Plane stays one row
		// rather than two halves of a surrogate pair.
		for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
			list.add(text.substring(i, i + Character.charCount(text.codePointAt(i))));
		}
		return list;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		TextPaint paint = getPaint();
		List<String> chars = characters();
		float width = 0;
		for (String c : chars) {
			width = Math.max(width, paint.measureText(c));
		}
		int w = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
		// Height is font spacing times the row count: 3 characters at spacing 20.5 px give
		// ceil(61.5) = 62, plus padding.
		int h = (int) Math.ceil(paint.getFontSpacing() * chars.size()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	/**
	 * Does not call super, so TextView's own single-row drawing is skipped, and gravity and
	 * alignment settings have no effect.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.setTextAlign(Paint.Align.LEFT);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float line = paint.getFontSpacing();
		float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// The ascent is negative, so the first baseline lands one ascent below the top padding and
		// the first glyph's top sits at the padding.
		float y = getPaddingTop() - metrics.ascent;
		for (String c : characters()) {
			canvas.drawText(c, getPaddingLeft() + (contentWidth - paint.measureText(c)) / 2, y, paint);
			y += line;
		}
	}
}
