/*
 * Shows a scanned contact card and lets the user add it to the system contacts. Everything happens
 * in onCreate. It reads name, tel, mail and address from the Intent extras and fills and styles
 * the views with two fonts loaded from assets. It then builds a full-screen popup from a separate
 * layout and wires the listeners. The save button opens that popup, and two of its buttons send
 * name and phone to the contacts app as an insert or an insert-or-edit request. Cancel closes the
 * popup, and the back icon starts a new CaptureActivity and finishes this one.
 */
package com.melnedor.activity.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnedor.activity.R;

/**
 * 智能名片(包含名字，地址等)
 */
public class SQDQRCodeResultThreeStyleActivity extends Activity {
	TextView activity_webview_ad_layout_Comment;
	ImageView activity_webview_ad_layout_back;
	/**
	 * Value views that show the scanned fields; the views declared next are their labels and only
	 * get a font.
	 */
	TextView activity_qrcode_threestyle_layou_Address_TextView,
			activity_qrcode_threestyle_layou_mailAddress_TextView,
			activity_qrcode_threestyle_layou_tel_TextView,
			activity_qrcode_threestyle_layou_name_TextView;
	TextView activity_qrcode_threestyle_layou_name,
			activity_qrcode_threestyle_layou_tel,
			activity_qrcode_threestyle_layou_mailAddress,
			activity_qrcode_threestyle_layou_Address;
	Button activity_qrcode_threestyle_layou_save_button;

	/**
	 * Filled from extras in onCreate and left null when there are none, so the value views then
	 * show empty text. Only name and tel reach the contacts intents; mail and address are only
	 * displayed.
	 */
	String name, tel, mail, address;

	/**
	 * Anchor view whose window the popup is shown over.
	 */
	LinearLayout activity_bid_popup_layout;
	/**
	 * Built once in onCreate and shared by the save listener, which shows it, and the cancel
	 * listener, which dismisses it.
	 */
	PopupWindow activity_bid_popu;

