/*
 * Shows the user's point detail list, fetched by SQDHttpUtils.asynGet into the injected ListView
 * with the title bar's progress layout and a failure button. For the life of the screen, the
 * application holds this screen's total-score TextView instead of the one it held before.
 * onDestroy hands the earlier view back, but only if the application still holds this one.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;

public class SQDIntegralDetailActivity extends SQDBaseActivity {

	@ViewInject(id = R.id.activity_integral_detail_layout_listview)
	ListView					activity_integral_detail_layout_listview;
	@ViewInject(id = R.id.activity_integral_detail_layout_total_score)
	TextView					activity_integral_detail_layout_total_score;

	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView					activity_title_layout_backimg;

	@ViewInject(id = R.id.activity_title_layout_search)
	ImageView					activity_title_layout_search;

	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView					activity_title_layout_titlename;

	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout				activity_title_layout_default_process;

	/**
	 * Found by hand in onCreate rather than injected, so it is null until setContentView has run.
	 */
	Button						layout_failure_Button;
	SQDApplication				app;
	/**
	 * The view the application held before this screen replaced it; it may be null.
	 */
	TextView					previousTotalScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_detail_layout);
		SQDActivityManager.getInstance().addActivity(this);

		activity_title_layout_titlename.setText("积分明细");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);

		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);

		String InterfaceUrlString = SQDInterFaceConstant.SQDIntegralListInterface;

		app = (SQDApplication) getApplication();
		// The total-score view is handed to the application before the request starts; the one it
		// replaces (the user screen's score) is given back in onDestroy.
		previousTotalScore = app.getActivity_integral_detail_layout_total_score();
		app.setActivity_integral_detail_layout_total_score(activity_integral_detail_layout_total_score);
		// The application's score view is swapped before this request starts, so anything that
		// writes the score through the application writes to this screen.
		SQDHttpUtils.asynGet(SQDIntegralDetailActivity.this, InterfaceUrlString,
				activity_integral_detail_layout_listview, activity_title_layout_default_process,
				layout_failure_Button, 1);

		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this.activity_title_layout_backimg,
				this);
	}

	@Override
	protected void onDestroy() {
		// The identity check stops this screen from overwriting a view that a later screen has
		// already put in place. Restoring before super.onDestroy keeps this screen's view from
		// staying in the application once it is gone.
		if (app != null && app.getActivity_integral_detail_layout_total_score() == activity_integral_detail_layout_total_score) {
			app.setActivity_integral_detail_layout_total_score(previousTotalScore);
		}
		super.onDestroy();
	}

}
