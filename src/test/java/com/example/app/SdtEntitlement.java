/*
 * Empty app data type that each entitlement comes back as.
 */
package com.example.app;

public class SdtEntitlement extends com.genexus.GXXMLSerializable {
}
