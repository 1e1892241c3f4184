/*
 * Stand-in for the native library MHView_Android: the reader engine behind one MHView (paging,
 * drawing and the gesture decisions), shared by ShadowMHView, ShadowMHTouchGesture,
 * ShadowMHGestureListener, ShadowMHScaleGestureListener, ShadowMHViewFling and
 * ShadowMHAnimation. It is plain: one page is shown at a time, fitted to the view.
 *
 * What it does with the app, through MHView's callbacks (called by name, as JNI does):
 *  - a7342s (a chapter's window: id, page count, neighbours, the page to show) -> mv1996 asks the app
 *    for the current page and the next one (status LoadState.LOADING_IMAGE = 2);
 *  - a2332s (the app's page drawable) -> stored, the view redrawn; s2345v draws the current page;
 *  - turning pages (taps in the side thirds, fling, volume keys, wheel, a2838s) -> m2998v
 *    (progress, 1-based page), m5430v (read marks and position), new mv1996 requests, and m5124v
 *    for pages that left the window;
 *  - before the first or after the last page -> m4940v(-1 / 1) (chapter edge);
 *  - a centre tap -> m3999v (menu); a long press -> m5430v(isNext = true) (bookmark request);
 *  - double tap -> zoom through MHAnimation (f1214f frames); pinch -> zoom; scroll and fling pan a
 *    zoomed page (MHViewFling, f1111f frames).
 * Page indexes given to mv1996, m5430v and a2838s are 0-based; m2998v's is 1-based.
 */
