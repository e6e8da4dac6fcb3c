package com.mivaro.mobile.epa.housingloan.util

import android.content.Context
import android.content.SharedPreferences
import com.mivaro.mobile.epa.kits.EpaKitsApplication

open class BasePrefs(name: String) {

    private var prefs: SharedPreferences? = null

    init {
        prefs = EpaKitsApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Returns defValue when the key is absent or the preferences object is null.
     */
    fun getString(key: String, defValue: String): String? = (prefs?.getString(key, defValue) ?: defValue)

}
