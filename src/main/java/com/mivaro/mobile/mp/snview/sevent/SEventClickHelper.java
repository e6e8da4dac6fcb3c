package com.mivaro.mobile.mp.snview.sevent;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.view.ReactViewGroup;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.canvas.CanvasTextureView;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.snview.checkbox.Checkbox;
import com.mivaro.mobile.mp.snview.checkbox.CheckboxGroup;
import com.mivaro.mobile.mp.snview.checkbox.CheckboxProps;
import com.mivaro.mobile.mp.snview.sbutton.SButton;
import com.mivaro.mobile.mp.snview.sform.SFormTag;
import com.mivaro.mobile.mp.snview.simage.SImage;
import com.mivaro.mobile.mp.snview.spicker.SPicker;
import com.mivaro.mobile.mp.snview.spicker.SPickerValue;
import com.mivaro.mobile.mp.snview.sradio.SRadio;
import com.mivaro.mobile.mp.snview.sradio.SRadioGroup;
import com.mivaro.mobile.mp.snview.sradio.SRadioGroupProps;
import com.mivaro.mobile.mp.snview.sradio.SRadioProps;
import com.mivaro.mobile.mp.snview.sscrollview.SScrollView;
import com.mivaro.mobile.mp.snview.sslider.SSlider;
import com.mivaro.mobile.mp.snview.sswitch.SSwitch;
import com.mivaro.mobile.mp.snview.sswitch.SSwtichTag;
import com.mivaro.mobile.mp.snview.sview.SReactViewGroup;
import com.mivaro.mobile.mp.snview.sview.SViewProps;
import com.mivaro.mobile.mp.snview.sview.SViewTag;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Touch dispatch for mini-program views. A touch on the source view is replayed on every ancestor,
 * firing JS touch, tap and long-press events, hover long-clicks, form buttons and scroll locking.
 */
public class SEventClickHelper {
    private static final String TAG = "SEventClickHelper";

    /**
     * Returns the view itself if it is an SScrollView, else the nearest SScrollView ancestor, or
     * null at the top of the hierarchy. The view passed in must be non-null.
     */
    private static SScrollView findParentScrollView(View view) {
        if (view != null && view instanceof SScrollView) {
            return (SScrollView) view;
        }
        if (view.getParent() != null && view.getParent() instanceof View) {
            return findParentScrollView((View) view.getParent());
        }
        return null;
    }

    /**
     * Climbs through nested scroll views until one whose tag name is "rootView", or returns null.
     * Every SScrollView on the way must carry an SBaseViewTag, or the cast fails.
     */
    private static SScrollView getSBaseScollView(View view) {
        SScrollView scrollView = findParentScrollView(view);
        if (scrollView == null) {
            return null;
        } else if ("rootView".equals(((SBaseViewTag) scrollView.getTag()).getTagName())) {
            return scrollView;
        } else {
            return getSBaseScollView((View) scrollView.getParent());
        }
    }

    /**
     * Returns {left, top, width, height} of view relative to rootView. Each ancestor's offset is
     * added, but rootView's own is not. Example: a view at (10, 20) inside a parent at (5, 5)
     * inside rootView gives left 15, top 25. If view is rootView the offset is (0, 0). If rootView
     * is null or not an ancestor, offsets are summed to the top of the hierarchy.
     */
    private static int[] measureLayout(View view, View rootView) {
        int[] measureBuffer = new int[4];

        int left = 0;
        int top = 0;
        if (view != rootView) {
            left = Math.round(view.getLeft());
            top = Math.round(view.getTop());

            //Variables for traversal
            View prevT = null;
            View parentT = view.getParent() instanceof View ?
                    (View) view.getParent() :
                    null;

            while (parentT != null && parentT != rootView) {
                left += Math.round(parentT.getLeft());
                top += Math.round(parentT.getTop());

                prevT = parentT;
                parentT = prevT.getParent() instanceof View ?
                        (View) prevT.getParent() :
                        null;
            }
        }

        measureBuffer[0] = left;
        measureBuffer[1] = top;
        measureBuffer[2] = view.getWidth();
        measureBuffer[3] = view.getHeight();

        return measureBuffer;
    }

