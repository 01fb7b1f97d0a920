// Stand-in for AMap 2D map SDK's MapView (a renderer, not rebuilt): a plain view that draws what its AMap keeps
// (no map tiles) around the camera, and turns a tap into a map click at the tapped point.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.TextOptions;

import java.util.List;

public class MapView extends View {
    private static final String CAMERA = "com.amap.api.maps2d.camera";
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera that onSaveInstanceState kept. */
    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA);
        if (c != null) {
            map.camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2]);
        }
    }

    /**
     * Empty here, as are onPause and onDestroy; the SDK's MapView uses these to resume, pause and
     * release its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.camera;
        outState.putDoubleArray(CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom});
    }

    /** Pixels per degree of longitude at the camera's zoom (256 pixels span the world at zoom 0). */
    private double scale() {
        return 256 * Math.pow(2, map.camera.zoom) / 360;
    }

    /**
     * Stretches latitude by 1/cos of the camera's latitude only, a flat approximation of the
     * Mercator projection the SDK's map uses, so points far north or south of the camera sit off
     * from where the SDK would draw them.
     */
    private double latScale() {
        return scale() / Math.cos(Math.toRadians(map.camera.target.latitude));
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.camera.target.longitude) * scale());
    }

    private float y(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - map.camera.target.latitude) * latScale());
    }

    private LatLng at(float x, float y) {
        return new LatLng(map.camera.target.latitude - (y - getHeight() / 2.0) / latScale(),
                map.camera.target.longitude + (x - getWidth() / 2.0) / scale());
    }

    private Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(x(points.get(i)), y(points.get(i)));
            } else {
                path.lineTo(x(points.get(i)), y(points.get(i)));
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Polygon polygon : map.polygons) {
            Path path = path(polygon.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polygon.getStrokeColor());
            paint.setStrokeWidth(polygon.getStrokeWidth());
            canvas.drawPath(path, paint);
        }
        for (Polyline line : map.polylines) {
            if (!line.isRemoved()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                canvas.drawPath(path(line.getPoints(), false), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (marker.isRemoved()) {
                continue;
            }
            float mx = x(marker.getPosition()), my = y(marker.getPosition());
            Drawable icon = marker.getIcon() == null ? null
                    : getContext().getResources().getDrawable(marker.getIcon().getResourceId(), null);
            if (icon != null && icon.getIntrinsicWidth() > 0) {
                int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                icon.setBounds((int) mx - w / 2, (int) my - h, (int) mx + w / 2, (int) my);
                icon.draw(canvas);
            } else {
                paint.setColor(0xFF3070E0);
                canvas.drawCircle(mx, my, 8, paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (TextOptions text : map.texts) {
            paint.setColor(text.getFontColor());
            paint.setTextSize(text.getFontSize());
            canvas.drawText(text.getText(), x(text.getPosition()), y(text.getPosition()), paint);
        }
    }

    /**
     * Only taps are handled: drags and pinches, which pan and zoom the SDK's map, leave the camera
     * unchanged here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            performClick();
            if (map.clickListener != null) {
                map.clickListener.onMapClick(at(event.getX(), event.getY()));
            }
        }
        return true;
    }
}
