// Stand-in for dav4jvm (bitfireAT, MPL-2.0; not served here): at.bitfire.dav4jvm.Response, one
// <DAV:response> element of a 207 multistatus reply, with its properties.
package at.bitfire.dav4jvm

import okhttp3.HttpUrl

class Response(
    val requestedUrl: HttpUrl,
    val href: HttpUrl,
    /** Status code of the response, or of its first propstat when the response has none. */
    val status: Int?,
    val properties: List<Property>,
) {

    enum class HrefRelation { SELF, MEMBER, OTHER }

    fun isSuccess() = status == null || status / 100 == 2

    /** Last path segment of href, decoded ("" for the root). */
    fun hrefName(): String = href.pathSegments.lastOrNull { it.isNotEmpty() } ?: ""

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Property> get(clazz: Class<T>): T? = properties.firstOrNull { clazz.isInstance(it) } as T?
}
