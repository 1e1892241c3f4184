/*
 * Gets a bitmap from the drawable in result and, when list is empty, returns a copy of result that
 * wraps it in a new BitmapDrawable, keeping result's other three fields.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.bitmapLoadCoroutine(
    loader: xe0,
    result: qe0,
    options: pc2,
    list: List<Any?>,
    callback: dg0,
    contextHolder: px0,
): qe0? {
    val source = result.a
    val bitmap = if (source is BitmapDrawable) {
        val sourceBitmap = source.bitmap
        val config = sourceBitmap.config
        // A null config is tested as ARGB_8888; passing the pc.X0 check reuses the bitmap, failing
        // it converts through wh1.l.
        if (pc.X0(config ?: Bitmap.Config.ARGB_8888, h.a)) {
            sourceBitmap
        } else {
            wh1.l(source, options.b, options.d, options.e, options.f)
        }
    } else {
        wh1.l(source, options.b, options.d, options.e, options.f)
    }

    // The loop never gets past its first entry, so only an empty list reaches the result.
    for (index in 0 until list.size) {
        if (list[index] != null) {
            lu2.n()
            return null
        }
        // a null entry cannot be applied to the bitmap
        throw NullPointerException()
    }

    val resources = contextHolder.a.resources
    return qe0(BitmapDrawable(resources, bitmap), result.b, result.c, result.d)
}
