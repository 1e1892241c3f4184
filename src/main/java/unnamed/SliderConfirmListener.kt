package unnamed

import com.google.android.material.slider.Slider

/**
 * The positive button of AppCacheFragment's max-cache-size dialog: keeps the slider's value
 * (GiB) in DiskCacheSettings when it differs from [oldValue], then hands it to [onChanged].
 */
class SliderConfirmListener(
    private val binding: ViewBindingHolder,
    private val oldValue: Float,
    private val onChanged: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val value = (binding.content as Slider).value
        if (value == oldValue) return
        DiskCacheSettings.INSTANCE.diskCacheMaxSize = value.toInt()
        onChanged(value.toInt())
    }
}
