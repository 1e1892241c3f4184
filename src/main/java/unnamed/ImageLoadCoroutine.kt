package unnamed

import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The tag is checked on Main, right before callback, so a view rebound meanwhile drops the result.
 */
fun imageLoadCoroutine(
    imageView: ImageView,
    requestKey: Long,
    callback: (ImageScope) -> Unit
): suspend (ImageScope) -> Unit = { scope ->
    // 뷰에 태그된 요청이 이 요청과 같을 때만 메인 스레드에서 결과를 반영한다
    withContext(Dispatchers.Main) {
        val tag: ImageLoadTag? = imageView.getTag(1012878903) as? ImageLoadTag

        if (tag != null) {
            val taggedKey = tag.requestKey

            // A missing tag or a different key drops the result without calling callback.
            if (taggedKey == requestKey) {
                callback(scope)
            }
        }
    }
}
