package com.eldero.android.jssdklib;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the JS SDK's plugins: keeps the callback of the action being run, which the plugin and
 * its upload callbacks answer later, and hands the action on to execute(action, args).
 */
public abstract class BaseCordovaPlugin extends CordovaPlugin {
    public CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        return execute(action, args);
    }

    /** Answers the action's callback that an upload failed: {result: "false"}. */
    public void notifyUploadFailed() {
        try {
            JSONObject resultMap = new JSONObject();
            resultMap.put("result", "false");
            callbackContext.success(resultMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Runs action; false when the plugin has no such action. */
    protected abstract boolean execute(String action, JSONArray args) throws JSONException;
}
