/*
 * Converts RevenueCat SDK results (entitlements, a set of offerings, or a single offering) into
 * SDT instances. Each public method builds a serializer node tree with fixed key names, turns it
 * into a JSON string and loads that string into an SDT created by class name, so the keys written
 * here are the names the SDTs are filled from. The SDT classes are looked up in the package of the
 * SdtRevenueCat class found on the current call stack, and that lookup runs again on every call. A
 * null SDK input gives null, except for entitlements, which gives an unfilled collection.
 */
package com.genexus.android.revenuecat

import com.genexus.GXBaseCollection
import com.genexus.android.core.base.serialization.INodeCollection
import com.genexus.android.core.base.serialization.INodeObject
import com.genexus.android.core.base.services.Services
import com.genexus.android.core.utils.GXInstanceFactory
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package

internal object RevenueCatGxSdtFactory {
    // Package of the generated SdtRevenueCat class, found through the current call stack
    private fun getNamespace(): String? {
        // Takes the first frame on the current thread's stack whose source file is
        // SdtRevenueCat.java; if no such frame exists, the result is null.
        val className = Thread.getAllStackTraces()[Thread.currentThread()]?.firstOrNull { frame -> frame.fileName == "SdtRevenueCat.java" }?.className
        // Drops the simple class name, so a frame class a.b.SdtRevenueCat gives the namespace a.b.
        return className?.substring(0, className.lastIndexOf('.'))
    }

    /**
     * Creates an Entitlement collection SDT in the caller's namespace and, when entitlements are
     * given, fills it through a JSON round trip; a null input returns the collection unfilled.
     */
    fun createEntitlements(entitlements: Collection<EntitlementInfo>?): GXBaseCollection<*> {
        val result = GXInstanceFactory.getGXBaseCollectionInstance("${getNamespace()}.SdtEntitlement", "Entitlement", "Entitlement", Services.Application.get().remoteHandle)
        if (entitlements != null) {
            result.fromJSonString(createEntitlementsJson(entitlements).toString())
        }
        return result
    }

    /**
     * Keeps the input collection's iteration order, so the SDT items appear in the same order.
     */
    private fun createEntitlementsJson(entitlements: Collection<EntitlementInfo>): INodeCollection {
        val result = Services.Serializer.createCollection()
        for (entitlement in entitlements) {
            result.put(createEntitlementJson(entitlement))
        }
        return result
    }

    /**
     * Every date goes through getDateTimeStringForServer, so dates are stored as server-format
     * text; FirstPurchaseDate is taken from the SDK's originalPurchaseDate and UnsubscribeDate
     * from unsubscribeDetectedAt.
     */
    private fun createEntitlementJson(entitlement: EntitlementInfo): INodeObject {
        val node = Services.Serializer.createNode()
        node.put("Identifier", entitlement.identifier)
        node.put("IsActive", entitlement.isActive)
        node.put("WillRenew", entitlement.willRenew)
        node.put("PeriodType", entitlement.periodType)
        node.put("LatestPurchaseDate", Services.Strings.getDateTimeStringForServer(entitlement.latestPurchaseDate))
        node.put("FirstPurchaseDate", Services.Strings.getDateTimeStringForServer(entitlement.originalPurchaseDate))
        node.put("ExpirationDate", Services.Strings.getDateTimeStringForServer(entitlement.expirationDate))
        node.put("Store", entitlement.store)
        node.put("ProductIdentifier", entitlement.productIdentifier)
        node.put("IsSandbox", entitlement.isSandbox)
        node.put("UnsubscribeDate", Services.Strings.getDateTimeStringForServer(entitlement.unsubscribeDetectedAt))
        node.put("BillingIssueDate", Services.Strings.getDateTimeStringForServer(entitlement.billingIssueDetectedAt))
        return node
    }

    /**
     * Returns an Offerings SDT loaded from the JSON built by createOfferingsJson, or null when the
     * SDK gave no offerings.
     */
    fun createOfferings(offerings: Offerings?): Any? {
        if (offerings == null) {
            return null
        }

        val offeringsSdt = GXInstanceFactory.getGXXMLSerializable("${getNamespace()}.SdtOfferings", true)
        offeringsSdt.fromJSonString(createOfferingsJson(offerings).toString())
        return offeringsSdt
    }

    private fun createOfferingsJson(offerings: Offerings): INodeObject {
        val node = Services.Serializer.createNode()

        // Current is written only when the SDK reports a current offering, so the SDT's Current
        // member stays unset otherwise.
        val current = offerings.current
        if (current != null) {
            node.put("Current", createOfferingJson(current))
        }

        val offeringsJson = Services.Serializer.createCollection()
        // Only the map's values are serialized; each offering carries its own Identifier, so the
        // map keys are not written separately.
        for (offering in offerings.all.values) {
            offeringsJson.put(createOfferingJson(offering))
        }
        node.put("All", offeringsJson)

        return node
    }

    /**
     * Used both for entries of an Offerings result and by createOffering, so a single offering and
     * each listed offering share one JSON shape.
     */
    private fun createOfferingJson(offering: Offering): INodeObject {
        val node = Services.Serializer.createNode()

        node.put("Identifier", offering.identifier)
        node.put("ServerDescription", offering.serverDescription)

        val packages = Services.Serializer.createCollection()
        offering.availablePackages.forEach { purchasePackage ->
            packages.put(createPackageJson(purchasePackage))
        }
        node.put("AvailablePackages", packages)

        return node
    }

    /**
     * Copies the package identifier and four fields of its product (price, introductory price,
     * description and title) under Localized-prefixed keys; no other product data is carried over.
     */
    private fun createPackageJson(purchasePackage: Package): INodeObject {
        val node = Services.Serializer.createNode()

        node.put("Identifier", purchasePackage.identifier)

        val product = purchasePackage.product
        node.put("LocalizedPrice", product.price)
        node.put("LocalizedIntroductoryPrice", product.introductoryPrice)
        node.put("LocalizedDescription", product.description)
        node.put("LocalizedTitle", product.title)

        return node
    }

    /**
     * Builds a standalone Offering SDT with the same layout as each entry of Offerings.All,
     * returning null for a null input.
     */
    fun createOffering(offering: Offering?): Any? {
        if (offering == null) {
            return null
        }
        val offeringSdt = GXInstanceFactory.getGXXMLSerializable("${getNamespace()}.SdtOffering", true)
        offeringSdt.fromJSonString(createOfferingJson(offering).toString())
        return offeringSdt
    }
}
