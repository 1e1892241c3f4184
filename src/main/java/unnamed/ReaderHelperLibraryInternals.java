// Decompiled library internals that R8 had merged into ReaderHelper: okhttp's public-suffix
// binary search (indexOfSegments), okio's path helpers (isNonClassFile, toPath, fromFile), the
// navigation back-stack entry factory (createEntry), kotlin-reflect's FunctionClassKind lookup
// (parseTypedIndex) and ProfileInstaller's diagnostics callback. Nothing in the app calls them
// but FileDataFetcher and FunctionClassKind (copies of library classes themselves), so this
// file is left out of the build (build/excluded.txt). The lines are kept as they stood in
// ReaderHelper.java.
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mhview.databean.other.MHNativeFile;
import com.zenrevo.mhview.databean.other.MHPdfNativeFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds standalone byte, path, naming and logging helpers behind a class that also accepts reader,
 * scroll, update and profile-install callbacks. indexOfSegments binary-searches a sorted,
 * newline-terminated list of lines in a byte sequence for the line equal to a run of segments
 * joined by dots. The path helpers build a FilePath from text or a File, and test whether a path's
 * last name ends in ".class". parseTypedIndex splits a name into a kind prefix and a decimal
 * number. The profile callback logs each result code by name, and the scroll and update callbacks
 * do nothing.
 */
public final class ReaderHelperLibraryInternals implements ReaderComponent, UpdateListener, ScrollListener, ProfileInstallCallback {
    public ReaderHelperLibraryInternals(ReaderSettings settings) {
        String name = ReaderSettings.NAME;
        new ConcurrentHashMap<>(3, 1.0F, 2);
    }

