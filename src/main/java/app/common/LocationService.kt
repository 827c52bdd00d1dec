/*
 * Answers location questions through LocationManager and Geocoder. Building it from an Activity
 * without permission starts an asynchronous request, and the answer comes back to that activity
 * with code REQUEST_LOCATION. So latitude and longitude read straight after construction may still
 * be 0.0. Both getters read the last known fix afresh, GPS before network, and give 0.0 when there
 * is no permission or no fix. The joinAddress extension formats an address that reverseGeocode
 * returns.
 */
package app.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * The app's location helper (UpdateProfileActivity): whether a location
 * provider is on, the last known position, and the address at a position, on Android's
 * LocationManager and Geocoder.
 */
class LocationService(private val context: Context) {

    /**
     * The manager is fetched through the application context. The given context is still kept for
     * the permission checks and the request.
     */
    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        // The position needs the location permission; an activity asks for it once.
        if (!hasPermission() && context is Activity) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION
            )
        }
    }

    /**
     * This is true if either provider is switched on, even with no permission or no fix yet.
     */
    val locationAvailable: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /**
     * Each getter calls lastLocation again, so latitude and longitude read one after the other may
     * come from two different fixes.
     */
    val latitude: Double
        get() = lastLocation()?.latitude ?: 0.0

    val longitude: Double
        get() = lastLocation()?.longitude ?: 0.0

    fun reverseGeocode(context: Context, latitude: Double, longitude: Double): Address? {
        return try {
            // Only one result is requested. A null or empty list gives null, and any exception
            // becomes null as well, such as IOException when no geocoder service or network is
            // available.
            Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Either permission is enough. With only coarse granted, the fixes come at network-level
     * accuracy.
     */
    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    private fun lastLocation(): Location? {
        if (!hasPermission()) return null
        return try {
            // GPS is tried first. Its last fix is null if it has none, and then the network
            // provider's fix is used.
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
    }

    companion object {
        /**
         * This is the request code the activity matches in onRequestPermissionsResult to recognise
         * this permission request.
         */
        const val REQUEST_LOCATION = 2
    }
}

/** The address lines joined by ", ". */
val Address.joinAddress: String
    get() = (0..maxAddressLineIndex).mapNotNull { getAddressLine(it) }.joinToString(", ")
