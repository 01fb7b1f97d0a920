/*
 * Feeds poster images to a ViewPager that appears endless: it reports Integer.MAX_VALUE pages and
 * maps each page position onto the real posters with position % count. Each page is a new
 * ImageView filled by the shared finalBitmap loader and given a click listener for that poster.
 * destroyItem removes the view that instantiateItem added. That same view is the key object
 * checked in isViewFromObject.
 */
package com.selravel.smartqingdao.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.listeners.SQDViewpagerSetOnClickListener;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

import java.util.List;

public class SQDPosterPagerAdapter extends PagerAdapter{

	private Context context = null;
	private List<String> posterImage = null;
	private List<String> posterLink = null;
	private int count;
	private WalkCloudsViewPager mPosterPager;
	private ImageLoader imageLoader;
	private String[] titleText;
	
	public SQDPosterPagerAdapter(Context _context,List<String> _posterImage,List<String> _posterLink,int _count){
		context = _context;
		posterImage = _posterImage;
		count = _count;
		posterLink = _posterLink;
	}
	
	
	public SQDPosterPagerAdapter(Context _context,List<String> _posterImage,List<String> _posterLink,int _count,ImageLoader _loader,String[] _titleText){
		context = _context;
		posterImage = _posterImage;
		count = _count;
		posterLink = _posterLink;
		imageLoader = _loader;
		titleText = _titleText;
	}
	
	@Override
	public int getCount() {
		// Endless paging; the real number of posters is count.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself, so a page's key object and its view are
		// the same instance.
		return view == object;
	}
	
	@SuppressLint("NewApi")
	@Override
    public Object instantiateItem(ViewGroup container,int position) {
        ImageView iv = new ImageView(context);
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Both dimensions wrap content; with adjustViewBounds and FIT_XY the image is stretched to
        // the view's bounds.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(lp);
        // Guards against modulo by zero: with count 0 the page stays empty and gets no listener.
        // Example: count 3, position 7 shows poster 1.
        if(count>0){
        	SQDConstant.finalBitmap.display(iv,posterImage.get(position%count));
        }
        
        ((ViewPager)container).addView(iv);
        if(count>0){
        	// The listener gets the real index plus that poster's link, title and image. When set,
        	// titleText must have at least count entries.
        	iv.setOnClickListener(new SQDViewpagerSetOnClickListener(position%count, mPosterPager, posterLink.get(position%count), titleText == null ? null : titleText[position%count], posterImage.get(position%count), context, 0));
        }
        return iv;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object );
    }
	
	
}
