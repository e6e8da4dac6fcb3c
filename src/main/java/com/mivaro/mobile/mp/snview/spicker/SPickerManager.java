package com.mivaro.mobile.mp.snview.spicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.touch.OnInterceptTouchEventListener;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snview.base.SBaseReactViewManager;
import com.mivaro.mobile.mp.snview.spicker.wheel.widget.OnWheelChangedListener;
import com.mivaro.mobile.mp.snview.spicker.wheel.widget.WheelView;
import com.mivaro.mobile.mp.snview.spicker.wheel.widget.adapters.ArrayWheelAdapter;
import com.mivaro.mobile.mp.util.SMPLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * SPicker 的 ViewManager
 */
public class SPickerManager extends SBaseReactViewManager {

    private ThemedReactContext mContext;

    public static final String ONBINDCHANGE = "onbindchange";
    public static final String ONBINDCANCEL = "onbindcancel";
    public static final String ONBINDCOLUMNCHANGE = "onbindcolumnchange";
    private static final String VALUE_KEY = "data";
    private static final String MODE_SELECTOR = "selector";
    private static final String MODE_MULTISELECTOR = "multiSelector";
    private static final String MODE_TIME = "time";
    private static final String MODE_DATE = "date";
    private static final String REACT_CLASS = "SMPPicker";
    private static final String MODE_REGION = "region";
    private static final String FIELD_YEAR = "year";
    private static final String FIELD_MONTH = "month";
    private static final String FIELD_DAY = "day";
    /**
     * Number of rows each wheel shows at once.
     */
    private static final int WHEELVIEW_VISIBLE_ITEM = 7;

    @ReactProp(name = "mode")
    public void setPickerMode(ReactViewGroup view, String mode) {
        SPickerTag tag = (SPickerTag) view.getTag();
        tag.setMode(mode);
    }

    @ReactProp(name = "timeStart")
    public void setStartTime(ReactViewGroup view, String startTime) {
        SPickerTag tag = (SPickerTag) view.getTag();
        tag.setTimeStart(startTime);
    }

    @ReactProp(name = "timeEnd")
    public void setEndTime(ReactViewGroup view, String endTime) {
        SPickerTag tag = (SPickerTag) view.getTag();
        tag.setTimeEnd(endTime);
    }

    @ReactProp(name = "customItem")
    public void setCustomItem(ReactViewGroup view, String customItem) {
        SPickerTag tag = (SPickerTag) view.getTag();
        tag.setCustomItem(customItem);
    }

    @ReactProp(name = "range")
    public void setRange(ReactViewGroup view, ReadableArray range) {
        SPickerTag tag = (SPickerTag) view.getTag();
        tag.setRange(range);
        // Only an open multiSelector popup is refreshed in place, starting after the column last
        // moved. Other modes pick up the new range on the next open, because showPopup rebuilds
        // all wheels.
        if (tag.isShowingPopup() && MODE_MULTISELECTOR.equals(tag.getMode())) {
            changeWheelviewData(view, tag.getLlWheelContainer(), tag, tag.getChangeingColunm());
        }

    }

    @ReactProp(name = "rangeKey")
    public void setRangeKey(ReactViewGroup view, String rangeKey) {
        SPickerTag tag = (SPickerTag) view.getTag();
        tag.setRangeKey(rangeKey);
    }