	/**
	 * These buttons live in the inflated popup layout, not in the activity layout, so they are
	 * looked up on that inflated view.
	 */
	Button popupwindow_photo_cancel, popupwindow_photo_photograph,
			popupwindow_photo_album;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; the window feature cannot be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qrcode_threestyle_layout);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras returns null when the Intent carries no extras, so the fields stay null
		// instead of throwing.
		if (bundle != null) {
			name = bundle.getString("name");
			tel = bundle.getString("tel");
			mail = bundle.getString("mail");
			address = bundle.getString("address");
		}

		// mTypeface styles the header, the name, the address, all labels and the buttons;
		// yTypeface is used only for the tel and mail values.
		Typeface mTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/Lantinghei.ttc");
		Typeface yTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/msjh.ttc");

		activity_webview_ad_layout_Comment = (TextView) findViewById(R.id.activity_webview_ad_layout_Comment);
		activity_qrcode_threestyle_layou_name_TextView = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_name_TextView);
		activity_qrcode_threestyle_layou_tel_TextView = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_tel_TextView);
		activity_qrcode_threestyle_layou_mailAddress_TextView = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_mailAddress_TextView);
		activity_qrcode_threestyle_layou_Address_TextView = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_Address_TextView);
		activity_webview_ad_layout_back = (ImageView) findViewById(R.id.activity_webview_ad_layout_back);

		activity_qrcode_threestyle_layou_save_button = (Button) findViewById(R.id.activity_qrcode_threestyle_layou_save_button);

		activity_bid_popup_layout = (LinearLayout) findViewById(R.id.activity_bid_popup_layout);

		activity_qrcode_threestyle_layou_name = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_name);
		activity_qrcode_threestyle_layou_tel = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_tel);
		activity_qrcode_threestyle_layou_mailAddress = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_mailAddress);
		activity_qrcode_threestyle_layou_Address = (TextView) findViewById(R.id.activity_qrcode_threestyle_layou_Address);

		activity_qrcode_threestyle_layou_name_TextView.setText(name);
		activity_qrcode_threestyle_layou_tel_TextView.setText(tel);
		activity_qrcode_threestyle_layou_mailAddress_TextView.setText(mail);
		activity_qrcode_threestyle_layou_Address_TextView.setText(address);

		activity_qrcode_threestyle_layou_name_TextView.setTypeface(mTypeface);
		activity_qrcode_threestyle_layou_mailAddress_TextView
				.setTypeface(yTypeface);
		activity_qrcode_threestyle_layou_tel_TextView.setTypeface(yTypeface);
		activity_qrcode_threestyle_layou_Address_TextView
				.setTypeface(mTypeface);

		activity_qrcode_threestyle_layou_name.setTypeface(mTypeface);
		activity_qrcode_threestyle_layou_tel.setTypeface(mTypeface);
		activity_qrcode_threestyle_layou_mailAddress.setTypeface(mTypeface);
		activity_qrcode_threestyle_layou_Address.setTypeface(mTypeface);

		activity_webview_ad_layout_Comment.setText("扫描结果");
		activity_webview_ad_layout_Comment.setTypeface(mTypeface);
		activity_webview_ad_layout_back.setVisibility(View.VISIBLE);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent because it becomes the popup's own content view.
		View shareLinearLayout = inflater.inflate(
				R.layout.popupwindow_photo_layout, null);
		// Alpha runs 0 to 255, so 80 leaves the popup background about 31% opaque and the screen
		// behind stays visible.
		shareLinearLayout.getBackground().setAlpha(80);

		popupwindow_photo_cancel = (Button) shareLinearLayout
				.findViewById(R.id.popupwindow_photo_cancel);
		popupwindow_photo_photograph = (Button) shareLinearLayout
				.findViewById(R.id.popupwindow_photo_photograph);
		popupwindow_photo_album = (Button) shareLinearLayout
				.findViewById(R.id.popupwindow_photo_album);

		popupwindow_photo_cancel.setTypeface(mTypeface);
		popupwindow_photo_photograph.setTypeface(mTypeface);
		popupwindow_photo_album.setTypeface(mTypeface);

		activity_qrcode_threestyle_layou_save_button.setTypeface(mTypeface);

		// Fills the whole screen, and the true flag makes it focusable so it takes touches and
		// keys while shown.
		PopupWindow makePhotoPopupWindow = new PopupWindow(shareLinearLayout,
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, true);
		makePhotoPopupWindow.setOutsideTouchable(true);

		activity_bid_popu = makePhotoPopupWindow;

		activity_webview_ad_layout_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts a fresh scanner screen and finishes this one instead of just going back.
				Intent mIntent = new Intent();
				mIntent.setClass(SQDQRCodeResultThreeStyleActivity.this,
						CaptureActivity.class);
				startActivity(mIntent);
				SQDQRCodeResultThreeStyleActivity.this.finish();
			}
		});

		activity_qrcode_threestyle_layou_save_button
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Offsets 0, 0 with Gravity.CENTER centre the popup in the anchor's
						// window.
						activity_bid_popu.showAtLocation(
								activity_bid_popup_layout, Gravity.CENTER, 0, 0);
					}
				});

		popupwindow_photo_album.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each setType call replaces the previous type, so only the last raw_contact
				// directory type is sent.
				Intent intent = new Intent(Intent.ACTION_INSERT);
				intent.setType("vnd.android.cursor.dir/person");
				intent.setType("vnd.android.cursor.dir/contact");
				intent.setType("vnd.android.cursor.dir/raw_contact");

				// Phone is tagged as a work number; mail and address are not passed.
				intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
				intent.putExtra(ContactsContract.Intents.Insert.PHONE, tel);
				intent.putExtra(
						ContactsContract.Intents.Insert.PHONE_TYPE,
						ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
				SQDQRCodeResultThreeStyleActivity.this.startActivity(intent);
			}
		});

		popupwindow_photo_photograph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Insert-or-edit lets the user choose between an existing contact and a new one;
				// as above, only the last setType call takes effect.
				Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
				intent.setType("vnd.android.cursor.item/person");
				intent.setType("vnd.android.cursor.item/contact");
				intent.setType("vnd.android.cursor.item/raw_contact");

				intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
				intent.putExtra(ContactsContract.Intents.Insert.PHONE, tel);
				intent.putExtra(
						ContactsContract.Intents.Insert.PHONE_TYPE,
						ContactsContract.CommonDataKinds.Phone.TYPE_WORK);

				SQDQRCodeResultThreeStyleActivity.this.startActivity(intent);
			}
		});

		popupwindow_photo_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity_bid_popu.dismiss();

			}
		});

	}
}
