/*
 * Hosts the violation-search form and up to two recent searches. onCreate records this screen in
 * the application's footprint list, then initView wires the back, my-car, search and clear buttons
 * and presets the plate field. showhistory runs from initView and again on every onResume, reading
 * the stored history through SQDWeiZhangMyCarManager. For each of the first two entries it binds a
 * tap that repeats the search, then calls updateRedTipTxt. That call posts the plate to the search
 * interface and badges the row with how many more violations the server reports than the stored
 * record holds.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDMyCarOnclicklistener;
import com.selravel.smartqingdao.listeners.SQDWeiZhangSearchBtnOnClickListener;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.models.SQDWeiZhangResultModel;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDWeiZhangMyCarManager;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.util.ArrayList;

import org.json.JSONObject;

public class SQDWeiZhangSearchActivity extends SQDBaseActivity {

	@ViewInject(id = R.id.activity_home_weizhangsearch_my_car_btn)
	Button mycar_btn;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView return_btn;
	@ViewInject(id = R.id.acvivity_weizhang_search_carno_etxt)
	EditText acvivity_weizhang_search_carno_etxt;
	@ViewInject(id = R.id.activity_weizhang_search_yanzhengma_etxt)
	EditText activity_weizhang_search_yanzhengma_etxt;
	@ViewInject(id = R.id.activity_weizhang_search_button)
	Button activity_weizhang_search_button;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_weizhang_search_history_panel_layout)
	LinearLayout weizhang_search_history_panel_layout;
	@ViewInject(id = R.id.activity_weizhang_history_first_record_panel)
	RelativeLayout activity_weizhang_history_first_record_panel;
	@ViewInject(id = R.id.activity_weizhang_history_second_record_panel)
	RelativeLayout activity_weizhang_history_second_record_panel;
	@ViewInject(id = R.id.activity_weizhang_first_history_carno_txt_1)
	TextView activity_weizhang_first_history_carno_txt_1;
	@ViewInject(id = R.id.activity_weizhang_first_history_carno_txt_2)
	TextView activity_weizhang_first_history_carno_txt_2;
	@ViewInject(id = R.id.activity_weizhang_first_history_newno_txt_1)
	TextView activity_weizhang_first_history_newno_txt_1;
	@ViewInject(id = R.id.activity_weizhang_first_history_newno_txt_2)
	TextView activity_weizhang_first_history_newno_txt_2;
	@ViewInject(id = R.id.activity_weizhang_search_delete_btn)
	ImageView activity_weizhang_search_delete_btn;
	/**
	 * Application object, cast from the application context in onCreate; it holds the footprint
	 * list and supplies the UUID sent with each count refresh.
	 */
	SQDApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SQDActivityManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_home_weizhangsearch_layout);
		app = (SQDApplication) this.getApplicationContext();
		SQDServiceColumnModel serviceColumn = new SQDServiceColumnModel();
		serviceColumn.setColumnname("违章查询");
		serviceColumn.setTypeid("0");
		serviceColumn.setUrl("smartqd://weizhang");
		// Entries with the same column name are removed before the new one is appended, so this
		// screen's entry ends up last in the footprint list.
		for (int i = 0; i < app.getMyFootPrintList().size(); i++) {
			if (app.getMyFootPrintList().get(i).getColumnname().equals("违章查询")) {
				app.getMyFootPrintList().remove(i);
			}
		}
		app.getMyFootPrintList().add(serviceColumn);
		initView();
	}

	@Override
	protected void onResume() {
		// Rebuilds the history rows each time the screen comes to the front, so entries stored
		// while another screen was shown appear on return. On first launch showhistory runs twice,
		// once from initView and once here, and each run posts a refresh for every shown row.
		showhistory();
		super.onResume();
	}

	private void initView() {
		activity_title_layout_titlename.setText(R.string.weizhang_search_title_name);
		mycar_btn.setVisibility(View.VISIBLE);
		return_btn.setVisibility(View.VISIBLE);
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", return_btn, this);
		String caryardno = "鲁" + acvivity_weizhang_search_carno_etxt.getText().toString();
		String yanzhengma = activity_weizhang_search_yanzhengma_etxt.getText().toString();

		mycar_btn.setOnClickListener(new SQDMyCarOnclicklistener(this));

		// Binds the search button together with both input fields, the title bar's progress layout
		// and the "car" tag, for the listener class to use.
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_weizhang_search_button, this,
				acvivity_weizhang_search_carno_etxt, activity_weizhang_search_yanzhengma_etxt, activity_title_layout_default_process, "car");

		showhistory();

		// Presets the plate field to "B" and places the cursor after it, so typing continues after
		// that character.
		String caryard = "B";
		acvivity_weizhang_search_carno_etxt.setText(caryard);
		acvivity_weizhang_search_carno_etxt.setSelection(caryard.length());

		activity_weizhang_search_delete_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the whole plate field, including the preset "B".
				acvivity_weizhang_search_carno_etxt.setText("");
			}
		});

	}

	/**
	 * Hides the panel, both rows and both count badges first, so rows from an earlier call don't
	 * linger when the history shrinks or empties. Row one appears for a non-empty list and row two
	 * only with at least two entries; entries past the second are never shown.
	 */
	private void showhistory() {
		weizhang_search_history_panel_layout.setVisibility(View.GONE);
		activity_weizhang_history_first_record_panel.setVisibility(View.GONE);
		activity_weizhang_history_second_record_panel.setVisibility(View.GONE);
		activity_weizhang_first_history_newno_txt_1.setVisibility(View.GONE);
		activity_weizhang_first_history_newno_txt_2.setVisibility(View.GONE);
		ArrayList<SQDWeiZhangResultModel> hiscars = SQDWeiZhangMyCarManager.gethistory(this);
		if (hiscars != null && hiscars.size() > 0) {
			weizhang_search_history_panel_layout.setVisibility(View.VISIBLE);
			activity_weizhang_history_first_record_panel.setVisibility(View.VISIBLE);
			activity_weizhang_first_history_carno_txt_1.setText(hiscars.get(0).plateno);
			// Tapping a history row repeats the search with that record's plateno and platecjh.
			SQDWeiZhangSearchBtnOnClickListener listener1 = new SQDWeiZhangSearchBtnOnClickListener(hiscars.get(0).plateno, hiscars.get(0).platecjh, this);
			activity_weizhang_history_first_record_panel.setOnClickListener(listener1);

			updateRedTipTxt(activity_weizhang_first_history_newno_txt_1, hiscars.get(0));

			if (hiscars.size() > 1) {
				activity_weizhang_history_second_record_panel.setVisibility(View.VISIBLE);
				activity_weizhang_first_history_carno_txt_2.setText(hiscars.get(1).plateno);
				SQDWeiZhangSearchBtnOnClickListener listener2 = new SQDWeiZhangSearchBtnOnClickListener(hiscars.get(1).plateno, hiscars.get(1).platecjh, this);
				activity_weizhang_history_second_record_panel.setOnClickListener(listener2);

				updateRedTipTxt(activity_weizhang_first_history_newno_txt_2, hiscars.get(1));
			}
		}

	}

	/**
	 * Tags the badge with the record it checks before posting the request. The callback writes
	 * only while the tag is still that same object, compared by identity, so a late response for a
	 * row that a later showhistory call has retagged is dropped. The request carries plateno as
	 * "p", platecjh as "l" and the app UUID as "squuid".
	 */
	private void updateRedTipTxt(final TextView txt, final SQDWeiZhangResultModel oldcar) {
		final AjaxParams params = new AjaxParams();
		txt.setTag(oldcar);

		params.put("p", oldcar.plateno);
		params.put("l", oldcar.platecjh);
		params.put("squuid", app.getSQDUUID(this));
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(SQDInterFaceConstant.SQDWeiZhangSearchInterface, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONObject j = new JSONObject(t);
					SQDWeiZhangResultModel resmodel = new SQDWeiZhangResultModel();
					Gson gson = new Gson();
					resmodel = gson.fromJson(t, SQDWeiZhangResultModel.class);
					// num is the server's count minus the stored count. For example, stored 3 and
					// server 5 show a badge of "2". Zero or a negative difference leaves the badge
					// hidden, as showhistory set it.
					if (resmodel.getResult().equals("1") && txt.getTag() == oldcar) {
						int num=resmodel.count-oldcar.count;
						if (num>0) {
							txt.setVisibility(View.VISIBLE);
							txt.setText(""+num);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onSuccess(t);
			}

			// A failed request also leaves the badge hidden.
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}


}
