/*
 * Sets up a swiping image banner on a WalkCloudsViewPager. Either constructor stores the views and
 * arrays, then runs init, initPoints and initPoster in that order. init copies the first num image
 * and link URLs into lists. initPoints builds one dot per image and shows the first title.
 * initPoster sizes the pager from screen width, attaches the adapter, scroller and page listener,
 * and decides whether to auto-scroll. initPoster reads the count and points that initPoints sets,
 * so that order is required.
 */
package com.selravel.smartqingdao.views;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDPosterPageChange;
import com.selravel.smartqingdao.adapters.SQDPosterPagerAdapter;
import com.qdxwView.autoscrollviewpager.CustomDurationScroller;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

import java.util.LinkedList;
import java.util.List;

/**
 * 初始化，左右滑动图片轮播
 */
public class SQDScrollViewPagerInit {

	private ImageLoader imageLoader;
	
	/**焦点列表*/
	private List<ImageView> points = new LinkedList<ImageView>();
	/**
	 * Filled by init: each list holds exactly num entries for num 1 to 5 and stays empty
	 * otherwise.
	 */
	private List<String> posterImage = null;
	private List<String> posterLink = null;
	private LinearLayout pointsLayout;
	private WalkCloudsViewPager mPosterPager;
	/**
	 * Number of dots, set by initPoints from num. It stays 0 on a new instance if num is outside 1
	 * to 5, and no dots are made then.
	 */
	private int  count =0;            
	private int  interval = 4000;     // 自动扫描时间 
	/**
	 * Starting page. With 0, index%count selects the first dot and the first title.
	 */
	private int index=0  ;
	/**
	 * Both constructors replace these seven-slot arrays with the caller's arrays, so their real
	 * length is whatever the caller passes.
	 */
	private String[] textTitleSet=new String[7];
	private String[] viewPagerLink=new String[7];
	private int num ;
	private TextView titleText ;
	/**
	 * Static, so the count view from the most recently built instance replaces any earlier one for
	 * every instance.
	 */
	public static TextView listview_viewpager_count ;
	TextView Img_count ;
	public Context context;
	
	FrameLayout.LayoutParams params;
	
	
	/**
	 * 
	 * @param mPosterPager  ViewPager
	 * @param imageUrl 	   image图片 URL参数
	 * @param linkUrl      图片Link param
	 * @param num             轮播图片总数量
	 * @param pointsLayout  底部显示点layout
	 * @param titleText    中间显示的文本
	 * @param listview_viewpager_count 文本右侧显示的计数
	 */
public SQDScrollViewPagerInit(Context con,WalkCloudsViewPager mPosterPager,String[] imageUrl,String[] textTitle,String[] linkUrl,int num,LinearLayout pointsLayout,
		         TextView titleText ,TextView listview_viewpager_count) {
	super();
	this.context =con;
	this.mPosterPager=mPosterPager;
	this.pointsLayout=pointsLayout;
	this.num=num;
	this.titleText=titleText;
	SQDScrollViewPagerInit.listview_viewpager_count=listview_viewpager_count;
	this.textTitleSet=textTitle;
	this.viewPagerLink=linkUrl;
	// AdViewPager keeps its default false here, so this builds the titled, dot-indicated banner
	// without auto-scrolling.
	init(textTitle, imageUrl, linkUrl);
	initPoints();
	initPoster();
}
/**
 * True for an ad banner: title, dots and count are hidden, the pager is shorter, no page listener
 * is set, and auto-scroll runs when there is more than one image.
 */
private boolean AdViewPager;
/**
 * 
 * @param mPosterPager  ViewPager
 * @param imageUrl 	   image图片 URL参数
 * @param linkUrl      图片Link param
 * @param num             轮播图片总数量
 * @param pointsLayout  底部显示点layout
 * @param titleText    中间显示的文本
 * @param listview_viewpager_count 文本右侧显示的计数
 * @param AdViewPager  是否为广版告图片
 */
public SQDScrollViewPagerInit(Context con,WalkCloudsViewPager mPosterPager,String[] imageUrl,String[] textTitle,String[] linkUrl,int num,LinearLayout pointsLayout,
        TextView titleText ,TextView listview_viewpager_count,boolean AdViewPager) {
super();
this.context =con;
this.mPosterPager=mPosterPager;
this.pointsLayout=pointsLayout;
this.num=num;
this.titleText=titleText;
SQDScrollViewPagerInit.listview_viewpager_count=listview_viewpager_count;
this.textTitleSet=textTitle;
this.viewPagerLink=linkUrl;
// Old dots are cleared and the strip background is set before initPoints, which clears the layout
// again before adding dots.
this.pointsLayout.removeAllViews();
this.pointsLayout.setBackgroundResource(R.drawable.head_title_bg);
this.AdViewPager=AdViewPager;
init(textTitle, imageUrl, linkUrl);
initPoints();
initPoster();
}

/**
 * 初始化图片与链接列表
 */
private void init(String[] textTitle,String[] imgUrl,String[] linkUrl) {
	// Fresh lists on each call. Both arrays need at least num elements, or the indexing below
	// throws ArrayIndexOutOfBoundsException.
	posterImage=new LinkedList<String>();
	posterLink=new LinkedList<String>();
	
	// num 1 is tested on its own. The else-if chain below covers 2 to 5, and any other num leaves
	// both lists empty.
	if(num==1){
		posterImage.add(imgUrl[0]);
		posterLink.add(linkUrl[0]);
	}
	
	if(num==2){
		posterImage.add(imgUrl[0]);
		posterImage.add(imgUrl[1]);
		posterLink.add(linkUrl[0]);
		posterLink.add(linkUrl[1]);
	}else if(num==3){
		posterImage.add(imgUrl[0]);
		posterImage.add(imgUrl[1]);
		posterImage.add(imgUrl[2]);
		posterLink.add(linkUrl[0]);
		posterLink.add(linkUrl[1]);
		posterLink.add(linkUrl[2]);
		
	}else if(num==4){
		posterImage.add(imgUrl[0]);
		posterImage.add(imgUrl[1]);
		posterImage.add(imgUrl[2]);
		posterImage.add(imgUrl[3]);
		posterLink.add(linkUrl[0]);
		posterLink.add(linkUrl[1]);
		posterLink.add(linkUrl[2]);
		posterLink.add(linkUrl[3]);
		
	}else if(num==5){
		posterImage.add(imgUrl[0]);
		posterImage.add(imgUrl[1]);
		posterImage.add(imgUrl[2]);
		posterImage.add(imgUrl[3]);
		posterImage.add(imgUrl[4]);
		posterLink.add(linkUrl[0]);
		posterLink.add(linkUrl[1]);
		posterLink.add(linkUrl[2]);
		posterLink.add(linkUrl[3]);
		posterLink.add(linkUrl[4]);
		
	}

}

/**
 * 初始化圆点
 */
private void initPoints() {
	pointsLayout.removeAllViews();
	// Each dot is 20 by 20 with margins of 14 left, 15 top, 8 right and 15 bottom. These are raw
	// pixels, not dp.
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20,
			20);
	lp.setMargins(14, 15, 8, 15);
	
