/*
 * Shows the comments of one topic from the Sohu Cyan SDK in a pull-to-refresh list and lets the
 * user post a new one. onCreate reads the topic keys from the Intent extras and wires the list
 * callbacks. uptList then loads page 1. onRefresh reloads from page 1, and onLastItemVisible
 * appends the next page. All three turn each Comment into a row map through getListItemData.
 * DisplayRootView watches layout changes to tell when the soft keyboard is open and swaps in the
 * send panel. A successful send resets numberPage and calls uptList again.
 */
package com.selravel.smartqingdao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.adapters.SQDCYCommentListadapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SQDCommentListActivity extends SQDBaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener{
	SQDApplication app;
	// 更新列表UI
	WalkCloudsRefreshListView activity_live_layout_refresh_list;
	/**
	 * Row maps that are handed to each newly built adapter; every successful load clears this list
	 * and refills it with the rows of the page just received.
	 */
	private ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
	SQDCYCommentListadapter adapter;
	/**
	 * Turns a comment's create_time, taken as epoch milliseconds, into minute-precision text in
	 * the device's default locale, so seconds are dropped.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
			Locale.getDefault());
	/**
	 * Next page to request. It is reset to 1 by onRefresh and after a successful send, and raised
	 * by onLastItemVisible.
	 */
	private int numberPage = 1;
	// 按钮
	Button layout_failure_Button;

	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_comment_list_layout_cancel_comment_button)
	Button activity_comment_list_layout_cancel_comment_button;
	@ViewInject(id = R.id.activity_comment_list_layout_my_comment_layout)
	LinearLayout activity_comment_list_layout_my_comment_layout;
	@ViewInject(id = R.id.activity_comment_list_layout_my_comment_EditText)
	EditText activity_comment_list_layout_my_comment_EditText;
	@ViewInject(id = R.id.activity_comment_list_layout_send_comment_layout)
	RelativeLayout activity_comment_list_layout_send_comment_layout;
	@ViewInject(id = R.id.activity_comment_list_layout_send_comment_button)
	Button activity_comment_list_layout_send_comment_button;
	@ViewInject(id = R.id.activity_comment_list_layout_comment_EditText)
	EditText activity_comment_list_layout_comment_EditText;
	@ViewInject(id = R.id.activity_comment_list_layout_top_mask_TextView)
	TextView activity_comment_list_layout_top_mask_TextView;
	@ViewInject(id = R.id.activity_comment_list_layout_bottom_layout)
	RelativeLayout activity_comment_list_layout_bottom_layout;
	View activityRootView;
	String ID;
	String urlString;

	// 搜狐评论sdk相关
	private CyanSdk sdk;

	/**
	 * 评论所属话题的id
	 */
	private long topicId;

	/**
	 * 评论的回复id
	 */
	private long replyId;

	private String attachUrl;

	/**
	 * 匿名用户
	 */
	private boolean anonymouse;

	/**
	 * 评论的回复昵称
	 */
	private String replyNick;

	/**
	 * 评分
	 */
	private int score;
	
	long typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list_layout);
		SQDActivityManager.getInstance().addActivity(this);
		activity_live_layout_refresh_list = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		// Both extras are read without checks: an Intent with no extras leaves bundle null, and
		// onCreate then stops with a NullPointerException.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		urlString = bundle.getString("urlValue");
		// ID holds the "titleName" extra and is the first key given to every loadTopic call in
		// this class.
		ID = bundle.getString("titleName");
		sdk = CyanSdk.getInstance(this);
		app = (SQDApplication) getApplicationContext();
		activity_title_layout_titlename.setText("评论列表");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, this);
		// Flips the list mode: PULL_FROM_START if the current mode is PULL_DOWN_TO_REFRESH,
		// otherwise PULL_DOWN_TO_REFRESH.
		activity_live_layout_refresh_list
				.setMode(activity_live_layout_refresh_list.getMode() == com.qdxwView.pulltorefresh.lib.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH ? com.qdxwView.pulltorefresh.lib.PullToRefreshBase.Mode.PULL_FROM_START
						: com.qdxwView.pulltorefresh.lib.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		activity_live_layout_refresh_list.setOnLastItemVisibleListener(this);
		activity_live_layout_refresh_list.setOnRefreshListener(this);
		
		// The layout listener must be attached before the first load. It measures
		// activityRootView, so the lookup has to come first.
		activityRootView = findViewById(R.id.activity_comment_list_layout_activityRoot);
		DisplayRootView();
		uptList();
	}

	/**
	 * Loads page numberPage, replaces listData and builds a new adapter. Also called after each
	 * successful send.
	 */
	private void uptList() {
			// Requests page numberPage of the topic keyed by ID and urlString, with 20 as the
			// fifth argument; the listener below runs when the reply arrives.
			sdk.loadTopic(ID, urlString,
					"title", null, 20, numberPage, null, "",
							0,0, new CyanRequestListener<TopicLoadResp>() {
						@Override
						public void onRequestSucceeded(TopicLoadResp data) {
							activity_title_layout_default_process
									.setVisibility(View.GONE);
							// Keeps the topic id for the submit calls in DisplayRootView, which
							// post against it.
							topicId = data.topic_id;
							listData.clear();
							for (Comment comment : data.comments) {
								listData.add(getListItemData(comment, data));
							}
							if (listData.size() > 0) {
								layout_failure_Button.setVisibility(View.GONE);
							} else {
								layout_failure_Button.setVisibility(View.VISIBLE);
								layout_failure_Button
										.setBackgroundResource(R.drawable.pinglun_none);
							}
							// A fresh adapter over listData replaces any earlier one, so the list
							// shows only this page after a load or a send.
							adapter = new SQDCYCommentListadapter(
									SQDCommentListActivity.this, listData);
							activity_live_layout_refresh_list.setAdapter(adapter);
							// Resets the shared SQDConstant flag once the list has been rebuilt.
							SQDConstant.AsyncTaskRefresh = false;
						}

						@Override
						public void onRequestFailed(final CyanException e) {
							// Shows the SDK error text, and the failure button with the wifi_none
							// background, which differs from the pinglun_none one used for an
							// empty result.
							Toast.makeText(SQDCommentListActivity.this,
									e.error_msg, Toast.LENGTH_SHORT).show();
							activity_title_layout_default_process
									.setVisibility(View.GONE);
							layout_failure_Button.setVisibility(View.VISIBLE);
							layout_failure_Button
									.setBackgroundResource(R.drawable.wifi_none);
						}
					});
	}

	/**
	 * Runs on every global layout pass of the activity root for the activity's lifetime, so the
	 * panel swap follows the keyboard each time it opens or closes.
	 */
	public void DisplayRootView() {
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						// Difference between the window's root height and the activity root
						// height. For example, 1920 - 1100 = 820 is above 100, which takes the
						// keyboard branch, while 1920 - 1920 = 0 takes the else branch.
						int heightDiff = activityRootView.getRootView()
								.getHeight()
								- activityRootView.getHeight();
						if (heightDiff > 100) { // 大小超过100时，一般为显示虚拟键盘事件
							activity_comment_list_layout_my_comment_layout.setVisibility(View.GONE);
							activity_comment_list_layout_send_comment_layout.setVisibility(View.VISIBLE);
							activity_comment_list_layout_top_mask_TextView.setVisibility(View.VISIBLE);
							activity_comment_list_layout_comment_EditText.requestFocus();
							activity_comment_list_layout_comment_EditText.requestFocusFromTouch();
							// These click listeners are set again on each layout pass while the
							// gap exceeds 100, and each assignment replaces the previous one.
							activity_comment_list_layout_send_comment_button.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String txt = activity_comment_list_layout_comment_EditText.getText().toString();
									// Text that is empty or only whitespace is rejected with a
									// toast and nothing is sent.
									if (txt==null||txt.trim().equals("")) {
										Toast.makeText(SQDCommentListActivity.this, "请输入评论内容",
												Toast.LENGTH_SHORT).show();
										return;
									}
									try {
										CyanRequestListener<SubmitResp> listener = new CyanRequestListener<SubmitResp>() {
											@Override
											public void onRequestSucceeded(final SubmitResp response) {
												Toast.makeText(SQDCommentListActivity.this, "发表成功",
														Toast.LENGTH_SHORT).show();
												// On success the keyboard is hidden and the input
												// cleared. This shrinks the height gap, and the next
												// layout pass then keeps the collapsed layout.
												InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(activity_comment_list_layout_comment_EditText.getWindowToken(), 0);
												activity_comment_list_layout_my_comment_layout.setVisibility(View.VISIBLE);
												activity_comment_list_layout_send_comment_layout.setVisibility(View.GONE);
												activity_comment_list_layout_top_mask_TextView.setVisibility(View.GONE);
												activity_comment_list_layout_my_comment_layout.requestFocus();
												activity_comment_list_layout_my_comment_layout.requestFocusFromTouch();
												activity_comment_list_layout_comment_EditText.setText("");
												// The page is reset before uptList so the new
												// comment shows up in a reload of the first page.
												numberPage = 1;
												uptList();
											}

											@Override
											public void onRequestFailed(final CyanException e) {
												Toast.makeText(SQDCommentListActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
											}
										};
										
										// anonymouse picks anonymousSubmitComment, which takes an
										// extra token argument. Both calls share the same listener
										// and the same topicId, replyId, attachUrl and score.
										if (anonymouse) {
											sdk.anonymousSubmitComment(topicId, txt,
													replyId, attachUrl, 42, score, "metadata",
													"YOUR_CYAN_ACCESS_TOKEN", listener);
										} else {
											sdk.submitComment(topicId, txt,
													replyId, attachUrl, 42, score, "metadata", listener);
										}

									} catch (CyanException e) {
										// Only the not-logged-in message opens the login screen.
										// Any other CyanException thrown here is shown as a toast.
										if (e.error_msg.equals("您还未登录")) {
											Toast.makeText(SQDCommentListActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
											SQDActivityJumpLogical.doActivity(SQDCommentListActivity.this, SQDLoginActivity.class);
										} else {
											Toast.makeText(SQDCommentListActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
										}
									}
								}
							});
							// Cancel undoes the keyboard branch: it hides the keyboard, shows the
							// collapsed comment bar, hides the send panel and mask, and leaves any
							// typed text in place.
							activity_comment_list_layout_cancel_comment_button.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(activity_comment_list_layout_comment_EditText.getWindowToken(), 0);
									activity_comment_list_layout_my_comment_layout.setVisibility(View.VISIBLE);
									activity_comment_list_layout_send_comment_layout.setVisibility(View.GONE);
									activity_comment_list_layout_top_mask_TextView.setVisibility(View.GONE);
									activity_comment_list_layout_my_comment_layout.requestFocus();
									activity_comment_list_layout_my_comment_layout.requestFocusFromTouch();
								}
							});
						} else {
							// Gap of 100 or less: the collapsed bar is shown and the send panel is
							// hidden.
							activity_comment_list_layout_my_comment_layout.setVisibility(View.VISIBLE);
							activity_comment_list_layout_send_comment_layout.setVisibility(View.GONE);
							activity_comment_list_layout_my_comment_layout.requestFocus();
							activity_comment_list_layout_my_comment_layout.requestFocusFromTouch();
							activity_comment_list_layout_top_mask_TextView.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * Builds one adapter row with the keys "id", "nickname", "time", "content", "head_url",
	 * "like_count" and "topicId". It reads passport, so a Comment without passport data fails
	 * here.
	 */
	private HashMap<String, Object> getListItemData(Comment comment,
			TopicLoadResp resp) {
		HashMap<String, Object> singData = new HashMap<String, Object>();
		singData.put("id", comment.comment_id);
		singData.put("nickname", comment.passport.nickname);
		singData.put("time", sdf.format(new Date(comment.create_time)));
		singData.put("content", comment.content);
		singData.put("head_url", comment.passport.img_url);
		singData.put("like_count", comment.support_count);
		// 把topicid放着一起
		singData.put("topicId", resp.topic_id);
		return singData;
	}

	@Override
	public void onLastItemVisible() {
		// The page is advanced before the request and rolled back on failure, so the next attempt
		// asks for the same page again.
		numberPage = numberPage + 1;
		// Same request as uptList except for the page, which was just raised by one.
		sdk.loadTopic(ID, urlString,
				"title", null, 20, numberPage, null, "", 0,0,
						new CyanRequestListener<TopicLoadResp>() {
					@Override
					public void onRequestSucceeded(TopicLoadResp data) {
						activity_title_layout_default_process.setVisibility(View.GONE);
						// listData is cleared and holds only this page's rows, which are then
						// appended to the adapter's own list instead of replacing it.
						listData.clear();
						for (Comment comment : data.comments) {
							listData.add(getListItemData(comment, data));
						}
						if (listData.size() > 0) {
							layout_failure_Button.setVisibility(View.GONE);
						} else {
							layout_failure_Button.setVisibility(View.VISIBLE);
							layout_failure_Button
									.setBackgroundResource(R.drawable.pinglun_none);
						}
						adapter.getPostBarListArrayList().addAll(listData);
						adapter.notifyDataSetChanged();
						// Ends the list's refresh state on both success and failure, so the list
						// can report the last item again.
						activity_live_layout_refresh_list.onRefreshComplete();
					}

					@Override
					public void onRequestFailed(final CyanException e) {
						activity_title_layout_default_process.setVisibility(View.GONE);
						layout_failure_Button.setVisibility(View.VISIBLE);
						layout_failure_Button
								.setBackgroundResource(R.drawable.wifi_none);
						numberPage = numberPage - 1;
						activity_live_layout_refresh_list.onRefreshComplete();
					}
				});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Shows the title-bar progress view and reloads from page 1.
		activity_title_layout_default_process.setVisibility(View.VISIBLE);
		numberPage = 1;
		sdk.loadTopic(ID, urlString,
				"title", null, 20, numberPage, null, "", 0, 0,
						new CyanRequestListener<TopicLoadResp>() {
					@Override
					public void onRequestSucceeded(TopicLoadResp data) {
						activity_title_layout_default_process.setVisibility(View.GONE);
						// numberPage was set to 1 just before the request, so this normally clears
						// the list. It sees a higher page only if onLastItemVisible raised the
						// counter before this reply arrived.
						if (numberPage == 1) {
							listData.clear();
						}
						for (Comment comment : data.comments) {
							listData.add(getListItemData(comment, data));
						}

						if (listData.size() > 0) {
							layout_failure_Button.setVisibility(View.GONE);
						} else {
							layout_failure_Button.setVisibility(View.VISIBLE);
							layout_failure_Button
									.setBackgroundResource(R.drawable.pinglun_none);
						}
						// On page 1 a new adapter is built over listData. Otherwise the rows are
						// appended to the current adapter's list and it is notified.
						if (numberPage != 1) {
							adapter.getPostBarListArrayList().addAll(listData);
							adapter.notifyDataSetChanged();
							activity_live_layout_refresh_list.onRefreshComplete();
						} else {
							adapter = new SQDCYCommentListadapter(SQDCommentListActivity.this, listData);
							activity_live_layout_refresh_list.setAdapter(adapter);
							activity_live_layout_refresh_list.onRefreshComplete();
						}
					}

					@Override
					public void onRequestFailed(final CyanException e) {
						activity_title_layout_default_process.setVisibility(View.GONE);
						layout_failure_Button.setVisibility(View.VISIBLE);
						layout_failure_Button.setBackgroundResource(R.drawable.wifi_none);
						activity_live_layout_refresh_list.onRefreshComplete();
					}
				});
	}
}
