package com.mivaro.mobile.epa.device.info

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.support.v4.content.ContextCompat
import java.util.Locale

object LocationUtils2 {

    @JvmField
    val instance: LocationUtils2 = this
    private var lastLocation: Location? = null
    private var lastAddress: Address? = null

    /**
     * Gives "null,null" until updateLocation has stored a fix.
     */
    fun getCoordinates(context: Context): String {
        return "${lastLocation?.latitude},${lastLocation?.longitude}"
    }

    /**
     * Without an address, or without an admin area, this is the string "null", not null.
     */
    fun getProvince(context: Context): String {
        return lastAddress?.adminArea.toString()
    }

    fun getCity(context: Context): String {
        return lastAddress?.locality.toString()
    }

    /**
     * Each call replaces both cached values. A missing permission or any exception clears them
     * instead of keeping the previous fix.
     */
    fun updateLocation(context: Context) {
        var location: Location? = null
        val emptyLocationListener = EmptyLocationListener()
        try {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }

                // The registered listener discards fixes, so only getLastKnownLocation supplies
                // the value. That value may still be null.
                if (location == null) {
                    locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 1000, 0f, emptyLocationListener
                    )
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    locationManager.removeUpdates(emptyLocationListener)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        lastLocation = location

        var addresses: List<Address>? = null
        if (lastLocation != null) {
            try {
                val geocoder = Geocoder(context, Locale.getDefault())
                // Runs synchronously on the calling thread, and only the first match is kept.
                addresses = geocoder.getFromLocation(
                    lastLocation!!.latitude,
                    lastLocation!!.longitude,
                    1
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        lastAddress = if (null != addresses && addresses.isNotEmpty()) {
            addresses[0]
        } else {
            null
        }
    }
}
