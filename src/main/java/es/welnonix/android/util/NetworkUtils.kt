/*
 * Checks whether the device currently has a connected active network.
 */
package es.welnonix.android.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    fun isNetworkConnected(application: Application): Boolean {
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is read twice. If the second read returns null, ?. and == true turn it
        // into false, so the result is true only when a network exists and is connected.
        return cm.activeNetworkInfo != null && cm.activeNetworkInfo?.isConnected == true
    }
}
