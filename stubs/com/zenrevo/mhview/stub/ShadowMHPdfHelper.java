/*
 * Stand-in for the native library MHView_Android: the natives of
 * com.zenrevo.mhview.utils.filehelper.MHPdfHelper, the PDF reader. It holds one document at a
 * time, as the native does: m7833i binds a file handle of NativeFiles, m7834i tells whether the
 * file is there (a remote file must be wholly in its block cache; otherwise the missing blocks
 * come back as the download to make), m7835i opens it with PDFBox, n6786m renders a page at a
 * dpi into an android Bitmap, m7483s closes it.
 * Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import android.graphics.Bitmap;

import com.zenrevo.mhview.utils.filehelper.MHPdfAvailData;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

@Implements(className = "com.zenrevo.mhview.utils.filehelper.MHPdfHelper", isInAndroidSdk = false)
public class ShadowMHPdfHelper {
    private static final String PDF_FILE_CLASS = "com.zenrevo.mhview.databean.other.MHPdfNativeFile";

    private long fileHandle;
    private PDDocument document;
    private PDFRenderer renderer;
    private long documentId;
    private static long nextId = 1;

    /** hasDocument: a document is open. */
    @Implementation
    protected boolean m3847s() {
        return document != null;
    }

    /** isReady: a file is bound or a document open. */
    @Implementation
    protected boolean m4118l() {
        return fileHandle != 0L || document != null;
    }

    /** pageCount. */
    @Implementation
    protected int m4718l() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    /** The open document's id, 0 when none. */
    @Implementation
    protected long m4748l() {
        return documentId;
    }

    /** Closes the document and unbinds the file. */
    @Implementation
    protected synchronized void m7483s() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
        }
        document = null;
        renderer = null;
        documentId = 0L;
        fileHandle = 0L;
    }

    /** Binds a file handle; false when the handle is unknown or the file is no PDF. */
    @Implementation
    protected synchronized boolean m7833i(long file) {
        NativeFiles.NativeFile nativeFile = NativeFiles.get(file);
        if (nativeFile == null) return false;
        if (!nativeFile.remote) {
            byte[] head = new byte[5];
            try {
                if (nativeFile.size < 5 || !nativeFile.read(0, head, 0, 5)) return false;
            } catch (IOException e) {
                return false;
            }
            if (!new String(head, java.nio.charset.StandardCharsets.US_ASCII).equals("%PDF-")) return false;
        }
        fileHandle = file;
        return true;
    }

    /** Whether the bound file is wholly there, with the blocks to download when it is not. */
    @Implementation
    protected Object m7834i() {
        NativeFiles.NativeFile nativeFile = NativeFiles.get(fileHandle);
        if (nativeFile == null) return new MHPdfAvailData(false, null);
        if (nativeFile.require(0, nativeFile.size)) return new MHPdfAvailData(true, null);
        return new MHPdfAvailData(false, nativeFile.pendingDownload());
    }

    /** Opens the bound file; the document id, or 0 when it cannot be read. */
    @Implementation
    protected synchronized long m7835i() {
        if (document != null) return documentId;
        NativeFiles.NativeFile nativeFile = NativeFiles.get(fileHandle);
        if (nativeFile == null || !nativeFile.require(0, nativeFile.size)) return 0L;
        try {
            if (nativeFile.remote) {
                byte[] bytes = new byte[(int) nativeFile.size];
                if (!nativeFile.read(0, bytes, 0, bytes.length)) return 0L;
                document = Loader.loadPDF(bytes);
            } else {
                document = Loader.loadPDF(new RandomAccessReadBufferedFile(nativeFile.path));
            }
            renderer = new PDFRenderer(document);
            documentId = nextId++;
            return documentId;
        } catch (IOException e) {
            document = null;
            return 0L;
        }
    }

    /** Availability of one page: every page is there once the document is open. */
    @Implementation
    protected Object m7836i(int page) {
        if (document != null) {
            return new MHPdfAvailData(page >= 0 && page < document.getNumberOfPages(), null);
        }
        return m7834i();
    }

    /** The pages, one MHPdfNativeFile(page, 0) each. */
    @Implementation
    protected Object m7843i() {
        try {
            Class<?> type = Class.forName(PDF_FILE_CLASS, true, getClass().getClassLoader());
            Constructor<?> constructor = type.getConstructor(int.class, int.class);
            int count = m4718l();
            Object pages = Array.newInstance(type, count);
            for (int i = 0; i < count; i++) {
                Array.set(pages, i, constructor.newInstance(i, 0));
            }
            return pages;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Renders page (0-based) at dpi (72 when not positive); null when it cannot. */
    @Implementation
    protected synchronized Bitmap n6786m(int page, int index, boolean isCover, int dpi, boolean isImageARGBColor) {
        if (document == null || page < 0 || page >= document.getNumberOfPages()) return null;
        try {
            float scale = dpi > 0 ? dpi : 72f;
            BufferedImage image = renderer.renderImageWithDPI(page, scale,
                    isImageARGBColor ? ImageType.ARGB : ImageType.RGB);
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            return Bitmap.createBitmap(pixels, width, height,
                    isImageARGBColor ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
