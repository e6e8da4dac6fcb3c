package com.mivaro.mobile.epa.housingloan.callback

/**
 * Marker interface with no members; implementers take on no required behaviour.
 */
interface InputTarget {
}
