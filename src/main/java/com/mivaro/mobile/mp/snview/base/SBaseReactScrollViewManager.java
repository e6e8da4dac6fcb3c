package com.mivaro.mobile.mp.snview.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.Spacing;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewProps;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.scroll.ReactScrollViewManager;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Scroll view manager with the SEvent props, the jsRenderOver command, and border colors that
 * merge ALL with per-side values.
 */
public class SBaseReactScrollViewManager extends ReactScrollViewManager {
    private static final String COMMAND_NATIVE_INIT_NAME = "jsRenderOver";
    /**
     * This id is matched before delegating, so it must stay clear of the superclass's command ids.
     */
    private static final int COMMAND_NATIVE_INIT = 257;

    /**
     * Indexed by position in the border color prop group: 0 ALL, 1 LEFT, 2 RIGHT, 3 TOP, 4 BOTTOM,
     * 5 START, 6 END.
     */
    protected static final int[] SPACING_TYPES = {
            Spacing.ALL, Spacing.LEFT,
            Spacing.RIGHT, Spacing.TOP, Spacing.BOTTOM,
            Spacing.START, Spacing.END,
    };
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Empty hook called on jsRenderOver, meant for subclasses.
     */
    public void afterJsRenderOver(ReactScrollView view) {
        /** implement in sub */
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> map = super.getCommandsMap();
        map.put(COMMAND_NATIVE_INIT_NAME,  COMMAND_NATIVE_INIT);
        return map;
    }

    @Override
    public @Nullable
    Map<String,Object> getExportedCustomDirectEventTypeConstants() {
        return SEventContants.getEventsMapBuilder().build();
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
    public void setBorderColor(ReactScrollView view,int index,Integer color) {
        // This only records the color. Painting waits for onAfterUpdateTransaction, so props can
        // arrive in any order. A null color removes the entry for the index and clears it.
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

    /**
     * Example: 0xFF00FF00 gives rgb 65280 and alpha 255. The rgb value stays below 2^24, so the
     * float holds it exactly.
     */
    private void setRealBorderColor(ReactScrollView view,int index,Integer color) {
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
    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, ReactScrollView view) {
        super.addEventEmitters(reactContext,view);
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setEventListener(new SEventClickHelper.SEventListener(view));
        }

        // The long click is set up even without a tag. It posts through the main-looper handler.
        SEventClickHelper.setLongClick(mHandler,view);
    }

    @Override
    protected void onAfterUpdateTransaction(ReactScrollView view) {
        super.onAfterUpdateTransaction(view);
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            // Copies every per-side entry, then fills LEFT, RIGHT, TOP and BOTTOM from ALL where
            // they are unset. With {0: black, 1: red}, LEFT is red and the other three sides are
            // black.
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
                // START and END do not inherit ALL. ALL itself is only spread, never painted as
                // index 0.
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
                setRealBorderColor(view,entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void receiveCommand(ReactScrollView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            // Runs only the hook. Unknown ids fall through to the superclass.
            case COMMAND_NATIVE_INIT:
                Assertions.assertNotNull(this);
                Assertions.assertNotNull(root);
                afterJsRenderOver(root);
                break;
            default:
                super.receiveCommand(root, commandId, args);
                break;
        }
    }
}
