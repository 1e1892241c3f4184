package unnamed

import coil.ImageLoader
import coil.decode.BitmapFactoryDecoder
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options

/**
 * The image loader's decoder (App.onCreate adds it in front of Coil's own): every fetched source
 * is decoded with the platform BitmapFactory, sampled to the request's size.
 */
class Transformer : Decoder.Factory {
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder {
        return BitmapFactoryDecoder(result.source, options)
    }
}
