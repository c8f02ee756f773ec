// Stand-in for RevenueCat's purchases library, a billing service: only the members this module uses.
package com.revenuecat.purchases

import android.content.Context
import android.content.pm.PackageManager
import com.revenuecat.purchases.interfaces.Callback
import java.util.Date

object Purchases {
    // Answers unpaid: billing is supported only where the store app that takes payments is installed.
    fun isBillingSupported(context: Context, callback: Callback<Boolean>) {
        // This stub answers at once, from whether the Play Store package is installed, with no
        // billing connection; RevenueCat's library instead asks Google Play Billing and answers
        // through the callback later.
        val installed = try {
            context.packageManager.getPackageInfo("com.android.vending", 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        callback.onReceived(installed)
    }
}

enum class PurchasesErrorCode {
    UnknownError, PurchaseCancelledError, StoreProblemError, PurchaseNotAllowedError, PurchaseInvalidError,
    ProductNotAvailableForPurchaseError, ProductAlreadyPurchasedError, ReceiptAlreadyInUseError, InvalidReceiptError,
    MissingReceiptFileError, NetworkError, InvalidCredentialsError, UnexpectedBackendResponseError,
    ReceiptInUseByOtherSubscriberError, InvalidAppUserIdError, OperationAlreadyInProgressError, UnknownBackendError,
    InvalidAppleSubscriptionKeyError, IneligibleError, InsufficientPermissionsError, PaymentPendingError,
    InvalidSubscriberAttributesError
}

enum class PeriodType { NORMAL, TRIAL }

enum class Store { PLAY_STORE }

data class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val latestPurchaseDate: Date,
    val originalPurchaseDate: Date,
    val expirationDate: Date?,
    val store: Store,
    val productIdentifier: String,
    val isSandbox: Boolean,
    val unsubscribeDetectedAt: Date?,
    val billingIssueDetectedAt: Date?
)

data class Offerings(val current: Offering?, val all: Map<String, Offering>)

data class Offering(val identifier: String, val serverDescription: String, val availablePackages: List<Package>)

data class Package(val identifier: String, val product: StoreProduct)

// Prices are the store's formatted price strings.
data class StoreProduct(val price: String, val introductoryPrice: String?, val description: String, val title: String)
