package com.mivaro.mobile.mp.snview.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.Spacing;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewProps;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;
import com.facebook.react.views.text.ReactBaseTextShadowNode;
import com.facebook.react.views.text.ReactTextAnchorViewManager;
import com.facebook.react.views.text.ReactTextView;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * implemented Manager to generate view type is ReactTextAnchorView
 */
public abstract class SBaseReactTextAnchorViewManager<T extends View, K extends ReactBaseTextShadowNode>
        extends ReactTextAnchorViewManager<T, K> {
    /**
     * Maps a border color prop index to its spacing type: 0 ALL, 1 LEFT, 2 RIGHT, 3 TOP, 4 BOTTOM,
     * 5 START, 6 END.
     */
    protected static final int[] SPACING_TYPES = {
            Spacing.ALL, Spacing.LEFT,
            Spacing.RIGHT, Spacing.TOP, Spacing.BOTTOM,
            Spacing.START, Spacing.END,
    };
    /**
     * Main-looper handler passed to setLongClick, so its posts run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
        // The superclass registers its emitters first. The click listener needs an SBaseViewTag,
        // but the long click is set either way.
        super.addEventEmitters(reactContext,view);
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setEventListener(new SEventClickHelper.SEventListener(view));
        }

        SEventClickHelper.setLongClick(mHandler,view);
    }

    @Nullable
    @Override
    public Map<String,Object> getExportedCustomDirectEventTypeConstants() {
        return SEventContants.getEventsMapBuilder().build();
    }


    @Override
    protected void onAfterUpdateTransaction(T view) {
        // The superclass update runs before the merged border colors are painted.
        super.onAfterUpdateTransaction(view);
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            // Merges stored colors. Per-side entries are kept, and LEFT, RIGHT, TOP and BOTTOM
            // take the ALL color only where unset. Example: {0: gray, 3: red} paints LEFT, RIGHT
            // and BOTTOM gray and TOP red.
            Map<Integer, Integer> userDefinedMap = new HashMap<Integer, Integer>();
            Map<Integer, Integer> viewTagMap = tag.getBorderColors();
            Iterator<Map.Entry<Integer, Integer>> userDefinedIter = viewTagMap.entrySet().iterator();
            while (userDefinedIter.hasNext()) {
                Map.Entry<Integer, Integer> entry = userDefinedIter.next();
                if (entry.getKey() != 0) {
                    userDefinedMap.put(entry.getKey(), entry.getValue());
                }
            }
            if (viewTagMap.containsKey(0)) {//总体描边
                Integer valueOfAll = viewTagMap.get(0);
                // START and END are never filled from ALL, and index 0 is not painted itself.
                if (!userDefinedMap.containsKey(1)) {//描边顺序 左 右 上 下
                    userDefinedMap.put(1, valueOfAll);
                }
                if (!userDefinedMap.containsKey(2)) {
                    userDefinedMap.put(2, valueOfAll);
                }
                if (!userDefinedMap.containsKey(3)) {
                    userDefinedMap.put(3, valueOfAll);
                }
                if (!userDefinedMap.containsKey(4)) {
                    userDefinedMap.put(4, valueOfAll);
                }

            }
            Iterator<Map.Entry<Integer, Integer>> userDefinedIter1 = userDefinedMap.entrySet().iterator();
            while (userDefinedIter1.hasNext()) {
                Map.Entry<Integer, Integer> entry = userDefinedIter1.next();
                // This cast needs T to be a ReactTextView whenever the tag holds border colors.
                // Any other view type throws here.
                setRealBorderColor((ReactTextView) view,entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Example: 0x40123456 gives rgb 1193046 and alpha 64. The unsigned shift keeps alpha
     * non-negative, and 24-bit rgb converts to float without rounding.
     */
    private void setRealBorderColor(ReactTextView view,int index,Integer color) {
        float rgbComponent = 1E21F;
        if (color != null) {
            rgbComponent = (float) ((int) color & 0x00FFFFFF);
        }
        float alphaComponent = 1E21F;
        if (color != null) {
            alphaComponent = (float) ((int) color >>> 24);
        }
        view.setBorderColor(SPACING_TYPES[index],rgbComponent,alphaComponent);
    }

    @Override
    @ReactPropGroup(
            names = {
                    ViewProps.BORDER_COLOR,
                    ViewProps.BORDER_LEFT_COLOR,
                    ViewProps.BORDER_RIGHT_COLOR,
                    ViewProps.BORDER_TOP_COLOR,
                    ViewProps.BORDER_BOTTOM_COLOR,
                    ViewProps.BORDER_START_COLOR,
                    ViewProps.BORDER_END_COLOR
            },
            customType = "Color")
    public void setBorderColor(ReactTextView view,int index,Integer color) {
        // This only stores the color, so the merge after the transaction sees every side. A null
        // color removes any earlier value and clears it.
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            if (color != null) {
                tag.getBorderColors().put(index, color);
            } else {
                tag.getBorderColors().remove(index);
                setRealBorderColor(view, index, null);
                if (index == 0) {
                    for (int i = 1; i <= 4; i++) {
                        setRealBorderColor(view, i, null);
                    }
                }
            }
        }
    }

    @ReactProp(name = "bindEventNames")
    public void setJSEventNames(View view,ReadableArray array) {
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setEventList(array);
        }
    }

    @ReactProp(name = "tagName")
    public void setTagName(View view,String tagName) {
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setTagName(tagName);
        }
    }

    @ReactProp(name = "dataSet")
    public void setdataSet(View view,ReadableMap dataSet) {
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setDataSet(dataSet);
        }
    }
}
