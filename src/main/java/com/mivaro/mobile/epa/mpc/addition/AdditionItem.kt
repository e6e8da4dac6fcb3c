package com.mivaro.mobile.epa.mpc.addition

/**
 * Marker type with no members. It is the element type AdditionView displays.
 */
interface AdditionItem
