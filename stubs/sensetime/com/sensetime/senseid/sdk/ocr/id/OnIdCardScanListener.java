// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.ocr.id): told of the stages and the result of reading an identity card.
package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnIdCardScanListener {
    void onOneSideSuccess(IdCardInfo info);

    void onOnlineCheckBegin();

    void onSuccess(String imagePath, IdCardInfo info);

    void onError(String imagePath, ResultCode reason);
}
