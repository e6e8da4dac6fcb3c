/*
 * Stores key-value data for separate apps (each named by an appId) in one private
 * SharedPreferences file, and exposes it to JavaScript as a React Native module. Each value is
 * saved under a key built from the user id, the appId and the caller's key. A second entry holds
 * the name of the value's ReadableType, so that reads pick the matching typed getter and know how
 * to rebuild arrays and maps. Arrays and maps are flattened into JSONObject text whose keys carry
 * each element's type, and reads parse that text back recursively. Every write, removal or clear
 * ends by sending the app's new storage size to JavaScript as a "snStorageSizeChange" event.
 */
package com.mivaro.mobile.mp.snmodule.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.snmodule.SBaseModule;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async methods answer through callbacks. Each *Sync variant is a blocking synchronous method that
 * runs the same logic and either returns its result directly or passes null callbacks, which the
 * async methods check before invoking.
 */
public class SStorageModule extends SBaseModule {

    private final Context mContext;

    /**
     * Separates the parts of every stored key. It has no regex metacharacters, so the split calls
     * below match it literally. A caller key or map key that itself contains it splits into extra
     * parts and is then not recognised by the parsers below.
     */
    private final static String DIVIDER = "_RND_";
    /**
     * Evaluates to "ReadableType". It is inserted as an extra segment, so type entries have four
     * divider-separated parts while data entries have three, and that keeps type entries out of
     * isCurrentAppKey matches.
     */
    private static final String VALUE_TYPE_SUFFIX = ReadableType.class.getSimpleName();

    /**
     * A single preferences file shared by all users and apps; they are kept apart only by the
     * prefixes of their keys.
     */
    private SharedPreferences mSPRect;

    public SStorageModule(ReactApplicationContext context) {
        super(context);
        mContext = context;
        mSPRect = mContext.getSharedPreferences("SStorageModule", Context.MODE_PRIVATE);
    }

    @Override
    public String getName() {
        return "SStorageModule";
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Lets this module replace another native module registered under the same name.
        return true;
    }

    /**
     * 获取json key
     */
    private String getJsonKey(String key, ReadableType type) {
        // For example, a Number under "age" becomes "Number_RND_age", which getJsonKeyAndType
        // later splits back into its type and name.
        return type.name()+DIVIDER+key;
    }

    /**
     * 通过json key获取原始的key和类型
     */
    private String[] getJsonKeyAndType(String jsonKey) {
        if (TextUtils.isEmpty(jsonKey)) {
            return null;
        }
        // Yields [typeName, key]. A map entry with an empty name, "String_RND_", splits to a
        // single element because split drops trailing empty strings, so it is skipped on read.
        String[] keys = jsonKey.split(DIVIDER);
        if (keys.length != 2) {
            return null;
        }
        return keys;
    }

    /**
     * 拼装真实的key
     */
    private String getRealKey(String key, String appId) {
        // Data entry key: user "u1", app "a1" and key "k" give "u1_RND_a1_RND_k".
        return new StringBuffer(getUserId()).append(DIVIDER).append(appId).append(DIVIDER).append(key).toString();
    }

