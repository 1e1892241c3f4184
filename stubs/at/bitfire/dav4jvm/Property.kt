// Stand-in for dav4jvm (bitfireAT, MPL-2.0; not served here): the part of at.bitfire.dav4jvm.Property
// that the app uses. A WebDAV property read from a PROPFIND reply, and its XML name.
package at.bitfire.dav4jvm

import org.xmlpull.v1.XmlPullParser

interface Property {

    data class Name(val namespace: String, val name: String) {
        override fun toString() = "$namespace:$name"
    }

    /** Builds a property from the parser positioned on its start tag. */
    fun interface Factory {
        fun create(parser: XmlPullParser): Property?
    }

    companion object {
        /** Known properties by name; unknown ones are skipped. */
        val factories: MutableMap<Name, Factory> = mutableMapOf()
    }
}
