// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.ocr.id): the identity card reader. The engine is licensed: init checks the licence and model
// files, and as no licence can be verified here it always refuses, reporting
// STID_E_LICENSE_FILE_NOT_FOUND, STID_E_MODEL_FILE_NOT_FOUND or STID_E_LICENSE_INVALID through
// onError on the main thread. Until a reader is initialised, frames are not read.
package com.sensetime.senseid.sdk.ocr.id;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.File;

public final class IdCardApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OnIdCardScanListener listener;
    private static int cardSide;
    private static int scanMode;
    private static int scanItems;

    private IdCardApi() {
    }

    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret, OnIdCardScanListener l) {
        if (l == null) {
            throw new IllegalArgumentException("Listener can not be null");
        }
        listener = l;
        ResultCode result;
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            result = ResultCode.STID_E_API_KEY_SECRET_NULL;
        } else if (licensePath == null || !new File(licensePath).isFile()) {
            result = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        } else if (modelPath == null || !new File(modelPath).isFile()) {
            result = ResultCode.STID_E_MODEL_FILE_NOT_FOUND;
        } else {
            result = ResultCode.STID_E_LICENSE_INVALID;
        }
        final ResultCode failure = result;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnIdCardScanListener current = listener;
                if (current != null) {
                    current.onError(null, failure);
                }
            }
        });
    }

    /** Which side to read, how, and which items of it. */
    public static void setScanOptions(int side, int mode, int items) {
        cardSide = side;
        scanMode = mode;
        scanItems = items;
    }

    public static void start() {
    }

    public static void inputScanImage(Context context, byte[] frame, Size previewSize, Rect scanRect, int orientation) {
    }

    public static void stop() {
    }

    public static void release() {
        listener = null;
    }
}
