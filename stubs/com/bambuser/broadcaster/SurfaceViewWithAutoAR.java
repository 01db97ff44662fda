// Stand-in for com.bambuser.broadcaster.SurfaceViewWithAutoAR (Bambuser broadcaster SDK), which no
// registry serves; written from the app's calls (a layout view and a binding root that a
// BroadcastPlayer draws into). It keeps the aspect ratio of the video the player reports.
package com.bambuser.broadcaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewWithAutoAR extends SurfaceView {
    private int videoWidth;
    private int videoHeight;

    public SurfaceViewWithAutoAR(Context context) {
        super(context);
    }

    public SurfaceViewWithAutoAR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceViewWithAutoAR(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called by the player once it knows the video size; 0 x 0 forgets it. */
    void setVideoSize(int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0) {
            return;
        }
        // Fit the video inside the space given, keeping its aspect ratio.
        if ((long) width * videoHeight > (long) height * videoWidth) {
            width = (int) ((long) height * videoWidth / videoHeight);
        } else {
            height = (int) ((long) width * videoHeight / videoWidth);
        }
        setMeasuredDimension(width, height);
    }
}
