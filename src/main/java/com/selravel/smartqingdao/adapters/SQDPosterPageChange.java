/*
 * Keeps a row of indicator dots and a caption in step with a looping ViewPager. On each page
 * selection it resets every dot to the unselected drawable, marks the current page's dot and shows
 * that page's title. Page positions can run far past the real item count, so they are folded back
 * with modulo.
 */
package com.selravel.smartqingdao.adapters;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;

import java.util.List;

public class SQDPosterPageChange implements ViewPager.OnPageChangeListener {

	private List<ImageView> points = null;
	private int count;
	private TextView Img_count = null;
	private int index;
	private String[] textTitleSet = new String[7];
	private TextView titleText;
	
	/**
	 * With only a count, points stays null and onPageSelected does nothing.
	 */
	public SQDPosterPageChange(int dotscount){
		count = dotscount;
	}
	
	public SQDPosterPageChange(List<ImageView> _points ,int _count,int _index,TextView _titleText,String[] _textTitleSet){
		points = _points;
		count = _count;
		index = _index;
		titleText = _titleText;
		textTitleSet = _textTitleSet;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if(points!=null){
			index = position;
			for(int i=0;i<count;i++){
				points.get(i).setBackgroundResource(R.drawable.feature_point_uncur);
			}
			// Example: count 5, position 1003 marks dot 3 and shows textTitleSet[3]; points and
			// textTitleSet need at least count entries.
			points.get(position%count).setBackgroundResource(R.drawable.feature_point_cured);
			titleText.setText(textTitleSet[position%count]);
		}
	}

}
