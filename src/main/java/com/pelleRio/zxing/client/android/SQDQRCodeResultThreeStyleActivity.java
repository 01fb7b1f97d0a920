/*
 * Shows a scanned business card and lets the user save it as a contact. onCreate reads the name,
 * tel, mail and address extras, puts them in the value views, and sets asset fonts on every label,
 * value, title and button. It also builds one full-screen popup that all the click listeners
 * share. The save button shows the popup; two popup buttons send contact intents carrying the name
 * and phone, and the third closes it. The back icon reopens CaptureActivity and finishes this
 * screen.
 */
package com.pelleRio.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract.Intents.Insert;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelleRio.R;

/**
 *二维码扫描结果的第三种情况：名片
 *
 */
public class SQDQRCodeResultThreeStyleActivity extends Activity{
	/**
	 * Label views shown beside the values; only their typeface is set here, never their text.
	 */
	TextView activity_qrcode_threestyle_layou_name;
	TextView activity_qrcode_threestyle_layou_tel;
	TextView activity_qrcode_threestyle_layou_mailAddress;
	TextView activity_qrcode_threestyle_layou_Address;
	
	/**
	 * Value views that receive the four strings read from the launching intent.
	 */
	TextView activity_qrcode_threestyle_layou_name_TextView;
	TextView activity_qrcode_threestyle_layou_tel_TextView;
	TextView activity_qrcode_threestyle_layou_mailAddress_TextView;
	TextView activity_qrcode_threestyle_layou_Address_TextView;
	
	ImageView activity_webview_ad_layout_back;
	TextView activity_webview_ad_layout_Comment;

	/**
	 * Built once in onCreate and kept as a field because the save button shows it and the cancel
	 * button dismisses it from separate listeners.
	 */
	PopupWindow activity_bid_popu;
	Button popupwindow_photo_album;
	Button popupwindow_photo_photograph;
	Button popupwindow_photo_cancel;
	
	Button activity_qrcode_threestyle_layou_save_button;

	/**
	 * Anchor for showAtLocation; with Gravity.CENTER and offsets 0,0 the popup is centred in the
	 * window, so this view only supplies the window to attach to.
	 */
	LinearLayout activity_bid_popup_layout;
	
