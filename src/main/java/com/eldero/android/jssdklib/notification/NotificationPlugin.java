/*
 * Cordova plugin that shows native dialogs and toasts for page scripts: alert, confirm, prompt, an
 * item list (actionSheet), a loading dialog and a toast. Dialog actions return true at once and
 * answer later from a button or item listener with a JSON string holding "buttonIndex", plus
 * "value" for prompt. The loading dialog is kept in a field between showPreloader and
 * hidePreloader calls.
 */
package com.eldero.android.jssdklib.notification;

import android.app.Dialog;

import com.eldero.android.utilslibrary.ToastUtils2;
import com.eldero.android.widget.dialog.DialogUtils;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.eldero.android.widget.dialog.MessageDialog;

import location.JsConstants;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面控件组件
 */
public class NotificationPlugin extends CordovaPlugin {
    /**
     * Refers only to the dialog from the most recent showPreloader, so hidePreloader can dismiss
     * just that one.
     */
    private JmTipDialog tipDialog;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When this switch is off, every action is claimed with true and its callback is never
        // answered; only a toast appears.
        if (!JsConstants.secureEnabled) {
            ToastUtils2.showText("页面控件组件未被开启");
            return true;
        }
        if ("alert".equals(action)) {
            // Arguments are positional (message, title, button label), and any missing one becomes
            // "" through optString.
            String message = args.optString(0);
            String title = args.optString(1);
            String buttonName = args.optString(2);
            MessageDialog.Builder builder = new MessageDialog.Builder(cordova.getActivity());
            builder.setMessage(message);
            builder.setTitle(title);
            // which is the index MessageDialog passes for the pressed button and is forwarded
            // unchanged.
            builder.setPositiveButton(buttonName, (which, text, value) -> {
                try {
                    JSONObject object = new JSONObject();
                    object.put("buttonIndex", which);
                    // The reply is sent as a JSON string, not a JSON object, so the page receives
                    // text it must parse.
                    callbackContext.success(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            MessageDialog md = builder.create();
            md.show();
            return true;
        } else if ("confirm".equals(action)) {
            String message = args.optString(0);
            String title = args.optString(1);
            // The third argument is an array of button labels, and non-string entries are
            // converted by optString.
            JSONArray buttons = args.optJSONArray(2);
            String[] buttonNames = null;
            if (buttons != null && buttons.length() > 0) {
                buttonNames = new String[buttons.length()];
                for (int i = 0; i < buttons.length(); i++) {
                    buttonNames[i] = buttons.optString(i);
                }
            }
            // Two or more labels give a positive first and negative second button, with extra
            // labels ignored. One label gives only a positive button. No labels, or no array,
            // shows nothing and never answers the callback.
            if (buttonNames != null && buttonNames.length >= 2) {
                MessageDialog.Builder builder = new MessageDialog.Builder(cordova.getActivity());
                builder.setMessage(message);
                builder.setTitle(title);
                builder.setPositiveButton(buttonNames[0], (which, text, value) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("buttonIndex", which);
                        callbackContext.success(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                // The negative button reports its own index from MessageDialog, and buttonIndex is
                // how the page tells the two buttons apart.
                builder.setNegativeButton(buttonNames[1], (which, text, value) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("buttonIndex", which);
                        callbackContext.success(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                MessageDialog md = builder.create();
                md.show();
            } else if (buttonNames != null && buttonNames.length == 1) {
                MessageDialog.Builder builder = new MessageDialog.Builder(cordova.getActivity());
                builder.setMessage(message);
                builder.setTitle(title);
                builder.setPositiveButton(buttonNames[0], (which, text, value) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("buttonIndex", which);
                        callbackContext.success(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                MessageDialog md = builder.create();
                md.show();
            }
            return true;
        } else if ("prompt".equals(action)) {
            String message = args.optString(0);
            String title = args.optString(1);
            JSONArray buttons = args.optJSONArray(2);
            String[] buttonNames = null;
            if (buttons != null && buttons.length() > 0) {
                buttonNames = new String[buttons.length()];
                for (int i = 0; i < buttons.length(); i++) {
                    buttonNames[i] = buttons.optString(i);
                }
            }
            if (buttonNames != null && buttonNames.length >= 2) {
                MessageDialog.Builder builder = new MessageDialog.Builder(cordova.getActivity());
                builder.setMessage(message);
                builder.setTitle(title);
                // showInput adds a text field whose content comes back in each listener as value.
                builder.showInput();
                builder.setPositiveButton(buttonNames[0], (which, text, value) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("buttonIndex", which);
                        // The entered text is added to the reply as "value" next to buttonIndex.
                        object.put("value", value);
                        callbackContext.success(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                builder.setNegativeButton(buttonNames[1], (which, text, value) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("buttonIndex", which);
                        object.put("value", value);
                        callbackContext.success(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                MessageDialog md = builder.create();
                md.show();
            } else if (buttonNames != null && buttonNames.length == 1) {
                MessageDialog.Builder builder = new MessageDialog.Builder(cordova.getActivity());
                builder.setMessage(message);
                builder.setTitle(title);
                builder.showInput();
                builder.setPositiveButton(buttonNames[0], (which, text, value) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("buttonIndex", which);
                        object.put("value", value);
                        callbackContext.success(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                MessageDialog md = builder.create();
                md.show();
            }
            return true;
        } else if ("actionSheet".equals(action)) {
            String title = args.optString(0);
            args.optString(1);
            JSONArray buttons = args.optJSONArray(2);
            String[] buttonNames = null;
            // With no labels, buttonNames stays null and is passed to setItems as null.
            if (buttons != null && buttons.length() > 0) {
                buttonNames = new String[buttons.length()];
                for (int i = 0; i < buttons.length(); i++) {
                    buttonNames[i] = buttons.optString(i);
                }
            }
            DialogUtils.ListDialogBuilder builder = new DialogUtils.ListDialogBuilder(cordova.getActivity());
            builder.setTitle(title);
            builder.setItems(buttonNames);
            // which is the position of the tapped item in the list, so it matches the index of the
            // label in the third argument.
            builder.setOnItemClickListener((item, which) -> {
                try {
                    JSONObject object = new JSONObject();
                    object.put("buttonIndex", which);
                    callbackContext.success(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
            return true;
        } else if ("showPreloader".equals(action)) {
            String title = args.optString(0);
            JmTipDialog.Builder builder = new JmTipDialog.Builder(cordova.getActivity());
            builder.setIconType(1);
            builder.setMessage(title);
            tipDialog = builder.create();
            tipDialog.show();
            // Answered right after the dialog is shown, so the page does not wait for it to be
            // dismissed.
            callbackContext.success("success");
            return true;
        } else if ("hidePreloader".equals(action)) {
            // Without an earlier showPreloader, nothing is dismissed and the callback is not
            // answered.
            if (tipDialog != null) {
                tipDialog.dismiss();
                callbackContext.success("success");
            }
            return true;
        } else if ("toast".equals(action)) {
            // Shows the first argument as toast text (empty if missing) and then succeeds at once.
            ToastUtils2.showText(args.optString(0));
            callbackContext.success("success");
            return true;
        }
        // Any action not matched above returns false, which Cordova treats as an unrecognised
        // action.
        return false;
    }
}
