/*
 * Wraps the view's SurfaceTexture in a Surface and hands it to a MediaPlayer. prepare is called
 * both from setDataSource and from onSurfaceTextureAvailable, and it returns until the path and
 * the surface are both set, so the two may arrive in either order. Player callbacks forward
 * preparation, completion and errors to the listener. The video size feeds updateTransform, which
 * crops the picture to fill the view. When the surface is destroyed, the player and the Surface
 * are released.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one local video file on a TextureView (the splash ad). setDataSource prepares it as soon
 * as the view has its surface; the listener hears onVideoPrepared, then play() starts it. The end
 * of the video, or a file that cannot be played, is reported as onVideoEnd.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    public enum ScaleType {
        /** Fills the view keeping the video's proportions; what overflows is cut off. */
        CENTER_CROP
    }

    public interface MediaPlayerListener {
        void onVideoPrepared();

        void onVideoEnd();
    }

    private MediaPlayer player;
    private Surface surface;
    private String path;
    private ScaleType scaleType;
    private MediaPlayerListener listener;
    /**
     * Zero until the player reports the video size, which keeps updateTransform at the identity
     * matrix until then.
     */
    private int videoWidth, videoHeight;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTransform();
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
        // Without a surface yet, this only stores the path; onSurfaceTextureAvailable starts the
        // preparation later.
        prepare();
    }

    public void play() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** Ends playback and frees the player; safe in any state, also while it is still preparing. */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void prepare() {
        if (path == null || surface == null) {
            return;
        }
        // Releases any earlier player first, so a second setDataSource replaces the old video
        // instead of leaving it running.
        stop();
        player = new MediaPlayer();
        player.setSurface(surface);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onVideoPrepared();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                // The crop can only be computed once the player knows the video's size.
                updateTransform();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onVideoEnd();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "cannot play " + path + ": " + what + "/" + extra);
                if (listener != null) {
                    listener.onVideoEnd();
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener and onVideoEnd comes once.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + path, e);
            stop();
            if (listener != null) {
                listener.onVideoEnd();
            }
        }
    }

    private void updateTransform() {
        Matrix matrix = new Matrix();
        float width = getWidth(), height = getHeight();
        if (scaleType == ScaleType.CENTER_CROP && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // The texture is stretched to the view; undo that and scale up until both sides fill.
            float scale = Math.max(width / videoWidth, height / videoHeight);
            // View 1080×1920, video 1920×1080: scale = max(0.5625, 1.778) = 1.778, giving x factor
            // 1920 × 1.778 / 1080 ≈ 3.16 and y factor 1.0 about the centre, so the height fits and
            // the sides are cut off.
            matrix.setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2, height / 2);
        }
        // Other scale types, or sizes not yet known, leave the identity matrix, and the video is
        // stretched to the view.
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The player needs a Surface, not the SurfaceTexture itself; this may start a preparation
        // already waiting on a path.
        surface = new Surface(surfaceTexture);
        prepare();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is released before its Surface, so it never draws into a released one.
        stop();
        surface.release();
        surface = null;
        // Returning true tells TextureView that the SurfaceTexture may be released now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