    /**
     * Null entries are skipped, so events that were never created can be passed.
     */
    private static void reset(SnmpEvent... events) {
        for (SnmpEvent tmp : events) {
            if (null != tmp) {
                tmp.reset();
            }
        }
    }

    /**
     * Replaces any existing touch listener on longClickView. All state below belongs to this one
     * listener and lasts across gestures. onTouch calls itself for each ancestor, with v set to
     * that ancestor and the same MotionEvent.
     */
    public static void setLongClick(final Handler handler, final View longClickView) {

        longClickView.setOnTouchListener(new View.OnTouchListener() {

            /**
             * 手指移动距离超过该阈值则不再算作点击或长按
             */
            private int TOUCH_MAX = 50;
            /**
             * 上次手指按下的位置
             */
            private int mLastMotionX;
            private int mLastMotionY;
            /**
             * 设置view hover状态点击事件停止传递给父控件
             */
            boolean isHoverStopPropagation = false;
            SScrollView rootSScrollView;

            int[] mMeasureBuffer;
            SnmpEvent touchstart;
            SnmpEvent touchmove;
            SnmpEvent touchcancel;
            SnmpEvent touchend;
            SnmpEvent tap;
            SnmpEvent longpress;
            SnmpEvent longtap;
            int times;
            long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Looked up again on every touch until found, then cached for the life of the
                // listener.
                if (rootSScrollView == null) {
                    SScrollView scrollView = getSBaseScollView(longClickView);
                    if (scrollView != null) {
                        rootSScrollView = scrollView;
                    }
                }
                if (v == longClickView) {
                    mMeasureBuffer = measureLayout(longClickView, rootSScrollView);
                }


                // The seven events are created together on the first call, so checking one of them
                // is enough. The platform makes that first call with v == longClickView, so every
                // event is bound to the touch source.
                if (touchcancel == null) {
                    touchstart = new SnmpEvent("touchstart", v);
                    touchmove = new SnmpEvent("touchmove", v);
                    touchcancel = new SnmpEvent("touchcancel", v);
                    touchend = new SnmpEvent("touchend", v);
                    tap = new SnmpEvent("tap", v);
                    longpress = new SnmpEvent("longpress", v);
                    longtap = new SnmpEvent("longtap", v);

                    touchstart.setRootSScrollView(rootSScrollView);
                    touchmove.setRootSScrollView(rootSScrollView);
                    touchcancel.setRootSScrollView(rootSScrollView);
                    touchend.setRootSScrollView(rootSScrollView);
                    tap.setRootSScrollView(rootSScrollView);
                    longpress.setRootSScrollView(rootSScrollView);
                    longtap.setRootSScrollView(rootSScrollView);
                }

                touchstart.setMeasureLayout(mMeasureBuffer);
                touchmove.setMeasureLayout(mMeasureBuffer);
                touchcancel.setMeasureLayout(mMeasureBuffer);
                touchend.setMeasureLayout(mMeasureBuffer);
                tap.setMeasureLayout(mMeasureBuffer);
                longpress.setMeasureLayout(mMeasureBuffer);
                longtap.setMeasureLayout(mMeasureBuffer);

                // Set before any dispatch, so ancestor passes below see the same event.
                // MotionEvent is not re-offset for ancestors, so x and y stay in the source's
                // coordinates.
                touchstart.setMotionEvent(event);
                touchmove.setMotionEvent(event);
                touchcancel.setMotionEvent(event);
                touchend.setMotionEvent(event);
                tap.setMotionEvent(event);
                longpress.setMotionEvent(event);
                longtap.setMotionEvent(event);
                int x = (int) event.getX();
                int y = (int) event.getY();


                Object tag = v.getTag();
                if (tag instanceof SBaseViewTag) {
                    SEventListener listener = ((SBaseViewTag) tag).getEventListener();
                    if (listener != null) {
                        // JS touch events fire only on the source's own pass. Ancestor passes
                        // reach here with a different v and skip it.
                        if (v == longClickView) {
                            listener.setSourceView(longClickView);
                            final int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    downTime = SystemClock.uptimeMillis();
                                    mLastMotionX = x;
                                    mLastMotionY = y;
                                    touchstart.handleEvents(listener);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // Throttles touchmove to at most one dispatch per 300 ms,
                                    // measured from when the previous touchmove finished.
                                    if (SystemClock.uptimeMillis() - touchmove.getActionFinishedTime() >= 300) {
                                        touchmove.handleEvents(listener);
                                    }
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    touchcancel.handleEvents(listener);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    touchend.handleEvents(listener);
                                    // Counts as a press only if the finger ended within 50 px of
                                    // the down point on both axes. mLastMotionX/Y are written at
                                    // ACTION_DOWN above, and again in the hover branch below.
                                    if (Math.abs((mLastMotionX - x)) <= TOUCH_MAX && Math.abs(mLastMotionY - y) <= TOUCH_MAX) {
                                        // Held over 350 ms fires longpress and longtap instead of
                                        // tap, and no form action runs. Example: down at 1000, up
                                        // at 1400 gives 400 > 350, so it is a long press.
                                        if (SystemClock.uptimeMillis() - downTime > 350) {
                                            longpress.handleEvents(listener);
                                            longtap.handleEvents(listener);
                                        } else {
                                            tap.handleEvents(listener);
                                            // A failing form reset or submit is only logged. The
                                            // ancestor pass and the scroll re-enabling below still
                                            // run.
                                            try {
                                                listener.doBtnFormEvent(v, (SBaseViewTag) tag, tap);
                                            } catch (Exception e) {
                                                SMPLog.e(TAG, e.toString());
                                            }
                                        }
                                    } else {
                                        SMPLog.e(TAG, "水平方向或者垂直方向移动距离超过阈值，不触发tap事件了");
                                    }
                                    break;
                            }
                        }

                    }
                    if (tag instanceof SViewTag) {
                        // Hover runs on the source and on each SReactViewGroup or SButton ancestor
                        // until one has hoverStopPropagation. The flag is set after that view's
                        // own handling, so the view itself still gets hover and the ones above it
                        // do not.
                        if (!isHoverStopPropagation && (v instanceof SReactViewGroup || v instanceof SButton)) {
                            SViewTag sViewTag = (SViewTag) v.getTag();
                            SViewProps sViewProps = sViewTag.getsViewProps();
                            SViewLongClickRunnable sViewLongClickRunnable = sViewTag.getSViewLongClickRunnable();
                            final int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    if (sViewLongClickRunnable != null) {
                                        mLastMotionX = x;
                                        mLastMotionY = y;
                                        // Posts the long-click after the hover start time in ms.
                                        // Moving more than 50 px on either axis cancels it.
                                        handler.postDelayed(sViewLongClickRunnable, sViewProps.getHoverStartTime());
                                    }
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if ((Math.abs(mLastMotionX - x) > TOUCH_MAX || Math.abs(mLastMotionY - y) > TOUCH_MAX) && sViewLongClickRunnable != null) {
                                        handler.removeCallbacks(sViewLongClickRunnable);
                                    }
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    if (sViewLongClickRunnable != null) {
                                        sViewLongClickRunnable.sendHoverStateCancelMessage();
                                    }
                                    // A null token drops every pending callback and message on
                                    // this handler, not only this view's runnable.
                                    handler.removeCallbacksAndMessages(null);
                                    break;
                            }

                            if (sViewProps.isHoverStopPropagation()) {
                                isHoverStopPropagation = true;
                            }
                        }
                    }
                }

                // The ancestor pass runs before the resets and scroll handling below. Those steps
                // therefore run innermost last: the outermost ancestor finishes first and the
                // source finishes last.
                ViewParent p = v.getParent();
                if (p != null && p instanceof View) {
                    onTouch((View) p, event);
                }
                // Cleared only after the whole ancestor chain has run, so the next touch starts
                // with hover propagation open.
                isHoverStopPropagation = false;

                // longpress and longtap are not reset here.
                reset(touchstart, touchmove, touchcancel, touchend, tap);

                // On the unwind, each SScrollView ancestor disables scrolling, and the source
                // keeps scrolling if it is one itself. The source's pass runs last and re-enables
                // the nearest scroll view above it. Net effect: the source's nearest enclosing
                // scroll view scrolls and outer ones are locked.
                if (v instanceof SScrollView) {
                    ReactScrollView reactScrollView = (SScrollView) v;

                    //只有触摸源本身的scroll-view保持可滚动
                    reactScrollView.setScrollEnabled(false);
                    if (v == longClickView) {
                        reactScrollView.setScrollEnabled(true);
                    }
                }
                //重新启用触摸源外层的scroll-view
                if (v == longClickView) {
                    ReactScrollView scrollView = findParentScrollView((View) longClickView.getParent());
                    if (scrollView != null) {
                        scrollView.setScrollEnabled(true);
                    }
                }
                // Only the source's return value reaches the platform. These four types always
                // consume the touch, and other views fall back to their own onTouchEvent.
                if (v == longClickView) {
                    if (v instanceof SButton || v instanceof SImage ||  v instanceof SPicker || v instanceof CanvasTextureView) {
                        return true;
                    } else {
                        return v.onTouchEvent(event);
                    }
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Holds the view weakly, so a pending delayed post does not keep it alive. After collection,
     * run and the cancel message do nothing. The view's tag must be an SViewTag.
     */
    public static class SViewLongClickRunnable implements Runnable {

        private WeakReference<View> weakReference;

        public SViewLongClickRunnable(View view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            View view = weakReference.get();
            if (view != null) {
                View.OnLongClickListener onLongClickListener = ((SViewTag) view.getTag()).getListener();
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(view);
                }
            }
        }


        /**
         * Tells JS the hover state ended through onHoverStateChange with hoverState false. The
         * view's context must be a ReactContext.
         */
        public void sendHoverStateCancelMessage() {
            View view = weakReference.get();
            if (view != null) {
                WritableMap rnParams = Arguments.createMap();
                rnParams.putBoolean("hoverState", false);
                ReactContext reactContext = (ReactContext) view.getContext();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "onHoverStateChange", rnParams);
            }
        }

    }


