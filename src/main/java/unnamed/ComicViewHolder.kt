/*
 * Binds a ComicBundle into one of two layouts, picked by `type`: 0 is a cover with a name label,
 * any other value is a full MHComicCard. Each secondary constructor fixes `type` to match its
 * binding class and attaches the click and long-click handlers to the inner card. The private
 * primary constructor passes the matching root view up to BaseViewHolder. `bind` fills the views
 * and styles the name from the MHTabShowTypeBean settings. `onRecycled` and `setActive` work on
 * the same views, so `type` and the binding class must always agree or the casts throw.
 */
package unnamed

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.MHComicCard
import com.zenrevo.mh_ark.widget.view.MHImageView
import com.zenrevo.mh_ark.widget.view.MHImageView.Companion.loadImage
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean

// type 0 binds a simple cover item, type 1 binds a full comic card
class ComicViewHolder private constructor(
    val binding: ViewBinding,
    private val listener: BaseComicListener,
    private val showType: MHTabShowTypeBean,
    private val type: Int
) : BaseViewHolder(
    when (type) {
        /**
         * The root cast relies on `type` matching the binding class; a mismatch would throw
         * ClassCastException during construction.
         */
        0 -> (binding as ComicItemBinding).root as ConstraintLayout
        else -> (binding as ComicCardBinding).root as MHComicCard
    }
) {

    // The cover layout gets `type` 0, and the handlers go on the inner MaterialCardView rather
    // than the root.
    constructor(
        binding: ComicItemBinding, showType: MHTabShowTypeBean,
        clickListener: (BaseViewHolder, View) -> Unit, longClickListener: (BaseViewHolder, View) -> Unit,
        listener: ComicListener
    ) : this(binding, listener, showType, 0) {
        setListeners(
            binding.card as MaterialCardView,
            clickListener,
            longClickListener
        )
    }

    // The full card layout gets `type` 1, and the handlers are attached to the MHComicCard itself.
    constructor(
        binding: ComicCardBinding,
        showType: MHTabShowTypeBean,
        clickListener: (BaseViewHolder, View) -> Unit,
        longClickListener: (BaseViewHolder, View) -> Unit,
        listener: ComicListener
    ) : this(binding, listener, showType, 1) {
        setListeners(
            binding.card as MHComicCard,
            clickListener,
            longClickListener
        )
    }

    // `item` must be a ComicBundle in both branches; any other object throws at the cast.
    override fun bind(item: Any) {
        when (type) {
            0 -> {
                item as ComicBundle
                binding as ComicItemBinding
                (binding.cover as MHImageView).loadImage(
                    item.comic,
                    item.attachment?.image,
                    options = this@ComicViewHolder.listener
                )
                val tv = binding.nameView as MaterialTextView
                // An attachment, when present, supplies the shown title; otherwise the comic's own
                // name is used.
                val record = item.attachment
                tv.text = if (record != null) record.title() else item.comic.name
                val hideName = showType.isOnlyShowCover
                tv.visibility = if (hideName) View.GONE else View.VISIBLE
                // Styling is skipped when the label is hidden, because only its visibility matters
                // then.
                if (!showType.isOnlyShowCover) {
                    val fontSize: Int
                    val nameHeight: Int
                    val ctx = tv.context
                    // The `when` covers every SizeOption, so `fontSize` and `nameHeight` are
                    // always assigned. Double-line names get extra height: SMALL 26→37 dp, MEDIUM
                    // 36→46 dp, LARGE 46→56 dp. All are passed through dpToPx.
                    when (showType.comicNameSize) {
                        SizeOption.SMALL -> {
                            fontSize =
                                ctx.resources.getDimensionPixelSize(R.dimen.comic_name_size_small)
                            nameHeight = ctx.dpToPx(
                                if (showType.isNameDoubleLine) 37f
                                else 26f
                            ).toInt()
                        }

                        SizeOption.MEDIUM -> {
                            fontSize =
                                ctx.resources.getDimensionPixelSize(R.dimen.comic_name_size_medium)
                            nameHeight = ctx.dpToPx(
                                if (showType.isNameDoubleLine) 46f
                                else 36f
                            ).toInt()
                        }

                        SizeOption.LARGE -> {
                            fontSize = ctx.resources.getDimensionPixelSize(R.dimen.comic_name_size_large)
                            nameHeight = ctx.dpToPx(
                                if (showType.isNameDoubleLine) 56f
                                else 46f
                            ).toInt()
                        }
                    }
                    // The unit is PX because getDimensionPixelSize already returns pixels; using
                    // SP would scale the size a second time.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
                    tv.isSingleLine = !showType.isNameDoubleLine
                    tv.maxLines = (if (showType.isNameDoubleLine) 2 else 1)
                    // The 0.9 multiplier tightens two lines so they fit the fixed label height
                    // chosen above.
                    tv.setLineSpacing(
                        0f, if (showType.isNameDoubleLine) 0.9f
                        else 1f
                    )
                    // A marquee only scrolls while the view is selected, which `setActive`
                    // toggles. Double-line names end in an ellipsis instead.
                    tv.ellipsize = if (showType.isNameDoubleLine) TextUtils.TruncateAt.END
                    else TextUtils.TruncateAt.MARQUEE
                    val tvLp = tv.layoutParams as ViewGroup.LayoutParams
                    // A fixed height keeps every item in the list the same size, whatever the
                    // title length.
                    tvLp.height = nameHeight
                    tv.layoutParams = tvLp
                }
                (binding.card as MaterialCardView).setCardBackgroundColor(
                    if (showType.isShowCardBackground) (binding.root as ConstraintLayout).context.resolveColor(
                        R.attr.colorSurfaceContainerHighest, 0
                    ) else Color.TRANSPARENT
                )
            }

            else -> {
                item as ComicBundle
                binding as ComicCardBinding
                // With an attachment the card shows the comic with that record; without one it
                // falls back to the bundle's history.
                val record: Attachment? = item.attachment
                val card = binding.card as MHComicCard
                if (record != null) {
                    card.bindComic(
                        item.comic,
                        record, listener, showType
                    )
                } else {
                    card.bindHistory(
                        item.comic, item.history,
                        listener, showType
                    )
                }
            }
        }
    }

    // Clearing on recycle stops a reused view from showing the previous item's cover and text
    // until the next `bind`.
    override fun onRecycled() {
        clearViews()
    }

    // Only the cover layout responds, by selecting its name label, which starts or stops the
    // marquee. The full card ignores the call.
    override fun setActive(active: Boolean) {
        when (type) {
            0 -> ((binding as ComicItemBinding).nameView as MaterialTextView).isSelected = active
            else -> {}
        }
    }

    // Puts the cover back into its loading state and empties the text views of whichever layout
    // `type` selects.
    private fun clearViews() {
        when (type) {
            0 -> {
                binding as ComicItemBinding
                (binding.cover as MHImageView).setLoading(true)
                (binding.nameView as MaterialTextView).text = null
            }

            else -> {
                val card = (binding as ComicCardBinding).card as MHComicCard
                (card.binding.cover as MHImageView).setLoading(true)
                (card.binding.title as MaterialTextView).text = null
                (card.binding.subtitle as TextView).text = null
            }
        }
    }
}
