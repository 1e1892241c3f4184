package unnamed

import com.leinardi.android.speeddial.SpeedDialView
import com.zenrevo.mh_ark.ui.MainActivity

/**
 * The speed dial's main button: on the empty All tab it is the "+" button, which opens settings
 * at the local warehouses (DynamicHolder.launchSettingsIfNeeded, true = handled); otherwise it
 * opens or closes the dial.
 */
class DialChangeListener(private val binding: MainBinding, private val activity: MainActivity) : SpeedDialView.OnChangeListener {
    override fun onMainActionSelected(): Boolean = DynamicHolder(binding, 0, activity).launchSettingsIfNeeded()

    override fun onToggleChanged(isOpen: Boolean) {}
}
