/*
 * Packages one of several deferred actions as a no-argument function, chosen by an integer kind
 * and three untyped slots whose meaning depends on that kind. invoke() casts the slots to the
 * types its branch expects, runs that action and returns Unit. Kind 0 saves a radio-group choice
 * through SingleLists, kind 2 starts a MoveTabTask, and every other kind throws. Callers must pair
 * each kind with matching slot types, or the casts fail with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ActionTask implements Function0<Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * The typed constructor stores the warehouse entity in third and the context in second, so its
     * slot order differs from its argument order; a branch reading these slots must follow that
     * layout.
     */
    public ActionTask(Parcelable parcelable, WarehouseEntity warehouseEntity, Context context, int kind) {
        this.kind = kind;
        this.first = parcelable;
        this.third = warehouseEntity;
        this.second = context;
    }

    public ActionTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kinds 1, 3 and 4 and the default branch (resolving a comic's file) wait in
            // ActionTaskPending for classes not in the build yet.
            default:
                throw new IllegalStateException("ActionTask kind " + kind + " waits in ActionTaskPending");
            case 0: {
                ScanDialogBinding radioHolder = (ScanDialogBinding)first;
                SettingsListFragmentBase settingsListFragmentBase = (SettingsListFragmentBase)second;
                WarehouseEntity warehouseEntity = (WarehouseEntity)third;
                // Maps the checked button to an index: the first option gives 0, the second gives
                // 1, and anything else, including neither being checked, gives 2.
                int option = ((MaterialRadioButton)radioHolder.firstOption).isChecked() ? 0 : (((MaterialRadioButton)radioHolder.secondOption).isChecked() ? 1 : 2);
                SingleLists.saveOption(SingleLists.scopeOf(settingsListFragmentBase), warehouseEntity, true, option);
                return unit;
            }
            case 2: {
                CoroutineScope coroutineScope2 = (CoroutineScope)first;
                ComicCover comic = (ComicCover)second;
                Callback2 callback2 = (Callback2)third;
                // Passes null as the third MoveTabTask argument and calls its invoke immediately;
                // whatever invoke returns is discarded and Unit is returned instead.
                new MoveTabTask(coroutineScope2, comic, null, callback2).invoke();
                return unit;
            }
        }
    }
}
