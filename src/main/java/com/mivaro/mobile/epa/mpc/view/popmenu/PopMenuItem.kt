package com.mivaro.mobile.epa.mpc.view.popmenu

class PopMenuItem {
    var code = 0
    var label: String? = null

    /**
     * Leaves code at 0 and label null, so the row shows no text until label is set.
     */
    constructor() {}
    constructor(code: Int, t: String) {
        this.code = code
        this.label = t
    }
}
