/*
 * Compound view that shows an image above a caption. It inflates its own layout into this
 * FrameLayout and fills both parts from the XML attributes given where the view is used.
 */
package com.selravel.smartqingdao.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.R;

public class TopImageBottomTxtView extends FrameLayout{

	ImageView img;

	TextView txt;


//	使用xml布局文件时，会使用此带有2个参数的构造方法
	@SuppressLint("NewApi")
	public TopImageBottomTxtView(Context context,
								 AttributeSet attrs) {
		// Used when the view is declared in XML; only this constructor inflates the layout and
		// reads attributes.
		super(context, attrs);

//       将自定义的xml布局文件转换成view对象
		View view = LayoutInflater.from(context).inflate(
				R.layout.customview_topimg_bottomtxt_layout,
				this);

		img = (ImageView) view.findViewById(R.id.customview_img);
		txt = (TextView) view.findViewById(R.id.customview_txt);

//		读取在引用自定义view时给的文字和图片
		TypedArray arr = context.obtainStyledAttributes(attrs,R.styleable.TopImgBottomTxtView);
		//得到第一个值，拿出绑定的图片，设置给ImageView的background
		Drawable drawable = arr.getDrawable(0);
		// Each attribute is read by its position in the styleable array, and a missing one leaves
		// that child as the layout defines it.
		if (drawable != null){
			//设置给ImageView
			if(Build.VERSION.SDK_INT>15) {
				// setBackground exists from API 16, so SDK_INT>15 picks it, and older devices fall
				// back to setBackgroundDrawable.
				img.setBackground(drawable);
			}else{
				img.setBackgroundDrawable(drawable);
			}
		}
		//得到第二个值，设置给TextView
		CharSequence textstr = arr.getText(1);
		if (textstr != null){
			txt.setText(textstr);
		}
		// The TypedArray must be recycled after its values are read.
		arr.recycle();


	}


	/**
	 * This constructor inflates nothing, so img and txt stay null and the view is empty.
	 */
	public TopImageBottomTxtView(Context context) {
		super(context);
	}
}
