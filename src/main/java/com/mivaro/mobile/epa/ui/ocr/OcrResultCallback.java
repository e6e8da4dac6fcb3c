package com.mivaro.mobile.epa.ui.ocr;

import android.os.Bundle;

/**
 * Bank card results carry BANK_NO; ID results carry ID_NO and ID_NAME.
 */
public abstract interface OcrResultCallback
{
  public abstract void onResult(Bundle bundle);
}