	/**
	 * Copied out of the extras so the popup listeners can still read name and tel when they are
	 * clicked later.
	 */
	String name;
	String tel;
	String mail;
	String address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_qrcode_threestyle_layout);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras(); 
        // The caller must put an extras bundle on the intent; a missing key gives null here, and
        // setText(null) then leaves that value view empty.
        name = bundle.getString("name");
        tel = bundle.getString("tel");
        mail = bundle.getString("mail");
        address = bundle.getString("address");
        
     // 黑体
     		Typeface hFontFace = Typeface.createFromAsset(this.getAssets(),
     				"fonts/Lantinghei.ttc");
     		// 雅黑 
     		Typeface yFontFace = Typeface.createFromAsset(this.getAssets(),
     				"fonts/msjh.ttc");
     		
     	 	activity_webview_ad_layout_Comment = (TextView) findViewById(R.id.activity_webview_ad_layout_Comment);
     	 	activity_qrcode_threestyle_layou_name_TextView = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_name_TextView);
     	 	activity_qrcode_threestyle_layou_tel_TextView = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_tel_TextView);
     	 	activity_qrcode_threestyle_layou_mailAddress_TextView = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_mailAddress_TextView);
     	 	activity_qrcode_threestyle_layou_Address_TextView = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_Address_TextView);
     	 	
     	 	activity_webview_ad_layout_back = (ImageView) findViewById(R.id.activity_webview_ad_layout_back);
     	 	activity_bid_popup_layout = (LinearLayout) findViewById(R.id.activity_bid_popup_layout);
     	 	

			activity_qrcode_threestyle_layou_save_button = (Button) findViewById(R.id.activity_qrcode_threestyle_layou_save_button);
			activity_qrcode_threestyle_layou_name = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_name);
			activity_qrcode_threestyle_layou_tel = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_tel);
			activity_qrcode_threestyle_layou_mailAddress = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_mailAddress);
			activity_qrcode_threestyle_layou_Address = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_Address);
			
			activity_qrcode_threestyle_layou_name_TextView.setText(name);
			activity_qrcode_threestyle_layou_tel_TextView.setText(tel);
			activity_qrcode_threestyle_layou_mailAddress_TextView.setText(mail);
			activity_qrcode_threestyle_layou_Address_TextView.setText(address);
			
			// The two typefaces are split: the title, buttons, all labels and the name and address
			// values use hFontFace, while only the tel and mail values use yFontFace.
			activity_qrcode_threestyle_layou_name_TextView.setTypeface(hFontFace);
			activity_qrcode_threestyle_layou_mailAddress_TextView.setTypeface(yFontFace);
			activity_qrcode_threestyle_layou_tel_TextView.setTypeface(yFontFace);
			activity_qrcode_threestyle_layou_Address_TextView.setTypeface(hFontFace);
			
			activity_qrcode_threestyle_layou_name.setTypeface(hFontFace);
			activity_qrcode_threestyle_layou_tel.setTypeface(hFontFace);
			activity_qrcode_threestyle_layou_mailAddress.setTypeface(hFontFace);
			activity_qrcode_threestyle_layou_Address.setTypeface(hFontFace);
			
			// The shared title bar view is reused, and its text is replaced with the scan-result
			// caption.
			activity_webview_ad_layout_Comment.setText("扫描结果");
			activity_webview_ad_layout_Comment.setTypeface(hFontFace);
			
			// Forced visible here so the user always has a way back to the scanner from this
			// screen.
			activity_webview_ad_layout_back.setVisibility(View.VISIBLE);

    		// 生成弹出窗口显示部分的view
    		LayoutInflater inflater = LayoutInflater.from(SQDQRCodeResultThreeStyleActivity.this);
    		// Inflated with a null parent, so the root's own layout params are ignored and the
    		// PopupWindow size below decides how much it covers.
    		View shareLinearLayout = inflater.inflate(
    				R.layout.popupwindow_photo_layout, null);
    		// Alpha 80 out of 255 makes the backdrop about 31% opaque, so the result screen still
    		// shows through behind the buttons.
    		shareLinearLayout.getBackground().setAlpha(80);// 透明
     	 	
    		popupwindow_photo_cancel = (Button) shareLinearLayout
    				.findViewById(R.id.popupwindow_photo_cancel);
    		popupwindow_photo_photograph = (Button) shareLinearLayout
    				.findViewById(R.id.popupwindow_photo_photograph);
    		popupwindow_photo_album = (Button) shareLinearLayout
    				.findViewById(R.id.popupwindow_photo_album);

    		popupwindow_photo_cancel.setTypeface(hFontFace);
    		popupwindow_photo_photograph.setTypeface(hFontFace);
    		popupwindow_photo_album.setTypeface(hFontFace);
    		activity_qrcode_threestyle_layou_save_button.setTypeface(hFontFace);
    		
    		// FILL_PARENT in both directions makes the popup cover the whole window, and passing
    		// true makes it focusable so it receives key events such as back.
    		PopupWindow shareWindow = new PopupWindow(shareLinearLayout,
    				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
    		shareWindow.setOutsideTouchable(true);
    		activity_bid_popu = shareWindow;
    		
    		activity_webview_ad_layout_back.setOnClickListener(new OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				// Starts a new scanner and finishes this activity, so pressing back from the
    				// scanner does not return to this result.
    				Intent intent = new Intent();
    				intent.setClass(SQDQRCodeResultThreeStyleActivity.this, CaptureActivity.class);
    				startActivity(intent);
    				finish();
    			}
    		});
    		
    		// 保存事件
    					activity_qrcode_threestyle_layou_save_button.setOnClickListener(new OnClickListener() {
    						@Override
    						public void onClick(View v) {
    							activity_bid_popu.showAtLocation(activity_bid_popup_layout,
    									Gravity.CENTER, 0, 0);
    						}
    					});
    					popupwindow_photo_album.setOnClickListener(new OnClickListener() {
    						@Override
    						public void onClick(View v) {
    							// 新建联系人
    							Intent intent = new Intent(android.content.Intent.ACTION_INSERT);
    							// Each setType call replaces the one before, so the intent goes
    							// out with only the last, raw_contact, directory type.
    							intent.setType("vnd.android.cursor.dir/person");
    							intent.setType("vnd.android.cursor.dir/contact");
    							intent.setType("vnd.android.cursor.dir/raw_contact");
    							// Only the name and phone are handed to the contacts app, with the
    							// phone marked as a work number.
    							intent.putExtra(Insert.NAME, name);
    							intent.putExtra(Insert.PHONE, tel);
    							intent.putExtra(Insert.PHONE_TYPE, Contacts.PhonesColumns.TYPE_WORK);
    							startActivity(intent);

    						}
    					});
    					popupwindow_photo_photograph.setOnClickListener(new OnClickListener() {
    						@Override
    						public void onClick(View v) {
    							// 新建或编辑联系人
    							Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
    							// ACTION_INSERT_OR_EDIT lets the contacts app offer either a new
    							// contact or an existing one to merge into. As with the other
    							// button, only the last setType call counts.
    							intent.setType("vnd.android.cursor.item/person");
    							intent.setType("vnd.android.cursor.item/contact");
    							intent.setType("vnd.android.cursor.item/raw_contact");
    							intent.putExtra(Insert.NAME, name);
    							intent.putExtra(Insert.PHONE, tel);
    							intent.putExtra(Insert.PHONE_TYPE, Contacts.PhonesColumns.TYPE_WORK);
    							startActivity(intent);
    						}
    					});
    					popupwindow_photo_cancel.setOnClickListener(new OnClickListener() {
    						@Override
    						public void onClick(View v) {
    							// Only hides the popup; the scan result stays on screen and the
    							// save button can show the popup again.
    							activity_bid_popu.dismiss();
    						}
    					});
	}
	
}
