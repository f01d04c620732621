package com.pelrebex.photo.collage.maker.pic.grid.editor.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

/**
 * Whether the device has a network, while an observer is active: the current state when one
 * becomes active, then each change of the default network (a repeat of the same state is not sent).
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val appContext = context.applicationContext
    private val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Volatile
    private var last: Boolean? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update(true)

        override fun onLost(network: Network) = update(false)
    }

    private fun update(available: Boolean) {
        if (last != available) {
            last = available
            postValue(available)
        }
    }

    override fun onActive() {
        last = null
        update(Utility.isOnline(appContext))
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
