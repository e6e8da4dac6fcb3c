/*
 * Runs when the capture SDK reports that the user confirmed the ID card photos. If either original
 * image is missing, it shows a two-button dialog: one button closes the whole capture flow and the
 * other closes only the card activity so the user can shoot again. Otherwise it JPEG-encodes both
 * images into the bridge's byte fields and starts the identity upload with the arguments that were
 * passed to startIdCardCapture.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.uc.webview.export.WebView;

import java.io.ByteArrayOutputStream;

import text.CommonUtils2;

class CaptureConfirmCallback implements ConfirmCallback {
    final IdCardJsBridge owner;
    final Context context;
    final WebView webView;
    final android.webkit.WebView legacyWebView;
    final String jsonArgs;

    CaptureConfirmCallback(IdCardJsBridge owner, Context context, WebView webView, android.webkit.WebView legacyWebView, String jsonArgs) {
        this.owner = owner;
        this.context = context;
        this.webView = webView;
        this.legacyWebView = legacyWebView;
        this.jsonArgs = jsonArgs;
    }

    @Override
    public void confirm() {
        // Returns without any dialog or upload whenever CommonUtils2.isRepeatedCall() reports
        // true.
        if (CommonUtils2.isRepeatedCall()) {
            return;
        }
        // Both sides must be present before anything is encoded, because uploadIdentityImages
        // Base64-encodes both byte arrays and needs them set.
        if (PreCheckManager.getInstance().idCardInfo.getOriginalBackImage() == null || PreCheckManager.getInstance().idCardInfo.getOriginalFrontImage() == null) {
            CustomAlertDialog.showTitleTwoBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(),
                    "拍摄失败", "抱歉，身份证拍摄有误，请重试", "放弃", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PreCheckManager.getInstance().notifyClosing(context);
                        }
                    }, "再试一次", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PreCheckManager.getInstance().closeCardActivity();
                        }
                    }, false);
        } else {
            Bitmap originFront = PreCheckManager.getInstance().idCardInfo.getOriginalFrontImage();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 100 keeps full JPEG quality. The bytes go into owner's fields because
            // uploadIdentityImages and later retries read those fields, not parameters.
            originFront.compress(Bitmap.CompressFormat.JPEG, 100, out);
            owner.frontImageBytes = out.toByteArray();

            Bitmap originBack = PreCheckManager.getInstance().idCardInfo.getOriginalBackImage();
            out = new ByteArrayOutputStream();
            originBack.compress(Bitmap.CompressFormat.JPEG, 100, out);
            owner.backImageBytes = out.toByteArray();

            owner.uploadIdentityImages(context, webView, legacyWebView, jsonArgs);

        }
    }
}
