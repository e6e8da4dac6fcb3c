package com.mivaro.mobile.epa.lifepayment.model;

/**
 * The life payment screens' model. The account and pay-select screens each make one; what the
 * account screen enters it keeps on its activity.
 */
public class LifePaymentModel {
}
