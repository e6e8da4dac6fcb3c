package com.mivaro.mobile.mp.map.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.map.MarkerObject;
import com.mivaro.mobile.mp.map.model.CalloutModel;
import com.mivaro.mobile.mp.map.model.MarkerModel;
import com.mivaro.mobile.mp.util.LocalImageUri;

/**
 * Marker icon and text callout in one inflated layout; setData picks which of the two is shown.
 */
public class MarkerView extends LinearLayout {

    private TextView btCallout;
    private ImageView ivMarker;

    public MarkerView(Context context) {
        super(context);
        init(context);
    }

    public MarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarkerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.smp_view_marker_callout, this, true);
        btCallout = (TextView) findViewById(R.id.map_callout);
        ivMarker = (ImageView) findViewById(R.id.map_marker);
    }

    /**
     * Divides by scaledDensity and rounds half up. With scaledDensity 3.0, 42 px gives 14, and 43
     * px also gives 14 (14.33 + 0.5, truncated).
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Each style field is applied only when set; unset fields keep the layout's values.
     */
    private void setCalloutView(CalloutModel calloutModel) {
        if (calloutModel.getContent() != null) {
            btCallout.setText(calloutModel.getContent());
        }
        if (calloutModel.getColor() != null) {
            // Color.parseColor throws IllegalArgumentException on an unrecognised color string.
            btCallout.setTextColor(Color.parseColor(calloutModel.getColor()));
        }
        if (calloutModel.getFontSize() != null) {
            // setTextSize reads its argument as sp, so the px font size is converted first.
            btCallout.setTextSize(px2sp(getContext(), calloutModel.getFontSize()));
        }
        if (calloutModel.getPadding() != null) {
            btCallout.setPadding(calloutModel.getPadding(), calloutModel.getPadding(), calloutModel.getPadding(), calloutModel.getPadding());
        }
        // Without font padding, the given padding alone sets the gap around the text.
        btCallout.setIncludeFontPadding(false);
        // Alignment values other than left, right or center leave the gravity unchanged.
        if (calloutModel.getTextAlign() != null) {
            if ("left".equals(calloutModel.getTextAlign())) {
                btCallout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else if ("right".equals(calloutModel.getTextAlign())) {
                btCallout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(calloutModel.getTextAlign())) {
                btCallout.setGravity(Gravity.CENTER);
            }
        }
        // When only a radius is given, the shape has no fill, so the callout background becomes
        // transparent.
        if (calloutModel.getBgColor() != null || calloutModel.getBorderRadius() != null) {
            GradientDrawable shapeDrawable = new GradientDrawable();
            if (calloutModel.getBgColor() != null) {
                shapeDrawable.setColor(Color.parseColor(calloutModel.getBgColor()));
            }
            if (calloutModel.getBorderRadius() != null) {
                shapeDrawable.setCornerRadius(calloutModel.getBorderRadius());
            }
            btCallout.setBackgroundDrawable(shapeDrawable);
        }
    }

    private void setMarkerView(MarkerModel markerModel) {
        // A null or empty icon path falls back to the bundled default icon.
        if (markerModel.getIconPath() != null && !TextUtils.isEmpty(markerModel.getIconPath())) {
            // The cast needs this view to be created with a ReactContext whenever an icon path is
            // set.
            Uri uri = LocalImageUri.get((ReactContext) getContext(), markerModel.getIconPath());
            ivMarker.setImageURI(uri);
        } else {
            ivMarker.setImageResource(R.drawable.smp_icon_gcoding);
        }
        if (markerModel.getRotate() != null) {
            ivMarker.setRotation(markerModel.getRotate());
        }
        if (markerModel.getAlpha() != null) {
            ivMarker.setAlpha(markerModel.getAlpha().floatValue());
        }

        // A missing dimension wraps content. With neither given, the inflated layout params stay.
        if (markerModel.getWidth() != null && markerModel.getHeight() != null) {
            ivMarker.setLayoutParams(new LayoutParams(markerModel.getWidth(), markerModel.getHeight()));
        } else if (markerModel.getWidth() != null) {
            ivMarker.setLayoutParams(new LayoutParams(markerModel.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (markerModel.getHeight() != null) {
            ivMarker.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, markerModel.getHeight()));
        }
    }

    public View getCallout() {
        return btCallout;
    }

    public ImageView getMarker() {
        return ivMarker;
    }

    public void setData(MarkerObject markerObject) {
        setMarkerView(markerObject.getMarkerModel());
        if (markerObject.getMarkerModel().getCallout() != null) {
            setCalloutView(markerObject.getMarkerModel().getCallout());
        }
        // A marker hides the callout entirely. Otherwise the icon is invisible but still takes
        // layout space.
        if (markerObject.isMarker()) {
            ivMarker.setVisibility(View.VISIBLE);
            btCallout.setVisibility(View.GONE);
        } else {
            ivMarker.setVisibility(View.INVISIBLE);
            // Text is checked after setCalloutView has run, so a callout with no content stays
            // invisible.
            btCallout.setVisibility(TextUtils.isEmpty(btCallout.getText()) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
