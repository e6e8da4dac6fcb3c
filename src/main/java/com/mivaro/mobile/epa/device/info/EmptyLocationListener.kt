package com.mivaro.mobile.epa.device.info

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

/**
 * Ignores every callback. It exists only because requestLocationUpdates needs a listener.
 */
internal class EmptyLocationListener : LocationListener {
    override fun onLocationChanged(location: Location) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
}
