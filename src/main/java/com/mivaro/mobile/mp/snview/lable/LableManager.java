package com.mivaro.mobile.mp.snview.lable;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.snmodule.common.FindViewUtil;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;
import com.mivaro.mobile.mp.snview.checkbox.Checkbox;
import com.mivaro.mobile.mp.snview.sbutton.SButton;
import com.mivaro.mobile.mp.snview.sradio.SRadio;
import com.mivaro.mobile.mp.snview.sswitch.SSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager for the "SMPLabel" view. Tapping the label forwards a click to a bound control and also
 * reports the tap to JS.
 */
public class LableManager extends SBaseViewGroupManager<Lable> {

    private static final String REACT_CLASS = "SMPLabel";

    @ReactProp(name = "sfor")
    public void setForStr(Lable lable, String forStr) {
        lable.setForId(forStr);
    }

    /**
     * With sfor set, the target is looked up by that id from the React root view of the activity.
     * Otherwise it is the first descendant of the label that is one of the four control classes.
     * If nothing matches, nothing is clicked.
     */
    private void handleClick(Lable view) {
        String forStr = view.getForId();
        View bindView = null;
        if (!TextUtils.isEmpty(forStr)) {
            bindView = FindViewUtil.findView(SMPContext.getPreLoadReactActivity((ReactContext) view.getContext()).getReactRootView(), forStr);
        } else {
            List<Class> list = new ArrayList<>();
            list.add(Checkbox.class);
            list.add(SRadio.class);
            list.add(SButton.class);
            list.add(SSwitch.class);
            View childView = FindViewUtil.findView(view,  list);
            bindView = childView;
        }
        if (bindView != null) {
            bindView.performClick();
        }
    }

    private boolean isSupportBind(View view) {
        return view instanceof Checkbox || view instanceof SRadio || view instanceof SButton || view instanceof SSwitch;
    }

    @Override
    protected Lable createViewInstance(ThemedReactContext reactContext) {
        return new Lable(reactContext);
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, final Lable view) {
        super.addEventEmitters(reactContext, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick((Lable) v);
                // The JS click event is sent whether or not a bound view was found.
                sendCliclEvent2Js(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        handleClick((Lable) v);
                        sendCliclEvent2Js(v);
                        break;
                }
                // The touch-up is consumed so the click listener does not handle it a second time;
                // other events continue to the view's normal touch handling.
                return action == MotionEvent.ACTION_UP;
            }
        });
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
