package com.huawei.hiai.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionStatus;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.text.Text;
import com.huawei.hiai.vision.visionkit.text.TextConfiguration;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class TextDetector extends VisionBase {
    private static final String TAG = "TextDetector";
    private static final boolean DEBUG = true;
    private static final int maxW = 1440;
    private static final int maxH = 15210;
    private TextConfiguration mTextConfiguration = new TextConfiguration();

    public TextDetector(Context context) {
        super(context);
    }

    /**
     * Returns null for a null object, for a missing "common_text" key, or when that value cannot
     * be read as a string. Otherwise Gson parses that string into a Text.
     */
    public Text convertResult(JSONObject re) {
        if (re == null) {
            return null;
        }
        if (!re.has("common_text")) {
            return null;
        }

        Gson gson = new Gson();
        Text text = null;

        try {
            String jsonResult = re.getString("common_text");
            if (jsonResult != null) {
                text = gson.fromJson(jsonResult,
                        new TypeToken<Text>() {
                        }.getType());
            }
        } catch (JSONException ex) {
            if (DEBUG) {
                CommonUtils2.appendJsonErrorMessage(ex, CommonUtils2.newBuilderString("get json string error: "));
            }
        }

        return text;
    }

    /**
     * Checks run in this order: frame, bitmap, size, engine, service. Each failure returns a
     * result-code object instead of throwing.
     */
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        checkThread();
        if (frame == null) {
            return assemblerResultCode(201);
        }

        Bitmap bm = frame.getBitmap();
        if (bm == null) {
            return assemblerResultCode(201);
        }

        int bmW = bm.getWidth();
        int bmH = bm.getHeight();
        // Either side over its limit rejects the frame with code 200 before the engine is
        // prepared. The checks are strict, so a 1440 x 15210 bitmap still passes.
        if (bmW > maxW || bmH > maxH) {
            String.format("bmW(%d)>maxW(%d) || bmH(%d)>maxH(%d)", bmW, maxW, bmH,
                    maxH);
            return assemblerResultCode(200);
        }

        VisionStatus result = prepare();

        // engine could not be prepared
        if (VisionStatus.STATUS_OK != result) {
            // Only a disconnected engine reports 521; every other failed status reports -1.
            int code = -1;
            if (VisionStatus.STATUS_ERROR_DISCONNECTED == result) {
                code = 521;
            }
            String builder = "Can't start engine, try restart app, status " + code;
            return assemblerResultCode(code);
        }

        // service error
        if (service == null) {
            return assemblerResultCode(500);
        }
        try {
            Gson gson = new Gson();
            Feature feature = new Feature();
            // text detection type, same as the engine type
            feature.addDetectType(196609);
            Rect roi = mTextConfiguration.getROI();
            // Right and bottom are capped at the bitmap size, e.g. right 2000 on a 1080-wide
            // bitmap becomes 1080. The capped rect is stored back before the configuration is
            // serialized, so the engine receives the capped values.
            if (roi != null) {
                if (roi.right > bmW) {
                    roi.right = bmW;
                }
                if (roi.bottom > bmH) {
                    roi.bottom = bmH;
                }
                mTextConfiguration.setROI(roi);
            }
            // The whole configuration travels as Gson JSON in the feature parameters, so this must
            // come after the ROI capping above.
            feature.setParameters(gson.toJson(mTextConfiguration));
            AnnotateResult annotateResult = service.visionDetectTexts(bm, feature, callback);
            if (annotateResult != null && annotateResult.getResult() != null) {
                return new JSONObject(annotateResult.getResult());
            }
        } catch (RemoteException error) {
            if (DEBUG) {
                CommonUtils2.newBuilderString("detect error: ").append(error.getMessage()).toString();
            }
        } catch (JSONException ex) {
            if (DEBUG) {
                CommonUtils2.appendJsonErrorMessage(ex, CommonUtils2.newBuilderString("convert json error: "));
            }
        }

        // Reached on a RemoteException, on a result string that is not valid JSON, or when the
        // service returns no result. All three report 101.
        return assemblerResultCode(101);
    }

    public void setTextConfiguration(TextConfiguration textConfiguration) {
        // A null argument is ignored and the previous configuration stays in use.
        if (textConfiguration == null) {
            return;
        }
        mTextConfiguration = textConfiguration;
    }

    @Override
    public int getEngineType() {
        // Equals 196609, the detect type that detect adds to the feature. Keep the two values in
        // step.
        return 0x30001;
    }
}
