/*
 * Wraps the callback-based billing-support check of the RevenueCat Purchases SDK in a suspending
 * function so coroutine code can ask whether this device can make payments.
 */
package com.genexus.android.revenuecat

import android.content.Context
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.Callback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

object RevenueCatAPI {
    suspend fun canMakePayments(context: Context): Boolean =
            coroutineScope {
                // The caller stays suspended until onReceived fires once with the answer.
                suspendCoroutine { continuation ->
                    Purchases.isBillingSupported(context, object : Callback<Boolean> {
                        override fun onReceived(result: Boolean) {
                            continuation.resume(result)
                        }
                    })
                }
            }
}
