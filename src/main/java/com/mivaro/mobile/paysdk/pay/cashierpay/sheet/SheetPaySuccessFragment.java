package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

/**
 * The sheet's success page under the name the flash-pay setting flow and the slide listeners use:
 * it is SuccessFragment.
 */
public class SheetPaySuccessFragment extends SuccessFragment {
}
