/*
 * Empty app data type that one offering comes back as.
 */
package com.example.app;

public class SdtOffering extends com.genexus.GXXMLSerializable {
}
