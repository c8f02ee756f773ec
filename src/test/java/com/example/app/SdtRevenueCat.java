// The app's generated class, as the host framework makes it: it hands each call to the module.
package com.example.app;

import com.genexus.GXBaseCollection;
import com.genexus.android.revenuecat.RevenueCatGxSdtFactory;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import java.util.Collection;

public class SdtRevenueCat {
    /**
     * The result's items are SdtEntitlement objects, and a null collection gives an empty
     * collection, as the tests show.
     */
    public static GXBaseCollection<?> entitlements(Collection<EntitlementInfo> entitlements) {
        return RevenueCatGxSdtFactory.INSTANCE.createEntitlements(entitlements);
    }

    /**
     * Returns an SdtOfferings, or null for null input; callers must cast because the type is
     * Object.
     */
    public static Object offerings(Offerings offerings) {
        return RevenueCatGxSdtFactory.INSTANCE.createOfferings(offerings);
    }

    /**
     * Works the same way for one offering: it returns an SdtOffering, or null for null.
     */
    public static Object offering(Offering offering) {
        return RevenueCatGxSdtFactory.INSTANCE.createOffering(offering);
    }
}