package com.zenrevo.mhview.stub;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class ReaderEngine {
    /** LoadState values the engine sends (LoadState.value == ordinal). */
    static final int STATUS_LOADING_IMAGE = 2;

    private static final Map<Object, ReaderEngine> BY_PART = new WeakHashMap<>();
    private static ReaderEngine latest;

    final View view;

    // config (a184ds)
    boolean volumeKeyFlip;
    boolean rightToLeft;
    boolean vertical = true;
    int clickFlipType;
    boolean clickFlipSwitch;
    boolean doubleScale = true;
    float doubleTapFactor = 1.5f;
    boolean light;

    // chapter window (a7342s)
    long chapterId;
    int pageCount;
    int current;
    int imageIndex;
    boolean hasPrevious;
    boolean hasNext;
    char[] marks = new char[0];
    boolean loaded;

    /** Drawables the app gave, by page position. */
    final Map<Integer, Drawable> pages = new HashMap<>();
    /** Pages asked for through mv1996 and not yet dropped. */
    final List<Integer> requested = new ArrayList<>();

    // view state
    boolean uiShow;
    boolean controlsVisible;
    float scale = 1f;
    float panX;
    float panY;
    boolean scaling;
    int lastFlingX;
    int lastFlingY;
    Object animation;
    Object fling;

    /**
     * Redraws the view when a page drawable changes or animates (a View only does that for its
     * own drawables). Drawables keep their callback weakly, so the engine holds it.
     */
    final Drawable.Callback pageCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            if (pages.get(current) == who) view.postInvalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            view.postDelayed(what, Math.max(0L, when - android.os.SystemClock.uptimeMillis()));
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            view.removeCallbacks(what);
        }
    };

    private ReaderEngine(View view) {
        this.view = view;
    }

    static synchronized ReaderEngine create(View view) {
        ReaderEngine engine = new ReaderEngine(view);
        BY_PART.put(view, engine);
        latest = engine;
        // the gesture objects the view built hand their natives to this engine
        Object touch = field(view, "mhTouchGesture");
        if (touch != null) {
            BY_PART.put(touch, engine);
            Object listener = field(touch, "gestureListener");
            if (listener != null) BY_PART.put(listener, engine);
            Object detector = field(touch, "scaleGesture");
            Object scaleListener = detector == null ? null : field(detector, "listener");
            if (scaleListener != null) BY_PART.put(scaleListener, engine);
        }
        return engine;
    }

    /** The engine a view or one of its gesture objects belongs to (else the newest one). */
    static synchronized ReaderEngine of(Object part) {
        ReaderEngine engine = BY_PART.get(part);
        return engine != null ? engine : latest;
    }

    static synchronized void register(Object part, ReaderEngine engine) {
        BY_PART.put(part, engine);
    }

    // ---- reflection: the app's callbacks are private and called by name, as JNI does ----

    static Object field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    static Object call(Object target, String name, Object... args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                        if (cause instanceof Error) throw (Error) cause;
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("no method " + name + " on " + target.getClass());
    }

    // ---- config ----

    void applyConfig(String json, boolean isLight) {
        light = isLight;
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject config = root.optJSONObject("config");
            if (config == null) return;
            volumeKeyFlip = config.optBoolean("isVolumeKeyFlip", false);
            String scrolling = enumName(config.opt("scrollingType"), "VERTICAL_LINE", "HORIZONTAL_LEFT", "HORIZONTAL_RIGHT");
            vertical = "VERTICAL_LINE".equals(scrolling);
            rightToLeft = "HORIZONTAL_RIGHT".equals(scrolling);
            String click = enumName(config.opt("clickFlipType"), "NO", "LEFT_AND_RIGHT", "TOP_AND_BOTTOM");
            clickFlipType = "LEFT_AND_RIGHT".equals(click) ? 1 : "TOP_AND_BOTTOM".equals(click) ? 2 : 0;
            clickFlipSwitch = config.optBoolean("isClickFlipSwitch", false);
            doubleScale = config.optBoolean("isDoubleScale", true);
            doubleTapFactor = (float) config.optDouble("doubleTapScaleFactor", 1.5);
        } catch (Exception ignored) {
            // a config the engine cannot read leaves the previous one
        }
        view.postInvalidate();
    }

    private static String enumName(Object value, String... names) {
        if (value instanceof Number) {
            int i = ((Number) value).intValue();
            return i >= 0 && i < names.length ? names[i] : null;
        }
        return value == null ? null : value.toString();
    }

    // ---- the chapter window and pages ----

    void setWindow(long chapterId, int pageIndex, boolean hasPrevious, boolean hasNext, int imgIdx, int count,
            String pageKeys) {
        dropAll();
        this.chapterId = chapterId;
        this.pageCount = Math.max(count, 0);
        this.current = Math.max(0, Math.min(pageIndex, Math.max(pageCount - 1, 0)));
        this.imageIndex = imgIdx;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
        this.marks = new char[pageCount];
        for (int i = 0; i < pageCount; i++) {
            marks[i] = pageKeys != null && i < pageKeys.length() && pageKeys.charAt(i) == '1' ? '1' : '0';
        }
        this.loaded = true;
        resetZoom();
        if (pageCount > 0) {
            markRead(current);
            requestWindow();
            reportProgress(false);
        }
        view.postInvalidate();
    }

    private void requestWindow() {
        request(current);
        if (current + 1 < pageCount) request(current + 1);
        if (current - 1 >= 0) request(current - 1);
        // pages far from the current one are dropped
        for (Integer page : new ArrayList<>(requested)) {
            if (Math.abs(page - current) > 2) {
                requested.remove(page);
                pages.remove(page);
                call(view, "m5124v", page, 0);
            }
        }
    }

    private void request(int page) {
        if (requested.contains(page) || pages.containsKey(page)) return;
        requested.add(page);
        call(view, "mv1996", chapterId, page, page, STATUS_LOADING_IMAGE, 0, 0, false);
    }

    void setPage(long offset, Drawable drawable, int key, int status) {
        if (offset != chapterId) return;
        pages.put(key, drawable);
        drawable.setCallback(pageCallback);
        if (key == current) view.postInvalidate();
    }

    void clearPages(int index) {
        for (Integer page : new ArrayList<>(requested)) {
            call(view, "m5124v", page, 0);
        }
        dropAll();
        if (loaded && pageCount > 0) requestWindow();
        view.postInvalidate();
    }

    /** A new load begins: pending requests are dropped and nothing is shown until a7342s. */
    void beginLoad() {
        for (Integer page : new ArrayList<>(requested)) {
            call(view, "m5124v", page, 0);
        }
        dropAll();
        loaded = false;
        view.postInvalidate();
    }

    private void dropAll() {
        pages.clear();
        requested.clear();
    }

    void destroy() {
        dropAll();
        loaded = false;
        pageCount = 0;
    }

    // ---- turning pages ----

    boolean turn(int direction) {
        if (!loaded) return false;
        int target = current + direction;
        if (target < 0 || target >= pageCount) {
            call(view, "m4940v", direction < 0 ? -1 : 1);
            return true;
        }
        goTo(target, direction < 0);
        return true;
    }

    void goTo(int page, boolean reverse) {
        if (!loaded || pageCount == 0) return;
        int target = Math.max(0, Math.min(page, pageCount - 1));
        if (target == current) return;
        current = target;
        resetZoom();
        markRead(current);
        requestWindow();
        reportProgress(reverse);
        view.postInvalidate();
    }

    private void markRead(int page) {
        if (page >= 0 && page < marks.length) marks[page] = '1';
    }

    private void reportProgress(boolean reverse) {
        call(view, "m2998v", current + 1, imageIndex, reverse);
        call(view, "m5430v", chapterId, current, imageIndex, new String(marks), false, false);
    }

    boolean volumeKey(int keyCode) {
        if (!volumeKeyFlip || !loaded) return false;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) return turn(1);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) return turn(-1);
        return false;
    }

    boolean wheel(float scrollFactor) {
        if (!loaded || scrollFactor == 0f) return false;
        return turn(scrollFactor > 0 ? -1 : 1);
    }

    // ---- drawing ----

    void draw(Canvas canvas) {
        canvas.drawColor(light ? Color.WHITE : Color.BLACK);
        Drawable page = pages.get(current);
        if (page == null) return;
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) return;
        int width = page.getIntrinsicWidth() > 0 ? page.getIntrinsicWidth() : viewWidth;
        int height = page.getIntrinsicHeight() > 0 ? page.getIntrinsicHeight() : viewHeight;
        float fit = vertical ? (float) viewWidth / width : Math.min((float) viewWidth / width, (float) viewHeight / height);
        float drawWidth = width * fit * scale;
        float drawHeight = height * fit * scale;
        float left = (viewWidth - drawWidth) / 2f + panX;
        float top = (vertical && drawHeight > viewHeight ? 0f : (viewHeight - drawHeight) / 2f) + panY;
        page.setBounds(Math.round(left), Math.round(top), Math.round(left + drawWidth), Math.round(top + drawHeight));
        page.draw(canvas);
    }

    // ---- gestures ----

    /** A tap at x, y: centre third shows or hides the menu, the side thirds turn pages. */
    boolean tap(float x, float y) {
        if (uiShow || clickFlipType == 0) {
            call(view, "m3999v");
            return true;
        }
        float position = clickFlipType == 2 ? y / Math.max(view.getHeight(), 1) : x / Math.max(view.getWidth(), 1);
        if (position > 1f / 3f && position < 2f / 3f) {
            call(view, "m3999v");
            return true;
        }
        int direction = position <= 1f / 3f ? -1 : 1;
        if (rightToLeft && clickFlipType == 1) direction = -direction;
        if (clickFlipSwitch) direction = -direction;
        return turn(direction);
    }

    boolean doubleTap(float x, float y) {
        if (!doubleScale) return false;
        float target = scale > 1.01f ? 1f : doubleTapFactor;
        Object anim = animation();
        if (anim != null) {
            Object started = call(anim, "run", (double) x, (double) y, 0, scale, target, true);
            if (Boolean.TRUE.equals(started)) return true;
        }
        zoomTo(target, x, y);
        return true;
    }

    void longPress() {
        if (!loaded || pageCount == 0) return;
        call(view, "m5430v", chapterId, current, imageIndex, new String(marks), true, false);
    }

    boolean scroll(float distanceX, float distanceY) {
        if (scale > 1.01f) {
            panX -= distanceX;
            panY -= distanceY;
            view.postInvalidate();
            return true;
        }
        return false;
    }

    boolean flingGesture(float velocityX, float velocityY) {
        if (scale > 1.01f) {
            Object f = fling();
            if (f != null) {
                lastFlingX = 0;
                lastFlingY = 0;
                call(f, "f0394f", (int) velocityX, (int) velocityY);
                view.postOnAnimation((Runnable) f);
                return true;
            }
            return false;
        }
        float along = vertical ? velocityY : velocityX;
        if (Math.abs(along) < 500f) return false;
        int direction = along < 0 ? 1 : -1;
        if (rightToLeft && !vertical) direction = -direction;
        return turn(direction);
    }

    void flingFrame(int x, int y, int finalX, int finalY) {
        panX += x - lastFlingX;
        panY += y - lastFlingY;
        lastFlingX = x;
        lastFlingY = y;
        view.postInvalidate();
        if ((x != finalX || y != finalY) && fling != null) view.postOnAnimation((Runnable) fling);
    }

    boolean pinch(float factor, float focusX, float focusY) {
        scaling = true;
        zoomTo(Math.max(1f, Math.min(scale * factor, 5f)), focusX, focusY);
        return true;
    }

    void pinchEnd() {
        scaling = false;
    }

    void animationFrame(double clickX, double clickY, float startScale, float toScale, float progress) {
        zoomTo(startScale + (toScale - startScale) * progress, (float) clickX, (float) clickY);
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        if (newScale <= 1.001f) {
            resetZoom();
        } else {
            float ratio = newScale / scale;
            float centreX = view.getWidth() / 2f;
            float centreY = view.getHeight() / 2f;
            panX = (panX - (focusX - centreX)) * ratio + (focusX - centreX);
            panY = (panY - (focusY - centreY)) * ratio + (focusY - centreY);
            scale = newScale;
        }
        view.postInvalidate();
    }

    private void resetZoom() {
        scale = 1f;
        panX = 0f;
        panY = 0f;
    }

    /** MHAnimation and MHViewFling are made by the engine, as the native does. */
    private Object animation() {
        if (animation == null) {
            animation = construct("com.zenrevo.mhview.widget.MHAnimation");
            if (animation != null) register(animation, this);
        }
        return animation;
    }

    private Object fling() {
        if (fling == null) {
            fling = construct("com.zenrevo.mhview.widget.MHViewFling", view);
            if (fling != null) register(fling, this);
        }
        return fling;
    }

    private Object construct(String className, Object... args) {
        try {
            Class<?> type = Class.forName(className, true, view.getClass().getClassLoader());
            for (Constructor<?> constructor : type.getConstructors()) {
                if (constructor.getParameterCount() == args.length) return constructor.newInstance(args);
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
        return null;
    }

    /** Hands a touch event on to the app's gesture detection (t9694g for scale, t1644g for the rest). */
    void touch(Object gesture, int pointerCount, int actionMasked, boolean isCancel) {
        uiShow = isCancel;
        call(gesture, "t9694g");
        if (pointerCount <= 1 && !scaling) {
            call(gesture, "t1644g");
        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            call(gesture, "t7640g");
        }
    }
}
