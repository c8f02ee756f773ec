/*
 * Empty app data type that a set of offerings comes back as.
 */
package com.example.app;

public class SdtOfferings extends com.genexus.GXXMLSerializable {
}
