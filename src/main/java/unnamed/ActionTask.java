package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

import androidx.room.BaseRoomConnectionManager;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.List;

/**
 * One task type for several actions: kind selects the branch, and first, second and third change
 * meaning with it.
 */
public final class ActionTask implements Dispatcher2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * The argument order differs from the fields: the context goes to second and the entity to
     * third.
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
        String empty = "";
        ComicFile comicFile = null;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Any kind outside 0 to 4 takes the default branch, which resolves a comic's file.
        switch (kind) {
            default: {
                Comic comic = (Comic)first;
                WarehouseEntity warehouseEntity = (WarehouseEntity)third;
                Context context = (Context)second;
                Uri uri = comic.uri;
                // Ordinal 0 opens a document file, ordinal 1 builds a WebDAV file, and any other
                // ordinal goes to noWhenBranchMatched.
                int ordinal = warehouseEntity.type.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        String uriString = uri.toString();
                        // The stripped path is used only to derive the name; the WebDavFile keeps
                        // the full uriString.
                        String path = StringOps.replace(uriString, "_MH-ARK_/", "");
                        ArkUri arkUri = null;
                        try {
                            ShapeStateListBuilder builder = new ShapeStateListBuilder(1);
                            builder.parse(null, path);
                            arkUri = builder.build();
                        }
                        catch (IllegalArgumentException illegalArgumentException) {
                            // an unparsable address leaves the name empty
                        }
                        // A failed parse leaves arkUri null, so the name falls back to the empty
                        // string.
                        String name = arkUri != null ? CoroutineLauncher.nameOf(arkUri) : empty;
                        comicFile = new WebDavFile(uriString, name, null, 120);
                    } else {
                        Intrinsics.noWhenBranchMatched();
                    }
                } else {
                    try {
                        comicFile = Intrinsics2.wrapFile(SingleLists.documentFile(context, uri));
                    }
                    catch (Exception exception) {
                        // an unreadable document yields no file
                    }
                }
                // Null when the document could not be opened.
                return comicFile;
            }
            case 4: {
                ChapterHolder chapterHolder = (ChapterHolder)first;
                ChapterProvider chapterProvider = (ChapterProvider)second;
                ChapterState chapterState = (ChapterState)third;
                ChapterCalculator calculator = chapterHolder.calculator;
                List list = chapterProvider.chapters();
                return calculator.calculate(chapterState.entry.key, list);
            }
            // Same resolution as the default branch, but the uri is taken from the bundle's info.
            case 3: {
                ComicBundle comicBundle = (ComicBundle)first;
                WarehouseEntity warehouseEntity = (WarehouseEntity)third;
                Context context = (Context)second;
                Uri uri = comicBundle.info.uri;
                int ordinal = warehouseEntity.type.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        String uriString = uri.toString();
                        String path = StringOps.replace(uriString, "_MH-ARK_/", "");
                        ArkUri arkUri = null;
                        try {
                            ShapeStateListBuilder builder = new ShapeStateListBuilder(1);
                            builder.parse(null, path);
                            arkUri = builder.build();
                        }
                        catch (IllegalArgumentException illegalArgumentException) {
                            // an unparsable address leaves the name empty
                        }
                        String name = arkUri != null ? CoroutineLauncher.nameOf(arkUri) : empty;
                        comicFile = new WebDavFile(uriString, name, null, 120);
                    } else {
                        Intrinsics.noWhenBranchMatched();
                    }
                } else {
                    try {
                        comicFile = Intrinsics2.wrapFile(SingleLists.documentFile(context, uri));
                    }
                    catch (Exception exception) {
                        // an unreadable document yields no file
                    }
                }
                // Null when the document could not be opened.
                return comicFile;
            }
            case 2: {
                CoroutineScope2 coroutineScope2 = (CoroutineScope2)first;
                Comic comic = (Comic)second;
                Callback2 callback2 = (Callback2)third;
                // Only launches the work and returns Unit at once; it does not wait for the task
                // to finish.
                CoroutineLauncher.launch(coroutineScope2, null, null, new SuspendLambdaTask(comic, callback2, null, 15), 3);
                return unit;
            }
            case 1: {
                return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager)first, (BaseRoomConnectionManager.DriverWrapper)second, (String)third);
            }
            case 0: {
                RadioHolder radioHolder = (RadioHolder)first;
                SettingsListFragmentBase settingsListFragmentBase = (SettingsListFragmentBase)second;
                WarehouseEntity warehouseEntity = (WarehouseEntity)third;
                // First button checked gives 0, otherwise second gives 1, and neither gives 2.
                int option = ((MaterialRadioButton)radioHolder.firstOption).isChecked() ? 0 : (((MaterialRadioButton)radioHolder.secondOption).isChecked() ? 1 : 2);
                SingleLists.saveOption(SingleLists.scopeOf(settingsListFragmentBase), warehouseEntity, true, option);
                return unit;
            }
        }
    }
}
