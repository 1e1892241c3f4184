/*
 * Produces a fetch result for a local file: its path is wrapped with the system file system in a
 * SuccessState, the MIME type is looked up from the text after the name's last dot, and the data
 * origin is marked as disk.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Reads a {@link File} and reports its MIME type guessed from the file extension.
 */
public final class FileDataFetcher implements Decoder2 {
    public final File file;

    public FileDataFetcher(File file) {
        this.file = file;
    }

    @Override
    public final Object fetch(SuspendContinuation continuation) {
        String separator = FilePath.separator;
        FilePath f = ReaderHelperLibraryInternals.fromFile(this.file);
        FileSystemRef fileSystem = FileSystemProvider.system;
        SuccessState fileResult = new SuccessState(f, fileSystem, null, null);
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String name = this.file.getName();
        name.getClass();
        // getMimeTypeFromExtension returns null for an unknown extension, so the type passed on
        // can be null.
        return new ErrorResult(fileResult,
                singleton.getMimeTypeFromExtension(StringSearch.afterLast('.', name, "")),
                DataOrigin.DISK);
    }
}
