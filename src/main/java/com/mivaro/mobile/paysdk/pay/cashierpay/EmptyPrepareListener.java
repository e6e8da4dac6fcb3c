package com.mivaro.mobile.paysdk.pay.cashierpay;

/**
 * Has no members of its own. The listener constructors accept it but ignore it.
 */
class EmptyPrepareListener implements PaySdkPrepareActivity.PlaceholderCallback {

}
