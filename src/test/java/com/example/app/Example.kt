/*
 * Prints, rather than asserts, what the module returns for a payment check, two error codes and
 * the shared sample entitlements and offerings, so the output can be read by eye.
 */
package com.example.app

import com.genexus.android.revenuecat.RevenueCatAPI
import com.genexus.android.revenuecat.RevenueCatErrorCode
import com.revenuecat.purchases.PurchasesErrorCode
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The host's part on a Robolectric device, printing what the module returns: mvn -B test -Dtest=Example
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        println("canMakePayments: " + runBlocking { RevenueCatAPI.canMakePayments(RuntimeEnvironment.getApplication()) })
        // The null entry shows what "no error" maps to; the tests expect code 0 for it.
        for (error in listOf(PurchasesErrorCode.NetworkError, null)) {
            println("error $error: code ${RevenueCatErrorCode.from(error).code}")
        }
        println("entitlements: " + SdtRevenueCat.entitlements(Samples.entitlements))
        println("offerings: " + SdtRevenueCat.offerings(Samples.offerings))
    }
}
