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
import com.facebook.react.views.scroll.ReactHorizontalScrollView;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * implemented Manager to generate view type is ReactHorizontalScrollView
 */
public class SBaseReactHorizontalScrollViewManager extends ReactHorizontalScrollViewManager {

    private static final String COMMAND_NATIVE_INIT_NAME = "jsRenderOver";
    /**
     * receiveCommand checks 257 before it delegates, so this id must not equal any command id of
     * the superclass.
     */
    private static final int COMMAND_NATIVE_INIT = 257;

    /**
     * Indexed by a prop's position in the border color group: 0 ALL, 1 LEFT, 2 RIGHT, 3 TOP, 4
     * BOTTOM, 5 START, 6 END.
     */
    protected static final int[] SPACING_TYPES = {
            Spacing.ALL, Spacing.LEFT,
            Spacing.RIGHT, Spacing.TOP, Spacing.BOTTOM,
            Spacing.START, Spacing.END,
    };
    /**
     * Bound to the main looper, so anything setLongClick posts through it runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Hook run when JS sends jsRenderOver. It is empty here, and subclasses put their post-render
     * work in it.
     */
    public void afterJsRenderOver(ReactHorizontalScrollView view) {
        /** implement in sub */
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Adds to the superclass map, so JS can send jsRenderOver by name next to the built-in
        // commands.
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
    public void setBorderColor(ReactHorizontalScrollView view, int index, Integer color) {
        // This only records the color per index. The view is painted in onAfterUpdateTransaction,
        // so ALL and per-side colors combine whatever order the props arrive in. A null color
        // removes an earlier entry for that index and clears it.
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
     * Splits an ARGB int: 0x80FF0000 gives rgb 16711680 and alpha 128. The 24-bit rgb fits a float
     * exactly, and >>> keeps alpha in 0..255 even though the int is negative.
     */
    private void setRealBorderColor(ReactHorizontalScrollView view,int index,Integer color) {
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
    protected void addEventEmitters(ThemedReactContext reactContext, ReactHorizontalScrollView view) {
        super.addEventEmitters(reactContext,view);
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setEventListener(new SEventClickHelper.SEventListener(view));
        }

        SEventClickHelper.setLongClick(mHandler,view);
    }
    @Override
    protected void onAfterUpdateTransaction(ReactHorizontalScrollView view) {
        super.onAfterUpdateTransaction(view);
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            // Builds the colors to paint. Example: a map of {0: red, 2: blue, 5: green} becomes
            // {1: red, 2: blue, 3: red, 4: red, 5: green}. Side-specific values always win over
            // ALL.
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
                // Only the four physical sides inherit ALL. START and END keep only values set for
                // them, and index 0 is never painted directly.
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
            // Keys are distinct, so each spacing type is written once and HashMap order does not
            // change the result.
            Iterator<Map.Entry<Integer, Integer>> userDefinedIter1 = userDefinedMap.entrySet().iterator();
            while (userDefinedIter1.hasNext()) {
                Map.Entry<Integer, Integer> entry = userDefinedIter1.next();
                setRealBorderColor(view,entry.getKey(), entry.getValue());
            }
        }
    }
    @Override
    public void receiveCommand(ReactHorizontalScrollView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            // jsRenderOver only calls the hook. Every other id goes to the superclass.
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