	// count mirrors num for 1 to 5. Otherwise it keeps its prior value, so the loop below makes no
	// dots.
	if(num==1){
		 count =1;
	}else if(num==2){
		 count =2;
	}else if(num==3){
		 count =3;
	}else if(num==4){
		 count =4;
	}else if(num==5){
		 count =5;
	}
	for (int i = 0; i < count; i++) {
		ImageView point = new ImageView(context);
		// With index 0, only dot 0 is current. For example, count 3 makes dot 0 current, showing
		// textTitleSet[0], and dots 1 and 2 get the uncurrent drawable.
		if (i == index%count) {
			 // For an ad banner, the title, dot strip and count text are hidden and this dot gets
			 // no drawable.
			 if(AdViewPager){
				 titleText.setVisibility(View.GONE);
		         pointsLayout.setVisibility(View.GONE);
		         listview_viewpager_count.setVisibility(View.GONE);
			 }else{
			 titleText.setVisibility(View.VISIBLE);
	         pointsLayout.setVisibility(View.VISIBLE);
			 // The count text is hidden in both branches, so it never shows after setup.
			 listview_viewpager_count.setVisibility(View.GONE);
			 
			point.setBackgroundResource(R.drawable.feature_point_cured);
			if(titleText!=null){
			titleText.setText(textTitleSet[i]);
			}
			 
		   }
			   	 
		} else {
			point.setBackgroundResource(R.drawable.feature_point_uncur);

		}
		point.setLayoutParams(lp);
		point.setAdjustViewBounds(true);
		
		// Each dot is kept in points, which initPoster hands to SQDPosterPageChange along with
		// count.
		points.add(point);
		pointsLayout.addView(point);
}
	
}

/**
 * 初始化,banner
 */
private void initPoster() {
	
	 if(AdViewPager){
	  // Height comes from screen width: a 1080-pixel-wide screen gives 1080/3.9, truncated to 276,
	  // for ads, and 1080/1.9, truncated to 568, otherwise. The context must be an Activity, or
	  // the cast throws ClassCastException.
	  params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(getScreen((Activity) context).widthPixels / 3.9));
	 }else{
	  params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(getScreen((Activity) context).widthPixels / 1.9));
	 }
	 mPosterPager.setLayoutParams(params);
	


	// The adapter receives the URL lists filled by init and the count set by initPoints.
	mPosterPager.setAdapter(new SQDPosterPagerAdapter(context,posterImage,posterLink,count,imageLoader,textTitleSet));

	//控制动画速度
	CustomDurationScroller scroller=new CustomDurationScroller(context);
	scroller.initViewPagerScroll(mPosterPager);  
	
	// count*40 is a multiple of count, so the start position modulo count is 0, the same slot
	// initPoints highlighted. For example, three images start at position 120.
	mPosterPager.setCurrentItem(count * 40);
	
	
	
	
	mPosterPager.setInterval(interval);
	
	if(!AdViewPager){
	// The listener gets the dot list, count, start index and titles built above. Ad banners skip
	// it because their dots and title are hidden.
	mPosterPager.setOnPageChangeListener(new SQDPosterPageChange(points,count,index,titleText,textTitleSet));
	}
	
	mPosterPager.setSlideBorderMode(1500);
	//广告图片且总数大于1时，自动滑动
	if(AdViewPager&&count > 1){
		mPosterPager.startAutoScroll();
       }else{
    	// stopAutoScroll runs in every other case, so a standard banner never auto-scrolls even
    	// with several images.
    	mPosterPager.stopAutoScroll();
       }
	
}


/**
 * 获取Screen对象
 * @param paramActivity
 * @return
 */
public DisplayMetrics getScreen(Activity paramActivity) {
  // Fills a new DisplayMetrics from the activity's default display. initPoster reads its
  // widthPixels to size the pager.
  DisplayMetrics localDisplayMetrics = new DisplayMetrics();
  paramActivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
  return localDisplayMetrics;
}

}