    /**
     * Type entry key for the same value: "u1_RND_a1_RND_ReadableType_RND_k". Its stored value is
     * the type name written by setStorage.
     */
    private String getRealTypeKey(String key, String appId) {
        StringBuffer stringBuffer = new StringBuffer(getUserId());
        CommonUtils2.appendThree(stringBuffer, DIVIDER, appId, DIVIDER);
        stringBuffer.append(VALUE_TYPE_SUFFIX).append(DIVIDER).append(key);
       return stringBuffer.toString();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void clearStorageSync(String appId) {
        clearStorage(appId);
    }

    @ReactMethod
    public void clearStorage(String appId) {
        // An empty appId leaves storage untouched and sends no size event.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        SharedPreferences.Editor editor = mSPRect.edit();
        Map<String,?> map = mSPRect.getAll();
        Set<String> keys = map.keySet();
        // Only data entries match isCurrentAppKey. The paired type entry is derived from the
        // restored caller key and removed alongside it. Removals are only staged in the editor and
        // take effect at the commit after the loop.
        for (String key : keys) {
            // 判断是否符合条件用户、当前小程序
            if (isCurrentAppKey(key, appId)) {
                String originKey = restoreKey(key);
                String typeKey = getRealTypeKey(originKey,appId);
                editor.remove(key);
                editor.remove(typeKey);
            }
        }
        editor.commit();
        // After a clear the app holds nothing, so the size is sent as zero without rescanning.
        sendStoreSize(0.0d);
    }

    @ReactMethod
    public void getAllStorageInfo(String appId, Callback callback) {
        WritableMap map = Arguments.createMap();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        Map<String,?> targetMap = mSPRect.getAll();
        Set<String> keys = targetMap.keySet();
        for (String key : keys) {
            // 判断是否符合条件用户、当前小程序
            if (isCurrentAppKey(key, appId)) {
                getValue(key, appId, map);
            }
        }
        callback.invoke(map);
    }

    /**
     * 获取目标真实的key，对应的value
     * @param key              实际的key
     */
    private void getValue(String key, String appId, WritableMap resultMap) {

        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The stored key is reduced to the caller's key, because the type entry is looked up by
        // the caller's key. If no type entry exists, no branch below matches and nothing is added
        // to the result.
        String originKey = restoreKey(key);
        String type = getValueType(originKey,appId);
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (ReadableType.Boolean.name().equals(type)) {
            boolean value = mSPRect.getBoolean(key, false);
            resultMap.putBoolean(originKey,value);
        } else if (ReadableType.Number.name().equals(type)) {
            // Numbers are stored as float, so values beyond float precision come back rounded; for
            // example, 0.1 returns as roughly 0.10000000149.
            float value = mSPRect.getFloat(key, 0f);
            resultMap.putDouble(originKey,value);
        } else if (ReadableType.String.name().equals(type)) {
            String value = mSPRect.getString(key, "");
            resultMap.putString(originKey,value);
        } else if (ReadableType.Array.name().equals(type)) {
            String value = mSPRect.getString(key, "");
            WritableArray array = stringToReactArray(value);
            resultMap.putArray(originKey,array);
        } else if (ReadableType.Map.name().equals(type)) {
            String value = mSPRect.getString(key, "");
            WritableMap childMap = stringToReactMap(value);
            resultMap.putMap(originKey,childMap);
        }
    }

    /**
     * 获取值的实际类型：boolean, number, string, array, map
     */
    private String getValueType(String originKey, String appId) {

        String valueTypeKey = getRealTypeKey(originKey, appId);
        if (TextUtils.isEmpty(valueTypeKey)) {
            return "";
        }

        return mSPRect.getString(valueTypeKey, "");
    }

    /**
     * 还原原始的key
     */
    private String restoreKey(String key) {

        if (TextUtils.isEmpty(key)) {
            return key;
        }
        // For example, "u1_RND_a1_RND_k" gives "k". Keys that do not split into exactly three
        // parts are returned unchanged.
        String[] keys = key.split(DIVIDER);
        if (keys.length != 3) {
            return key;
        }
        return keys[2];
    }

    @ReactMethod
    public void getStorage(ReadableMap attrMap, Callback success, Callback error) {
        WritableMap resultMap = getStorageInner(attrMap);
        if (resultMap == null) {
            error.invoke();
            return;
        }
        success.invoke(resultMap);
    }

    /**
     * Never returns null. A missing key or a value with no recorded type yields an empty map, so
     * callers receive success with no entry for the key.
     */
    private WritableMap getStorageInner(ReadableMap attrMap){
        String key = attrMap.getString("key");
        String appId = attrMap.getString("appId");
        WritableMap result = Arguments.createMap();
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        String realKey = getRealKey(key,appId);
        if (TextUtils.isEmpty(realKey)) {
            return result;
        }
        // The type is looked up by the caller's key, while the value is read by realKey.
        String type = getValueType(key, appId);
        if (TextUtils.isEmpty(type)) {
            return result;
        }
        if (ReadableType.Boolean.name().equals(type)) {
            boolean value = mSPRect.getBoolean(realKey, false);
            result.putBoolean(key, value);
        } else if (ReadableType.Number.name().equals(type)) {
            float value = mSPRect.getFloat(realKey, 0f);
            result.putDouble(key, value);
        } else if (ReadableType.String.name().equals(type)) {
            String value = mSPRect.getString(realKey, "");
            result.putString(key, value);
        } else if (ReadableType.Array.name().equals(type)) {
            String value = mSPRect.getString(realKey, "");
            WritableArray array = stringToReactArray(value);
            result.putArray(key, array);
        } else if (ReadableType.Map.name().equals(type)) {
            String value = mSPRect.getString(realKey, "");
            WritableMap childMap = stringToReactMap(value);
            result.putMap(key, childMap);
        }
        return result;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getStorageSync(ReadableMap attrMap) {
        return getStorageInner(attrMap);
    }

    @ReactMethod
    public void getStorageInfo(String appId, Callback successCallback, Callback errorCallback) {
        WritableMap resultMap = getStorageInfoInner(appId);
        if (resultMap == null) {
            errorCallback.invoke();
            return;
        }
        successCallback.invoke(resultMap);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getStorageInfoSync(String appId){
        return getStorageInfoInner(appId);
    }

    private WritableMap getStorageInfoInner(String appId) {
        WritableMap resultMap = Arguments.createMap();
        if (TextUtils.isEmpty(appId)) {
            return resultMap;
        }
        Map<String,?> map = mSPRect.getAll();
        Set<String> set = map.keySet();
        List<String> keyList = new ArrayList<>();
        // Sums the byte length of each data value's String.valueOf text; type entries have four
        // parts and are not counted. For example, a stored "hello" (5 bytes) and true ("true", 4
        // bytes) give 9, reported as 9/1024 ≈ 0.0088.
        Double storageSize = 0d;
        for (String key : set) {
            // 判断是否符合条件用户、当前小程序
            if (isCurrentAppKey(key, appId)) {
                keyList.add(restoreKey(key));
                long valueSize = getValueSize(String.valueOf(map.get(key)));
                storageSize += valueSize;
            }
        }
        WritableArray array = Arguments.makeNativeArray(keyList);
        resultMap.putArray("keys", array);
        resultMap.putDouble("currentSize", storageSize/1024);
        // Reported in the same kilobyte unit as currentSize; nothing in this class enforces it.
        resultMap.putDouble("limitSize", 10*1024);
        return resultMap;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void removeStorageSync(ReadableMap attrMap){
        removeStorage(attrMap, null,null);
    }

    @ReactMethod
    public void removeStorage(ReadableMap attrMap, Callback successCallback, Callback errorCallback) {
        String key = attrMap.getString("key");
        String appId = attrMap.getString("appId");
        if (TextUtils.isEmpty(key)) {
            if (errorCallback != null) {
                errorCallback.invoke();
            }
            return;
        }

        // Both entries are removed whether or not they exist; removing an absent key from a
        // SharedPreferences editor has no effect.
        String inp = getRealKey(key,appId);
        String type = getRealTypeKey(key, appId);

        SharedPreferences.Editor editor = mSPRect.edit();

        editor.remove(inp);
        editor.remove(type);
        editor.commit();

        if (successCallback != null) {
            successCallback.invoke();
        }

        // Sends a size recomputed by scanning every entry after the commit.
        sendStoreSize(appId);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void setStorageSync(ReadableMap attrMap){
        setStorage(attrMap, null, null);
    }

    @ReactMethod
    public void setStorage(ReadableMap attrMap, Callback successCallback, Callback errorCallback) {
        String key = attrMap.getString("key");
        String appId = attrMap.getString("appId");
        if (TextUtils.isEmpty(key)) {
            if (errorCallback != null) {
                errorCallback.invoke();
            }
            return;
        }

        SharedPreferences.Editor editor = mSPRect.edit();

        ReadableType type = attrMap.getType("data");

        String dataKey = getRealKey(key, appId);

        // The type entry is staged before branching. For a type with no branch below, such as
        // Null, commit is never called, so nothing is saved and neither callback fires.
        editor.putString(getRealTypeKey(key, appId), type.name());

        if (type == ReadableType.Boolean) {
            editor.putBoolean(dataKey, attrMap.getBoolean("data"));
            editor.commit();
            if (successCallback != null) {
                successCallback.invoke();
            }
            sendStoreSize(appId);
        } else if (type == ReadableType.Number) {
            // Narrowed to float, which is why reads return float precision.
            editor.putFloat(dataKey, (float) attrMap.getDouble("data"));
            editor.commit();
            if (successCallback != null) {
                successCallback.invoke();
            }
            sendStoreSize(appId);
        } else if (type == ReadableType.String) {
            editor.putString(dataKey, attrMap.getString("data"));
            editor.commit();
            if (successCallback != null) {
                successCallback.invoke();
            }
            sendStoreSize(appId);
        } else if (type == ReadableType.Array) {
            // The array is stored as a JSONObject whose keys are "<Type>_RND_<index>"; for
            // example, [true, 2] becomes {"Boolean_RND_0":true,"Number_RND_1":2.0}.
            JSONObject jsonObject = reactArrayToJson(attrMap.getArray("data"));
            editor.putString(dataKey, jsonObject.toString());
            editor.commit();
            if (successCallback != null) {
                successCallback.invoke();
            }
            sendStoreSize(appId);
        } else if (type == ReadableType.Map) {
            JSONObject jsonObject = reactMapToJson(attrMap.getMap("data"));
            editor.putString(dataKey, jsonObject.toString());
            editor.commit();
            if (successCallback != null) {
                successCallback.invoke();
            }
            sendStoreSize(appId);
        }
    }

    /**
     * 获取指定小程序的缓存大小
     * @return                 单位：kb
     */
    private double getStoreSize(String appId) {
        // Uses the same measure as getStorageInfoInner: byte lengths of the app's data values,
        // divided by 1024.
        double totalSize = 0;
        Map<String,?> map = mSPRect.getAll();
        Set<String> set = map.keySet();
        for (String key : set) {
            // 判断是否符合条件用户、当前小程序
            if (isCurrentAppKey(key, appId)) {
                long valueSize = getValueSize(String.valueOf(map.get(key)));
                totalSize += valueSize * 1d;
            }
        }
        return totalSize/1024;
    }

    private long getValueSize(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // getBytes uses the platform default charset (UTF-8 on Android), so each non-ASCII
        // character counts as more than one byte.
        byte[] bytes = value.getBytes();
        return bytes.length;
    }

    /**
     * 是否是当前指定小程序的key，有些key值是非法的
     * @param key              要判断的key
     * @param appId            小程序Id
     */
    private boolean isCurrentAppKey(String key, String appId) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        // Type entries split into four parts and fail the length check. Caller keys containing the
        // divider also fail it and are never listed, sized or cleared.
        String[] keyArray = key.split(DIVIDER);
        if (keyArray.length != 3) {
            return false;
        }
        // Compares against the current user id on every call, so entries written under another
        // user never match.
        if (!getUserId().equals(keyArray[0])) {
            return false;
        }
        if (!appId.equals(keyArray[1])) {
            return false;
        }
        return true;
    }

    /**
     *  WritableMap(n) => Json
     */
    private JSONObject reactMapToJson(ReadableMap reactMap) {
        JSONObject jsonObject = new JSONObject();

        ReadableMapKeySetIterator iterator = reactMap.keySetIterator();

        try {

            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                // Nested arrays and maps are stored as nested JSONObjects rather than strings. A
                // type with no branch, such as Null, is left out of the JSON.
                ReadableType type = reactMap.getType(key);
                String jsonKey = getJsonKey(key, type);
                if (type == ReadableType.Boolean) {
                    jsonObject.put(jsonKey, reactMap.getBoolean(key));
                } else if(type == ReadableType.Number) {
                    jsonObject.put(jsonKey, reactMap.getDouble(key));
                } else if(type == ReadableType.String) {
                    jsonObject.put(jsonKey, reactMap.getString(key));
                } else if(type == ReadableType.Array) {
                    jsonObject.put(jsonKey, reactArrayToJson(reactMap.getArray(key)));
                } else if(type == ReadableType.Map) {
                    jsonObject.put(jsonKey, reactMapToJson(reactMap.getMap(key)));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * WritableArray(n) => Json
     */
    private JSONObject reactArrayToJson(ReadableArray reactArray) {
        JSONObject jsonObject = new JSONObject();
        int size = reactArray.size();
        try {
            for (int i = 0; i < size; i++) {
                ReadableType type = reactArray.getType(i);
                // The index becomes the key name, but only the type prefix is used when the array
                // is read back.
                String jsonKey = getJsonKey(i + "", type);
                if (type == ReadableType.Boolean) {
                    jsonObject.put(jsonKey, reactArray.getBoolean(i));
                } else if(type == ReadableType.Number) {
                    jsonObject.put(jsonKey, reactArray.getDouble(i));
                } else if(type == ReadableType.String) {
                    jsonObject.put(jsonKey, reactArray.getString(i));
                } else if(type == ReadableType.Array) {
                    jsonObject.put(jsonKey, reactArrayToJson(reactArray.getArray(i)));
                } else if(type == ReadableType.Map) {
                    jsonObject.put(jsonKey, reactMapToJson(reactArray.getMap(i)));
                }
            }
        } catch (JSONException e) {
            return new JSONObject();
        }

        return jsonObject;
    }

    /**
     * Json(n) => WritableMap
     */
    private WritableMap stringToReactMap(String string) {
        WritableMap writableMap = Arguments.createMap();
        try {
            JSONObject jsonObject = new JSONObject(string);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String jsonKey = keys.next();
                // Keys that do not split into exactly a type and a name are skipped.
                String[] array = getJsonKeyAndType(jsonKey);
                if (array == null) {
                    continue;
                }
                String type = array[0];
                String key = array[1];
                if (ReadableType.Boolean.name().equals(type)) {
                    writableMap.putBoolean(key, jsonObject.getBoolean(jsonKey));
                } else if (ReadableType.Number.name().equals(type)) {
                    writableMap.putDouble(key, jsonObject.getDouble(jsonKey));
                } else if (ReadableType.String.name().equals(type)) {
                    writableMap.putString(key, jsonObject.getString(jsonKey));
                } else if (ReadableType.Array.name().equals(type)) {
                    // For a nested object, getString returns its JSON text, which the helper
                    // parses again recursively.
                    writableMap.putArray(key, stringToReactArray(jsonObject.getString(jsonKey)));
                } else if (ReadableType.Map.name().equals(type)) {
                    writableMap.putMap(key, stringToReactMap(jsonObject.getString(jsonKey)));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return writableMap;
    }

    /**
     * Json(n) => WritableArray
     */
    private WritableArray stringToReactArray(String string) {
        WritableArray writableArray = Arguments.createArray();
        try {
            JSONObject jsonObject = new JSONObject(string);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                // The element type comes from the key's prefix and the index part is ignored. The
                // rebuilt order therefore follows the order in which keys() yields the keys.
                String key = keys.next();
                if (key.startsWith(ReadableType.Boolean.name())) {
                    writableArray.pushBoolean(jsonObject.getBoolean(key));
                } else if (key.startsWith(ReadableType.Number.name())) {
                    writableArray.pushDouble(jsonObject.getDouble(key));
                } else if (key.startsWith(ReadableType.String.name())) {
                    writableArray.pushString(jsonObject.getString(key));
                } else if (key.startsWith(ReadableType.Array.name())) {
                    writableArray.pushArray(stringToReactArray(jsonObject.getString(key)));
                } else if (key.startsWith(ReadableType.Map.name())) {
                    writableArray.pushMap(stringToReactMap(jsonObject.getString(key)));
                }
            }
        } catch (JSONException e) {
            return null;
        }

        return writableArray;
    }

    private void sendStoreSize(String appId){
        // Recomputes the size by scanning every entry of the preferences file.
        sendStoreSize(getStoreSize(appId));
    }

    private void sendStoreSize(double size){
        // The payload is the app's storage size in kilobytes.
        sendEventToJs("snStorageSizeChange", size);
    }
}
