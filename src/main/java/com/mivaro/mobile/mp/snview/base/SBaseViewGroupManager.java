package com.mivaro.mobile.mp.snview.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.Spacing;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewProps;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * description：所有ViewGroup基类
 */

public abstract class SBaseViewGroupManager<T extends ViewGroup> extends ViewGroupManager<T> {

    /**
     * Order must match the names in setBorderColor's prop group: 0 is borderColor, 1 to 4 are
     * left, right, top and bottom, 5 and 6 are start and end.
     */
    protected static final int[] SPACING_TYPES = {
            Spacing.ALL, Spacing.LEFT, Spacing.RIGHT, Spacing.TOP, Spacing.BOTTOM, Spacing.START,
            Spacing.END
    };
    /**
     * Main-thread handler passed to SEventClickHelper.setLongClick for every view this manager
     * sets up.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return SEventContants.getEventsMapBuilder().build();
    }

    /**
     * Sends the tap event name with an empty payload, unlike STapEvent, which adds a target field.
     */
    public void sendCliclEvent2Js(View view) {
        sendEmptyEvent2Js(view, SConstants.BINDTAP);
    }

    /**
     * 回传消息给JS
     *
     * @param view
     * @param eventType
     */
    public void sendEmptyEvent2Js(View view, String eventType) {
        // The view's context must be a ReactContext or the cast throws.
        WritableMap writableMap = Arguments.createMap();
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventType, writableMap);
    }

    /**
     * 边框颜色先保存到SBaseViewTag，在onAfterUpdateTransaction中统一生效
     */

    @ReactPropGroup(names = {
            ViewProps.BORDER_COLOR,
            ViewProps.BORDER_LEFT_COLOR,
            ViewProps.BORDER_RIGHT_COLOR,
            ViewProps.BORDER_TOP_COLOR,
            ViewProps.BORDER_BOTTOM_COLOR,
            ViewProps.BORDER_START_COLOR,
            ViewProps.BORDER_END_COLOR
    }, customType = "Color")
    public void setBorderColor(ReactViewGroup view, int index, Integer color) {
        // Colors are only stored here. A null color removes the stored value for that index and
        // clears the affected sides. A tag of another type makes the cast throw.
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            if (color != null) {
                sBaseViewTag.getBorderColors().put(index, color);
            } else {
                sBaseViewTag.getBorderColors().remove(index);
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
    public void setJSEventNames(View view, ReadableArray array) {
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            // This overload appends to the current list, so repeated updates add names instead of
            // replacing them.
            sBaseViewTag.setEventList(array);
        }
    }

    /**
     * 小程序控件标签的属性值，JS->原生
     *
     * @param view
     * @param tag
     */
    @ReactProp(name = "tagName")
    public void setTagName(View view, String tag) {
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            sBaseViewTag.setTagName(tag);
        }
    }

    /**
     * 小程序控件name，JS->原生
     *
     * @param view
     * @param name
     */
    @ReactProp(name = "name")
    public void setViewNameTag(View view, String name) {
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            sBaseViewTag.setNameTag(name);
        }
    }


    /**
     * 小程序控件标签携带数据信息，JS->原生,或由tag下的dataset项传过来
     *
     * @param view
     * @param dataset
     */
    @ReactProp(name = "dataSet")
    public void setdataSet(View view, ReadableMap dataset) {
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            sBaseViewTag.setDataSet(dataset);
        }
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
        super.addEventEmitters(reactContext, view);
        // Long-click setup runs even when the view has no SBaseViewTag; the listener is stored
        // only when it has one.
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            sBaseViewTag.setEventListener(new SEventClickHelper.SEventListener(view));
        }
        SEventClickHelper.setLongClick(mHandler, view);
    }

    /**
     * 边框颜色设置
     *
     * @param view
     * @param spacingType index into SPACING_TYPES
     * @param color       ARGB color, split into the rgb and alpha components.
     */
    private void setRealBorderColor(ReactViewGroup view, int spacingType, Integer color) {
        // The unsigned shift keeps alpha in 0..255. Example: 0x80FF0000 gives rgb 0xFF0000
        // (16711680) and alpha 0x80 (128).
        float rgb = (float) ((color == null) ? 1E21F : color & 0x00FFFFFF);
        float alpha = (float) ((color == null) ? 1E21F : ((color & 0xFF000000) >>> 24));
        // spacingType must be 0 to 6, the bounds of SPACING_TYPES.
        view.setBorderColor(SPACING_TYPES[spacingType], rgb, alpha);
    }

    /**
     * Border相关属性后设置
     *
     * @param view
     */
    @Override
    protected void onAfterUpdateTransaction(T view) {
        super.onAfterUpdateTransaction(view);
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            // Built fresh each pass, so the stored colors stay unchanged and are applied again on
            // every later transaction.
            Map<Integer, Integer> result = new HashMap<>();
            Map<Integer, Integer> temp = sBaseViewTag.getBorderColors();
            for (Map.Entry<Integer, Integer> entry : temp.entrySet()) {
                // Index 0 is never applied as Spacing.ALL and only fills the four sides below.
                // Start and end keep only their own colors.
                if (entry.getKey() != 0) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
            // borderColor fills the left/right/top/bottom sides that have no own color
            if (temp.containsKey(0)) {
                // Example: stored {0: red, 2: blue} gives {1: red, 2: blue, 3: red, 4: red}.
                Integer allColor = temp.get(0);
                if (!result.containsKey(1)) {
                    result.put(1, allColor);
                }
                if (!result.containsKey(2)) {
                    result.put(2, allColor);
                }
                if (!result.containsKey(3)) {
                    result.put(3, allColor);
                }
                if (!result.containsKey(4)) {
                    result.put(4, allColor);
                }
            }

            for (Map.Entry<Integer, Integer> entry : result.entrySet()) {
                // Views with stored border colors must be ReactViewGroup instances, or this cast
                // throws.
                setRealBorderColor((ReactViewGroup) view, entry.getKey(), entry.getValue());
            }
        }

    }
}
