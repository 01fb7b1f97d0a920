/*
 * Lets the user pick up to a caller-given number of gallery images and returns them as MediaStore
 * content URI strings. A CursorLoader fills a grid with every external image, newest modified
 * first, and ImageLocationBinder draws each cell with its check mark. Tapping a cell either adds
 * its URI to the images array and decodes a thumbnail on a background thread, or removes it. The
 * decoded thumbnail comes back through mHandler on the UI thread, which adds it to the strip and
 * records it in haveImageView. The confirm button sends the images array back in the launching
 * intent.
 */
package com.selravel.smartqingdao;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDAsyncImageLoader;

public class SQDImageSelectActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, AbsListView.OnScrollListener {

	private Button backBt, okButton;
	private TextView tv_head;
	private GridView gridView;
	private RelativeLayout have_images_scrollview;
	private LinearLayout scrollView;

	private Button btn_leftTop3;
	private Button btn_rightTop2;

	private DisplayImageOptions mDisplayImageOptions;
	private SimpleCursorAdapter mLocalPicCursorAdapter = null;
	/**
	 * Column 0 (DATA) and column 1 (_ID) match the two target views of the adapter, and
	 * ImageLocationBinder tells them apart by that index.
	 */
	private static final String[] STORE_IMAGES = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
	/**
	 * Holds the selected URIs in selection order, in slots 0 to currentNum-1; slots past
	 * currentNum are null.
	 */
	private String[] images;
	// 图片需要显示位置的控件
	private SparseArray<ImageView> haveImageView;
	private int width, height, haveImageNum, currentNum;
	private RelativeLayout.LayoutParams rly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no extra the limit is 10, so the button first reads "确认\n0/10", and the array can
		// never take more than that many picks.
		haveImageNum = this.getIntent().getIntExtra("haveImageNum", 10);
		images = new String[haveImageNum];
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_select);
		ImageView activity_title_layout_backimg = (ImageView) findViewById(R.id.head).findViewById(R.id.activity_title_layout_backimg);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		TextView activity_title_layout_titlename = (TextView) findViewById(R.id.head).findViewById(R.id.activity_title_layout_titlename);
		activity_title_layout_titlename.setText("选择本地图片");
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_backimg, this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		int id = R.drawable.button_none;
		mDisplayImageOptions = new DisplayImageOptions.Builder().showStubImage(id).showImageOnFail(id).showImageForEmptyUri(id).cacheInMemory(true)
				.cacheOnDisc(true).resetViewBeforeLoading().build();
		have_images_scrollview = (RelativeLayout) findViewById(R.id.have_images_scrollview);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) have_images_scrollview.getLayoutParams();
		okButton = (Button) findViewById(R.id.ok);
		rly = (RelativeLayout.LayoutParams) okButton.getLayoutParams();
		// These sizes are raw pixels set through LayoutParams, so the strip is 289 px tall and the
		// button 150 px square on any density.
		int padding = 289;
		layoutParams.height = padding;
		int l = 150;
		rly.width = l;
		rly.height = l;
		okButton.setLayoutParams(rly);
		have_images_scrollview.setLayoutParams(layoutParams);
		gridView = (GridView) findViewById(R.id.image_grid);
		scrollView = (LinearLayout) findViewById(R.id.have_images);
		okButton.setText("确认\n" + currentNum + "/" + haveImageNum);
		okButton.setOnClickListener(this);
		mLocalPicCursorAdapter = new SimpleCursorAdapter(this, R.layout.activity_local_sel_pic, null, STORE_IMAGES,
				new int[] { R.id.local_sel_imageview, R.id.sel }, 2);
		mLocalPicCursorAdapter.setViewBinder(new ImageLocationBinder());
		gridView.setAdapter(mLocalPicCursorAdapter);
		// Loader id 0 leads to onCreateLoader; the cursor reaches the adapter in onLoadFinished.
		getSupportLoaderManager().initLoader(0, null, this);
		gridView.setOnItemClickListener(mOnItemClickListener);
		gridView.setOnScrollListener(this);
		haveImageView = new SparseArray<ImageView>();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// Exceptions from this call are swallowed, so a restore always goes on.
			SQDActivityJumpLogical.welcomeDoAcivity(this, SQDWelcomeActivity.class);
		} catch (Exception e) {

		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		CursorLoader cursorLoader = new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, "date_modified desc");
		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> arg0, Cursor cursor) {
		mLocalPicCursorAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		mLocalPicCursorAdapter.swapCursor(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			// The whole array is returned, so entries past currentNum arrive as null.
			getIntent().putExtra("images", images);
			setResult(RESULT_OK, getIntent());
			finish();
			break;
		}
	}
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
			ImageView sel = (ImageView) view.findViewById(R.id.sel);
			if (sel.getVisibility() == View.VISIBLE) {
				// A checked cell whose thumbnail has not yet reached the strip has no entry here,
				// so the tap does nothing until ADD_VIEW has run.
				if (null != haveImageView.get(position)) {
					sel.setVisibility(View.GONE);
					// 更新布局
					scrollView.removeView(haveImageView.get(position));
					haveImageView.remove(position);
					// 从已选列表中移除该图片，后面的依次前移
					String removedUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build().toString();
					for (int i = 0; i < currentNum; i++) {
						if (removedUri.equals(images[i])) {
							// Shifts later picks down one slot. With images [a,b,c] and currentNum
							// 3, removing b (i=1) copies one element to give [a,c,c], then the two
							// lines below make it [a,c,null] with currentNum 2.
							System.arraycopy(images, i + 1, images, i, currentNum - 1 - i);
							break;
						}
					}
					currentNum--;
					images[currentNum] = null;
					mHandler.sendEmptyMessage(REFRESH_OK);
				}
			} else {
				// The count is checked before writing, which keeps images[currentNum] inside the
				// array.
				if (haveImageNum - currentNum == 0) {
					Toast.makeText(SQDImageSelectActivity.this, "最多只能选" + haveImageNum + "张图片", Toast.LENGTH_SHORT).show();
					return;
				} else {
					sel.setVisibility(View.VISIBLE);
				}
				// The URI is stored and counted at once, so the count stays correct before the
				// thumbnail exists.
				images[currentNum] = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build().toString();
				currentNum++;
				new Thread() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						Uri curUri = baseUri.buildUpon().appendPath(Long.toString(id)).build();
						ContentResolver cr = getContentResolver();
						try {
							String path = getRealPathFromURI(curUri, cr);
							ImageView imageView = new ImageView(SQDImageSelectActivity.this);
							Display display = getWindow().getWindowManager().getDefaultDisplay();
							// Thumbnail side is one eighth of the screen height, such as 160 px on
							// a 1280 px screen.
							int l = display.getHeight() * 100 / 800;
							LinearLayout.LayoutParams ly = new LinearLayout.LayoutParams(l, l);
							ly.setMargins(0, 0, 5, 0);
							imageView.setLayoutParams(ly);
							// 下面的设置图片填充问题。
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							// This first decode only reads the image size into options, with no
							// bitmap allocated.
							BitmapFactory.decodeFile(path, options);
							int layoutHeight = l;
							int layoutwidth = l;
							int imageHeight = options.outHeight;
							int widthRatio = 1;
							if (imageHeight > layoutHeight) {
								// The sample size is the image height divided by the side,
								// rounded. A 3000 px tall image with a 160 px side gives 18.75, so
								// 19. Images no taller than the side keep a ratio of 1.
								widthRatio = Math.round((float) imageHeight / (float) layoutwidth);
							}
							// 设置缩略图参数
							int ratio = widthRatio;
							options.inSampleSize = ratio;
							// ARGB_4444 uses two bytes per pixel instead of the four of ARGB_8888.
							options.inPreferredConfig = Bitmap.Config.ARGB_4444;
							options.inJustDecodeBounds = false;
							Bitmap bitmap1 = BitmapFactory.decodeFile(path, options);
							imageView.setImageBitmap(bitmap1);
							// 发送消息给UI线程去更新UI，控件通过message携带过去
							Message message = SQDImageSelectActivity.this.mHandler.obtainMessage();
							message.what = ADD_VIEW;
							message.obj = imageView;
							message.arg1 = position;
							SQDImageSelectActivity.this.mHandler.sendMessage(message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		}
	};
	private final int ADD_VIEW = 1;
	private final int REFRESH_OK = 2;

	/**
	 * The handler binds to the looper of the thread that builds the activity, which is the main
	 * thread, so both cases may touch views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ADD_VIEW:
				ImageView iv = (ImageView) msg.obj;
				scrollView.addView(iv);
				// The entry is only recorded here, after the view is in the strip, which is what
				// lets a later tap deselect it.
				haveImageView.put(msg.arg1, iv);
				SQDImageSelectActivity.this.mHandler.sendEmptyMessage(REFRESH_OK);
				break;
			case REFRESH_OK:
				okButton.setText("确认\n" + currentNum + "/" + haveImageNum);
				// The button turns black with no picks and green with at least one.
				if (currentNum == 0) {
					okButton.setBackgroundColor(SQDImageSelectActivity.this.getResources().getColor(R.color.black));
				} else {
					okButton.setBackgroundColor(SQDImageSelectActivity.this.getResources().getColor(R.color.green));
				}
				break;
			}
		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}

	/**
	 * Overrides the default binding for both mapped columns and returns true so the adapter does
	 * not set them itself.
	 */
	private class ImageLocationBinder implements SimpleCursorAdapter.ViewBinder {
		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			if (columnIndex == 0) {
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				ImageView iv = (ImageView) view.findViewById(R.id.local_sel_imageview);
				Display display = getWindow().getWindowManager().getDefaultDisplay();
				int l = display.getHeight() * 100 / 800;
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(l, l);
				iv.setLayoutParams(lp);
				// 下面的设置图片填充问题。
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setPadding(0, 0, 0, 0);
				// The cursor position goes on the view tag and also to the loader with the path
				// and the target size.
				iv.setTag(cursor.getPosition());
				// The placeholder is set first, so a recycled cell does not keep showing its
				// previous image while the new one loads.
				iv.setImageResource(R.drawable.button_none);
				SQDAsyncImageLoader.getInstance().loadLocalImage(SQDImageSelectActivity.this, path, iv, l, l, cursor.getPosition());
				return true;
			} else if (columnIndex == 1) {
				ImageView imageView = (ImageView) view.findViewById(R.id.sel);
				int position = cursor.getPosition();
				// Check marks come from haveImageView rather than the view, because grid cells are
				// reused as the list scrolls.
				if (null != haveImageView.get(position)) {
					imageView.setVisibility(View.VISIBLE);
				} else {
					imageView.setVisibility(View.GONE);
				}
				return true;
			}
			return false;
		}
	}

	/**
	 * 根据URI去判断路径
	 * 
	 * @param contentUri
	 *            参数URI
	 * @param context
	 *            内容解析器
	 * @return 符合条件的路径
	 */
	private String getRealPathFromURI(Uri contentUri, ContentResolver context) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.query(contentUri, proj, null, null, null);
		try {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Returns null when the URI matches no row; the finally block still closes the cursor.
			if (!cursor.moveToFirst()) {
				return null;
			}
			return cursor.getString(column_index);
		} finally {
			cursor.close();
		}
	}

}
