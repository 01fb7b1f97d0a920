/*
 * Lets the user write a forum post with a title, body text, up to nine pictures from the camera or
 * from SQDImageSelectActivity, and an optional AMap address, then sends it to the server as a
 * multipart POST through FinalHttp. Picture state lives in three lists kept in step. imgsList
 * holds grid thumbnails plus a trailing add-more placeholder, imgsFileList holds the source files,
 * and fileList holds the recompressed copies that CompressedPhoto rebuilds after every add or
 * remove. addTag counts the real pictures and is also the placeholder's index, so it drives both
 * grid clicks and the nine-picture cap. The location listener only stores the latest address; the
 * pin button displays it and submission sends it when it is non-empty.
 */
package com.selravel.smartqingdao;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.selravel.smartqingdao.adapters.SQDLocalPicSelectedAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题->发帖子 活动
 *
 *
 */
public class SQDWriteTopicActActivity extends SQDBaseActivity implements AMapLocationListener{
	public static final String TAG = "WriteTopicAct";
	/**
	 * A single static FinalHttp client is shared by every instance of this activity for its POST
	 * requests.
	 */
	private static FinalHttp finalHttp = new FinalHttp();

	// Ibtn
	private ImageButton picLocal, ibtn_keybord, ibtn_pic;
	private EditText edit_title;
	private EditText edit_content;
	private LinearLayout facegrid_container, loaclPicListLayout;
	private RelativeLayout shareLinearLayout;

	/**
	 * Request code for the picker activity; onActivityResult reads the picker's "images" string
	 * array for it.
	 */
	private static final int SELECT_IMAGE = 5;
	/**
	 * Dialog id for the clear-content prompt in onCreateDialog; any other id there builds the
	 * leave-without-submitting prompt.
	 */
	private static final int DIALOG_CLEAN = 1;
	/**
	 * Request code for the camera capture started in openCamera; the photo is read back from
	 * mFile, not from the returned intent.
	 */
	private static final int SURE_BACK = 2;
	private String head;
	private String head_from;
	private String content;
	private String content_from;
	/**
	 * Both come from intent extras and default to 0; a fromCode of 1 makes initUI refill the
	 * fields from the head and content extras.
	 */
	private int fromCode, id;
	private PopupWindow shareWindow;

	private ImageButton ibtn_dingwei;
	private boolean titleSelected, contentSelected;
	/**
	 * Output file handed to the camera app in openCamera and checked again when the camera result
	 * arrives.
	 */
	private File mFile;
	private SQDLocalPicSelectedAdapter mLocalPicSelectedAdapter;
	/**
	 * Grid thumbnails; index addTag holds the add-more placeholder while fewer than nine pictures
	 * exist.
	 */
	private List<Bitmap> imgsList;
	/**
	 * Source files for the real pictures, in the same order as imgsList but without a placeholder
	 * entry.
	 */
	private List<File> imgsFileList;
	/**
	 * Compressed copies that are uploaded; null until CompressedPhoto first runs, and replaced
	 * with a new list on each call.
	 */
	List<File> fileList;
	/**
	 * Records which field gained focus last: 0 for the title, 1 for the content.
	 */
	private int editextfocus = 0;
	private GridView weiboWritePicGrid;
	/**
	 * Number of pictures attached, from 0 to 9, which is also the grid position of the add-more
	 * cell.
	 */
	private int addTag;
	private LinearLayout popup_container_writeweibo;
	private int width, height;
	private ContentResolver resolver;
	/**
	 * Selects JPEG quality 50 in CompressedPhoto when true, otherwise 30.
	 */
	private boolean checkState;
	private Button cancel, save, no_save;
	// 草稿箱object
	SQLiteDatabase db;

	private ProgressDialog progressDialog;

