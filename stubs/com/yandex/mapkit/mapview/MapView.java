/* Stand-in for Yandex MapKit (not served by any registry): only the members the app calls; a plain placeholder, no map tiles. */
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.map.PlacemarkMapObject;

/** Fills itself with one plain colour and draws the placemark icons; drag moves the camera, a tap reaches map objects. */
public class MapView extends View {
    private final Map map = new Map(this::invalidate);
    private final MapWindow mapWindow = new MapWindow(map);
    private boolean noninteractive;
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public Map getMap() { return map; }

    public MapWindow getMapWindow() { return mapWindow; }

    /**
     * Empty here; MapKit's view starts and stops its rendering in these calls.
     */
    public void onStart() {}

    public void onStop() {}

    public void setNoninteractive(boolean noninteractive) { this.noninteractive = noninteractive; }

    private double pixelsPerDegree() { return 256 * Math.pow(2, map.getCameraPosition().getZoom()) / 360; }

    /** The map point under a view point. */
    public Point screenToWorld(float x, float y) {
        Point target = map.getCameraPosition().getTarget();
        double ppd = pixelsPerDegree();
        // A flat projection with equal degrees on both axes and no azimuth or tilt, unlike
        // MapKit's Mercator projection, so positions differ away from the equator.
        return new Point(target.getLatitude() - (y - getHeight() / 2f) / ppd, target.getLongitude() + (x - getWidth() / 2f) / ppd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.isNightModeEnabled() ? Color.rgb(0x37, 0x47, 0x4F) : Color.rgb(0xE8, 0xEE, 0xE0));
        Point target = map.getCameraPosition().getTarget();
        double ppd = pixelsPerDegree();
        for (PlacemarkMapObject placemark : map.visiblePlacemarks()) {
            Bitmap image = placemark.getIcon() == null ? null : placemark.getIcon().getImage();
            if (image == null) continue;
            float x = (float) (getWidth() / 2f + (placemark.getGeometry().getLongitude() - target.getLongitude()) * ppd);
            float y = (float) (getHeight() / 2f - (placemark.getGeometry().getLatitude() - target.getLatitude()) * ppd);
            canvas.drawBitmap(image, x - image.getWidth() / 2f, y - image.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noninteractive) return false;
        // Only a one-finger drag and a tap are handled; pinch zoom, rotation, tilt and double-tap
        // zoom, which MapKit's view supports, are not.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) > 16) dragged = true;
                if (dragged) moveBy(event.getX() - lastX, event.getY() - lastY, false);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    moveBy(event.getX() - lastX, event.getY() - lastY, true);
                } else {
                    map.tap(screenToWorld(event.getX(), event.getY()), 24 * getResources().getDisplayMetrics().density / pixelsPerDegree());
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    private void moveBy(float dx, float dy, boolean finished) {
        CameraPosition old = map.getCameraPosition();
        Point target = screenToWorld(getWidth() / 2f - dx, getHeight() / 2f - dy);
        map.moveCamera(new CameraPosition(target, old.getZoom(), old.getAzimuth(), old.getTilt()), CameraUpdateReason.GESTURES, finished);
    }
}
