// Stand-in for RevenueCat's callback interface.
package com.revenuecat.purchases.interfaces

interface Callback<T> {
    fun onReceived(result: T)
}
