/*
 * Drives a MapView's lifecycle from a host fragment's lifecycle callbacks, so the host forwards
 * nothing itself. attach registers the callbacks. When the host's view is created, the MapView is
 * found by mapResId, created and asked for its map, and onMapReady passes the map first to
 * mapClient and then to the caller's callback. Start, resume, pause, stop and save-state calls
 * reach the map only while mapView is set. Destroying the view or the fragment destroys the map,
 * clears mapView and unregisters the callbacks, so each attach serves a single view.
 */
package es.welnonix.android.base.view

import android.os.Bundle
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback

import es.welnonix.android.presentation.map.AbstractMapClient

class MapFragmentComponent(
        private val mapClient: AbstractMapClient,
        @IdRes private val mapResId: Int,
        private val onMapReadyCallback: (GoogleMap) -> Unit
) : OnMapReadyCallback {
    /**
     * Set from the host's view creation until its view or fragment is destroyed. While it is null,
     * every forwarding call below does nothing.
     */
    var mapView: MapView? = null
        private set

    override fun onMapReady(googleMap: GoogleMap) {
        // The client gets the map before the caller's callback runs, so that code works with a
        // client that already holds the map.
        mapClient.onMapStart(googleMap)
        onMapReadyCallback.invoke(googleMap)
    }

    fun attach(fragment: Fragment) {
        // Registered on the parent manager, non-recursive, so callbacks fire for its direct
        // fragments only; those of the host's siblings are skipped.
        fragment.parentFragmentManager.registerFragmentLifecycleCallbacks(object :
                FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
            ) {
                // Other fragments held by the same manager are ignored.
                if (f !== fragment) return
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)

                // The null check keeps onCreate and getMapAsync to one call until
                // onFragmentViewDestroyed or onFragmentDestroyed clears mapView.
                if (mapView == null) {
                    mapView = v.findViewById(mapResId)
                    mapView!!.onCreate(savedInstanceState)
                    mapView!!.getMapAsync(this@MapFragmentComponent)
                }
            }

            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (f !== fragment) return
                super.onFragmentStarted(fm, f)
                mapView?.onStart()
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f !== fragment) return
                super.onFragmentResumed(fm, f)
                mapView?.onResume()
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                if (f !== fragment) return
                super.onFragmentPaused(fm, f)
                mapView?.onPause()
            }

            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                if (f !== fragment) return
                super.onFragmentStopped(fm, f)
                mapView?.onStop()
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                // This callback has no fragment check of its own because onFragmentDestroyed
                // filters by identity before it acts.
                super.onFragmentViewDestroyed(fm, f)
                // The host attaches a new component with its next view, so this one stops here,
                // as it does when the fragment is destroyed.
                onFragmentDestroyed(fm, f)
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !== fragment) return
                fragment.parentFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                super.onFragmentDestroyed(fm, f)
                mapView?.onDestroy()
                // Clearing mapView turns any forwarding call that still arrives into a no-op.
                mapView = null
            }

            override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
                if (f !== fragment) return
                super.onFragmentSaveInstanceState(fm, f, outState)
                // The MapView writes its state into the host's outState, and that bundle comes
                // back as savedInstanceState to onCreate when the view is next created.
                mapView?.onSaveInstanceState(outState)
            }
        }, false)
    }
}
