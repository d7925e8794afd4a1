// Plain stand-in for Google Maps' GoogleMap (play-services-maps), not the library itself.
// Each marker is a TextView (text and content description = title, tag = the Marker) in the
// fragment's list; tapping it calls the OnMarkerClickListener. Camera updates are only stored.
package com.google.android.gms.maps;

import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final LinearLayout markerList;
    private OnMarkerClickListener onMarkerClickListener;
    private CameraPosition cameraPosition = new CameraPosition(null, 0);

    GoogleMap(LinearLayout markerList) {
        this.markerList = markerList;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        TextView view = new TextView(markerList.getContext());
        view.setText(options.getTitle());
        view.setContentDescription(options.getTitle());
        view.setTag(marker);
        if (options.getIcon() != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(view.getResources(), options.getIcon().bitmap), null, null, null);
        }
        view.setOnClickListener(v -> {
            if (onMarkerClickListener != null) {
                // The listener's return value is ignored here; in the library, returning false
                // also moves the camera to the marker and opens its info window.
                onMarkerClickListener.onMarkerClick(marker);
            }
        });
        markerList.addView(view);
        return marker;
    }

    public void clear() {
        markerList.removeAllViews();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        // The durationMs argument is ignored, and onFinish runs at once, before this returns; the
        // library calls it when the animation ends, or calls onCancel if the animation is
        // interrupted.
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