    /**
     * sourceView is overwritten at the start of every source pass in setLongClick. Events report
     * it as sourceTarget, and the view being dispatched on as currentTarget.
     */
    public static class SEventListener {
        private View sourceView;//触摸事件的源视图，即longClickView
        private WeakReference<View> weakReference;

        public SEventListener(View view) {
            this.weakReference = new WeakReference<>(view);
        }

        /**
         * Depth-first walk. A named supported control is recorded and not descended into. Unnamed
         * ViewGroups, and named ones of other types, are searched further. An SRadioGroup with no
         * value is recorded as "".
         */
        private void collectSubmitData(ViewGroup viewGroup, SFormTag formTag) {
            String childName;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                childName = child.getTag() instanceof SBaseViewTag ?
                        ((SBaseViewTag) child.getTag()).getNameTag() :
                        null;
                if (!TextUtils.isEmpty(childName) && child instanceof EditText) {
                    formTag.addChildValue(childName, ((EditText) child).getText().toString().trim());
                } else if (!TextUtils.isEmpty(childName) && child instanceof SSwitch) {
                    formTag.addChildValue(childName, ((SSwitch) child).isChecked());
                } else if (!TextUtils.isEmpty(childName) && child instanceof SPicker) {
                    formTag.addChildValue(childName, ((SPicker) child).getValue());
                } else if (!TextUtils.isEmpty(childName) && child instanceof SSlider) {
                    formTag.addChildValue(childName, ((SSlider) child).getValue());
                } else if (!TextUtils.isEmpty(childName) && child instanceof SRadioGroup) {
                    String checketValue = ((SRadioGroupProps) child.getTag()).getValue();
                    formTag.addChildValue(childName, checketValue == null ? "" : checketValue);
                } else if (!TextUtils.isEmpty(childName) && child instanceof CheckboxGroup) {
                    formTag.addChildValue(childName, ((CheckboxGroup) child).checkedValues());
                } else if (child instanceof ViewGroup) {
                    collectSubmitData((ViewGroup) child, formTag);
                }
            }
        }

