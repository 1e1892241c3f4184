package unnamed

import android.graphics.drawable.Drawable
import coil.request.ErrorResult
import coil.request.SuccessResult
import com.zenrevo.mh_ark.widget.view.MHImageView

/** The end of a cover load (MHImageView.loadImage, kind 24): the image goes on the cover and the indicator goes. */
class LoadCallback(val kind: Int, val target: Any?) : (ImageScope) -> Unit {
    override fun invoke(result: ImageScope) {
        val view = target as MHImageView
        val drawable: Drawable? = when (result) {
            is SuccessResult -> result.drawable
            is ErrorResult -> result.drawable
        }
        (view.binding.primaryView as android.widget.ImageView).setImageDrawable(drawable)
        view.setLoading(false)
    }
}
