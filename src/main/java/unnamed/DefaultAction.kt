package unnamed

import coil.request.ImageRequest

/** Request settings a cover load adds (MHImageView.loadImage: kind 23, the list covers, which need nothing more). */
class DefaultAction(val kind: Int) : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        when (kind) {
            else -> {}
        }
    }
}
