package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.ComicActivity

/**
 * Follows ComicActivity's pages: the detail page turns with the device, the reader stands as its
 * reading config asks (ComicActivity.updateRequestedOrientation); back on the detail page, a chapter
 * tap or Read opens the reader again (ReaderViewModel.maybeOpenReader).
 */
class ComicDestinationListener(private val activity: ComicActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.updateRequestedOrientation(destination.id != R.id.readFragment)
        if (destination.id == R.id.detailFragment) activity.viewModel.navigatedToReader = false
    }
}
