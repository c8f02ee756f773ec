// Stand-in for the host framework's factory of generated data types, made by class name.
package com.genexus.android.core.utils

import com.genexus.GXBaseCollection
import com.genexus.GXXMLSerializable

object GXInstanceFactory {
    private fun sdtClass(className: String) = Class.forName(className).asSubclass(GXXMLSerializable::class.java)

    fun getGXXMLSerializable(className: String, initialize: Boolean): GXXMLSerializable =
            sdtClass(className).getDeclaredConstructor().newInstance()

    fun getGXBaseCollectionInstance(className: String, name: String, type: String, remoteHandle: Int): GXBaseCollection<*> =
            GXBaseCollection(sdtClass(className))
}
