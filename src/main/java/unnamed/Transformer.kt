package unnamed

import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options
import com.zenrevo.mhview.utils.MHBitmapUtil

/**
 * The image loader's decoder (App.onCreate adds it in front of Coil's own): every fetched source
 * is decoded with the platform BitmapFactory. A page request (one that carries the reading config,
 * MH_PARAMETERS_CONFIG_KEY) is sized by MHBitmapUtil.buildTransformation for the screen and then
 * split/cropped by MHBitmapUtil.applyPageLayout, as the first commit's page decoder
 * (DispatchingInvoker case 22: computeTargetSize, process) does; other images are sampled to the
 * request's size.
 */
class Transformer : Decoder.Factory {
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder {
        val settings = BitmapIoUtils.getImageSettings(options.extras)
            ?: return BitmapFactoryDecoder(result.source, options)
        val metrics = options.context.resources.displayMetrics
        val size = MHBitmapUtil.buildTransformation(settings, metrics.widthPixels, metrics.heightPixels)
        val decoder = BitmapFactoryDecoder(result.source, options.copy(size = size))
        return Decoder {
            val decoded = decoder.decode()
            val page = (decoded.drawable as? BitmapDrawable)?.bitmap ?: return@Decoder decoded
            DecodeResult(BitmapDrawable(options.context.resources, MHBitmapUtil.applyPageLayout(page, options)), decoded.isSampled)
        }
    }
}
