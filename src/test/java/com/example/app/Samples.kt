/*
 * Fixed library values that the tests and the example turn into the app's data types. They cover
 * both set and missing dates, a package without an introductory price, and an offering that is not
 * the current one.
 */
package com.example.app

import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.StoreProduct
import java.util.Date

// What the library hands the app, for the tests and the example.
object Samples {
    /**
     * Dates are milliseconds since 1970, so 1000 prints as 00:00:01 and 86400000, one day, as
     * 1970-01-02; the trial's null dates exercise the empty date.
     */
    val entitlements = listOf(
            EntitlementInfo("pro", true, true, PeriodType.NORMAL, Date(1000), Date(0), Date(86400000), Store.PLAY_STORE, "pro_monthly", false, Date(2000), Date(3000)),
            EntitlementInfo("trial", false, false, PeriodType.TRIAL, Date(0), Date(0), null, Store.PLAY_STORE, "pro_trial", true, null, null))
    val main = Offering("main", "Main offer", listOf(
            Package("monthly", StoreProduct("USD 4.99", "USD 0.99", "Pro for a month", "Monthly")),
            Package("annual", StoreProduct("USD 39.99", null, "Pro for a year", "Annual"))))
    val sale = Offering("sale", "Sale", listOf(Package("weekly", StoreProduct("USD 0.49", "USD 0.09", "Pro for a week", "Weekly"))))
    /**
     * mapOf keeps insertion order, so All lists main before sale; main is also current, which is
     * why it appears twice in the expected JSON.
     */
    val offerings = Offerings(main, mapOf("main" to main, "sale" to sale))
}
