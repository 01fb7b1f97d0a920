package com.melnedor.activity.zxing;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melnedor.activity.R;
import com.melnedor.activity.zxing.camera.open.CameraFacing;
import com.melnedor.activity.zxing.result.ResultHandlerFactory;

import java.io.IOException;
import java.util.List;

/**
 * 扫一扫: shows the back camera's preview and reads a QR or bar code from it. One frame at a time
 * is decoded off the main thread; a frame without a code asks for the next one. The first code
 * read goes to the ResultHandlerFactory's handler for its kind, which opens its screen, and this
 * screen closes (the result screens' back button starts a new scan).
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private Camera camera;
    private boolean previewing;
    private boolean scanned;
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Frames are turned upright for the portrait screen before decoding (see onPreviewFrame).
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_capture);
        hint = (TextView) findViewById(R.id.capture_hint);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        openCamera();
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
        decodeThread.quit();
        super.onPause();
    }

    /** The first back-facing camera, else the first camera there is; none leaves a message. */
    private void openCamera() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            hint.setText("没有可用的相机");
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == CameraFacing.BACK.ordinal()) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            // Taken by another app, or the camera permission was refused.
            Log.w(TAG, "cannot open camera " + id, e);
            hint.setText("无法打开相机，请检查相机权限");
        }
    }

    private void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            Log.w(TAG, "no preview surface", e);
            hint.setText("无法打开相机");
            return;
        }
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.startPreview();
        previewing = true;
        requestFrame();
    }

    private void requestFrame() {
        if (camera != null && previewing && !scanned) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * A preview frame in the camera's default NV21 format: its first width x height bytes are the
     * brightness, all a reader needs. The camera's picture lies on its side on a portrait screen,
     * so it is turned a quarter clockwise first, which bar codes held level need.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                byte[] upright = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        upright[x * height + height - y - 1] = data[y * width + x];
                    }
                }
                final Result result = decode(upright, height, width);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            requestFrame();
                        } else {
                            handleDecode(result);
                        }
                    }
                });
            }
        });
    }

    private Result decode(byte[] luminance, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void handleDecode(Result rawResult) {
        if (scanned || isFinishing()) {
            return;
        }
        scanned = true;
        ResultHandlerFactory.makeResultHandler(this, rawResult).handle();
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
