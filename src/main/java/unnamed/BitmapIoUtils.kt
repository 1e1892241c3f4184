package unnamed

import coil.request.Parameters

/** The page requests' parameters as the page decoder reads them (set by MHView.mv1996). */
object BitmapIoUtils {
    @JvmStatic
    fun getImageSettings(extras: Parameters): ImageSettings? = extras.value("MH_PARAMETERS_CONFIG_KEY")

    @JvmStatic
    fun getPageState(extras: Parameters): LoadIndex? = extras.value("MH_PARAMETERS_LOAD_INDEX_KEY")
}
