/*
 * Extends the NRTC SurfaceViewRenderer only to carry a uid string, which stays null until setUid.
 * The four constructors pass straight to the superclass, so the view can be built in code or
 * inflated from layout XML.
 */
package com.altevan;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nrtc.video.render.SurfaceViewRenderer;

public class FHSurfaceView extends SurfaceViewRenderer {

    public FHSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FHSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FHSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FHSurfaceView(Context context) {
        super(context);
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
