/*
 * Publishes true or false as the default network comes and goes, but only while observed: the
 * first observer seeds the value from the current network and registers the callback, and the last
 * one leaving unregisters it.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether the device has a network connection, following the system's default network while
 * observed.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network callbacks arrive off the main thread, so postValue hands the value to the
            // main thread instead of setting it here.
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    override fun onActive() {
        value = connectivityManager.activeNetworkInfo?.isConnected == true
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
