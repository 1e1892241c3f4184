package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import coil.Coil
import coil.ImageLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenrevo.mh_ark.R

/**
 * A message dialog with the default positive and negative buttons; [onPositive] runs on the
 * positive one (the cache pages' "clear" confirmations).
 */
fun Context.showMessageDialog(
    title: String? = null,
    message: String? = null,
    onPositive: ((DialogInterface, Int) -> Unit)? = null,
) {
    val builder = MaterialAlertDialogBuilder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(R.string.dialog_positive, onPositive)
    builder.setNegativeButton(R.string.dialog_negative, null)
    MhHelper.showDialog(builder)
}

/** A dialog around [view] (MhHelper.showCustomViewDialog); [onPositive] runs on the positive button. */
fun Context.showViewDialog(title: String?, view: ViewGroup, positive: String?, negative: String?, onPositive: (() -> Unit)?) {
    MhHelper.showCustomViewDialog(this, title, view, positive, negative, onPositive, 0)
}

/** The app's Coil image loader (its disk cache is the image cache of AppCacheFragment). */
fun getCoil(context: Context): ImageLoader = Coil.imageLoader(context)
