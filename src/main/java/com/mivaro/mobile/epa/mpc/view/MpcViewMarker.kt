package com.mivaro.mobile.epa.mpc.view

/**
 * Declares no members; a type carries it only by implementing it.
 */
interface MpcViewMarker