        /**
         * Every element is read with getInt, so the result is always an int array.
         */
        private WritableNativeArray convertArray(ReadableArray dynamic) {
            WritableNativeArray value = new WritableNativeArray();
            int length = dynamic.size();
            for (int i = 0; i < length; i++) {
                value.pushInt(dynamic.getInt(i));
            }
            return value;
        }

        /**
         * Nearest ReactViewGroup tagged SFormTag, counting the view itself. Null if there is none.
         * The view passed in must be non-null.
         */
        private ReactViewGroup findParentSFormView(View view) {
            if (view != null && view instanceof ReactViewGroup && view.getTag() instanceof SFormTag) {
                return (ReactViewGroup) view;
            }
            if (view.getParent() != null && view.getParent() instanceof View) {
                return findParentSFormView((View) view.getParent());
            }
            return null;
        }

        /**
         * The dataset is merged into a new map, so later changes to eventData do not go through
         * the tag's own dataset map.
         */
        private WritableMap produceEventData(View view, String type, SBaseViewTag tag, SnmpEvent snmpEvent) {
            WritableMap camelCase = Arguments.createMap();
            if (tag.getDataSet() != null) {
                camelCase.merge(tag.getDataSet());
            }

            WritableMap currentTarget = Arguments.createMap();
            currentTarget.putString("id", (String) view.getTag(R.id.view_tag_native_id));
            currentTarget.putString("tagName", tag.getTagName());
            currentTarget.putMap("dataset", camelCase);

            /**
             * sourceTarget touches
             */
            WritableMap ret = Arguments.createMap();
            ret.putMap("currentTarget", currentTarget);
            ret.putMap("sourceTarget", getSourceTargetMap(sourceView));
            ret.putString("type", snmpEvent.getEvent());
            ret.putArray("touches", getTouches(view, snmpEvent));


            return ret;
        }

