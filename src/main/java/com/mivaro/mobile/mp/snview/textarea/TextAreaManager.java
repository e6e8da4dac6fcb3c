package com.mivaro.mobile.mp.snview.textarea;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.textinput.ReactEditText;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.keyboard.KeyboardHeightObserver;
import com.mivaro.mobile.mp.keyboard.KeyboardHideEvent;
import com.mivaro.mobile.mp.snview.base.SBaseReactTextInputManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * One manager serves every SMPTextarea. It tracks the keyboard height for all of them and shares a
 * single confirm popup among them.
 */
public class TextAreaManager extends SBaseReactTextInputManager implements KeyboardHeightObserver, LifecycleEventListener {

    private static final String REACT_CLASS = "SMPTextarea";
    /**
     * Last positive keyboard height reported, in pixels. It is 0 until the keyboard has been shown
     * once.
     */
    private int keyboardHeight;
    /**
     * Deferred focus event, held until the first keyboard height is known.
     */
    private Callback mKeyborardCallback;
    private ConfirmPopupWindow confirmPopupWindow;
    private ReactApplicationContext context;

    public TextAreaManager(ReactApplicationContext context) {
        this.context = context;
        // Registered for lifecycle calls so the destroy hooks can drop the context, callback and
        // popup.
        context.addLifecycleEventListener(this);
    }

    private void hideConfirmPopupWindow() {
        if (confirmPopupWindow != null) {
            confirmPopupWindow.close();
        }
    }


    private void hideSoftKeyboard(TextArea parent) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setSoftInputMode(TextArea parent) {
        // adjustPosition true pans the window so the field stays above the keyboard; false leaves
        // the layout alone. The mode is activity-wide, so the text area updated last decides it.
        SMPContext.getSMPActivity(context).getWindow().setSoftInputMode(parent.isAdjustPosition() ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    private void showConfirmPopupWindow(final TextArea parent, int keyboardHeight) {
        if (!parent.isShowConfirmBar()) {
            return;
        }
        // Created once from the host activity and reused for later text areas.
        if (confirmPopupWindow == null) {
            confirmPopupWindow = new ConfirmPopupWindow(SMPContext.getSMPActivity(context));
            confirmPopupWindow.setConfirmBarClickListener(new ConfirmPopupWindow.ConfirmBarClickListener() {
                @Override
                public void onClick() {
                    parent.getConfirmBarClickListener().onClick();

                }
            });
        }
        confirmPopupWindow.show(parent, keyboardHeight);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The parent class may return null; start a fresh map in that case.
        Map<String, Object> constants = super.getExportedCustomDirectEventTypeConstants();
        if (constants == null) {
            constants = MapBuilder.newHashMap();
        }
        // Each direct event is registered with a JS prop name equal to its event name.
        constants.put("onbindtextareaconfirm", MapBuilder.of("registrationName", "onbindtextareaconfirm"));
        constants.put("onbindtextareainput", MapBuilder.of("registrationName", "onbindtextareainput"));
        constants.put(TextAreaFocusEvent.EVENT_NAME, MapBuilder.of("registrationName", TextAreaFocusEvent.EVENT_NAME));
        constants.put(TextAreaBlurEvent.EVENT_NAME, MapBuilder.of("registrationName", TextAreaBlurEvent.EVENT_NAME));
        constants.put(TextAreaLineChangedEvent.EVENT_NAME, MapBuilder.of("registrationName", TextAreaLineChangedEvent.EVENT_NAME));
        constants.put("onKeyboardHide", MapBuilder.of("registrationName", "onKeyboardHide"));
        return constants;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        context = null;
        mKeyborardCallback = null;
        confirmPopupWindow = null;
    }

    @Override
    public void onHostDestroy() {
        context = null;
        mKeyborardCallback = null;
        confirmPopupWindow = null;
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A positive height means the keyboard is up. Record the height, flush any deferred focus
        // event, and show the bar over a focused TextArea.
        if (height > 0) {
            keyboardHeight = height;
            if (mKeyborardCallback != null) {
                mKeyborardCallback.invoke();
                // Cleared so the deferred focus event fires only once.
                mKeyborardCallback = null;
            }
            View focusView = SMPContext.getSMPActivity(context).getWindow().getCurrentFocus();
            if (focusView instanceof TextArea) {
                showConfirmPopupWindow((TextArea) focusView, keyboardHeight);
            }
        } else {
            // The focused TextArea gets its keyboard-hide callback only while the window uses
            // ADJUST_NOTHING, that is, when adjustPosition is false.
            if (SMPContext.getSMPActivity(context).getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                View focusView = SMPContext.getSMPActivity(context).getWindow().getCurrentFocus();
                if (focusView instanceof TextArea) {
                    ((TextArea) focusView).getKeyboardHideCallback().invoke();

                }
            }
            // The bar is hidden whenever the height is zero or below, whatever the input mode.
            hideConfirmPopupWindow();
        }
    }

    @ReactProp(name = "adjustPosition", defaultBoolean = true)
    public void setAdjustPosition(TextArea view, boolean value) {
        view.setAdjustPosition(value);
    }

    @ReactProp(name = "autoFocus", defaultBoolean = false)
    public void setAutoFocus(TextArea view, boolean value) {
        view.setFocus(value);
    }

    @ReactProp(name = "autoHeight", defaultBoolean = false)
    public void setAutoHeight(TextArea view, boolean value) {
        view.setAutoHeight(value);
    }

    @ReactProp(name = "cursor")
    public void setCursor(TextArea view, int value) {
        view.setCursor(value);
    }

    @ReactProp(name = "disabled", defaultBoolean = false)
    public void setDisabled(TextArea view, boolean value) {
        view.setEnabled(!value);
    }

    @ReactProp(name = "focus", defaultBoolean = false)
    public void setFocus(TextArea view, boolean value) {
        //focus属性不生效，始终按false处理
        view.setFocus(false);
    }

    /**
     * Default limit of 140 characters; -1 removes the limit.
     */
    @ReactProp(name = "maxlength", defaultInt = 140)
    public void setMaxLength(TextArea view, int value) {
        view.setMaxLength(value);
    }

    @ReactProp(name = "placeholderStyle")
    public void setPlaceHolderStyle(ReactEditText view, @Nullable ReadableMap value) {
        if (value != null && value.hasKey("color")) {
            setPlaceholderTextColor(view, value.getInt("color"));
        }
    }

    @ReactProp(name = "placeholderClass")
    public void setPlaceHolderClass(TextArea view, @Nullable String value) {
    }

    @ReactProp(name = "selectionEnd")
    public void setSelectionEnd(TextArea view, int value) {
        view.setSelectionEnd(value);
    }

    @ReactProp(name = "selectionStart")
    public void setSelectionStart(TextArea view, int value) {
        view.setSelectionStart(value);
    }

    @ReactProp(name = "showConfirmBar", defaultBoolean = true)
    public void setShowConfirmBar(TextArea view, boolean value) {
        view.setShowConfirmBar(value);
    }

    @ReactProp(name = "value")
    public void setValue(TextArea view, String value) {
        // Unchanged text returns early so the caret is not moved.
        if (view.getText().toString().equals(value)) {
            return;
        }
        view.setText(value);
        // After replacing the text the caret goes to the end.
        view.setSelection(view.length());
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final ReactEditText view1) {
        final TextArea view = (TextArea) view1;
        final TextAreaTextWatcher textWatcher = new TextAreaTextWatcher(reactContext, view);
        view.addTextChangedListener(textWatcher);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final EventDispatcher mEventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
                if (hasFocus) {
                    // No keyboard height is known yet, so the focus event waits for
                    // onKeyboardHeightChanged. This way JS gets a real height instead of 0.
                    if (keyboardHeight == 0) {
                        mKeyborardCallback = new Callback() {
                            @Override
                            public void invoke(Object... args) {
                                mEventDispatcher.dispatchEvent(new TextAreaFocusEvent(view, keyboardHeight));
                            }
                        };
                    } else {
                        mEventDispatcher.dispatchEvent(new TextAreaFocusEvent(view, keyboardHeight));
                        showConfirmPopupWindow(view, keyboardHeight);
                    }
                } else {
                    // On blur, JS receives blur first, then submit-editing, and then the bar is
                    // hidden.
                    mEventDispatcher.dispatchEvent(new TextAreaBlurEvent(view));
                    mEventDispatcher.dispatchEvent(new TextAreaSubmitEditingEvent(view));
                    hideConfirmPopupWindow();
                }
            }
        });

