package com.mivaro.mobile.paysdk.kernel.wap;

interface UploadResultHandler {
}
