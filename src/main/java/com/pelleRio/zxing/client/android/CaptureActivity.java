/*
 * Scans codes from the camera preview. onResume opens the camera and starts the preview once the
 * SurfaceView's surface exists; onPreviewFrame hands a frame to DecodeTask, which decodes it off
 * the main thread and, on a hit, calls handleDecode on the main thread. The decoding and found
 * flags keep at most one frame in decoding and stop decoding after a hit; onPause releases the
 * camera.
 */
package com.pelleRio.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.selravel.smartqingdao.SQDWebViewADStyleActivity;
import com.selravel.smartqingdao.dialogs.SimpleContentYesDialog;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 二维码扫描: shows the camera and reads each preview frame with zxing until a code is found. A
 * web address opens in the app's web page, a business card in the card screen; other text is
 * shown in a dialog, after which scanning goes on.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private SurfaceView preview;
	/**
	 * True while the preview surface exists; set and cleared by the SurfaceHolder callbacks.
	 */
	private boolean hasSurface;
	/** True while a frame is being read, so frames arriving meanwhile are dropped. */
	private boolean decoding;
	/** True once a code has been read; no more frames are read until scanning resumes. */
	private boolean found;
	/**
	 * Shared by every DecodeTask; the decoding flag keeps two tasks from using it at once.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Limiting the formats means only these readers are tried on each frame.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
				BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128));
		// Charset for code contents that name none.
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader.setHints(hints);

		FrameLayout root = new FrameLayout(this);
		preview = new SurfaceView(this);
		root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		TextView hint = new TextView(this);
		// A bottom caption asking the user to put the code in the frame, on a half-transparent
		// black band.
		hint.setText("将二维码放入框内，即可自动扫描");
		hint.setTextColor(Color.WHITE);
		hint.setBackgroundColor(0x80000000);
		hint.setPadding(20, 20, 20, 20);
		root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		TextView back = new TextView(this);
		back.setText("返回");
		back.setTextColor(Color.WHITE);
		back.setPadding(30, 30, 30, 30);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so scanning starts over after returning here.
		found = false;
		try {
			// open throws when the camera cannot be had; a toast then reports it and no preview
			// starts.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			return;
		}
		SurfaceHolder holder = preview.getHolder();
		// A surface kept from before starts the preview at once; otherwise surfaceCreated starts
		// it when the surface arrives.
		if (hasSurface) {
			startPreview(holder);
		} else {
			holder.addCallback(this);
		}
		camera.setPreviewCallback(this);
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The frame callback is removed before stopping and releasing, so no frame reaches a
			// released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// The holder callback stays only while a surface exists, so surfaceDestroyed can still
		// clear hasSurface.
		if (!hasSurface) {
			preview.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			// setPreviewDisplay can throw IOException; any failure leaves a toast and no preview.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			if (camera != null) {
				startPreview(holder);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** Each preview frame (NV21, the camera's preview size) is read unless one is still being read. */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames are dropped while one is decoding, after a hit, or when empty.
		if (decoding || found || data == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Set before the task starts so the next frames are dropped; onPostExecute clears it.
		decoding = true;
		new DecodeTask(data, size.width, size.height).execute();
	}

	/** Reads one frame off the main thread; null when it holds no code. */
	private class DecodeTask extends AsyncTask<Void, Void, Result> {
		private final byte[] data;
		private final int width;
		private final int height;

		DecodeTask(byte[] data, int width, int height) {
			this.data = data;
			this.width = width;
			this.height = height;
		}

		@Override
		protected Result doInBackground(Void... params) {
			return decode(data, width, height);
		}

		@Override
		protected void onPostExecute(Result result) {
			// Cleared whatever the outcome so the next frame is read; a hit is ignored while the
			// activity finishes.
			decoding = false;
			if (result != null && !found && !isFinishing()) {
				found = true;
				handleDecode(result);
			}
		}
	}

	Result decode(byte[] data, int width, int height) {
		// An NV21 frame begins with width*height luminance bytes, the only part read; at 640x480
		// that is 307,200 of its 460,800 bytes. A shorter array gives null.
		if (data.length < width * height) {
			return null;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height,
				false);
		try {
			// ReaderException covers not-found, checksum and format failures; each counts as no
			// code.
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			// Resets the readers after every attempt so nothing carries into the next frame.
			reader.reset();
		}
	}

	/** Acts on a code read from the camera. */
	void handleDecode(Result rawResult) {
		// Classifies the raw text: a URL, a business card or anything else.
		ParsedResult result = ResultParser.parseResult(rawResult);
		if (result.getType() == ParsedResultType.URI) {
			// The URI and the title 扫描结果 (scan result) go to the web-page screen, and the scanner
			// closes.
			SQDActivityJumpLogical.startActivityIntent(this, SQDWebViewADStyleActivity.class,
					((URIParsedResult) result).getURI(), "扫描结果");
			finish();
		} else if (result.getType() == ParsedResultType.ADDRESSBOOK) {
			AddressBookParsedResult card = (AddressBookParsedResult) result;
			Intent intent = new Intent(this, SQDQRCodeResultThreeStyleActivity.class);
			// Missing fields are passed as empty strings by first.
			intent.putExtra("name", first(card.getNames()));
			intent.putExtra("tel", first(card.getPhoneNumbers()));
			intent.putExtra("mail", first(card.getEmails()));
			intent.putExtra("address", first(card.getAddresses()));
			startActivity(intent);
			finish();
		} else {
			// Other codes show their display text in a dialog whose button reads 继续扫描 (continue
			// scanning); found stays true until it is pressed, so no frame is read meanwhile.
			final SimpleContentYesDialog dialog = new SimpleContentYesDialog(this, result.getDisplayResult(), "继续扫描");
			dialog.setClicklistener(new SimpleContentYesDialog.ClickListenerInterface() {
				@Override
				public void doYes() {
					dialog.dismiss();
					found = false;
				}
			});
			dialog.show();
		}
	}

	private static String first(String[] values) {
		return values == null || values.length == 0 ? "" : values[0];
	}
}