        /**
         * Clears both the tag and the view for each control, so later collection and rendering
         * agree. Pickers keep their value. A radio group clears its value, then its radios are
         * reset by recursion.
         */
        private void reset(ViewGroup viewGroup) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setText("");
                } else if (child instanceof SSwitch) {
                    ((SSwtichTag) child.getTag()).setChecked(false);
                    ((SSwitch) child).setOn(false);
                } else if (child instanceof SRadio) {
                    ((SRadioProps) child.getTag()).setChecked(false);
                    ((SRadio) child).setChecked(false);
                } else if (child instanceof Checkbox) {
                    ((CheckboxProps) child.getTag()).setChecked(false);
                    ((Checkbox) child).setChecked(false);
                } else if (child instanceof SSlider) {
                    ((SSlider) child).setValue(0.0);
                } else if (child instanceof SPicker) {
                    //picker 保持原值
                } else if (child instanceof SRadioGroup) {
                    ((SRadioGroupProps) child.getTag()).setValue("");
                    reset((ViewGroup) child);
                } else if (child instanceof ViewGroup) {
                    reset((ViewGroup) child);
                }
            }
        }

        private void sendResetEvent(ReactViewGroup catchView, String type, SFormTag formTag, SnmpEvent snmpEvent) {
            WritableMap eventData = produceEventData(catchView, type, formTag, snmpEvent);
            WritableMap detailData = Arguments.createMap();

            // page x = the event's page offset plus the local touch point in dp, with the fraction
            // dropped. Example: offset 100 and getX 60 px at density 3 give 100 + 20 = 120.
            detailData.putInt("x", snmpEvent.getPageX() + (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getX()));
            detailData.putInt("y", snmpEvent.getPageY() + (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getY()));
            detailData.putString("formId", (String) catchView.getTag(R.id.view_tag_native_id));
            eventData.putMap("detail", detailData);
            ReactContext rContext = (ReactContext) catchView.getContext();
            rContext.getJSModule(RCTEventEmitter.class).receiveEvent(catchView.getId(), type, eventData);
        }

        /**
         * Each collected value is mapped to its bridge type. Values of other types, Dynamic values
         * other than string, number or array, and picker type codes other than 0, 1 and 2 are left
         * out of "value". A Dynamic number is sent as an int.
         */
        private void sendSubmitEvent(ReactViewGroup catchView, String type, SFormTag formTag, SnmpEvent snmpEvent) {
            WritableMap valueData = Arguments.createMap();
            for (Map.Entry<String, Object> child : formTag.getChildValues().entrySet()) {
                if (child.getValue() instanceof Boolean) {
                    valueData.putBoolean(child.getKey(), (Boolean) child.getValue());
                } else if (child.getValue() instanceof String) {
                    valueData.putString(child.getKey(), (String) child.getValue());
                } else if (child.getValue() instanceof Integer) {
                    valueData.putInt(child.getKey(), (Integer) child.getValue());
                } else if (child.getValue() instanceof Double) {
                    valueData.putDouble(child.getKey(), (Double) child.getValue());
                } else if (child.getValue() instanceof WritableMap) {
                    valueData.putMap(child.getKey(), (WritableMap) child.getValue());
                } else if (child.getValue() instanceof WritableArray) {
                    valueData.putArray(child.getKey(), (WritableArray) child.getValue());
                } else if (child.getValue() instanceof Dynamic) {
                    if (((Dynamic) child.getValue()).getType() == ReadableType.String) {
                        valueData.putString(child.getKey(), ((Dynamic) child.getValue()).asString());
                    } else if (((Dynamic) child.getValue()).getType() == ReadableType.Number) {
                        valueData.putInt(child.getKey(), ((Dynamic) child.getValue()).asInt());
                    } else if (((Dynamic) child.getValue()).getType() == ReadableType.Array) {
                        valueData.putArray(child.getKey(), convertArray(((Dynamic) child.getValue()).asArray()));
                    }
                } else if (child.getValue() instanceof SPickerValue) {
                    SPickerValue temp = (SPickerValue) child.getValue();
                    //类型 0：数字，1：字符串，2：数组
                    if (temp.getType() == 0) {
                        valueData.putInt(child.getKey(), temp.getValueInt());
                    } else if (temp.getType() == 1) {
                        valueData.putString(child.getKey(), temp.getValueString());
                    } else if (temp.getType() == 2) {
                        valueData.putArray(child.getKey(), temp.getValueArray());
                    }
                }
            }
            WritableMap eventData = produceEventData(catchView, type, formTag, snmpEvent);
            WritableMap detailData = Arguments.createMap();
            detailData.putInt("x", snmpEvent.getPageX() + (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getX()));
            detailData.putInt("y", snmpEvent.getPageY() + (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getY()));
            detailData.putMap("value", valueData);
            detailData.putString("formId", (String) catchView.getTag(R.id.view_tag_native_id));
            eventData.putMap("detail", detailData);
            ReactContext rContext = (ReactContext) catchView.getContext();
            rContext.getJSModule(RCTEventEmitter.class).receiveEvent(catchView.getId(), type, eventData);
        }

        /**
         * sbutton 的 formType 为 reset 或 submit 时，重置或提交其所在的 sform 表单
         */
        public void doBtnFormEvent(View view, SBaseViewTag tag, SnmpEvent snmpEvent) {
            if (!(view instanceof SButton) || !(tag instanceof SViewTag)) {
                return;
            }
            String formType = ((SViewTag) tag).getsViewProps().getFormType();
            if (TextUtils.isEmpty(formType)) {
                return;
            }

            if ("reset".equals(formType)) {
                ReactViewGroup formView = findParentSFormView(view);
                if (formView != null) {
                    sFormReset(formView, snmpEvent);
                }
            } else if ("submit".equals(formType)) {
                ReactViewGroup formView = findParentSFormView(view);
                if (formView != null) {
                    sFormSubmit(formView, snmpEvent);
                }
            }
        }

        public WritableMap getDetailMap(SnmpEvent tapEvent) {

            WritableMap detailData = Arguments.createMap();
            detailData.putInt("x", tapEvent.getPageX() + (int) PixelUtil.toDIPFromPixel(tapEvent.getMotionEvent().getX()));
            detailData.putInt("y", tapEvent.getPageY() + (int) PixelUtil.toDIPFromPixel(tapEvent.getMotionEvent().getY()));

            return detailData;
        }

        /**
         * Returns an empty map when the view is null or its tag is not an SBaseViewTag.
         */
        public WritableMap getSourceTargetMap(View view) {
            WritableMap sourceTarget = Arguments.createMap();

            if (null != view) {
                Object tag = view.getTag();
                if (null != tag && tag instanceof SBaseViewTag) {
                    WritableMap sourdataset = Arguments.createMap();
                    SBaseViewTag sourBaseTag = (SBaseViewTag) tag;
                    if (sourBaseTag.getDataSet() != null) {
                        sourdataset.merge(sourBaseTag.getDataSet());
                    }
                    sourceTarget.putString("id", (String) view.getTag(R.id.view_tag_native_id));
                    sourceTarget.putString("tagName", sourBaseTag.getTagName());
                    sourceTarget.putMap("dataset", sourdataset);
                }
            }
            return sourceTarget;
        }

        /**
         * Always a single-touch array. identifier is the view id. pageX/Y are offset-based as in
         * the detail data, and clientX/Y are raw screen coordinates converted to dp.
         */
        public WritableNativeArray getTouches(View view, SnmpEvent snmpEvent) {
            WritableNativeArray touchesArray = new WritableNativeArray();

            WritableMap touchesMap = Arguments.createMap();
            touchesMap.putInt("identifier", view.getId());
            touchesMap.putInt("pageX", snmpEvent.getPageX() + (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getX()));
            touchesMap.putInt("pageY", snmpEvent.getPageY() + (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getY()));
            touchesMap.putInt("clientX", (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getRawX()));
            touchesMap.putInt("clientY", (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getRawY()));

            touchesArray.pushMap(touchesMap);

            return touchesArray;
        }

        /**
         * 从最外层的父视图开始向下发送 capture 阶段的事件
         */
        public void handleDownJSEvent(View downView, SnmpEvent downEvent) {
            if (downView == null) {
                return;
            }

            downView.getClass().getName();
            ViewParent p = downView.getParent();
            if (p != null && p instanceof View) {
                handleDownJSEvent((View) p, downEvent);
            }

            Object object = downView.getTag();
            if (object != null && object instanceof SBaseViewTag) {
                if (!downEvent.isCaptureCatched()) {
                    SBaseViewTag vt = (SBaseViewTag) object;
                    ArrayList<Object> eventLists = vt.getEventList();

                    // catch capture wins on the same view. bind capture fires only when this view
                    // has no catch capture.
                    if (eventLists.contains(downEvent.getCaptureCatchEventName())) {//catch-tap-capture 先执行catch事件
                        sendClickMessage(downView, vt, downEvent.getCaptureCatchEventName(), downEvent);
                        downEvent.setCaptureCatched();
                    } else {//catchtap-capture没有的话则执行bindtap-capture
                        if (eventLists.contains(downEvent.getCaptureBindEventName()) && !downEvent.isCaptureCatched()) {
                            sendClickMessage(downView, vt, downEvent.getCaptureBindEventName(), downEvent);
                        }
                    }
                }
            }
        }


        /**
         * Bubbles from the view up. A view with a catch handler fires it, then its bind handler
         * too, and then stops the ancestors. Without catch, bind fires and bubbling goes on.
         */
        public void handleUpJSEvent(View upView, SnmpEvent upEvent) {
            if (upView != null) {
                upView.getClass().getName();
                Object object = upView.getTag();
                if (object != null && object instanceof SBaseViewTag) {
                    SBaseViewTag vt = (SBaseViewTag) object;
                    ArrayList<Object> eventLists = vt.getEventList();
                    if (eventLists.contains(upEvent.getCatchEventName())) {//catch tap事件，触发后不再向父视图冒泡
                        sendClickMessage(upView, vt, upEvent.getCatchEventName(), upEvent);
                        if (eventLists.contains(upEvent.getBindEventName())) {//bind tap事件，在catch tap事件被触发的情况下依旧会被触发
                            sendClickMessage(upView, vt, upEvent.getBindEventName(), upEvent);
                        }
                        upEvent.setCatched();
                    } else {//catchtap 如果没有，则判断是否有bind tap事件
                        if (eventLists.contains(upEvent.getBindEventName())) {
                            sendClickMessage(upView, vt, upEvent.getBindEventName(), upEvent);
                        }
                    }
                }

                ViewParent p = upView.getParent();
                if (p != null && p instanceof View && !upEvent.isCatched()) {
                    handleUpJSEvent((View) p, upEvent);
                }
            }
        }


        public void sFormReset(ReactViewGroup view, SnmpEvent snmpEvent) {
            reset(view);
            // Fields are cleared before the event is sent, and the event carries no form values.
            sendResetEvent(view, "onbindreset", (SFormTag) view.getTag(), snmpEvent);
        }

        public void sFormSubmit(ReactViewGroup view, SnmpEvent snmpEvent) {
            SFormTag tag = (SFormTag) view.getTag();
            // Values are gathered into the form tag, sent, and cleared right after, so nothing
            // carries over into the next submit.
            collectSubmitData(view, tag);
            sendSubmitEvent(view, "onbindsubmit", tag, snmpEvent);
            tag.clear();
        }

        public void sendClickMessage(View view, SBaseViewTag sViewTag, String event, final SnmpEvent snmpEvent) {
            if (SMPLog.logEnabled) {
                SMPLog.i(TAG, CommonUtils2.newBuilderString("sendClickMessage view = ").append(view.getId()).append(" ] eventName = ").append(event).toString());
            }
            // view is already dereferenced by the logging above when logging is enabled.
            if (view != null) {
                WritableMap eventData = produceEventData(view, event, sViewTag, snmpEvent);
                WritableMap detailData = Arguments.createMap();
                detailData.putInt("x", snmpEvent.getPageX() + (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getX()));
                detailData.putInt("y", snmpEvent.getPageY() + (int) PixelUtil.toDIPFromPixel(snmpEvent.getMotionEvent().getY()));
                eventData.putMap("detail", detailData);

                ReactContext rContext = (ReactContext) view.getContext();
                rContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), event, eventData);
            }
        }

        public void setSourceView(View view) {
            sourceView = view;
        }
    }
}
