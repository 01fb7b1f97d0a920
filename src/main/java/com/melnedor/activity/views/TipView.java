/*
 * One-time guide overlay. showTip turns a tip id into a SharedPreferences key. If that key is not
 * yet true, it shows the view, saves the key as true and lets initTipNum pick the image and step
 * count. Tapping the image calls dotip, which counts TIP_NUM down and, at zero, fades the panel
 * out over 500 ms before hiding the whole view. Every id handled by initTipNum sets TIP_NUM to 1,
 * so the first tap dismisses the tip.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnedor.activity.R;
import com.melnedor.activity.utils.SharedPrefernecesUtil;

public class TipView extends RelativeLayout implements View.OnClickListener{

	public static final int TIP_PQDNewsActivity = 1;
	public static final int TIP_PQDAiNewsPaperActivity = 2;
	public static final int TIP_PQDServiceActivity = 3;
	public static final int TIP_PQDReadingActivity = 4;
	public static final int TIP_AddBoard = 6;
	public static final int TIP_PQDReadingPlazaActivity = 9;
	public static final int TIP_PQDSurroundActivity = 10;
	public static final int TIP_PQDPublishedActivity = 11;
	public static final int TIP_PQD_USER_FRAGMENT = 12;
	
	Context context;
	
	ImageView user_tip_img;
	
	RelativeLayout user_tip_img_panel;
	
	/**
	 * Holds the last id passed to showTip; initTipNum and dotip branch on it.
	 */
	int TIP_ID = 1;
	
	/**
	 * Counts the taps left before the tip hides; dotip decrements it.
	 */
	int TIP_NUM = 1;
	
	public TipView(Context context) {
		super(context);
		init(context);
	}

	public TipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {		
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_tip_layout, this, true);
		user_tip_img = (ImageView) view.findViewById(R.id.user_tip_img);
		user_tip_img_panel = (RelativeLayout) view.findViewById(R.id.user_tip_img_panel);
		user_tip_img.setOnClickListener(this);
	}
	
	public void showTip(int tipid){		
		TIP_ID = tipid;		
		String TIP_KEY = "";
		switch (TIP_ID) {
		case TIP_PQDNewsActivity:
			TIP_KEY = "TIP_PQDNewsActivity";
			break;
		case TIP_PQDAiNewsPaperActivity:
			TIP_KEY = "TIP_PQDAiNewsPaperActivity";
			break;
		case TIP_PQDServiceActivity:
			TIP_KEY = "TIP_PQDServiceActivity";
			break;
		case TIP_PQDReadingActivity:
			TIP_KEY = "TIP_PQDReadingActivity";
			break;
		case TIP_PQDReadingPlazaActivity:
			TIP_KEY = "TIP_PQDReadingPlazaActivity";
			break;
		case TIP_PQDSurroundActivity:
			TIP_KEY = "TIP_PQDSurroundActivity";
			break;
		case TIP_PQDPublishedActivity:
			TIP_KEY = "TIP_PQDPublishedActivity";
			break;
		case TIP_PQD_USER_FRAGMENT:
			TIP_KEY = "TIP_PQDUserFragment";
			break;	
		case TIP_AddBoard:
			TIP_KEY = "TIP_AddBoard";
			break;	
			
		default:
			break;
		}
		// The flag is stored as soon as the tip is shown, not when it is dismissed, so leaving the
		// screen without tapping still counts as seen.
		if(SharedPrefernecesUtil.getBool(context, TIP_KEY, false)==false){ // 假如没显示
			this.setVisibility(RelativeLayout.VISIBLE);
			SharedPrefernecesUtil.saveBool(context, TIP_KEY, true); //保存已显示
			// An id with no case in the switch above matches none in initTipNum either, which
			// leaves the image and TIP_NUM from before.
			initTipNum();
		}
	}
	
	private void initTipNum(){
		switch (TIP_ID) {
		case TIP_PQDNewsActivity:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_newsactivity);
			break;
		case TIP_PQDAiNewsPaperActivity:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_ainewspaper);
			break;
		case TIP_PQDServiceActivity:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_service);
			break;
		case TIP_PQDReadingActivity:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_reading);
			break;
		case TIP_PQDReadingPlazaActivity:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_readingpalace);
			break;
		case TIP_PQDSurroundActivity:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_surround);
			break;
		case TIP_PQDPublishedActivity:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_postsurround);
			break;
		case TIP_PQD_USER_FRAGMENT:							   
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_me);
			break;
		case TIP_AddBoard:
			TIP_NUM = 1;
			user_tip_img.setImageResource(R.mipmap.tip_addboard);
			break;	
			
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_tip_img:
			dotip();
			break;
		default:
			break;
		}
	}
	
	private void dotip(){
		
		TIP_NUM --;
		// Swaps in the second news image, aligned to the view's end, only when the news tip still
		// has a step left after this tap.
		if(TIP_NUM==1&&TIP_ID==TIP_PQDNewsActivity){
			user_tip_img.setImageResource(R.mipmap.zhiyin_2);
			user_tip_img.setScaleType(ImageView.ScaleType.FIT_END);
		}
		// This is an exact match, so taps during the 500 ms fade push TIP_NUM below zero without
		// starting a second fade.
		if(TIP_NUM==0){
			hideTIip();
		}		
	}
	
	private void hideTIip(){
		AlphaAnimation aani = new AlphaAnimation(1.0f, 0.0f);
		aani.setDuration(500);
		user_tip_img_panel.startAnimation(aani);
		// The listener is attached after startAnimation but still in time, since the animation
		// only advances on later frames.
		aani.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {		
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the whole TipView, not just the faded panel.
				TipView.this.setVisibility(RelativeLayout.GONE);
			}
		});
	}

}
