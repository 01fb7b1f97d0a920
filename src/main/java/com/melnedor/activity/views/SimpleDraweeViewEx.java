/*
 * Extends Fresco's SimpleDraweeView with URL loading that builds a new controller on each call.
 * URLs containing .gif or .GIF autoplay their animations. URLs containing .jpg or .JPG are
 * downsampled through ResizeOptions once a resize size has been set. Anything else loads by plain
 * URI. Each controller reuses the previous one through setOldController and shares
 * controllerListener, which fires the optional SetUrlCallBack and, in staggered-grid mode, sets
 * the view's aspect ratio from the image's size. The resize flag and size are view state, so they
 * carry over to later loads.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * <p>Description : fresco图片控件<p>
 */

public class SimpleDraweeViewEx extends SimpleDraweeView {

	/**
	 * Stays true once setUrl(url, w, h) gets a positive size, so later setUrl(String) calls on
	 * .jpg URLs keep downsampling to the last resizeW by resizeH.
	 */
	boolean jpgResize = false;
	int resizeW = 0;
	int resizeH = 0;
	boolean inStaggerGrid = false;//是否是瀑布流

	public SimpleDraweeViewEx(Context context) {
		super(context);
		init(null, 0);
	}

	public SimpleDraweeViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public SimpleDraweeViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	public SimpleDraweeViewEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs, defStyleAttr);
	}

	public SimpleDraweeViewEx(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
		init(null, 0);
	}

	private void init(AttributeSet attrs, int defStyle) {

	}

	/**
	 * 标识控件在瀑布流中使用，图片加载完成后按图片宽高设置控件比例
	 *
	 * @param bool
	 */
	public void inStaggerGrid(boolean bool) {
		inStaggerGrid = bool;
	}

	public void setUrl(String url, int w, int h) {
		// Both sides must be positive; setUrl(url, 0, 0) leaves any earlier resize setting as it
		// was.
		if (w > 0 && h > 0) {
			jpgResize = true;
			resizeW = w;
			resizeH = h;
		}
		if (url != null && !url.isEmpty()) {
			setUrl(url);
		} else {
			// A null or empty URL falls back to a bundled resource URI, so the view still gets an
			// image.
			setUrl("res:///2130837726");//加载默认图
		}
	}

	public void setUrlInList(String url) {
		setUrl(url, 100, 100);
	}

	/**
	 * The callback replaces any earlier one and stays in the field, so it also fires for later
	 * loads on this view.
	 */
	public void setUrl(String url, SetUrlCallBack setUrlCallBack) {
		this.setUrlCallBack = setUrlCallBack;
		this.setUrl(url);
	}

	public void setUrl(String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				// These are plain substring checks: "a.gif?x=1" matches, but "a.Gif" or "a.jpeg"
				// match neither this test nor the jpg test and take the plain URI branch.
				if (url.contains(".gif") || url.contains(".GIF")) {
					DraweeController ctrl = Fresco.newDraweeControllerBuilder()
							.setOldController(this.getController())
							.setControllerListener(controllerListener)
							.setUri(uri)
							.setAutoPlayAnimations(true)
							.build();
					this.setController(ctrl);
				} else if ((url.contains(".jpg") && jpgResize) || (url.contains(".JPG") && jpgResize)) {
					ImageRequest request = ImageRequestBuilder
							.newBuilderWithSource(uri)
							.setResizeOptions(new ResizeOptions(resizeW, resizeH))
							.build();
					PipelineDraweeController ctrl = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
							.setOldController(this.getController())
							.setControllerListener(controllerListener)
							.setImageRequest(request)
							.build();
					this.setController(ctrl);
				} else {
					DraweeController ctrl = Fresco.newDraweeControllerBuilder()
							.setOldController(this.getController())
							.setUri(uri)
							.setControllerListener(controllerListener)
							.build();
					this.setController(ctrl);
				}
			}
		}
	}

	SetUrlCallBack setUrlCallBack = null;


	ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
		@Override
		public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
			// Runs on every final image, including animated ones, before the aspect-ratio step.
			if (setUrlCallBack != null) {
				setUrlCallBack.call();
			}
			if (imageInfo != null) {
				imageInfo.getQualityInfo();
				if (inStaggerGrid == true) {
					// Floats keep the fraction: an image 300 wide and 200 tall passes 200/300 ≈
					// 0.667, where int division would give 0.
					float h = imageInfo.getHeight();
					float w = imageInfo.getWidth();
					setAspectRatio(h / w);
				}
			}

		}

		@Override
		public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

		}

		@Override
		public void onFailure(String id, Throwable throwable) {

		}
	};

	/**
	 * 图片加载完成后的回调
	 */
	public interface SetUrlCallBack {

		/**
		 * 回调
		 */
		void call();
	}

}
