// Stand-in for the host framework's JSON nodes: an object and an array.
package com.genexus.android.core.base.serialization

import org.json.JSONArray
import org.json.JSONObject

private fun unwrap(value: Any?): Any = when (value) {
    is INodeObject -> value.json
    is INodeCollection -> value.json
    null -> JSONObject.NULL
    else -> value
}

class INodeObject {
    val json = JSONObject()

    fun put(name: String, value: Any?) {
        json.put(name, unwrap(value))
    }

    override fun toString() = json.toString()
}

class INodeCollection {
    val json = JSONArray()

    fun put(node: Any?) {
        json.put(unwrap(node))
    }

    override fun toString() = json.toString()
}
