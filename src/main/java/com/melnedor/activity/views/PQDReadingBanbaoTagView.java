/*
 * Binds one recommended board's image and name into an inflated icon and title. Clicking the icon
 * opens PQDReadingListDetailActivity with the board's id. The Context passed to the constructor is
 * kept and later cast to Activity to start that screen, so the view must be created with an
 * Activity context.
 */
package com.melnedor.activity.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.model.PQDReadingSqareRecommendModel;

/**
 * 
 * 板报标签控件
 *
 */
public class PQDReadingBanbaoTagView extends LinearLayout {
	Context context;
	SimpleDraweeViewEx banbao_icon;//板报图标
	TextView banbao_title;//板报显示信息


	public PQDReadingBanbaoTagView(Context context) {
		this(context, null);
	}

	public PQDReadingBanbaoTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Kept so the click listener can build its Intent and call startActivity; the cast to
		// Activity there fails if this is an application context.
		this.context=context;

		// Inflating with attachToRoot true adds the layout's children to this LinearLayout, so the
		// lookups below search inside this view.
		View view = LayoutInflater.from(context).inflate(R.layout.customview_reading_banbao_tag_view_layout, this, true);	
		banbao_icon=(SimpleDraweeViewEx) view.findViewById(R.id.banbao_icon);
		banbao_title=(TextView)view.findViewById(R.id.tip_title);
	}

	/**
	 * 设置板报图标和标题,点击图标进入板报详情
	 * @param data
	 */
	public void  setdata(final PQDReadingSqareRecommendModel data) {		
		
		//如果你想要保活application级的变量,你可以继承Application，然后在onCreate函数中new所需要的对象，并作为该对象的成员变量。你在各个活动(Activity)中通过(xxxActivity)getActivity().getApplication()获取Application类型的对象。然后使用它的public或protected修饰类型，强制转化为它的子类对象，然后就可以访问到子类的成员变量和方法
		MyApplication myapp = (MyApplication) context.getApplicationContext();
		banbao_icon.setUrl(data.getBoard_image() );
		banbao_title.setText(data.getBoard_name());//获得板报标题
		
		// A new listener replaces the old one on each call, and it captures the data passed to
		// this call, so the icon always opens the board shown last.
		banbao_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 点击到其他板报的详细信息界面
				Intent it = new Intent(context,PQDReadingListDetailActivity.class);	
				// The detail screen receives the board id under the "dataBoardid" key; the model's
				// other fields are not passed.
				it.putExtra("dataBoardid", data.getBoardid());
				((Activity)context).startActivity(it);
			}
		});

	}
}
