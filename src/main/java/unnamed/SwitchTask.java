/*
 * Runs one of several UI actions chosen by an integer kind, using two untyped inputs whose real
 * types depend on that kind. For kind 0, invoke shows a scan-level dialog for a warehouse card.
 * For kind 15, it clears the shared helper dialog and starts background work for a warehouse. Any
 * other kind throws IllegalStateException naming the kind. Branches that complete return
 * kotlin.Unit, so the object can serve as a no-argument callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment;
import com.zenrevo.mh_ark.ui.ComicActivity;
import com.zenrevo.mh_ark.ui.MainActivity;
import com.zenrevo.mh_ark.ui.activity.manage.ManageComicActivity;
import com.zenrevo.mh_ark.ui.fragment.SearchFragment;
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.TabListFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tag.TagListFragment;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class SwitchTask implements Dispatcher2 {
    /**
     * Picks the branch in invoke. first and second are cast per branch, so passing the wrong types
     * fails with ClassCastException only when invoke runs.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    // The case-13 and case-6 constructors wait in SwitchTaskPending.java.

    public SwitchTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int index = 0;
        Object result = null;
        switch (kind) {
            case 0:
                {
                    SettingsListFragmentBase fragment = (SettingsListFragmentBase) this.first;
                    WarehouseEntity entity = ((MDCardItemData) this.second).bean;
                    // A closed warehouse only gets a toast, and no dialog is built.
                    if (entity.isOpen) {
                        View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_scan_warehouse, null, false);
                        int resId = R.id.scan_level_1_bt;
                        // All three radio buttons must exist in the inflated layout. If one is
                        // missing, it is reported by its resource name and invoke returns null
                        // instead of Unit.
                        View level1 = ViewFinder.findChildViewById(view, R.id.scan_level_1_bt);
                        if (level1 == null) {
                            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
                            return result;
                        }
                        resId = R.id.scan_level_2_bt;
                        CompoundButton button = (MaterialRadioButton) ViewFinder.findChildViewById(view, R.id.scan_level_2_bt);
                        if (button == null) {
                            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
                            return result;
                        }
                        resId = R.id.scan_level_3_bt;
                        if ((MaterialRadioButton) ViewFinder.findChildViewById(view, R.id.scan_level_3_bt) == null) {
                            ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
                            return result;
                        }
                        RadioGroup group;
                        // The inflated root is itself the RadioGroup, and it is later passed to
                        // the dialog as its content view.
                        ScanDialogBinding binding = new ScanDialogBinding(group = (RadioGroup) view, level1, button, 4);
                        // When scanDate is zero or negative, level 1 is disabled and level 2 is
                        // preselected, so level 1 cannot be picked.
                        if (entity.scanDate <= 0L) {
                            level1.setEnabled(false);
                            button.setChecked(true);
                        }
                        Context context = fragment.requireContext();
                        String string = fragment.getResources().getString(R.string.warehouse_setting_item_refresh_loc);
                        string.getClass();
                        group.getClass();
                        // The dialog's callback is an ActionTask that receives the binding, the
                        // fragment and the entity.
                        MhHelper.showCustomViewDialog(context, string, group, null, null, (kotlin.jvm.functions.Function0) new ActionTask(binding, fragment, entity, 0), 504);
                    } else {
                        fragment.showToast(R.string.remote_warehouse_no_open);
                    }
                    result = kotlin.Unit.INSTANCE;
                    return result;
                }
            case 15:
                {
                    RemoteWarehouseFragment fragment = (RemoteWarehouseFragment) this.first;
                    WarehouseEntity entity = (WarehouseEntity) this.second;
                    // If the shared static MhHelper.dialog holds a dialog, its dismiss listener is
                    // removed and the reference cleared before new work starts, so that listener
                    // no longer fires for it.
                    Dialog dialog = MhHelper.dialog;
                    if (dialog != null) {
                        dialog.setOnDismissListener(null);
                        MhHelper.dialog = null;
                    }
                    // Launching in the fragment's lifecycle scope ties the coroutine to that
                    // lifecycle, so it is cancelled when the lifecycle is destroyed.
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new MultiStepCoroutine(fragment, entity, null, 11), 3);
                    return kotlin.Unit.INSTANCE;
                }
            // Cases 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16, 17 and the default (TagListFragment) wait in SwitchTaskPending.java.
            default:
                throw new IllegalStateException("SwitchTask kind " + kind + " is not in the build yet");
        }
    }
}
