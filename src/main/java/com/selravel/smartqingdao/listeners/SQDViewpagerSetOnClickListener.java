/*
 * Builds the click handler for one slide of an auto-scrolling pager. Each click copies the slide's
 * title, image and link into the static share fields of SQDConstant. Then newType picks what else
 * happens: 0 opens SQDWebViewADStyleActivity on the link, and 1 only rewrites the share link. Any
 * other value stops after the share fields are set.
 */
package com.selravel.smartqingdao.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDWebViewADStyleActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

public class SQDViewpagerSetOnClickListener implements View.OnClickListener
{

	private int position;
	private WalkCloudsViewPager mViewPager;
	private String urlString;
	private String titleString;
	private String imageUrl;
	private Context context;
	private int newType;

	public SQDViewpagerSetOnClickListener(int position,WalkCloudsViewPager mPosterPager,String urlString,String titleString,String imageUrl,Context context,int newType)
	{
		this.position = position;
		this.mViewPager = mPosterPager;
		this.urlString = urlString;
		this.titleString = titleString;
		this.imageUrl = imageUrl;
		this.context = context;
		this.newType = newType;
	}

	@Override
	public void onClick(View v)
	{
		// The share fields are static and shared by the whole app, so each click overwrites what
		// the last click stored; the title is also used as the share content.
		SQDConstant.ShareTitleString = titleString;
		SQDConstant.ShareImageUrl = imageUrl;
		SQDConstant.ShareLinkUrl = urlString;
		SQDConstant.ShareContent = titleString;
		switch (newType) {
		case 0:
			// The cast needs context to be an Activity; any other Context throws
			// ClassCastException here. The page title is the app name, not the slide title.
			SQDActivityJumpLogical.startActivityIntent((Activity) context, SQDWebViewADStyleActivity.class,
					urlString, context.getText(R.string.app_name).toString());
			break;
		case 1:
			SQDConstant.ShareLinkUrl = urlString.replaceAll("api", "m");
			break;
			default:
		}
	}

}
