package unnamed;

import android.net.Uri;
import androidx.room.BaseRoomConnectionManager;
import com.google.android.material.radiobutton.MaterialRadioButton;
import java.util.List;

/*
 * ActionTaskPending: parts of ActionTask moved verbatim out of it (left out of the build, listed in
 * build/excluded.txt): the locals and the default branch that resolve a comic's file (any kind but 0
 * to 4) and cases 4, 3 and 1 (case 0, the scan dialog's level, is back in ActionTask). They wait for
 * classes not in the build yet: Comic, ComicFile and the
 * document-file FileItem (Intrinsics2.wrapFile, SingleLists.documentFile), ArkUri/ShapeStateListBuilder
 * and CoroutineLauncher.nameOf (the WebDAV name), ComicBundle, ChapterHolder/ChapterProvider/ChapterState
 * (4), Room's BaseRoomConnectionManager.DriverWrapper (1, library code) and RadioHolder. Until then those
 * kinds throw in ActionTask's default branch; each part goes back into ActionTask.invoke (the locals after
 * "Unit unit", the branches into the switch) when those classes land.
 */
final class ActionTaskPending {
    Object invoke() {
        String empty = "";
        ComicFile comicFile = null;
        // Any kind outside 0 to 4 takes the default branch, which resolves a comic's file.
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
            case 1: {
                return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager)first, (BaseRoomConnectionManager.DriverWrapper)second, (String)third);
            }
    }
}
