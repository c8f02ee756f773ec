/*
 * Maps RevenueCat SDK purchase error codes onto a fixed set of integer-coded cases. Each listed
 * SDK error gets its own case. A null error means success, and any SDK error not listed falls back
 * to Unknown. Callers can therefore expose a plain number for each result.
 */
package com.genexus.android.revenuecat

import com.revenuecat.purchases.PurchasesErrorCode

/**
 * code is the number exposed for each case: the mapped SDK errors take 1 to 21 with no gaps, while
 * 0 and -1 are kept for success and unknown.
 */
enum class RevenueCatErrorCode(val code: Int) {
    /**
     * Produced only from a null SDK code, so 0 marks that no error happened.
     */
    NoError(0),
    /**
     * Target of both the SDK's UnknownError and of every SDK code that has no case of its own.
     */
    Unknown(-1),

    PurchaseCancelled(1),
    StoreProblem(2),
    PurchaseNotAllowed(3),
    PurchaseInvalid(4),
    ProductNotAvailableForPurchase(5),
    ProductAlreadyPurchased(6),
    ReceiptAlreadyInUse(7),
    InvalidReceipt(8),
    MissingReceiptFile(9),
    Network(10),
    InvalidCredentials(11),
    UnexpectedBackendResponse(12),
    ReceiptInUseByOtherSubscriber(13),
    InvalidAppUserId(14),
    OperationAlreadyInProgress(15),
    UnknownBackend(16),
    InvalidAppleSubscriptionKey(17),
    Ineligible(18),
    InsufficientPermissions(19),
    PaymentPending(20),
    InvalidSubscriberAttributes(21);

    companion object {
        /**
         * Converts a possibly null SDK error code to its case by a direct one-to-one match; for
         * example, NetworkError becomes Network, whose code is 10.
         */
        fun from(error: PurchasesErrorCode?): RevenueCatErrorCode {
            return when (error) {
                // A null code counts as success rather than as unknown, so a caller can pass the
                // error code of an optional error without checking it first.
                null -> NoError
                PurchasesErrorCode.UnknownError -> Unknown
                PurchasesErrorCode.PurchaseCancelledError -> PurchaseCancelled
                PurchasesErrorCode.StoreProblemError -> StoreProblem
                PurchasesErrorCode.PurchaseNotAllowedError -> PurchaseNotAllowed
                PurchasesErrorCode.PurchaseInvalidError -> PurchaseInvalid
                PurchasesErrorCode.ProductNotAvailableForPurchaseError -> ProductNotAvailableForPurchase
                PurchasesErrorCode.ProductAlreadyPurchasedError -> ProductAlreadyPurchased
                PurchasesErrorCode.ReceiptAlreadyInUseError -> ReceiptAlreadyInUse
                PurchasesErrorCode.InvalidReceiptError -> InvalidReceipt
                PurchasesErrorCode.MissingReceiptFileError -> MissingReceiptFile
                PurchasesErrorCode.NetworkError -> Network
                PurchasesErrorCode.InvalidCredentialsError -> InvalidCredentials
                PurchasesErrorCode.UnexpectedBackendResponseError -> UnexpectedBackendResponse
                PurchasesErrorCode.ReceiptInUseByOtherSubscriberError -> ReceiptInUseByOtherSubscriber
                PurchasesErrorCode.InvalidAppUserIdError -> InvalidAppUserId
                PurchasesErrorCode.OperationAlreadyInProgressError -> OperationAlreadyInProgress
                PurchasesErrorCode.UnknownBackendError -> UnknownBackend
                PurchasesErrorCode.InvalidAppleSubscriptionKeyError -> InvalidAppleSubscriptionKey
                PurchasesErrorCode.IneligibleError -> Ineligible
                PurchasesErrorCode.InsufficientPermissionsError -> InsufficientPermissions
                PurchasesErrorCode.PaymentPendingError -> PaymentPending
                PurchasesErrorCode.InvalidSubscriberAttributesError -> InvalidSubscriberAttributes
                else -> Unknown
            }
        }
    }

}
