/*
 * Builds Baidu location clients and checks whether the system location providers are on.
 * createLocationClient picks the client's location mode from the GPS provider state at the moment
 * of the call.
 */
package app.util

import android.content.Context
import android.location.LocationManager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

object LocationUtils {

    /**
     * 创建定位工具
     */
    @JvmStatic
    fun createLocationClient(context: Context, listener: BDAbstractLocationListener): LocationClient {
        // The client is built on the application context and returned configured, with the
        // listener registered, but not started.
        val mLocationClient = LocationClient(context.applicationContext)
        val option = LocationClientOption()
        option.apply {
            isOpenGps = true
            setIsNeedAddress(true)
            // Coordinates are requested in bd09ll, Baidu's latitude/longitude system, with GPS and
            // address lookup enabled and a scan span of 1000.
            coorType = "bd09ll"
            setScanSpan(1000)
        }
        // Device_Sensors is used when GPS is on; otherwise it falls back to
        // Hight_Accuracy.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The mode is chosen once, at creation, so turning GPS on or off later does not change an
        // existing client.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            option.locationMode = LocationClientOption.LocationMode.Device_Sensors
        } else {
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        }
        mLocationClient.apply {
            locOption = option
            registerLocationListener(listener)
        }
        return mLocationClient
    }

    /**
     * 判断GPS或网络定位通道是否开启
     */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Returns true if either GPS or network location is enabled, and false only when both are
        // off.
        return gps || network
    }
}
