/*
 * Checks the module under Robolectric against the stubs and the shared Samples. It covers whether
 * payments are possible, how library error codes map to fixed numbers, and the exact JSON that
 * entitlements and offerings become through the app's SdtRevenueCat class. The expected strings
 * depend on the stub date formatter, which writes UTC and gives missing dates as the zero date.
 */
package com.genexus.android.revenuecat

import android.content.pm.PackageInfo
import com.example.app.Samples
import com.example.app.SdtEntitlement
import com.example.app.SdtOffering
import com.example.app.SdtOfferings
import com.example.app.SdtRevenueCat
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesErrorCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RevenueCatTest {
    @Test
    fun canMakePaymentsOnlyWithTheStoreApp() {
        val context = RuntimeEnvironment.getApplication()
        // A fresh Robolectric application has no Play Store package, so the stub's lookup throws
        // NameNotFoundException and the answer is false.
        assertFalse(runBlocking { RevenueCatAPI.canMakePayments(context) })
        // Installing a package named com.android.vending through the shadow package manager is
        // enough to flip the stub's answer to true.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        assertTrue(runBlocking { RevenueCatAPI.canMakePayments(context) })
    }

    @Test
    fun errorCodesAreFixed() {
        assertEquals(0, RevenueCatErrorCode.from(null).code)
        assertEquals(-1, RevenueCatErrorCode.from(PurchasesErrorCode.UnknownError).code)
        // Every other library code must map to an entry whose name is the library name without its
        // Error suffix, for example NetworkError to Network.
        val others = PurchasesErrorCode.values().filter { it != PurchasesErrorCode.UnknownError }
        others.forEach { assertEquals(it.name, RevenueCatErrorCode.from(it).name + "Error") }
        // The stub enum has 22 values, and 21 remain without UnknownError. Their sorted codes must
        // be exactly 1 to 21, so each number is used once with no gaps.
        assertEquals((1..21).toList(), others.map { RevenueCatErrorCode.from(it).code }.sorted())
    }

    @Test
    fun entitlementsBecomeSdts() {
        // The pro entry traces from Samples: Date(1000) becomes 00:00:01 and Date(86400000)
        // becomes the next day. originalPurchaseDate appears as FirstPurchaseDate, and the two
        // detected-at dates appear as UnsubscribeDate and BillingIssueDate.
        val result = SdtRevenueCat.entitlements(Samples.entitlements)
        assertEquals(listOf(
                """{"Identifier":"pro","IsActive":true,"WillRenew":true,"PeriodType":"NORMAL","LatestPurchaseDate":"1970-01-01T00:00:01","FirstPurchaseDate":"1970-01-01T00:00:00","ExpirationDate":"1970-01-02T00:00:00","Store":"PLAY_STORE","ProductIdentifier":"pro_monthly","IsSandbox":false,"UnsubscribeDate":"1970-01-01T00:00:02","BillingIssueDate":"1970-01-01T00:00:03"}""",
                """{"Identifier":"trial","IsActive":false,"WillRenew":false,"PeriodType":"TRIAL","LatestPurchaseDate":"1970-01-01T00:00:00","FirstPurchaseDate":"1970-01-01T00:00:00","ExpirationDate":"0000-00-00T00:00:00","Store":"PLAY_STORE","ProductIdentifier":"pro_trial","IsSandbox":true,"UnsubscribeDate":"0000-00-00T00:00:00","BillingIssueDate":"0000-00-00T00:00:00"}"""),
                result.map { (it as SdtEntitlement).toString() })
        // A null collection is not an error; it gives an empty collection.
        assertTrue(SdtRevenueCat.entitlements(null).isEmpty())
    }

    @Test
    fun offeringsBecomeSdts() {
        // A null introductory price stays as an explicit JSON null rather than being dropped, as
        // the annual package shows.
        val main = """{"Identifier":"main","ServerDescription":"Main offer","AvailablePackages":[""" +
                """{"Identifier":"monthly","LocalizedPrice":"USD 4.99","LocalizedIntroductoryPrice":"USD 0.99","LocalizedDescription":"Pro for a month","LocalizedTitle":"Monthly"},""" +
                """{"Identifier":"annual","LocalizedPrice":"USD 39.99","LocalizedIntroductoryPrice":null,"LocalizedDescription":"Pro for a year","LocalizedTitle":"Annual"}]}"""
        val sale = """{"Identifier":"sale","ServerDescription":"Sale","AvailablePackages":[""" +
                """{"Identifier":"weekly","LocalizedPrice":"USD 0.49","LocalizedIntroductoryPrice":"USD 0.09","LocalizedDescription":"Pro for a week","LocalizedTitle":"Weekly"}]}"""
        // Current repeats the full main offering instead of referring to it, and All follows the
        // map's insertion order: main, then sale.
        assertEquals("""{"Current":$main,"All":[$main,$sale]}""", (SdtRevenueCat.offerings(Samples.offerings) as SdtOfferings).toString())
        // With no current offering, the Current key is left out entirely rather than written as
        // null.
        assertEquals("""{"All":[$sale]}""", SdtRevenueCat.offerings(Offerings(null, mapOf("sale" to Samples.sale))).toString())
        // A single offering gives the same JSON as its entry inside All.
        assertEquals(sale, (SdtRevenueCat.offering(Samples.sale) as SdtOffering).toString())
        // Null offerings and a null offering both give null, unlike null entitlements, which give
        // an empty collection.
        assertNull(SdtRevenueCat.offerings(null))
        assertNull(SdtRevenueCat.offering(null))
    }
}
