// Stand-in for the host framework's generated data types: each keeps the JSON it was filled with.
package com.genexus

import org.json.JSONArray
import org.json.JSONObject

open class GXXMLSerializable {
    var json = JSONObject()

    fun fromJSonString(text: String) {
        json = JSONObject(text)
    }

    override fun toString() = json.toString()
}

class GXBaseCollection<T : GXXMLSerializable>(private val itemClass: Class<out T>) : ArrayList<T>() {
    fun fromJSonString(text: String) {
        val array = JSONArray(text)
        for (i in 0 until array.length()) {
            add(itemClass.getDeclaredConstructor().newInstance().apply { fromJSonString(array.getString(i)) })
        }
    }
}
