/*
 * Routes a three-argument callback to one of nine branches chosen by caseId, and each branch casts
 * target and the arguments it uses to the types that case expects. Most branches apply integer
 * insets to the padding or margins of a fragment or activity layout. The others forward an error,
 * react to slider touches, post a search result, build a LambdaHandler or call release on a
 * ViewModelCleaner. Every branch returns Unit except case 6, and a caseId paired with a target or
 * arguments of another type fails with a ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.view.ViewGroup
import com.google.android.material.slider.Slider
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import com.zenrevo.mh_ark.widget.view.BaseListView

class CaseDispatcher(val caseId: Int, val target: Any) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseId) {
            0 -> {
                val fragment = target as ToolbarFragment
                val p2Cast = p3 as Int
                // Uses rootContainer when it is set; otherwise the binding must be non-null and a
                // ContainerBinding, or this line throws.
                val root = fragment.rootContainer ?: (fragment.binding!! as ContainerBinding).container
                // Turns off clipToPadding so children can draw into the bottom padding, which is
                // taken from the third argument.
                if (root.clipToPadding) {
                    root.clipToPadding = false
                }
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, p2Cast)
                Unit
            }
            1 -> {
                val task = target as DeleteTask
                val error = p1 as Throwable
                task.invoke(error)
                Unit
            }
            2 -> {
                val dialog = target as ColorPickerDialogFragment
                val slider = p1 as Slider
                val touched = p3 as Boolean
                // The preview refreshes and the slider gets haptic feedback only when the third
                // argument is true.
                if (touched) {
                    dialog.updatePreview(null)
                    Haptics.perform(slider, 27)
                }
                Unit
            }
            3 -> {
                val holder = target as PaddingHolder
                holder.view.setPadding(holder.view.paddingLeft, 0, holder.view.paddingRight, p3 as Int)
                Unit
            }
            4 -> {
                val sheet = target as SearchFragment2
                val query = p1 as String
                val id = p2 as Long
                val flag = p3 as Boolean
                // A result is sent when the config asks to submit on select or when flag is false,
                // and the SearchResult stores the inverse of flag.
                if (sheet.viewModel.config.submitOnSelect || !flag) {
                    val result = Bundle()
                    result.putParcelable(
                        "RESULT_KEY_FOR_SEARCH_BOTTOM_SHEET",
                        SearchResult(
                            query,
                            id,
                            !flag,
                            sheet.viewModel.config.primaryFilter,
                            sheet.viewModel.config.secondaryFilter
                        )
                    )
                    FragmentResults.send(sheet, "REQUEST_KEY_FOR_SEARCH_BOTTOM_SHEET", result)
                    sheet.W()
                }
                Unit
            }
            5 -> {
                val activity = target as MainActivity
                val top = p2 as Int
                val space = p3 as Int
                val binding = activity.viewBinding() as MainBinding
                // Bottom space counts only when the layout has a bottom navigation view; otherwise
                // 0 goes to the inset, the container margin and the empty view.
                val bottom = if ((activity.viewBinding() as MainBinding).bottomNavigation != null) space else 0
                activity.viewModel.bottomInset.postValue(bottom)
                val appBar = binding.appBar
                if (appBar != null) {
                    val appBarParams = appBar.layoutParams as ViewGroup.MarginLayoutParams
                    appBarParams.topMargin = top
                    appBar.layoutParams = appBarParams
                }

                val container = binding.fragmentContainer
                val containerParams = container.layoutParams as ViewGroup.MarginLayoutParams
                containerParams.bottomMargin = bottom
                container.layoutParams = containerParams
                val withNavigation = (activity.navigationLazy.value as Number).toInt() + top
                val withExtra = if ((activity.viewBinding() as MainBinding).bottomNavigation != null) {
                    withNavigation + ViewUtils.dpToPx(activity, 9f).toInt()
                } else {
                    withNavigation
                }
                // Example: with a navigation value of 48, top 24, a bottom navigation present, 9
                // dp converting to 18 px and a tab value of 40, total is 48 + 24 + 18 + 40 = 130
                // px for the empty view's top margin.
                val total = (activity.tabLazy.value as Number).toInt() + withExtra
                (activity.viewBinding() as MainBinding).emptyView.setVerticalMargins(total, bottom)
                Unit
            }
            6 -> {
                val lock = target as SuspendLock
                // Returns the new handler, built from the lock, 0 and the second argument, instead
                // of Unit.
                LambdaHandler(lock, 0, p2)
            }
            7 -> {
                val fragment = target as SearchFragment
                val v3Cast = p3 as Int
                val binding = fragment.binding!! as SearchBinding
                BaseListView.applyPadding(binding.resultList, v3Cast, 1)
                Unit
            }
            8 -> {
                val cleaner = target as ViewModelCleaner
                cleaner.release()
                Unit
            }
            else -> {
                // Any caseId outside 0 to 8 lands here, so the target must then be a
                // SettingActivity.
                val activity = target as SettingActivity
                val v3Cast = p2 as Int
                val v4Cast = p3 as Int
                val binding = activity.viewBinding() as SettingBinding
                binding.emptyView.setVerticalMargins(v3Cast, v4Cast)
                Unit
            }
        }
    }
}
