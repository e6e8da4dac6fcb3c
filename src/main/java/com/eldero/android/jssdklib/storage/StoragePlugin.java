/*
 * Stores strings in a private SharedPreferences file and encrypts or decrypts the values of a JSON
 * object with AES. Execute runs on the JsConstants.statisticsEnabled flag and dispatches on the
 * action name. The set, get and remove actions share the "jssdk_sp" file. The crypto actions
 * return a new object with the same keys.
 */
package com.eldero.android.jssdklib.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.android.utilslibrary.CryptoUtils;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地缓存插件
 */
public class StoragePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the flag off, execute returns true after a toast and sends no callback.
        if (!JsConstants.statisticsEnabled) {
            ToastUtils2.showText("设备能力组件未被开启");
            return true;
        }
        // Branches are tested in order, and the first name that ends with the action wins, so an
        // action such as "Item" resolves to setItem.
        if("setItem".endsWith(action)) {
            String saveKey = args.getString(0);
            String saveValue = args.getString(1);
            SharedPreferences sp = cordova.getActivity().getSharedPreferences("jssdk_sp", Context.MODE_PRIVATE);
            // apply writes to disk asynchronously, but the in-memory value is visible at once to a
            // following getItem.
            sp.edit().putString(saveKey, saveValue).apply();
            callbackContext.success("保存成功");
        } else if("getItem".endsWith(action)) {
            String getKey = args.getString(0);
            SharedPreferences sp = cordova.getActivity().getSharedPreferences("jssdk_sp", Context.MODE_PRIVATE);
            // A key that was never stored, or was removed, yields an empty string rather than an
            // error.
            callbackContext.success(sp.getString(getKey, ""));
        } else if("removeItem".endsWith(action)) {
            String removeKey = args.getString(0);
            SharedPreferences sp = cordova.getActivity().getSharedPreferences("jssdk_sp", Context.MODE_PRIVATE);
            sp.edit().remove(removeKey).apply();
            callbackContext.success("删除成功");
        } else if("encrypt".endsWith(action)) {
            // Each top-level value is read with getString, so numbers come back as text. It is
            // then encrypted with a fixed key and IV, and the original key names are kept.
            JSONObject newObj = args.optJSONObject(0);
            try {
                JSONObject resultData = new JSONObject();
                Iterator iterator = newObj.keys();
                while(iterator.hasNext()){
                    String key = iterator.next().toString();
                    String newValue = CryptoUtils.encryptAes(newObj.getString(key), "YOUR_AES_KEY", "YOUR_AES_IV");
                    resultData.put(key, newValue);
                }
                callbackContext.success(resultData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if("decrypt".endsWith(action)) {
            JSONObject newObj = args.optJSONObject(0);
            try {
                JSONObject resultData = new JSONObject();
                Iterator iterator = newObj.keys();
                while(iterator.hasNext()){
                    String key = iterator.next().toString();
                    // Mirrors encrypt: every value must be ciphertext that decryptAes accepts, or
                    // the whole call ends in the catch with no reply.
                    String newValue = CryptoUtils.decryptAes(newObj.getString(key), "YOUR_AES_KEY", "YOUR_AES_IV");
                    resultData.put(key, newValue);
                }
                callbackContext.success(resultData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true for every action, including unmatched ones, so Cordova never reports an
        // invalid action from this plugin.
        return true;
    }
}
