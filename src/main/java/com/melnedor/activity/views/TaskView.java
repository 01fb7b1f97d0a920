/*
 * A task row showing an icon, a title, a subtitle, a status button and an optional bottom divider.
 * The constructors chain into the three-argument one, which inflates view_task and then hands the
 * XML attributes to init. Icon, texts, divider visibility and the initial status 0 are applied
 * only when attributes are present. setStatus maps 0, 1 and 2 to a label and a background on the
 * status button. setStatuTitle and setContent overwrite texts without touching the stored status,
 * and a later setStatus resets the button label.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;

/**
 * <p>Description : 任务积分View<p>
 */

public class TaskView extends LinearLayout {

	private Context context;
	private ImageView img_icon;
	private TextView tv_title;
	private TextView tv_subtitle;
	private TextView tv_status;
	private View bottom;
	private String title;
	private String subtitle;
	private int iconImg;
	private boolean isBottomShow = true;
	private int status;//状态 0做任务 1领积分 2已完成


	public TaskView(Context context) {
		this(context, null);
	}

	public TaskView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// 载入布局
		View view = LayoutInflater.from(context).inflate(R.layout.view_task, this, true);
		img_icon = (ImageView) view.findViewById(R.id.img_icon);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
		tv_status = (TextView) view.findViewById(R.id.tv_status);
		bottom = view.findViewById(R.id.bottom);
		// 设置控件属性值
		init(attrs);
	}

	/**
	 * 设置控件属性
	 *
	 * @param attrs
	 */
	private void init(@Nullable AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.TaskView);
			// Attributes are read by position in R.styleable.TaskView: 0 is the icon (defaulting
			// to ic_launcher), 1 the title, 2 the subtitle and 3 whether the divider shows
			// (default true). Reordering the declaration changes what each index reads.
			title = typedArray.getString(1);
			subtitle = typedArray.getString(2);
			iconImg = typedArray.getResourceId(0,
					R.mipmap.ic_launcher);
			isBottomShow = typedArray.getBoolean(3, true);
			// Recycled only after every value is read, because the TypedArray cannot be used
			// afterwards.
			typedArray.recycle();
			// 设置属性值
			tv_title.setText(title);
			tv_subtitle.setText(subtitle);
			img_icon.setImageResource(iconImg);

			if (isBottomShow) {
				bottom.setVisibility(View.VISIBLE);
			} else {
				bottom.setVisibility(View.GONE);
			}
			setStatus(0);
		}
	}

	/**
	 * 设置副标题文字
	 *
	 * @param content
	 */
	public void setContent(String content) {
		tv_subtitle.setText(content);
	}

	/**
	 * 设置状态按钮文字
	 *
	 * @param title
	 */
	public void setStatuTitle(String title) {
		tv_status.setText(title);
	}

	/**
	 * 设置状态与控件外观
	 *
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
		// Other values are stored and returned by getStatus but leave the button's text and
		// background as they were.
		switch (this.status) {
			case 0:
				tv_status.setText("做任务");
				tv_status.setBackgroundResource(R.drawable.btn_integral_normal);
				break;
			case 1:
				tv_status.setText("领积分");
				tv_status.setBackgroundResource(R.drawable.btn_integral_doing);
				break;
			case 2:
				tv_status.setText("已完成");
				tv_status.setBackgroundResource(R.drawable.btn_integral_done);
				break;
			default:
				break;

		}
	}

	public int getStatus() {
		return status;
	}

	/**
	 * 设置状态按钮控件点击监听
	 *
	 * @param listener
	 */
	public void setOnStatusClickListener(@NonNull OnClickListener listener) {
		// Guards the call so a missing status view skips the listener instead of throwing.
		if (tv_status != null) {
			tv_status.setOnClickListener(listener);
		}
	}
}
