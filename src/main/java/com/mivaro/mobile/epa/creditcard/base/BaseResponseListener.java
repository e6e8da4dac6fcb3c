package com.mivaro.mobile.epa.creditcard.base;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.creditcard.model.BaseModel;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

import text.CommonUtils2;

public abstract class BaseResponseListener<T extends BaseModel> implements Response.Listener, Response.ErrorListener {
    private Class<T> modelClass;
    private T model;

    public void onErrorResponse(VolleyError error) {
        if (error == null || error.networkResponse == null) {
            handleError("", null);
        } else {
            handleError(CommonUtils2.newBuilder("").append(error.networkResponse.statusCode).toString(), error.getMessage());
        }
    }

    public BaseResponseListener(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public void onResponse(Object response) {
        NetworkBean bean = (NetworkBean) response;
        BasicModel model = new BaseModel();
        model.mCode = "";
        model.mErrorMsg = "";
        if (bean == null) {
            handleError("", "");
            return;
        }
        LogUtils.i("BaseResponseListener", CommonUtils2.newBuilder("response:").append(bean.result).toString());
        JSONObject jsonObject = bean.getResult();
        // Builds the model through its JSONObject constructor; stays null on failure
        BaseModel parsedModel = null;
        if (this.modelClass != null) {
            try {
                Constructor<T> declaredConstructor = this.modelClass.getDeclaredConstructor(new Class[]{JSONObject.class});
                declaredConstructor.setAccessible(true);
                parsedModel = declaredConstructor.newInstance(new Object[]{jsonObject});
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        this.model = (T) parsedModel;
        if (this.model == null) {
            handleError("", "");
            return;
        }
        handleResult(this.model, this.model.mCode, this.model.mErrorMsg);
    }

    public void handleError(String errorCode, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "";
        }
        handleResult(null, errorCode, errorMessage);
    }

    public abstract void handleResult(T result, String code, String message);
}