	SQDApplication app;
	
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	//标题文字显示
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_writetopic_layout_submit_button)
	Button activity_writetopic_layout_submit_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opens, creating it if needed, caogao.db3 in the app's private files directory; onDestroy
		// closes it.
		db = SQLiteDatabase.openOrCreateDatabase(getFilesDir().toString()
				+ "/caogao.db3", null);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Cached here for showKeyboard, which may run before any other code has fetched the
		// service.
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// External storage root; camera photos and the compressed_ copies are written here.
		saveDir = Environment.getExternalStorageDirectory().toString();
		setContentView(R.layout.activity_write_weibo_layout);
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_writetopic_layout_submit_button,this);
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_title_layout_backimg,this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		app = (SQDApplication) getApplicationContext();

		width = dm.widthPixels;
		height = dm.heightPixels;

		activity_title_layout_titlename.setText("发布帖子");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		// The title counts as the selected field until a click on the content field changes it.
		titleSelected = true;

		imgsList = new ArrayList<Bitmap>();
		imgsFileList = new ArrayList<File>();

		// The placeholder is added before initUI builds the adapter on this same list, so an empty
		// post still shows one tappable cell at position 0, which equals addTag.
		imgsList.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.add_more_picture));

		initUI();
		initAmapSDK();
	}

	/**
	 * 初始化高德sdk
	 */
	private void initAmapSDK() {
		/**
		 * 获取LocationManagerProxy实例 并使用LBS AMap location SDK定位
		 */
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		/**
		 * 第一个参数是定位provider，第二个参数是时间间隔，第三个参数距离间隔单位是米，第四个参数是定位监听者
		 */
		mLocationManagerProxy
				.requestLocationData("lbs", -1, 15, this);
		/**
		 * 设置true表示混合定位中包含gps定位，false表示纯网络定位
		 */
		mLocationManagerProxy.setGpsEnable(false);
	}

	LinearLayout weibo_write_bottom_location_layout;
	TextView weibo_write_bottom_location_layout_textView;

	private void initUI() {
		// Draft extras; when they are absent the ints fall back to 0, so nothing is refilled.
		fromCode = getIntent().getIntExtra("fromCode_caogao", 0);
		head_from = getIntent().getStringExtra("fromCode_head");
		content_from = getIntent().getStringExtra("fromCode_content");
		id = getIntent().getIntExtra("fromCode_id", 0);

		// 帖子弹窗
		popup_container_writeweibo = (LinearLayout) findViewById(R.id.popup_container_writebbs);
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		weibo_write_bottom_location_layout = (LinearLayout) findViewById(R.id.weibo_write_bottom_location_layout);
		weibo_write_bottom_location_layout_textView = (TextView) findViewById(R.id.weibo_write_bottom_location_layout_textView);

		edit_title = (EditText) findViewById(R.id.edit_title);
		edit_content = (EditText) findViewById(R.id.edit_content);
		edit_content.clearFocus();
		edit_title.clearFocus();

		// Refills the fields only when opened with fromCode_caogao set to 1.
		if (fromCode == 1) {
			edit_title.setText("" + head_from);
			edit_content.setText("" + content_from);
		}

		activity_writetopic_layout_submit_button.setVisibility(View.VISIBLE);

		ibtn_pic = (ImageButton) findViewById(R.id.ibtn_pic);
		ibtn_keybord = (ImageButton) findViewById(R.id.ibtn_keybord);
		picLocal = (ImageButton) findViewById(R.id.weibo_write_bottom_pic_local);
		weiboWritePicGrid = (GridView) findViewById(R.id.weibo_write_pic_grid);
		ibtn_dingwei = (ImageButton) findViewById(R.id.ibtn_dingwei);

		edit_title.setOnClickListener(mOnClickListener);
		ibtn_keybord.setOnClickListener(mOnClickListener);
		ibtn_pic.setOnClickListener(mOnClickListener);
		edit_content.setOnClickListener(mOnClickListener);
		ibtn_dingwei.setOnClickListener(mOnClickListener);
		picLocal.setOnClickListener(mOnClickListener);
		activity_writetopic_layout_submit_button.setOnClickListener(mOnClickListener);
		
		edit_title.setOnFocusChangeListener(mOnFocusChangeListener);
		edit_content.setOnFocusChangeListener(mOnFocusChangeListener);

		weiboWritePicGrid.setOnItemClickListener(itemClickListener);

		loaclPicListLayout = (LinearLayout) findViewById(R.id.weibo_write_bottom_loacl_pic_List_layout);
		android.widget.LinearLayout.LayoutParams loaclPicListLayoutLayoutParams = (android.widget.LinearLayout.LayoutParams) loaclPicListLayout
				.getLayoutParams();
		loaclPicListLayout.setLayoutParams(loaclPicListLayoutLayoutParams);
		// The adapter receives imgsList; later edits reach the grid through setImgsList followed
		// by notifyDataSetChanged.
		mLocalPicSelectedAdapter = new SQDLocalPicSelectedAdapter(this,
				imgsList, getWindowManager().getDefaultDisplay());
		weiboWritePicGrid.setAdapter(mLocalPicSelectedAdapter);

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			SQDConstant.saveFile = Environment
					.getExternalStorageDirectory().toString();
		} else {
			SQDConstant.saveFile = Environment
					.getExternalStorageDirectory().toString();
		}

	}
	
	private View.OnFocusChangeListener mOnFocusChangeListener=new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.edit_title:
				// Only gaining focus matters; losing focus leaves editextfocus and the keyboard
				// unchanged.
				if (hasFocus) {
					editextfocus = 0;
					showKeyboard();
				}
				break;
			case R.id.edit_content:
				if (hasFocus) {
					editextfocus = 1;
					showKeyboard();
				}
				break;
			default:
				break;
			}
		}
	};

	private View.OnClickListener mOnClickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_writetopic_layout_submit_button:
				// Only the title is required; an empty body is still posted.
				if (edit_title.getText().toString().length() < 1) {
					Toast.makeText(SQDWriteTopicActActivity.this, "发帖的标题内容不能为空", Toast.LENGTH_SHORT).show();
				}else {
					// The button stays disabled until a response or failure callback turns it back
					// on, so a second tap cannot send a duplicate post while the request is
					// pending.
					activity_writetopic_layout_submit_button.setClickable(false);
					SubmitPostMessage();
				}
				break;
			case R.id.ibtn_keybord:
				showKeyboard();
				break;
			case R.id.edit_title:
				contentSelected = false;
				titleSelected = true;
				showKeyboard();

				break;
			case R.id.edit_content:
				contentSelected = true;
				titleSelected = false;
				showKeyboard();
				break;
			case R.id.weibo_write_bottom_pic_local:
				showSelLocalPic();
				break;
			case R.id.ibtn_pic:
				// Caps camera shots at nine. The picker path is capped by the grid instead,
				// because the add-more cell disappears when addTag reaches 9.
				if (addTag >= 9) {
					Toast.makeText(SQDWriteTopicActActivity.this,
							"最多只能上传九张图片", Toast.LENGTH_SHORT).show();
				} else {
					openCamera();
				}
				break;
			case R.id.ibtn_dingwei:
				// Shows whatever address the last successful fix stored, or an empty text if none
				// has arrived yet.
				weibo_write_bottom_location_layout.setVisibility(View.VISIBLE);
				weibo_write_bottom_location_layout_textView.setText(locationAddress);
				break;
			default:
				break;
			}
		}

		// Builds the form from the token, title, content, compressed pictures, location and device
		// id, then posts it. Each callback branch shows a toast and re-enables the submit button.
		private void SubmitPostMessage() {
			AjaxParams params = new AjaxParams();
			// If reading the token throws, the exception is dropped and the request goes out
			// without a token field.
			try {
				params.put("token", app.getSQDLoginOneModel().getToken());
			} catch (Exception e1) {
				
			}
			params.put("title", edit_title.getText().toString());
			params.put("content", edit_content.getText().toString());
			// Pictures are keyed picurl1 to picurlN by exact list size, so a list of 0 or more
			// than 9 files adds none. A FileNotFoundException skips the remaining files of that
			// size's block.
			if(fileList!=null){
				if(fileList.size()==1){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
				}
				if(fileList.size()==2){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if(fileList.size()==3){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
						params.put("picurl3", new File(fileList.get(2).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if(fileList.size()==4){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
						params.put("picurl3", new File(fileList.get(2).getPath()));
						params.put("picurl4", new File(fileList.get(3).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if(fileList.size()==5){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
						params.put("picurl3", new File(fileList.get(2).getPath()));
						params.put("picurl4", new File(fileList.get(3).getPath()));
						params.put("picurl5", new File(fileList.get(4).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if(fileList.size()==6){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
						params.put("picurl3", new File(fileList.get(2).getPath()));
						params.put("picurl4", new File(fileList.get(3).getPath()));
						params.put("picurl5", new File(fileList.get(4).getPath()));
						params.put("picurl6", new File(fileList.get(5).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if(fileList.size()==7){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
						params.put("picurl3", new File(fileList.get(2).getPath()));
						params.put("picurl4", new File(fileList.get(3).getPath()));
						params.put("picurl5", new File(fileList.get(4).getPath()));
						params.put("picurl6", new File(fileList.get(5).getPath()));
						params.put("picurl7", new File(fileList.get(6).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if(fileList.size()==7){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
						params.put("picurl3", new File(fileList.get(2).getPath()));
						params.put("picurl4", new File(fileList.get(3).getPath()));
						params.put("picurl5", new File(fileList.get(4).getPath()));
						params.put("picurl6", new File(fileList.get(5).getPath()));
						params.put("picurl7", new File(fileList.get(6).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if(fileList.size()==8){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
						params.put("picurl3", new File(fileList.get(2).getPath()));
						params.put("picurl4", new File(fileList.get(3).getPath()));
						params.put("picurl5", new File(fileList.get(4).getPath()));
						params.put("picurl6", new File(fileList.get(5).getPath()));
						params.put("picurl7", new File(fileList.get(6).getPath()));
						params.put("picurl8", new File(fileList.get(7).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				if(fileList.size()==9){
					try {
						params.put("picurl1", new File(fileList.get(0).getPath()));
						params.put("picurl2", new File(fileList.get(1).getPath()));
						params.put("picurl3", new File(fileList.get(2).getPath()));
						params.put("picurl4", new File(fileList.get(3).getPath()));
						params.put("picurl5", new File(fileList.get(4).getPath()));
						params.put("picurl6", new File(fileList.get(5).getPath()));
						params.put("picurl7", new File(fileList.get(6).getPath()));
						params.put("picurl8", new File(fileList.get(7).getPath()));
						params.put("picurl9", new File(fileList.get(8).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			// The location field is sent only once a fix has filled locationAddress.
			if (!locationAddress.equals("")) {
				params.put("location", locationAddress);
			}
			params.put("squuid", app.getSQDUUID(SQDWriteTopicActActivity.this));
			finalHttp.post(SQDInterFaceConstant.SQDAddAPostInterface, params,
					new AjaxCallBack<String>() {

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(String t) {

							Log.v("SHANG-FATIE", t);
							// A body that is not JSON counts as a failure and returns before any
							// result field is read.
							JSONObject jo = null;
							try {
								jo = new JSONObject(t);

							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(SQDWriteTopicActActivity.this, "发帖失败", Toast.LENGTH_SHORT).show();
								activity_writetopic_layout_submit_button.setClickable(true);
								return;
							}
							if ("success".equals(jo.optString("result"))) {
								String msg;
								// optString yields an empty string for a missing key, so a success
								// without a message shows the default text.
								if (jo.optString("message") == null || "".equals(jo.optString("message"))) {
									msg = "发帖成功";
								}else {
									msg = jo.optString("message");
								}
								Toast.makeText(SQDWriteTopicActActivity.this, msg, Toast.LENGTH_SHORT).show();
								// Marks the success on the application object before this screen
								// closes.
								app.setPostingSuccess(1);
								activity_writetopic_layout_submit_button.setClickable(true);
								finish();
							}else if ("error".equals(jo.optString("result")) && "200".equals(jo.optString("errcode"))) {
								Toast.makeText(SQDWriteTopicActActivity.this, "你还未登录", Toast.LENGTH_SHORT).show();
								activity_writetopic_layout_submit_button.setClickable(true);
							}else if ("430".equals(jo.optString("errcode")) || "432".equals(jo.optString("errcode")) 
									|| "433".equals(jo.optString("errcode")) || "434".equals(jo.optString("errcode"))
									|| "435".equals(jo.optString("errcode")) || "436".equals(jo.optString("errcode"))) {
								Toast.makeText(SQDWriteTopicActActivity.this, "上传图片格式错误，请重新选择", Toast.LENGTH_SHORT).show();
								activity_writetopic_layout_submit_button.setClickable(true);
							} else {
								Toast.makeText(SQDWriteTopicActActivity.this, "发帖失败", Toast.LENGTH_SHORT).show();
								activity_writetopic_layout_submit_button.setClickable(true);
							}
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {

							// Transport failures leave the form intact and re-enable the button
							// for another try.
							Toast.makeText(SQDWriteTopicActActivity.this, "网络异常，发帖失败", Toast.LENGTH_SHORT).show();
							activity_writetopic_layout_submit_button.setClickable(true);
						}
					});
		}
	};
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			switch (arg0.getId()) {
			case R.id.weibo_write_pic_grid:
				// A tap on the add-more cell opens the picker with the remaining allowance; with 3
				// pictures attached it passes 9 - 3 = 6.
				if (position == addTag) {
					Intent imageSelectIntent = new Intent(
							SQDWriteTopicActActivity.this,
							SQDImageSelectActivity.class);
					imageSelectIntent.putExtra("haveImageNum", 9 - addTag);
					startActivityForResult(imageSelectIntent, SELECT_IMAGE);
				} else {
					// Removing a picture. With 9 attached, the placeholder is first re-inserted at
					// index 9 (size 10), addTag drops to 8, and removing the tapped index leaves 8
					// pictures with the placeholder at index 8.
					if (position < addTag) {
						if (addTag == 9) {
							imgsList
									.add(addTag,
											BitmapFactory
													.decodeResource(
															getResources(),
															R.drawable.add_more_picture));
						}
						addTag = addTag - 1;
						imgsFileList.remove(position);
						imgsList.remove(position);
						// Rebuilds fileList so the upload no longer includes the removed picture.
						CompressedPhoto();
					}
				}
				mLocalPicSelectedAdapter.setImgsList(imgsList);
				mLocalPicSelectedAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Hides the soft keyboard and shows the local picture panel; called for the picture button and
	 * after a camera shot.
	 */
	private void showSelLocalPic() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(picLocal.getWindowToken(), 0); // 强制隐藏键盘
		loaclPicListLayout.setVisibility(View.VISIBLE);

	}

	private void showFace() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		facegrid_container.setVisibility(View.VISIBLE);
		ibtn_keybord.setVisibility(View.VISIBLE);
		loaclPicListLayout.setVisibility(View.GONE);
	}

	private InputMethodManager imm;

	/**
	 * Shows the keyboard for whichever field has focus, and hides the keyboard button and picture
	 * panel so the two panels do not overlap.
	 */
	private void showKeyboard() {
		if (edit_title.isFocused()) {
			imm.showSoftInput(edit_title, 0);
		}
		if (edit_content.isFocused()) {
			imm.showSoftInput(edit_content, 0);
		}

		ibtn_keybord.setVisibility(View.GONE);
		loaclPicListLayout.setVisibility(View.GONE);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder;
		switch (id) {
		// Confirming clears only the body; the title is kept.
		case DIALOG_CLEAN:
			builder = new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("确认清除全部内容？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							edit_content.setText("");
						}
					}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							disappearDialog(dialog);
						}

					});
			break;
		default:
			// Confirming finishes the activity without submitting or saving what was typed.
			builder = new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("内容未提交, 确认返回？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							finish();
						}
					}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							disappearDialog(dialog);
						}

					});
			break;
		}
		return builder.create();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected void onDestroy() {
		if (db != null) {
			db.close();
		}
		super.onDestroy();
	}

	/**
	 * Uses reflection to write true into the mShowing field declared on the dialog's superclass;
	 * any failure, such as the field not existing, is printed and ignored.
	 */
	private void disappearDialog(DialogInterface dialog) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Stored in the field for getRealPathFromURI during picker results.
		resolver = getContentResolver();
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SURE_BACK:
				// Only a capture whose file exists is added; a cancelled shot fails RESULT_OK and
				// leaves the lists untouched.
				if (mFile != null) {

					if (mFile.exists()) {
						showSelLocalPic();
						// 按宽度90生成缩略图
						try {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
							// Thumbnail height keeps the aspect ratio at width 90; a 4000x3000
							// photo gives 3000 * 90 / 4000 = 67.
							int thumbHeight = options.outHeight * 90 / options.outWidth;

							// A whole-number sample factor that shrinks the decode toward 90
							// pixels wide; the 4000-wide example uses 4000 / 90 = 44.
							options.inSampleSize = options.outWidth / 90;
							options.outWidth = 90;
							options.outHeight = thumbHeight;
							options.inPreferredConfig = Bitmap.Config.ARGB_4444;
							options.inJustDecodeBounds = false;

							Bitmap bitmap1 = BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
							imgsList.add(addTag, bitmap1);
							String path = mFile.getAbsolutePath();
							imgsFileList.add(addTag, new File(path));
							addTag += 1;
						} catch (Exception e) {
							e.printStackTrace();
						}

						// At nine pictures the placeholder has been pushed to index 9 and is
						// dropped, so the grid offers no more additions.
						if (addTag == 9) {
							imgsList.remove(9);
						}
						mLocalPicSelectedAdapter.setImgsList(imgsList);
						mLocalPicSelectedAdapter.notifyDataSetChanged();
						CompressedPhoto();
					}
				}
				break;
			case SELECT_IMAGE:
				// Each selected entry is a content URI string; null entries are skipped and the
				// others are inserted before the placeholder, moving it right each time.
				String[] images = intent.getStringArrayExtra("images");
				for (String string : images) {
					if (string != null) {
						// MediaStore resolves the URI to a file path, because both the thumbnail
						// decode and CompressedPhoto work on paths.
						String realPath = getRealPathFromURI(Uri.parse(string),
								resolver);

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(realPath, options);
						// This uses the same 90 px thumbnail rule as for a camera shot. A file
						// that cannot be decoded gives no usable width and is skipped.
						if (options.outWidth <= 0) {
							continue;
						}
						int thumbHeight = options.outHeight * 90 / options.outWidth;

						options.inSampleSize = options.outWidth / 90;
						options.outWidth = 90;
						options.outHeight = thumbHeight;
						options.inPreferredConfig = Bitmap.Config.ARGB_4444;
						options.inJustDecodeBounds = false;

						Bitmap bitmap1 = BitmapFactory.decodeFile(realPath,
								options);
						imgsList.add(addTag, bitmap1);
						imgsFileList.add(addTag, new File(realPath));
						addTag += 1;
					}
				}
				if (addTag == 9) {
					imgsList.remove(9);
				}
				mLocalPicSelectedAdapter.setImgsList(imgsList);
				mLocalPicSelectedAdapter.notifyDataSetChanged();
				CompressedPhoto();
				break;
			default:
				break;
			}

		}

	}

	// 通过URI获取绝对路径
	private String getRealPathFromURI(Uri contentUri, ContentResolver resolver) {
		// Queries the MediaStore DATA column for the URI and returns the first row's value as a
		// filesystem path that BitmapFactory.decodeFile can read.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = resolver.query(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String rst = cursor.getString(column_index);
		cursor.close();
		return rst;
	}

	/**
	 * Returns the DATA path of the external image with the highest _ID, or null when the query
	 * gives no rows.
	 */
	protected String getLatestImage() {
		String[] items = { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA };
		String latestImage = null;
		Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, items, null, null, MediaStore.Images.Media._ID + " desc");
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				latestImage = cursor.getString(1);
			}
		}
		return latestImage;
	}

	private String saveDir;

	// 调用系统相机
	private void openCamera() {
		// The photo is written only when external storage is mounted; otherwise a toast explains
		// why the camera is not opened.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File path = new File(saveDir);
			if (!path.exists()) {
				path.mkdirs();
			}
			// The current time in milliseconds as a name keeps successive shots from overwriting
			// one another.
			String photoName = System.currentTimeMillis() + ".jpg";
			mFile = new File(saveDir, photoName);
			if (!mFile.exists()) {
				try {
					mFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(SQDWriteTopicActActivity.this, "照片创建失败!",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera saves the full image into mFile, which onActivityResult
			// then reads under SURE_BACK.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
			intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, false);
			startActivityForResult(intent, SURE_BACK);

		} else {
			Toast.makeText(SQDWriteTopicActActivity.this,
					"未找到储存卡", Toast.LENGTH_LONG).show();
		}
	}

	// 返回
	private void back() {
		// Back leaves without the confirmation dialog; the typed text is only copied into head and
		// content.
		content = "" + edit_content.getText().toString();
		head = "" + edit_title.getText().toString();
		finish();
	}

	/**
	 * Re-encodes every file in imgsFileList as a JPEG scaled to 1024 pixels wide and collects the
	 * written copies in a fresh fileList. The upload sends these copies in the same order as the
	 * grid.
	 */
	private void CompressedPhoto() {
		fileList = new ArrayList<File>();
		for (File file : imgsFileList) {
			ByteArrayOutputStream baos = null;
			FileOutputStream fos = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(),
					options);
			int imageSize = 1024;
			int imageWidth = options.outWidth;
			int be = 1;
			// The sample factor is rounded from width / 1024; a 3000-pixel-wide image gives
			// round(2.93) = 3, while images up to 1024 wide decode at full size.
			if (imageWidth > imageSize) {
				be = Math.round(imageWidth / (float) imageSize);
			}
			options.inSampleSize = be;

			options.inJustDecodeBounds = false;
			Bitmap sourceBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
					options);
			Matrix matrix = new Matrix();
			int outWidth = options.outWidth;
			// The matrix then scales the decoded bitmap to exactly 1024 wide with its aspect ratio
			// kept, whatever width the sampling produced.
			float scale = ((float) 1024) / sourceBitmap.getWidth();
			matrix.postScale(scale, scale);
			Bitmap bm = Bitmap
					.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
			int option = 0;

			if (checkState) {
				option = 50;
			} else {
				option = 30;
			}

			baos = new ByteArrayOutputStream();

			bm.compress(Bitmap.CompressFormat.JPEG, option, baos);

			bm.recycle();

			byte[] b = baos.toByteArray();

			String path = saveDir;
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// The copy is stored inside saveDir under the source file name with a prefix, so a
			// camera shot stored there keeps its original, and later calls compress from it.
			File imageFile = new File(path, "compressed_" + file.getName());
			// Any older copy with the same name is replaced by the new encoding.
			if(imageFile.exists()){
				imageFile.delete();
			}
			try {
				imageFile.createNewFile();
				fos = new FileOutputStream(imageFile);
				fos.write(b);
				// A copy is listed only after a successful write, so a failed write leaves
				// fileList shorter than imgsFileList.
				fileList.add(imageFile);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.close();
					}
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void insertData(SQLiteDatabase db, String content, String title,
			String page, String time) {
		// Adds a row to the caogao table with a null first column, then the content, the title, a
		// fixed "9", the page and the time, in that column order.
		db.execSQL(

				"insert into caogao values(null,?,?,?,?,?)",
				new String[] { content, title, "9", page, time });
	}
	
	//-----------------------高德定位-------------------------begin
	private LocationManagerProxy mLocationManagerProxy;
	/**
	 * Last address reported by a successful AMap fix; the empty string means no fix yet, and
	 * submission then omits the location.
	 */
	String locationAddress = "";
    /**
     * The plain android.location callbacks do nothing; only the AMap overload below updates state.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    @Override
    public void onProviderEnabled(String provider) {
    }
    @Override
    public void onProviderDisabled(String provider) {
    }
    /**
     * 高德定位
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a callback with error code 0 replaces the address, so a failed fix keeps the
        // previous one.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            // 定位成功回调信息，设置相关消息
        	locationAddress = amapLocation.getAddress();
        }
    }
    
    //-----------------------高德定位-------------------------end
}
