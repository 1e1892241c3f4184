/*
 * Shows an RGB color picker in an alert dialog, with three sliders for red, green and blue, a
 * swatch that previews the mix, and a row of preset chips. inflateBinding builds the binding by
 * hand. onBindingReady then seeds the preview from the view model's initial color and wires up the
 * sliders and chips. Every later change goes through updatePreview, which writes the sliders when
 * it is given a color and then repaints the swatch from the current slider values. The positive
 * and neutral buttons share one listener class, told apart by an integer.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.MHColorView

class ColorPickerDialogFragment : ViewBindingDialogFragment<InflatedDialogBinding>() {

    /**
     * Scoped to this fragment; it supplies the dialog title and the color shown when the binding
     * first becomes ready.
     */
    val viewModel: ColorPickerViewModel by viewModels()

    override fun configureDialog(builder: AlertDialog.Builder) {
        builder.apply {
            setTitle(viewModel.title)
            setPositiveButton(R.string.dialog_positive, ColorDialogButtonListener(this@ColorPickerDialogFragment, 0))
            setNegativeButton(R.string.dialog_negative, null)
            setNeutralButton(R.string.sync_system_setting, ColorDialogButtonListener(this@ColorPickerDialogFragment, 1))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): InflatedDialogBinding {
        val view = inflater.inflate(R.layout.dialog_selected_color, null, false)
        // id always holds the ID about to be looked up, so the exception below names the first
        // missing view; if g_tv is absent, for example, the lookups stop there and the message
        // names g_tv.
        var id = R.id.b_slider
        val bSlider = ViewBindings.findChildViewById<Slider>(view, R.id.b_slider)
        if (bSlider != null) {
            id = R.id.b_tv
            // b_tv, chip_root_ly, g_tv and r_tv are only checked for presence and are not kept in
            // the binding.
            if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.b_tv) != null) {
                id = R.id.chip_root_ly
                if (ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.chip_root_ly) != null) {
                    id = R.id.color_list_ly
                    val colorListLy = ViewBindings.findChildViewById<ChipGroup>(view, R.id.color_list_ly)
                    if (colorListLy != null) {
                        id = R.id.color_v
                        val colorV = ViewBindings.findChildViewById<MHColorView>(view, R.id.color_v)
                        if (colorV != null) {
                            id = R.id.g_slider
                            val gSlider = ViewBindings.findChildViewById<Slider>(view, R.id.g_slider)
                            if (gSlider != null) {
                                id = R.id.g_tv
                                if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.g_tv) != null) {
                                    id = R.id.r_slider
                                    val rSlider = ViewBindings.findChildViewById<Slider>(view, R.id.r_slider)
                                    if (rSlider != null) {
                                        id = R.id.r_tv
                                        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.r_tv) != null) {
                                            // The layout root must be a NestedScrollView, or this
                                            // cast throws ClassCastException.
                                            return InflatedDialogBinding(
                                                view as NestedScrollView,
                                                bSlider,
                                                colorListLy,
                                                colorV,
                                                gSlider,
                                                rSlider
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindingReady() {
        val v = binding!!
        // The initial color is applied before any slider listener exists, so writing the three
        // slider values triggers no extra repaints.
        updatePreview(viewModel.initialColor)
        // Any slider move repaints the swatch from all three current slider values, not just the
        // one that changed.
        val sliderChangeListener: (Slider, Float, Boolean) -> Unit = { _, _, _ ->
            updatePreview(null)
        }
        v.rSlider.addOnChangeListener(sliderChangeListener)
        v.gSlider.addOnChangeListener(sliderChangeListener)
        v.bSlider.addOnChangeListener(sliderChangeListener)
        colorPresetList().let { colorPairList ->
            v.colorListLy.apply {
                // 清空
                removeAllViews()
                // 数据或内容未设置
                if (colorPairList.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE

                    // Each chip carries its preset color as its tag, and a click pushes that color
                    // into the sliders and the preview; a chip with no tag would only repaint from
                    // the current sliders.
                    val chipClickListener = View.OnClickListener { view ->
                        updatePreview(view.tag?.let { int -> int as Int })
                    }
                    colorPairList.forEach {
                        val chip = Chip(context, null).apply {
                            text = it.first
                            // Keeps chips at their content size instead of padding them out to the
                            // minimum touch target.
                            setEnsureMinTouchTargetSize(false)
                            tag = it.second
                            setOnClickListener(chipClickListener)
                        }
                        addView(chip)
                    }
                }
            }
        }
    }

    /**
     * 更新上一个选择的颜色预览供用户修改
     */
    fun updatePreview(color: Int?) {
        val v = binding!!
        // A given color has its channels copied into the sliders, and its alpha is dropped. Each
        // write also fires the slider listeners, which repaint once more before the final repaint
        // below.
        color?.let { i ->
            v.rSlider.value = Color.red(i).toFloat()
            v.gSlider.value = Color.green(i).toFloat()
            v.bSlider.value = Color.blue(i).toFloat()
        }
        // Slider values are truncated to Int, so 127.9 gives 127, and Color.rgb forces full
        // opacity. After updatePreview(Color.rgb(10, 20, 30)), the sliders read 10, 20 and 30.
        v.colorV.color = Color.rgb(
            v.rSlider.value.toInt(),
            v.gSlider.value.toInt(),
            v.bSlider.value.toInt()
        )
    }

    /**
     * 颜色预设
     */
    private fun colorPresetList(): List<Pair<String, Int>> {
        // When context returns null the list is empty, and the chip row is hidden.
        return context?.let {
            // Each entry pairs a display label with an ARGB color. These hex literals exceed the
            // Int range, so Kotlin types them as Long, and toInt keeps the same 32 bits as a
            // signed Int.
            listOf(
                it.getString(R.string.theme_color_1) to 0xFFB33B15.toInt(),
                it.getString(R.string.theme_color_2) to 0xFFFFA726.toInt(),
                it.getString(R.string.theme_color_3) to 0xFFFFDE3F.toInt(),
                it.getString(R.string.theme_color_4) to 0xFF63A002.toInt(),
                it.getString(R.string.theme_color_5) to 0xFF26C6DA.toInt(),
                it.getString(R.string.theme_color_6) to 0xFF769CDF.toInt(),
                it.getString(R.string.theme_color_7) to 0xFF7E57C2.toInt(),
                it.getString(R.string.theme_color_8) to 0xFFFA7298.toInt(),
            )
        } ?: emptyList()
    }
}
