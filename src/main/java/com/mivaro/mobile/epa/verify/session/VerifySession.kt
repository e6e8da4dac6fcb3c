package com.mivaro.mobile.epa.verify.session

/**
 * The pay password check's session: the id of the password check in progress, cleared when a
 * payment's verification ends.
 */
object VerifySession {
    @JvmStatic
    var payPassId: String? = null
}
