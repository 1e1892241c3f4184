/*
 * A single ProgressCallback whose invoke acts as one of many small functions, picked by the type
 * code fixed at construction; codes 0 through 26 each have their own branch and any other code
 * returns true. The branches read warehouse rows through a prepared statement, take file or entry
 * names, format a preference entry, step up through contexts, views and navigation entries, and
 * hand statements to Room helpers. Each branch casts obj to the type it expects, so an argument of
 * another type throws ClassCastException. Apart from type, no state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import androidx.room.RoomRawQuery;
import androidx.room.TransactorKt;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.room.util.SQLiteStatementUtil;

import com.zenrevo.mh_ark.ui.MainActivity;
import com.zenrevo.mhview.databean.other.MHZipNativeFile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public final class FunctionDispatcher implements ProgressCallback {

    /**
     * Builds the dispatcher for the warehouse row query, type 0.
     */
    public FunctionDispatcher(WarehouseDao_Impl warehouseDao_Impl) {
        this.type = 0;
    }

    public FunctionDispatcher(int i) {

        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                MigrationDatabase migrationDatabase = (MigrationDatabase)obj;
                // Only rows whose type is 10 or higher are selected; the statement is closed in
                // finally, even when a row check throws.
                SQLiteStatement2 sQLiteStatementPrepare = migrationDatabase.prepare("SELECT * FROM mh_warehouse WHERE type >= 10");

                try {
                    // Column indexes are looked up once by name before stepping, so a missing
                    // column throws before any row is read.
                    int iColumnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "type");
                    int iColumnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "path");
                    int iColumnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "name");
                    int iColumnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "coverName");
                    int iColumnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "to_tab_id");
                    int iColumnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "user_name");
                    int iColumnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "password");
                    int iColumnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_open");
                    int iColumnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "scan_date");
                    int iColumnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "create_version");
                    int iColumnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "thread_count");
                    int iColumnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "is_stream_read");
                    int iColumnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "id");
                    final ArrayList<WarehouseEntity> arrayList = new ArrayList<>();
                    while (sQLiteStatementPrepare.step()) {
                        // type is read as an int and converted to WarehouseType; a NULL column or
                        // a null conversion result stops the whole read with
                        // IllegalStateException, and no partial list is returned.
                        Integer numValueOf = sQLiteStatementPrepare.isNull(iColumnIndexOrThrow) ? null : Integer.valueOf((int)sQLiteStatementPrepare.getLong(iColumnIndexOrThrow));
                        WarehouseType intWarehouseType = numValueOf == null ? null : WarehouseConverters.fromInt(numValueOf);
                        if (intWarehouseType == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.zenrevo.mhview.databean.MHDataType.WarehouseType', but it was NULL.");
                        }
                        // path must be present and parse to a Uri; a NULL path throws in the same
                        // way.
                        String text = sQLiteStatementPrepare.isNull(iColumnIndexOrThrow2) ? null : sQLiteStatementPrepare.getText(iColumnIndexOrThrow2);
                        Uri uriFromNullableString = text == null ? null : Uri.parse(text);
                        if (uriFromNullableString == null) {
                            throw new IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.");
                        }
                        String text2 = sQLiteStatementPrepare.getText(iColumnIndexOrThrow3);
                        String text3 = sQLiteStatementPrepare.isNull(iColumnIndexOrThrow4) ? null : sQLiteStatementPrepare.getText(iColumnIndexOrThrow4);
                        // to_tab_id keeps NULL as a null Long rather than turning it into 0; the
                        // user name and password columns below also stay null when NULL.
                        Long lValueOf = sQLiteStatementPrepare.isNull(iColumnIndexOrThrow5) ? null : Long.valueOf(sQLiteStatementPrepare.getLong(iColumnIndexOrThrow5));
                        String text4 = sQLiteStatementPrepare.isNull(iColumnIndexOrThrow6) ? null : sQLiteStatementPrepare.getText(iColumnIndexOrThrow6);
                        String text5 = sQLiteStatementPrepare.isNull(iColumnIndexOrThrow7) ? null : sQLiteStatementPrepare.getText(iColumnIndexOrThrow7);
                        // Flags are stored as integers and any non-zero value reads as true, so 2
                        // gives true and 0 gives false.
                        boolean z = ((int)sQLiteStatementPrepare.getLong(iColumnIndexOrThrow8)) != 0;
                        long j = sQLiteStatementPrepare.getLong(iColumnIndexOrThrow9);
                        // create_version and thread_count are narrowed from long to int.
                        int i = (int)sQLiteStatementPrepare.getLong(iColumnIndexOrThrow10);
                        int i2 = (int)sQLiteStatementPrepare.getLong(iColumnIndexOrThrow11);
                        boolean z2 = ((int)sQLiteStatementPrepare.getLong(iColumnIndexOrThrow12)) != 0;
                        long j2 = sQLiteStatementPrepare.getLong(iColumnIndexOrThrow13);
                        arrayList.add(
                                new WarehouseEntity(
                                        intWarehouseType,
                                        uriFromNullableString,
                                        text2,
                                        text3,
                                        lValueOf,
                                        text4,
                                        text5,
                                        z,
                                        j,
                                        i,
                                        i2,
                                        z2,
                                        j2
                                )
                        );
                    }
                    // Returns the matching rows in the order the query yields them; no match gives
                    // an empty list.
                    return arrayList;
                } finally {
                    sQLiteStatementPrepare.close();
                }
            }
            case 1: {
                FileEntry fileEntry = (FileEntry)obj;
                // Branches 1 and 3 both return the name of the entry's file.
                return fileEntry.file.getName();
            }
            case 2: {
                MHZipNativeFile mHZipNativeFile = (MHZipNativeFile)obj;
                return mHZipNativeFile.getName();
            }
            case 3: {
                FileEntry fileEntry2 = (FileEntry)obj;
                return fileEntry2.file.getName();
            }
            case 4: {
                String str = (String)obj;
                return str;
            }
            case 5: {
                StatsEntry statsEntry = (StatsEntry)obj;
                int mode = MainActivity.MODE;
                // A non-null entry clears AnalyticsLogger.currentState only when it holds a value;
                // a null entry leaves it as is. Either way af3.a is returned.
                if (statsEntry != null) {
                    ValueHolder currentState = AnalyticsLogger.currentState;
                    if (currentState.getValue() != null) {
                        currentState.setValue(null);
                    }
                }

                return af3.a;
            }
            case 6: {
                // Clamps the integer to at least 2: 0 gives 2, 5 gives 5.
                return Math.max(((Integer)obj).intValue(), 2);
            }
            case 7: {
                // Formats one preference entry as two spaces, the key's name, " = " and the value,
                // e.g. "  volume = 3".
                Map.Entry entry = (Map.Entry)obj;
                Object value = entry.getValue();
                String objCollectionToString;
                // A byte array is listed element by element so its contents show instead of an
                // array reference, e.g. bytes 1 and -2 give [1, -2].
                if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    StringBuilder builder = new StringBuilder();
                    builder.append("[");
                    int count = 0;
                    for (byte b : bytes) {
                        // The counter puts the separator before every element except the first; an
                        // empty array gives [].
                        if (++count > 1) {
                            builder.append(", ");
                        }
                        builder.append(String.valueOf(b));
                    }
                    builder.append("]");
                    objCollectionToString = builder.toString();
                } else {
                    // Any other value, including null, goes through String.valueOf, so null prints
                    // as null.
                    objCollectionToString = String.valueOf(entry.getValue());
                }
                return "  " + ((PreferenceKey) entry.getKey()).name + " = " + objCollectionToString;
            }

            case 8: {
                // Wraps a handle made from the receiver in a new HandleViewModel.
                return new HandleViewModel(HandleSupport.createHandle((VoidReceiver)obj));
            }
            case 9: {
                Context context = (Context)obj;
                // Steps one level down the wrapper chain; a context that is not a ContextWrapper
                // gives null.
                if (context instanceof ContextWrapper)
                    return  ((ContextWrapper) context).getBaseContext();
                return null;
            }
            case 10: {
                BackStackEntry backStackEntry = (BackStackEntry)obj;
                DestinationGraph parentGraph = backStackEntry.parent;
                // Returns the parent graph only when this entry is the parent's start destination,
                // compared by id; with no parent or another id it returns null. Branch 11 does the
                // same.
                return (parentGraph == null || parentGraph.graphInfo.startId != backStackEntry.info.id) ? null : parentGraph;
            }
            case 11: {
                BackStackEntry backStackEntry2 = (BackStackEntry)obj;
                DestinationGraph parentGraph2 = backStackEntry2.parent;
                return (parentGraph2 == null || parentGraph2.graphInfo.startId != backStackEntry2.info.id) ? null : parentGraph2;
            }
            case 12: {
                BackStackEntry backStackEntry3 = (BackStackEntry)obj;
                return backStackEntry3.info.id;
            }
            case 13: {
                return new ControllerViewModel();
            }
            case 14: {
                BackStackEntry backStackEntry4 = (BackStackEntry)obj;
                return backStackEntry4.parent;
            }
            case 15: {
                BackStackEntry backStackEntry5 = (BackStackEntry)obj;
                // For a graph, returns its start node looked up by startId; any other entry gives
                // null.
                return backStackEntry5 instanceof DestinationGraph ? ((DestinationGraph) backStackEntry5).findNode(((DestinationGraph) backStackEntry5).graphInfo.startId) : null;
            }
            case 16: {
                View view = (View)obj;
                ViewParent parent = view.getParent();
                // Returns the parent only when it is a View; a detached view, or one whose parent
                // is a non-View ViewParent such as a window root, gives null.
                if (parent instanceof View)
                    return (View)parent;
                return null;
            }
            case 17: {
                View view2 = (View)obj;
                // The tag may hold the h82 directly or through a WeakReference; a cleared
                // reference gives null, as does a missing tag or a tag of any other type.
                Object tag = view2.getTag(com.zenrevo.mh_ark.R.id.nav_controller_view_tag);
                if (tag instanceof WeakReference) {
                    return (h82)((WeakReference) tag).get();
                } else if (tag instanceof h82) {
                    return (h82)tag;
                } else {
                    return null;
                }
            }
            case 18: {
                Dispatcher2 dispatcher2 = (Dispatcher2)obj;
                // Runs the dispatcher for its side effect, then returns af3.a.
                dispatcher2.invoke();
                return af3.a;
            }
            case 19: {
                // Ignores its argument and always returns the same value.
                return ge0.a;
            }
            case 20: {
                // Branches 20, 25 and 26 pass the statement to a Room helper and return whatever
                // it returns.
                return RoomRawQuery.a((SQLiteStatement2)obj);
            }
            case 21: {
                ItemSequence sequence = (ItemSequence)obj;
                // Returns a fresh iterator over the sequence.
                return sequence.iterator();
            }
            case 22: {
                // Identity: returns the argument unchanged.
                return obj;
            }
            case 23: {
                // Unwraps the value a FlowValue carries.
                return ((FlowValue) obj).value;
            }
            case 24: {
                // True exactly when the argument is null.
                return Boolean.valueOf(obj == null);
            }

            case 25: {
                return TransactorKt.a((SQLiteStatement2)obj);
            }

            case 26: {
                return TriggerBasedInvalidationTracker.c((SQLiteStatement2)obj);
            }
            default:
            {
                // Any type code below 0 or above 26 lands here and returns true whatever the
                // argument.
                return true;
            }
        }
    }

    // 用于记录当前的分支类型
    public final int type;
}