    @ReactProp(name = "value")
    public void setSelectedIndex(SPicker view, ReadableMap readableMap) {
        SPickerTag tag = (SPickerTag) view.getTag();
        if (null != readableMap) {
            SPickerValue sPickerValue = tag.getsPickerValue();
            tag.setHasDynamicValue(true);
            // The type of the "data" entry decides what is stored. Number sets type 0, non-empty
            // string sets type 1, array sets type 2. An empty string keeps the previous value but
            // still marks the value as dynamic.
            if(readableMap.getType(VALUE_KEY) == ReadableType.Number) {
                tag.setValueInt(readableMap.getInt(VALUE_KEY));
                sPickerValue.setType(0);
                sPickerValue.setValueInt(readableMap.getInt(VALUE_KEY));
            } else if(readableMap.getType(VALUE_KEY) == ReadableType.String) {
                // value="文字"
                if (!TextUtils.isEmpty(readableMap.getString(VALUE_KEY))) {
                    tag.setValueString(readableMap.getString(VALUE_KEY));
                    sPickerValue.setType(1);
                    sPickerValue.setValueString(readableMap.getString(VALUE_KEY));
                }
            } else if(readableMap.getType(VALUE_KEY) == ReadableType.Array) {
                // value={[1, 2, 3]}
                if (null != readableMap.getArray(VALUE_KEY)) {
                    tag.setValueArray(readableMap.getArray(VALUE_KEY));
                    sPickerValue.setType(2);
                    sPickerValue.setValueArray(convertArray(readableMap.getArray(VALUE_KEY), tag));
                }
            }
            view.setValue(sPickerValue);
        }
    }

    @ReactProp(name = "disabled")
    public void setDisabled(ReactViewGroup view, boolean disabled) {
        SPickerTag tag = (SPickerTag) view.getTag();
        tag.setDisabled(disabled);
    }

    @ReactProp(name = "fields")
    public void setFields(ReactViewGroup view, String fields) {
        SPickerTag tag = (SPickerTag) view.getTag();
        tag.setFields(fields);
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, final ReactViewGroup view) {
        super.addEventEmitters(reactContext, view);
        setShowPopupListener(view);
        setPopupDismissListener(view);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The parent's map is extended in place, so it must be mutable. Each event name is also
        // its JS registration name.
        Map directEventName = super.getExportedCustomDirectEventTypeConstants();
        directEventName.put(ONBINDCHANGE, MapBuilder.of("registrationName", "onbindchange"));
        directEventName.put(ONBINDCANCEL, MapBuilder.of("registrationName", "onbindcancel"));
        directEventName.put(ONBINDCOLUMNCHANGE, MapBuilder.of("registrationName", "onbindcolumnchange"));
        return directEventName;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public SPicker createViewInstance(ThemedReactContext context) {
        // One context field serves every picker of this manager and holds the context of the
        // latest created view. Dimming and keyboard hiding use it.
        mContext = context;
        SPickerTag tag = initViewTag(mContext);
        SPicker picker = new SPicker(context);
        picker.setTag(tag);
        return picker;
    }

    private void changeWheelviewData(final ReactViewGroup view, final LinearLayout llWheelContainer, final SPickerTag tag, int mbackChangeingColunm) {
        int child = llWheelContainer.getChildCount();
        // 重置当前变化列之后的所有列
        for (int i = mbackChangeingColunm; i < child - 1; ) {
            i++;
            initCertainWheelViewData((WheelView) llWheelContainer.getChildAt(i), i, tag);
            ((WheelView) llWheelContainer.getChildAt(i)).setCurrentItem(0);
        }
    }

    /**
     * Entries are read with getInt, so every element must be numeric. As a side effect, the shared
     * SPickerValue gets a fresh index list.
     */
    private WritableNativeArray convertArray(ReadableArray readableArray, SPickerTag tag) {
        // 初始化滚轮值index
        List<Integer> valueArrayIndex = new ArrayList<Integer>();
        WritableNativeArray valueArray = new WritableNativeArray();
        int length = readableArray.size();
        for (int i = 0; i < length; i++) {
            // valueArray最终需要的类型
            valueArray.pushInt(readableArray.getInt(i));
            valueArrayIndex.add(readableArray.getInt(i));
        }
        tag.getsPickerValue().setValueArrayIndex(valueArrayIndex);

        return valueArray;
    }

    /**
     * One current index per wheel, in column order. This is the array sent on confirm in
     * multiSelector mode.
     */
    private WritableNativeArray getCurrentValue(LinearLayout llWheelContainer) {
        WritableNativeArray array = new WritableNativeArray();
        int count = llWheelContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            array.pushInt(((WheelView) llWheelContainer.getChildAt(i)).getCurrentItem());
        }
        return array;
    }

