// Stand-in for the host framework's services.
package com.genexus.android.core.base.services

import com.genexus.android.core.base.serialization.INodeCollection
import com.genexus.android.core.base.serialization.INodeObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Services {
    object Application {
        val remoteHandle = 0

        fun get() = this
    }

    object Serializer {
        fun createNode() = INodeObject()

        fun createCollection() = INodeCollection()
    }

    object Strings {
        // Server date-time text in UTC; no date gives the empty date.
        fun getDateTimeStringForServer(date: Date?): String {
            if (date == null) {
                return "0000-00-00T00:00:00"
            }
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(date)
        }
    }
}
