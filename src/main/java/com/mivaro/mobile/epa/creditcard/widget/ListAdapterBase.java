package com.mivaro.mobile.epa.creditcard.widget;

import android.widget.BaseAdapter;

/**
 * Empty base; subclasses still implement all BaseAdapter methods themselves.
 */
public abstract class ListAdapterBase extends BaseAdapter {
}
