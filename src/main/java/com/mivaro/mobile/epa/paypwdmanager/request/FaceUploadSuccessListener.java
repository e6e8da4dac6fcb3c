/*
 * Forwards each face-verification reply and the stored callback to
 * FacePicUploader.handleFaceUploadResponse. That method parses the reply into a ValidateIdResponse
 * and picks onSuccess or onError.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

class FaceUploadSuccessListener implements Response.Listener<NetworkBean> {

    private final FacePicUploader requester;
    private final FacePicUploader.FaceUploadCallback callback;

    FaceUploadSuccessListener(FacePicUploader requester, FacePicUploader.FaceUploadCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        requester.handleFaceUploadResponse(response, callback);
    }
}
