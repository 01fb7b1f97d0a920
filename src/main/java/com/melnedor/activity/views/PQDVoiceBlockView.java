/*
 * Shows a voice clip block: inflates a layout holding an animated play icon, an overlay icon, a
 * duration label and a banner image. setPlayAni switches between two looks. The playing look hides
 * the overlay, releases all JCVideoPlayer players and runs the frame animation. The stopped look
 * shows the overlay and halts the animation on its first frame. init applies the stopped look once
 * the views are found, and initdata keeps the URL in vurl.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class PQDVoiceBlockView extends LinearLayout{

	Context context;
	
	ImageView play_icon;
	
	ImageView play_icon_over;
	
	TextView voice_time_length;
	
	ImageView banner_img;
	
	AnimationDrawable animationDrawable;
	String vurl ="";
	
	public PQDVoiceBlockView(Context context) {
		super(context);
		init(context);
	}

	public PQDVoiceBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	
	private void init(Context context) {		
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.customview_voice_play_block, this, true);
		play_icon = (ImageView) view.findViewById(R.id.play_icon);
		voice_time_length = (TextView) view.findViewById(R.id.voice_time_length);
		banner_img = (ImageView) view.findViewById(R.id.banner_img);
		play_icon_over = (ImageView) view.findViewById(R.id.play_icon_over);
		
		// Must come after the lookups above, because setPlayAni dereferences play_icon and
		// play_icon_over.
		setPlayAni(0);
		
	}
	
	/**
	 * 初始化数据
	 * @param url
	 */
	public void initdata(String url){
		vurl = url;
		Uri u = Uri.parse(url);
	}
	
	/**
	 * 
	 * @param i 1播放 0不播放
	 */
	public void setPlayAni(int i){
		if(i==1){
			play_icon_over.setVisibility(INVISIBLE);
			JCVideoPlayer.releaseAllVideos();
		}else{
			play_icon_over.setVisibility(VISIBLE);
		}
		
		
		// The drawable is read from the icon on every call. The cast needs the layout to give
		// play_icon an AnimationDrawable; otherwise a ClassCastException is thrown.
		animationDrawable = (AnimationDrawable) play_icon.getDrawable();
		if(i==1){
			animationDrawable.start();
		}else{
			animationDrawable.stop();
			// stop() alone freezes on whatever frame was showing, so selecting frame 0 makes every
			// stop look the same.
			animationDrawable.selectDrawable(0);
		}		
	}
	
	/**
	 * 设置时长
	 * @param t
	 */
	public void setTime(int t){
		// For example, 15 is shown as 15″.
		voice_time_length.setText(t+"″");
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

}
