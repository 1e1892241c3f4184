/*
 * Stand-in for the native library MHView_Android: the natives of com.zenrevo.mhview.MHView, the
 * reader view. Each view gets a ReaderEngine (see there for what the plain engine does).
 * Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

@Implements(className = "com.zenrevo.mhview.MHView", isInAndroidSdk = false)
public class ShadowMHView extends ShadowView {
    // realView (the MHView) is ShadowView's @RealObject.

    private ReaderEngine engine;

    private ReaderEngine engine() {
        if (engine == null) engine = ReaderEngine.create(realView);
        return engine;
    }

    /** Setup, called from the view's constructor. */
    @Implementation
    protected void s4583v() {
        engine();
    }

    /** A new load begins: the old pages go. */
    @Implementation
    protected void s1843v() {
        engine().beginLoad();
    }

    /** The config JSON (MHViewConfigBean) and the theme. */
    @Implementation
    protected void a184ds(Context context, String jsonStr, boolean isLight) {
        engine().applyConfig(jsonStr, isLight);
    }

    @Implementation
    protected boolean b3847k(int keyCode) {
        return engine().volumeKey(keyCode);
    }

    @Implementation
    protected void s2345v(Canvas canvas) {
        engine().draw(canvas);
    }

    @Implementation
    protected boolean b3847w(float scrollFactor) {
        return engine().wheel(scrollFactor);
    }

    /**
     * The chapter window, as MHView.loadComicPages passes the page locator's answer (LambdaHandler 3,
     * ReadPageResult): the chapter id, the last page (page count - 1), whether chapters lie before
     * and after, the page to show (0-based), the image offset in it, and the read marks.
     */
    @Implementation
    protected void a7342s(long offset, int pageIndex, boolean hasPrevious, boolean hasNext, int imgIdx,
            int windowPages, boolean isLongStrip, boolean isContinuous, String pageKeys) {
        engine().setWindow(offset, imgIdx, hasPrevious, hasNext, windowPages, pageIndex + 1, pageKeys);
    }

    /** Go to a page (0-based). */
    @Implementation
    protected void a2838s(int pageIndex, int imgIdx) {
        engine().goTo(pageIndex, pageIndex < engine().current);
    }

    /** The app's drawable for the page at position key. */
    @Implementation
    protected void a2332s(long offset, Drawable drawable, int key, int loadingWidth, int loadingHeight, int status,
            int pageIndex, int imgIdx, int isNext) {
        engine().setPage(offset, drawable, key, status);
    }

    /** The view is destroyed. */
    @Implementation
    protected void s4385v() {
        engine().destroy();
    }

    /** The load ended. */
    @Implementation
    protected void b1333a() {
        realView.postInvalidate();
    }

    @Implementation
    protected void b2232a(int index) {
        engine().clearPages(index);
    }

    /** After layout: the pages are asked for again at the new size. */
    @Implementation
    protected void b7233a() {
        engine().clearPages(engine().current);
    }

    @Implementation
    protected void b1453a(boolean isVisible) {
        engine().controlsVisible = isVisible;
    }
}
