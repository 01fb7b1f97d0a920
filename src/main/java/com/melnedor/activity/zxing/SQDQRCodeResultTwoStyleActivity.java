/*
 * Shows the full text of a scan, passed in as the "value" extra, under the "扫描结果" header, with
 * every text view set in a font loaded from assets. The back icon starts a new CaptureActivity and
 * finishes this screen.
 */
package com.melnedor.activity.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.R;

/**
 * 二维码界面（包含任何文字）
 */
public class SQDQRCodeResultTwoStyleActivity extends Activity {
	TextView activity_webview_ad_layout_Comment;
	ImageView activity_webview_ad_layout_back;
	TextView activity_qrcode_twostyle_layout_result,activity_qrcode_twostyle_layout_title;

	String value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or the window feature can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qrcode_twostyle_layout);

		Intent intent = getIntent();

		activity_webview_ad_layout_Comment = (TextView) findViewById(R.id.activity_webview_ad_layout_Comment);
		activity_webview_ad_layout_back = (ImageView) findViewById(R.id.activity_webview_ad_layout_back);
		activity_qrcode_twostyle_layout_result = (TextView) findViewById(R.id.activity_qrcode_twostyle_layout_result);
		activity_qrcode_twostyle_layout_title = (TextView) findViewById(R.id.activity_qrcode_twostyle_layout_title);

		// Requires extras on the launching Intent: with none, getExtras returns null and this line
		// throws. A missing "value" key just gives an empty result view.
		value = intent.getExtras().getString("value");

		activity_qrcode_twostyle_layout_result.setText(value);

		activity_webview_ad_layout_Comment.setText("扫描结果");
		activity_webview_ad_layout_back.setVisibility(View.VISIBLE);

		Typeface mTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/Lantinghei.ttc");

		activity_webview_ad_layout_Comment.setTypeface(mTypeface);
		activity_qrcode_twostyle_layout_result.setTypeface(mTypeface);
		activity_qrcode_twostyle_layout_title.setTypeface(mTypeface);

		activity_webview_ad_layout_back
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Starts a fresh scanner screen rather than returning to a previous one,
						// then finishes this screen.
						Intent mIntent = new Intent();
						mIntent.setClass(SQDQRCodeResultTwoStyleActivity.this,
								CaptureActivity.class);
						startActivity(mIntent);
						SQDQRCodeResultTwoStyleActivity.this.finish();
					}
				});

	}
}
