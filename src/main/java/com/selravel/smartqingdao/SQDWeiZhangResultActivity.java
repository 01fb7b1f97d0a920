/*
 * Shows the result of one plate's violation lookup and lets the user save that plate to the stored
 * my-car list. The result arrives as a serialized SQDWeiZhangResultModel in the launching Intent.
 * onCreate reads the model before initView runs, because initView fills the count, total money and
 * total score views, and chooses between the record list and the empty-record panel. It also
 * compares the plate with the saved cars: a saved plate gets the added look on its button, and
 * otherwise addcarOnClickListener is attached.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.adapters.SQDWeiZhangResultListAdapter;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.models.SQDWeiZhangResultModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDWeiZhangMyCarManager;
import com.pelleRio.afinal.annotation.view.ViewInject;

import java.util.ArrayList;

public class SQDWeiZhangResultActivity extends SQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView return_btn;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_home_weizhangsearch_my_car_btn)
	Button mycar_btn;
	@ViewInject(id = R.id.activity_weizhang_result_weizhang_no_txt)
	TextView activity_weizhang_result_weizhang_no_txt;
	@ViewInject(id = R.id.activity_weizhang_result_allscore_no_txt)
	TextView activity_weizhang_result_allscore_no_txt;
	@ViewInject(id = R.id.activity_weizhang_result_allpay_no_txt)
	TextView activity_weizhang_result_allpay_no_txt;
	@ViewInject(id = R.id.activity_weizhang_result_no_record_panel)
	RelativeLayout activity_weizhang_result_no_record_panel;
	@ViewInject(id = R.id.activity_weizhang_result_record_list)
	ListView activity_weizhang_result_record_list;
	@ViewInject(id = R.id.activity_weizhang_result_add_car_btn)
	Button activity_weizhang_result_add_car_btn;
	/**
	 * Read from the "SQDWeiZhangResultModel" extra in onCreate. The title and every setup step in
	 * initView dereference it, so a launch without that extra fails before the screen is filled.
	 */
	SQDWeiZhangResultModel resultModel;
	/**
	 * Kept as a field so initView can read the "mycarBtnVisible" extra after onCreate.
	 */
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SQDActivityManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_weizhang_result_layout);
		intent = getIntent();
		resultModel = (SQDWeiZhangResultModel) intent.getSerializableExtra("SQDWeiZhangResultModel");
		activity_title_layout_titlename.setText(resultModel.plateno);
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		// Defaults to true, so a caller that doesn't pass the extra gets a visible my-car button.
		boolean mycarBtnVisible = intent.getBooleanExtra("mycarBtnVisible", true);
		if (mycarBtnVisible) {
			mycar_btn.setVisibility(View.VISIBLE);
		} else {
			mycar_btn.setVisibility(View.GONE);
		}
		return_btn.setVisibility(View.VISIBLE);
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", return_btn, this);
		// Prefixing "" turns the numeric getters into text; if a getter returns int, passing it
		// straight to setText would be read as a string resource id.
		activity_weizhang_result_weizhang_no_txt.setText("" + resultModel.getCount());
		activity_weizhang_result_allpay_no_txt.setText("" + resultModel.getTotalmoney());
		activity_weizhang_result_allscore_no_txt.setText("" + resultModel.getTotalscore());
		mycar_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SQDWeiZhangResultActivity.this, SQDWeiZhangMyCarActivity.class);
				startActivityForResult(intent, 1000);
			}
		});

		// A null data list and an empty one both lead to the no-record panel. Only a non-empty
		// list gets an adapter, and that adapter is built from the whole model rather than from
		// the list alone.
		if (resultModel.getData() != null && resultModel.getData().size() > 0) {
			activity_weizhang_result_record_list.setVisibility(View.VISIBLE);
			SQDWeiZhangResultListAdapter adapter = new SQDWeiZhangResultListAdapter(this, resultModel);
			activity_weizhang_result_record_list.setAdapter(adapter);
		} else {
			activity_weizhang_result_no_record_panel.setVisibility(View.VISIBLE);
		}

		activity_weizhang_result_record_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		// Linear scan of the saved cars by plate; saved entries with a null plateno never match.
		// Example: saved plates [A, B] and a result for B set havethiscar to true, so the button
		// shows the added text and background and ignores taps.
		ArrayList<SQDWeiZhangResultModel> cars = SQDWeiZhangMyCarManager.getmycar(this);
		boolean havethiscar = false;
		for (int i = 0; i < cars.size(); i++) {
			if (cars.get(i).plateno != null && cars.get(i).plateno.equals(resultModel.plateno)) {
				havethiscar = true;
				activity_weizhang_result_add_car_btn.setText(R.string.weizhang_result_add_car_added);
				activity_weizhang_result_add_car_btn.setBackground(getResources().getDrawable(R.drawable.activity_weizhang_result_addcar_btn_added_bg));
				activity_weizhang_result_add_car_btn.setClickable(false);
			}
		}
		// Only a plate not yet saved gets a click listener.
		if (!havethiscar) {
			activity_weizhang_result_add_car_btn.setOnClickListener(new addcarOnClickListener());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Saves the current result model through SQDWeiZhangMyCarManager and confirms with a toast. It
	 * then switches the button to the same added text, background and non-clickable state that
	 * initView uses for an already-saved plate, so further taps on it do nothing.
	 */
	class addcarOnClickListener implements View.OnClickListener {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			SQDWeiZhangMyCarManager.addmycar(resultModel, SQDWeiZhangResultActivity.this);
			Toast.makeText(SQDWeiZhangResultActivity.this, "添加成功！", Toast.LENGTH_SHORT).show();
			activity_weizhang_result_add_car_btn.setText(R.string.weizhang_result_add_car_added);
			activity_weizhang_result_add_car_btn.setBackground(getResources().getDrawable(R.drawable.activity_weizhang_result_addcar_btn_added_bg));
			activity_weizhang_result_add_car_btn.setClickable(false);
		}
	}
}
