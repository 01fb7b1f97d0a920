/*
 * A share panel that slides up from the bottom and offers several share targets plus copy-link and
 * close. setdata keeps the model and copies its title, image, description and URL into static
 * Values fields. Each target button calls ShareLogic.share with the host Activity and a
 * SHARE_MEDIA constant, then slides the panel away. showpanel slides it in. Any way of closing
 * ends by setting the view to GONE and calling the optional CloseCallBack. The Context is cast to
 * Activity, so it must be one.
 */
package com.melnedor.activity.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDShareModel;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.ShareLogic;
import com.melnedor.activity.utils.Values;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PQDShareView extends LinearLayout {
	Context context;
	ImageView share_weixin_circle;
	ImageView share_weixin;
	ImageView share_qq;
	ImageView share_qq_space;
	ImageView share_sina;
	ImageView share_copy;
	ImageView share_sms;
	ImageView share_email;
	ImageView share_close;
	
	TextView share_weixin_circle_text;
	TextView share_weixin_text;
	TextView share_qq_text;
	TextView share_qq_space_text;
	TextView share_copy_text;
	TextView share_sina_text;
	TextView share_sms_text;
	TextView share_email_text;
	
	RelativeLayout mainpanel;
	/**
	 * The model from the last setdata. Copy-link reads its URL first.
	 */
	PQDShareModel mData;

	public PQDShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		
		LayoutInflater.from(context).inflate(R.layout.customview_share_panel, this,true);
		
		share_weixin_circle=(ImageView) findViewById(R.id.share_weixin_circle);
		share_weixin=(ImageView) findViewById(R.id.share_weixin);
		share_qq=(ImageView) findViewById(R.id.share_qq);
		share_qq_space=(ImageView) findViewById(R.id.share_qq_space);
		share_sina=(ImageView) findViewById(R.id.share_sina);
		share_copy=(ImageView) findViewById(R.id.share_copy);	
		share_sms=(ImageView) findViewById(R.id.share_sms);	
		share_email=(ImageView) findViewById(R.id.share_email);	
		share_close=(ImageView) findViewById(R.id.share_close);	
		
		share_weixin_circle_text=(TextView) findViewById(R.id.share_weixin_circle_text);
		share_weixin_text=(TextView) findViewById(R.id.share_weixin_text);
		share_qq_text=(TextView) findViewById(R.id.share_qq_text);
		share_qq_space_text=(TextView) findViewById(R.id.share_qq_space_text);
		share_copy_text=(TextView) findViewById(R.id.share_copy_text);
		share_sina_text=(TextView) findViewById(R.id.share_sina_text);
		share_sms_text=(TextView) findViewById(R.id.share_sms_text);
		share_email_text=(TextView) findViewById(R.id.share_email_text);
		
		mainpanel=(RelativeLayout) findViewById(R.id.mainpanel);
		
		
		initlistener();
	}
	
	/**
	 * Called when the slide-out animation ends. Null means nobody is told.
	 */
	CloseCallBack _closeCallBack=null;
	public void setCloseCallBack(CloseCallBack closeCallBack){
		this._closeCallBack=closeCallBack;
	}

	public PQDShareView(Context context) {
		this(context, null);
	}
	
	/**
	 * A null model is stored, but the static Values fields are left as they were, so the share
	 * content set earlier stays in effect.
	 */
	public  void setdata(PQDShareModel data) {
		this.mData=data;
		if(mData!=null){
			Values.ShareTitleString=mData.getTitle();
			Values.ShareImageUrl=mData.getImage();
			Values.ShareContent=mData.getDescription();
			Values.ShareLinkUrl=mData.getUrl();
		}
		
	}
	
	private void initlistener() {
		
		// This empty handler takes taps on the panel area, so they do not fall through to the
		// views underneath.
		mainpanel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//仅仅为了 中间不可以点击穿透
			}
		});
		
		share_weixin_circle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each target button follows the same order: share first, then start the
				// slide-out.
				ShareLogic.share((Activity)context, SHARE_MEDIA.WEIXIN_CIRCLE);
				showsharepanel(false);				
			}
		});
		
		share_weixin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareLogic.share((Activity)context, SHARE_MEDIA.WEIXIN);
				showsharepanel(false);
				
			}
		});
		
		share_qq.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareLogic.share((Activity)context, SHARE_MEDIA.QQ);
				showsharepanel(false);
				
			}
		});
		share_qq_space.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareLogic.share((Activity)context, SHARE_MEDIA.QZONE);
				showsharepanel(false);
				
			}
		});
		share_sina.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareLogic.share((Activity)context, SHARE_MEDIA.SINA);
				showsharepanel(false);
				
			}
		});
		share_copy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Copies the model's URL when it has one. Otherwise it copies the static
				// Values.ShareLinkUrl, which holds whatever link was stored there last.
				if(mData!=null&&mData.getUrl()!=null){
					CommonUtils.copytoClipBoard(context, mData.getUrl());
				}else{
					CommonUtils.copytoClipBoard(context, Values.ShareLinkUrl);				
				}
				showsharepanel(false);
				
			}
		});
		//umeng中sms
		share_sms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogEx.L("进入SMS");
				ShareLogic.share((Activity)context, SHARE_MEDIA.SMS);
				showsharepanel(false);				
				
			}
		});
		
		//umeng中email
		share_email.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareLogic.share((Activity)context, SHARE_MEDIA.EMAIL);
				showsharepanel(false);
				
			}
		});
		
		share_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showsharepanel(false);
				
			}
		});

	}
	

	
    public void showpanel(){
    	showsharepanel(true);
    }
    
	/**
	 * true slides the view from one full height below its place (Y offset 1.0 of its own height)
	 * up to 0 over 500 ms, and false slides it back down the same distance.
	 */
	private void showsharepanel(boolean bool) {
		if(bool)
		{
			TranslateAnimation tani=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
			tani.setDuration(500);
			startAnimation(tani);
			// startAnimation only schedules the animation, so this listener, attached just after
			// it, still gets onAnimationStart, and that is where the view is made visible.
			tani.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					setVisibility(View.VISIBLE);
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Reads the current bounds, clears the finished animation and lays the view
					// out again at those bounds, so it settles at its final position.
					int left = getLeft();  
	                int top = getTop();  
	                int width = getWidth();  
	                int height = getHeight();  
	                  
	                clearAnimation();  
	                layout(left, top, left + width, top + height);  
					
				}
			});
		}else{
			TranslateAnimation tani=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f);
			tani.setDuration(500);
			startAnimation(tani);
			tani.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// GONE is set only after the slide-down ends, so the panel stays visible while
					// it moves; the callback runs after that.
					setVisibility(View.GONE);
					if(_closeCallBack!=null){
						_closeCallBack.closed();
					}
					
				}
			});
			
		}
		
		
	}
	
	/**
	 * The owner implements this to be told when the panel has fully slid away and been hidden.
	 */
	public interface CloseCallBack{
		public void closed();		
	}



	
	
}