        //点击时允许触摸获取焦点
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Touch focus is enabled only after the first click.
                v.setFocusableInTouchMode(true);
            }
        });

        view.addOnLayoutChangeListener(new TextAreaLayoutChangeListener(reactContext, view));

        view.setConfirmBarClickListener(new ConfirmPopupWindow.ConfirmBarClickListener() {
            @Override
            public void onClick() {
                hideSoftKeyboard(view);
            }
        });

        // Sends KeyboardHideEvent with the view id and current text. The manager calls it only
        // under ADJUST_NOTHING.
        view.setKeyboardHideCallback(new Callback() {
            @Override
            public void invoke(Object... args) {
                EventDispatcher eventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
                KeyboardHideEvent keyboardHideEvent = new KeyboardHideEvent(view.getId(), view.getText().toString());
                eventDispatcher.dispatchEvent(keyboardHideEvent);
                SMPLog.i(getName(), "onKeyboardHide");
            }
        });
    }

    @Override
    protected void onAfterUpdateTransaction(ReactEditText view) {
        super.onAfterUpdateTransaction(view);
        TextArea input = (TextArea) view;
        input.onAfterUpdateTransaction();
        // Runs after every props update, so an adjustPosition change takes effect right away.
        setSoftInputMode(input);
    }

    @Override
    public TextArea createViewInstance(ThemedReactContext context) {
        SMPContext.getSMPActivity(context).addKeyboardHeightObserver(this);
        TextArea textArea = new TextArea(context);
        textArea.setTag(new SBaseViewTag());
        return textArea;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
