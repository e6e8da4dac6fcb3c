/*
 * Listener that receives activity results forwarded by PreLoadReactActivity.
 */
package com.mivaro.mobile.mp.sloader.preloadreact;

import android.content.Intent;

public interface PreLoadActivityCallback {
  void onActivityResult(int requestCode, int resultCode, Intent data);
}