    // Binary search over newline-separated entries; segments are compared joined by '.' (46), lines end at '\n' (10).
    public static final String indexOfSegments(ByteSequence source, ByteSequence[] segments, int firstSegment) {
        ByteSequence defaultSequence = ByteSequenceConstants.DEFAULT;
        int high = source.size();
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the newline before it, or to -1, so the line read
            // below is always whole and starts at mid + 1 (0 for the first line).
            for (mid = (low + high) / 2; mid > -1 && source.getByte(mid) != 10; mid--) {
            }
            int lineStart = mid + 1;
            int length = 1;
            int lineEnd;
            // Scans forward to the line's closing newline; the first check is one byte past
            // lineStart, so a line is taken to hold at least one byte.
            while (true) {
                lineEnd = lineStart + length;
                if (source.getByte(lineEnd) == 10) {
                    break;
                }
                length++;
            }
            int lineLength = lineEnd - lineStart;
            int segmentIndex = firstSegment;
            int expectDot = 0;
            int segmentByteIndex = 0;
            int lineByteIndex = 0;
            int compareResult;
            // Compares the target with the line byte by byte. After a segment's last byte, a dot
            // is expected next and segmentByteIndex is set to -1 so it is back at 0 after the dot.
            // Example: segments ["a","b"] against line "a.b" match 'a', then '.', then 'b', and
            // stop when lineByteIndex reaches the line length of 3.
            while (true) {
                int expected;
                if (expectDot != 0) {
                    expected = 46;
                    expectDot = 0;
                } else {
                    byte segmentByte = segments[segmentIndex].getByte(segmentByteIndex);
                    byte[] table = ByteTables.TABLE;
                    expected = segmentByte & 0xff;
                }
                byte lineByte = source.getByte(lineStart + lineByteIndex);
                byte[] table = ByteTables.TABLE;
                // Bytes are compared as unsigned values; a negative result means the target sorts
                // before this line.
                compareResult = expected - (lineByte & 0xff);
                if (compareResult != 0) {
                    break;
                }
                lineByteIndex++;
                segmentByteIndex++;
                if (lineByteIndex == lineLength) {
                    break;
                }
                if (segments[segmentIndex].size() != segmentByteIndex) {
                    continue;
                }
                if (segmentIndex == segments.length - 1) {
                    break;
                }
                segmentIndex++;
                segmentByteIndex = -1;
                expectDot = 1;
            }
            // A positive result moves the search after this line. On an equal prefix, the bytes
            // left in the current and later segments are set against the bytes left in the line:
            // more means the target sorts later, the same count returns the line, and fewer falls
            // through to search before it.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                int lineBytesLeft = lineLength - lineByteIndex;
                int segmentBytesLeft = segments[segmentIndex].size() - segmentByteIndex;
                segmentIndex++;
                int count = segments.length;
                for (; segmentIndex < count; segmentIndex++) {
                    segmentBytesLeft += segments[segmentIndex].size();
                }
                if (segmentBytesLeft >= lineBytesLeft) {
                    if (segmentBytesLeft <= lineBytesLeft) {
                        return source.substring(lineStart, lineLength + lineStart).decode(CharsetDefaults.DEFAULT);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // mid is the newline before this line (or -1), so the next range ends just before the
            // line.
            high = mid;
        }
        // Reached when no line matches, and at once for an empty source.
        return null;
    }

    public static final boolean isNonClassFile(FilePath path) {
        FilePath defaultPath = PathConstants.DEFAULT_PATH;
        ByteSequence bytes = path.bytes;
        int separator = ByteSequence.indexOf(bytes, PathParser.PRIMARY_SEPARATOR);
        if (separator == -1) {
            separator = ByteSequence.indexOf(path.bytes, PathParser.SECONDARY_SEPARATOR);
        }
        // Keep only the part after the last separator
        if (separator != -1) {
            bytes = ByteSequence.substringOf(bytes, separator + 1, 0, 2);
        } else if (path.root() != null && bytes.size() == 2) {
            bytes = ByteSequence.EMPTY;
        }
        return !TextMatch.endsWith(bytes.utf8(), ".class", true);
    }

    public static BackStackEntry createEntry(EntryContext context, EntryDestination destination, Bundle arguments, LifecycleState state, EntryStoreProvider provider) {
        String id = UUID.randomUUID().toString();
        // Each call gives the entry a fresh random UUID string as its id.
        return new BackStackEntry(context, destination, arguments, state, provider, id, null);
    }


    public static FilePath toPath(String text) {
        ByteSequence separator = PathParser.PRIMARY_SEPARATOR;
        WriteBuffer buffer = new WriteBuffer();
        buffer.writeText(text);
        return PathParser.toPath(buffer, false);
    }

    public static FilePath fromFile(File file) {
        String separator = FilePath.SEPARATOR;
        String text = file.toString();
        // Goes through the File's string form, so the result depends on how that File prints its
        // path.
        return toPath(text);
    }



    /**
     * Example: a kind with prefix "Function" and a matching package turns "Function12" into that
     * kind with 12. "Function" alone, "FunctionX" or a name matching no kind gives null.
     */
    public static TypedIndex parseTypedIndex(String name, PackageId packageId) {
        FunctionClassKind[] kinds = FunctionClassKind.values();
        int length = kinds.length;
        int charIndex = 0;
        int kindIndex = 0;
        FunctionClassKind kind;
        while (true) {
            if (kindIndex >= length) {
                kind = null;
                break;
            }
            kind = kinds[kindIndex];
            // The first kind in values() order whose package equals packageId and whose prefix
            // starts the name is taken, so the order of the kinds settles overlapping prefixes.
            if (ObjectCompat.areEqual(kind.packageName, packageId) && TextMatch.startsWith(name, kind.prefix, false)) {
                break;
            }
            kindIndex++;
        }
        if (kind != null) {
            String digits = name.substring(kind.prefix.length());
            Integer arity = null;
            if (digits.length() != 0) {
                int digitCount = digits.length();
                int value = 0;
                boolean allDigits = true;
                for (; charIndex < digitCount; charIndex++) {
                    // Subtracting 48, the code of '0', leaves 0 to 9 for a decimal digit; any
                    // other character makes the whole name unparsed.
                    int digit = digits.charAt(charIndex) - 48;
                    if (digit < 0 || digit >= 10) {
                        allDigits = false;
                        break;
                    }
                    value = value * 10 + digit;
                }
                if (allDigits) {
                    arity = value;
                }
            }
            if (arity != null) {
                int intValue = arity;
                return new TypedIndex(kind, intValue);
            }
        }
        return null;
    }




    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onProfileResult(int i, Object obj) {
        // Names result codes 1 to 8, 10 and 11. Any other code, 9 included, is logged as an empty
        // string.
        String str = i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 10 ? i != 11 ? "" : "RESULT_DELETE_SKIP_FILE_SUCCESS" : "RESULT_INSTALL_SKIP_FILE_SUCCESS" : "RESULT_PARSE_EXCEPTION" : "RESULT_IO_EXCEPTION" : "RESULT_BASELINE_PROFILE_NOT_FOUND" : "RESULT_DESIRED_FORMAT_UNSUPPORTED" : "RESULT_NOT_WRITABLE" : "RESULT_UNSUPPORTED_ART_VERSION" : "RESULT_ALREADY_INSTALLED" : "RESULT_INSTALL_SUCCESS";
        // Only codes 6, 7 and 8 are logged as errors, with obj cast to the Throwable passed along
        // with them.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
            return;
        }
        Log.d("ProfileInstaller", str);
    }

    /**
     * Scroll progress, scroll limits and update states are accepted and ignored.
     */
    @Override
    public void onScrollProgress(int i, int i2, int i3, int i4) {
    }

    @Override
    public void onScrollLimit(int i, int i2, int i3, boolean z) {
    }

    @Override
    public void onUpdate(UpdateState updateState) {
    }
}
