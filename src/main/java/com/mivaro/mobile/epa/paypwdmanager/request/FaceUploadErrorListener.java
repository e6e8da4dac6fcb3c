/*
 * Routes a transport-level failure of the face request to FaceUploadCallback.onFailure, not
 * onError, with an empty code and a message taken from the VolleyError. This keeps network errors
 * apart from server rejections.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

class FaceUploadErrorListener implements Response.ErrorListener {

    private final FacePicUploader requester;
    private final FacePicUploader.FaceUploadCallback callback;

    FaceUploadErrorListener(FacePicUploader requester, FacePicUploader.FaceUploadCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != callback) {
            callback.onFailure("", VolleyErrorHelper.getMessage(error));
        }
    }
}
