package com.mivaro.mobile.epa.epascan.view.a;

/**
 * Declares no methods; ProgressDialogFragment holds a field of this type.
 */
public interface DialogCallback{}