    private void initDateMode(final ReactViewGroup view, final SPickerTag tag) throws Exception {
        // With no fields, or "day", the first three columns are shown. "month" drops the third and
        // "year" keeps only the first. Any other string keeps the default.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        String field = tag.getFields();
        if (!TextUtils.isEmpty(field)) {
            if (FIELD_DAY.equals(field)) {
                type = new boolean[]{true, true, true, false, false, false};
            } else if (FIELD_MONTH.equals(field)) {
                type = new boolean[]{true, true, false, false, false, false};
            } else if (FIELD_YEAR.equals(field)) {
                type = new boolean[]{true, false, false, false, false, false};
            }
        }

        final STimePicker timePicker = new STimePicker(tag.getLlWheelContainer(), type);
        Calendar timeStart = null;
        Calendar timeEnd = null;
        if (!TextUtils.isEmpty(tag.getTimeStart())) {
            // A string not in yyyy-MM-dd form throws ParseException. That aborts showPopup before
            // the popup is shown, and the caller only logs it.
            Date startRangeDate = new SimpleDateFormat("yyyy-MM-dd").parse(tag.getTimeStart());
            timeStart = Calendar.getInstance();
            timeStart.setTime(startRangeDate);
        }
        if (!TextUtils.isEmpty(tag.getTimeEnd())) {
            Date endRangeDate = new SimpleDateFormat("yyyy-MM-dd").parse(tag.getTimeEnd());
            timeEnd = Calendar.getInstance();
            timeEnd.setTime(endRangeDate);
        }
        timePicker.setRangDate(timeStart, timeEnd);

        //获取定时器选择到的时间
        Calendar calendar = Calendar.getInstance();
        if (tag.isHasDynamicValue() && !TextUtils.isEmpty(tag.getValueString())) {
//            属性字符串
//            value="2016-08-08"
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(tag.getValueString());
            calendar.setTime(date);
        }
        // Without a value the picker starts on today. Calendar.MONTH is zero-based (January is 0)
        // and is passed on unchanged.
        timePicker
                .setPicker(calendar.get(Calendar.YEAR), calendar
                                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                );
        //初始化时间选择器回调函数
        tag.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = timePicker.getDate();
                sendValueEvent(view, ONBINDCHANGE, time, tag);
                // The flag must be set before dismiss(). The dismiss listener reads it to skip
                // onbindcancel and then clears it, so a confirm never also reports a cancel.
                tag.setUnNeedDissmissListener(true);
                tag.getPopupWindow().dismiss();
            }
        });
    }

    private void initMultiSelectorMode(final ReactViewGroup view, View inflater, final SPickerTag tag)
            throws Exception {
        final LinearLayout llWheelContainer = tag.getLlWheelContainer();
        int wheelCount = tag.getRange().size();
        for (int i = 0; i < wheelCount; i++) {
            WheelView wheelView = new WheelView(inflater.getContext());
            wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            llWheelContainer.addView(wheelView);
            initCertainWheelViewData(wheelView, i, tag);
            wheelView.setVisibleItems(WHEELVIEW_VISIBLE_ITEM);
            // valueArray needs at least as many entries as range has columns, one start index per
            // wheel.
            wheelView.setCurrentItem(tag.getValueArray().getInt(i));
        }
        for (int i = 0; i < wheelCount; i++) {
            final int currentColumn = i;
            ((WheelView) llWheelContainer.getChildAt(i))
                    .addChangingListener(new OnWheelChangedListener() {

                        @Override
                        public void onChanged(WheelView wheel, int oldValue,
                                              int newValue) {
                            // Recording the moved column lets a range update from JS in reply to
                            // onbindcolumnchange reset only the columns after it. Dismissal resets
                            // it to 0.
                            tag.setChangeingColunm(currentColumn);
                            sendColumnChangeEvent(view, ONBINDCOLUMNCHANGE, currentColumn, newValue);
                        }
                    });
        }
        tag.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WritableNativeArray valueIndex = getCurrentValue(llWheelContainer);
                sendValueEvent(view, ONBINDCHANGE, valueIndex, tag);
                tag.setUnNeedDissmissListener(true);
                tag.getPopupWindow().dismiss();
            }
        });
    }

    private void initTimeMode(final ReactViewGroup view, final SPickerTag tag) throws Exception {
        final STimePicker timePicker = new STimePicker(tag.getLlWheelContainer(),
                new boolean[]{false, false, false, true, true, false});
        Calendar timeStart = null;
        Calendar timeEnd = null;

        if (!TextUtils.isEmpty(tag.getTimeStart())) {
            Date date = new SimpleDateFormat("HH:mm").parse(tag.getTimeStart());
            //设置范围的开始时间，timeStart="10:00"
            timeStart = Calendar.getInstance();
            // Only hours and minutes come from the parsed string; the date part is today. Example:
            // "10:00" becomes today at 10:00:00. Seconds are always 0 because the pattern has
            // none.
            timeStart.set(timeStart.get(Calendar.YEAR), timeStart.get(Calendar.MONTH), timeStart.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), date.getSeconds());
        }
        if (!TextUtils.isEmpty(tag.getTimeEnd())) {
            Date date = new SimpleDateFormat("HH:mm").parse(tag.getTimeEnd());
            //设置范围的结束时间，timeEnd="10:00"
            timeEnd = Calendar.getInstance();
            timeEnd.set(timeEnd.get(Calendar.YEAR), timeEnd.get(Calendar.MONTH), timeEnd.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), date.getSeconds());
        }

        timePicker.setRangDate(timeStart, timeEnd);

        //获取定时器选择到的时间
        Calendar calendar = Calendar.getInstance();
        if (tag.isHasDynamicValue() && !TextUtils.isEmpty(tag.getValueString())) {
//            属性字符串
//            value="10:00"
            Date date = new SimpleDateFormat("HH:mm").parse(tag.getValueString());
            // As with the range bounds, a "10:00" value becomes today at 10:00:00. Otherwise the
            // picker starts at the current time.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), date.getSeconds());
        }
        timePicker
                .setPicker(calendar.get(Calendar.YEAR), calendar
                                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
        //初始化时间选择器回调函数
        tag.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = timePicker.getTime();
                sendValueEvent(view, ONBINDCHANGE, time, tag);
                tag.setUnNeedDissmissListener(true);
                tag.getPopupWindow().dismiss();
            }
        });
    }

    private void initSelectorMode(final ReactViewGroup view, View context, final SPickerTag tag)
            throws Exception {

//      mode="selector" range={[10, 11]} range={[{named: ""}, {}]} value="{{visible_z}}" value="0"
        WheelView wheelView = new WheelView(context.getContext());
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ReadableArray range = tag.getRange();
        tag.setValueIndexChanged(false);

        int size = range.size();
        String[] array = new String[size];

        // The type of the first entry decides how every entry is read. Entries of any other type
        // leave their slot null.
        if(range.getType(0) == ReadableType.String) {
            for (int i = 0; i < size; i++) {
                array[i] = range.getString(i);
            }
        } else if(range.getType(0) == ReadableType.Map) {
            for (int i = 0; i < size; i++) {
                try {
                    array[i] = range.getMap(i).getString(tag.getRangeKey());
                } catch (ClassCastException e) {
                    //rangeKey对应的值为数字的情况
                    SMPLog.e(e.toString());
                    // A numeric rangeKey value makes getString throw. Only this exact message
                    // falls back to getInt, which drops any fraction (e.g. 3.7 becomes "3"). Any
                    // other message leaves the slot null.
                    if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().indexOf("java.lang.Double cannot be cast to java.lang.String") > -1) {
                        array[i] = String.valueOf(range.getMap(i).getInt(tag.getRangeKey()));
                    }
                }
            }
        }

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(context.getContext(), array);
        wheelView.setViewAdapter(adapter);
        //设置选择器中可见条数
        wheelView.setVisibleItems(WHEELVIEW_VISIBLE_ITEM);
        wheelView.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue,
                                  int newValue) {
                tag.setValueIndex(newValue);
                tag.setValueIndexChanged(true);
            }
        });
        tag.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = 0;
                // The wheel index is used only if the wheel moved since the last confirm.
                // Otherwise the value prop, or the previous confirmed index, is sent again.
                if (tag.isValueIndexChanged()) {
                    index = tag.getValueIndex();
                    tag.setValueIndexChanged(false);
                } else {
                    index = tag.getValueInt();
                }
                // Storing the confirmed index makes the next opening start on it.
                tag.setValueInt(index);
                sendValueEvent(view, ONBINDCHANGE, index, tag);
                tag.setUnNeedDissmissListener(true);
                tag.getPopupWindow().dismiss();
            }
        });
        // The start row comes from the value prop or the last confirmed index. The wheel is added
        // to the container only after it is fully configured.
        wheelView.setCurrentItem(tag.getValueInt());
        tag.getLlWheelContainer().addView(wheelView);
    }

    /**
     * 将对应的数据放入滚轮中待选择
     * @param wheelView 实例化对象
     * @param index 滚轮编号
     * @param tag 标记
     */
    private void initCertainWheelViewData(final WheelView wheelView, final int index, final SPickerTag tag) {
        final ReadableArray rangeList = tag.getRange().getArray(index);
        int size = rangeList.size();
        String[] array = new String[size];
        if (rangeList.getType(0) == ReadableType.String) {
            for (int j = 0; j < size; j++) {
                array[j] = rangeList.getString(j);
            }
        } else if (rangeList.getType(0) == ReadableType.Map) {
            for (int j = 0; j < size; j++) {
                try {
                    array[j] = rangeList.getMap(j).getString(tag.getRangeKey());
                } catch (ClassCastException e) {
                    //rangeKey对应的值为数字的情况
                    SMPLog.e(e.toString());
                    // Same numeric fallback as the single selector: only this message text reads
                    // the value as an int, otherwise the slot stays null.
                    if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().indexOf("java.lang.Double cannot be cast to java.lang.String") > -1) {
                        array[j] = String.valueOf(rangeList.getMap(j).getInt(tag.getRangeKey()));
                    }
                }
            }
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(wheelView
                .getContext(), array);
        wheelView.setViewAdapter(adapter);
    }

    /**
     * The confirmed string is kept on SPickerValue before it is sent to JS as detail.value.
     */
    private void sendValueEvent(ReactViewGroup view, String eventName, String value, SPickerTag tag) {
        tag.getsPickerValue().setValueString(value);
        WritableMap event = Arguments.createMap();
        event.putString("value", value);
        WritableMap params = Arguments.createMap();
        params.putMap("detail", event);
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(view.getId(), eventName, params);
    }

    /**
     * Sent on every wheel movement, before any confirm. It carries the column and its new index.
     */
    private void sendColumnChangeEvent(ReactViewGroup view, String eventName, int column, int value) {
        WritableMap event = Arguments.createMap();
        event.putInt("column", column);
        event.putInt("value", value);
        WritableMap params = Arguments.createMap();
        params.putMap("detail", event);
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(view.getId(), eventName, params);
    }

    private void sendValueEvent(ReactViewGroup view, String eventName, int value, SPickerTag tag) {
        tag.getsPickerValue().setValueInt(value);
        WritableMap event = Arguments.createMap();
        event.putInt("value", value);
        WritableMap params = Arguments.createMap();
        params.putMap("detail", event);
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(view.getId(), eventName, params);
    }

    private void sendValueEvent(ReactViewGroup view, String eventName, WritableArray value, SPickerTag tag) {
        // A null is pushed onto the stored array before it is replaced on the next line.
        tag.getsPickerValue().getValueArray().pushNull();
        //构建新的value
        tag.getsPickerValue().setValueArray(convertArray(value, tag));
        WritableMap event = Arguments.createMap();
        event.putArray("value", value);
        WritableMap params = Arguments.createMap();
        params.putMap("detail", event);
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(view.getId(), eventName, params);
    }

    private SPickerTag initViewTag(ThemedReactContext context) {
        View inflater = LayoutInflater.from(context).inflate(
                R.layout.smp_wheel_popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(inflater,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With a background set and outside touches enabled, tapping outside dismisses the popup.
        // The dismiss listener reports that as a cancel.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_animation);
        Button confirmButton = (Button) inflater.findViewById(R.id.btn_confirm);
        Button cancelButton = (Button) inflater.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This path does not set the flag, so a cancel tap (like an outside tap) emits
                // onbindcancel.
                popupWindow.dismiss();
            }
        });
        LinearLayout llWheelContainer = (LinearLayout) inflater
                .findViewById(R.id.ll_wpw_wheel_container);
        SPickerTag tag = new SPickerTag();
        tag.setRootView(inflater);
        tag.setLlWheelContainer(llWheelContainer);
        tag.setPopupWindow(popupWindow);
        tag.setConfirmButton(confirmButton);
        tag.setCancelButton(cancelButton);
        SPickerValue sPickerValue = new SPickerValue();
        tag.setsPickerValue(sPickerValue);
        return tag;
    }

    private void setBackgroundAlpha(float value) {
        // Dimming is skipped when there is no live activity, so a finishing activity is never
        // touched.
        if (mContext == null || mContext.getCurrentActivity() == null
                || mContext.getCurrentActivity().isFinishing()) {
            return;
        }
        Window window = mContext.getCurrentActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = value;
            window.setAttributes(params);
        }
    }
    /**
     * 增加 picker 的监听器，用于监听点击事件
     *
     * @param view
     */
    private void setShowPopupListener(final ReactViewGroup view) {
        // 延迟设置点击事件监听
        view.postDelayed(new Runnable() {
            public void run() {
                final SPickerTag tag = (SPickerTag) view.getTag();
                if (view.getChildCount() == 0) {
                    return;
                }

                view.setOnInterceptTouchEventListener(new OnInterceptTouchEventListener() {
                    @Override
                    public boolean onInterceptTouchEvent(ViewGroup viewGroup, MotionEvent motionEvent) {
                        //showPopup
                        try {
                            showPopup(view, viewGroup, tag);
                        } catch (Exception e) {
                            SMPLog.e(e.toString());
                        }
                        // Returning true keeps the touch from the picker's children, so tapping
                        // any child opens the popup instead.
                        return true;
                    }
                });
            }
        }, 1000);
    }

    private void showPopup(final ReactViewGroup view, View inflater, final SPickerTag tag)
            throws Exception {
        try {
            InputMethodManager imm = null;
            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inflater.getWindowToken(), 0);
        } catch (Exception e) {
            SMPLog.e(e.getMessage());
        }
        // The keyboard is hidden even when disabled; only the popup is skipped.
        if (tag.isDisabled()) {
            return;
        }
        String themeMode = tag.getMode();

        // An empty mode falls back to the single selector. An unknown mode shows the popup with no
        // wheels.
        if (TextUtils.isEmpty(themeMode)) {
            themeMode = MODE_SELECTOR;
        }
        // Wheels are rebuilt on every opening, so props changed while the popup was closed take
        // effect here.
        tag.getLlWheelContainer().removeAllViews();
        if (MODE_SELECTOR.equals(themeMode)) {
            initSelectorMode(view, inflater, tag);
        } else if (MODE_MULTISELECTOR.equals(themeMode)) {
            initMultiSelectorMode(view, inflater, tag);
        } else if (MODE_DATE.equals(themeMode)) {
            initDateMode(view, tag);
        } else if (MODE_TIME.equals(themeMode)) {
            initTimeMode(view, tag);
        }
        setBackgroundAlpha(0.5f);
        tag.getPopupWindow().showAtLocation(inflater, Gravity.BOTTOM, 0, 0);
        tag.setShowingPopup(true);
    }

    private void setPopupDismissListener(final ReactViewGroup view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                final SPickerTag tag = (SPickerTag) view.getTag();

                // Attached on the same one-second delay, so a dismissal before then sends no
                // onbindcancel.
                tag.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Undoes the 0.5 dimming applied in showPopup for every dismissal path.
                        setBackgroundAlpha(1f);
                        ((SPickerTag) view.getTag()).setShowingPopup(false);
                        tag.setChangeingColunm(0);
                        if (!tag.isUnNeedDissmissListener()) {
                            sendEmptyEvent2Js(view, ONBINDCANCEL);
                        } else {
                            tag.setUnNeedDissmissListener(false);
                        }
                    }
                });
            }
        }, 1000);

    }
}
