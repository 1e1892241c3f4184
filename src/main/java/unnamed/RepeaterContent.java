/*
 * Repeats a group of preceding shape contents as several transformed copies inside an animated
 * layer. initContents removes every content listed before this one from the shared list and wraps
 * them in a GroupContent, to which bounds, child setup, drawing, key paths and path building all
 * delegate, so it must run before any of those. The copies and offset animations and a
 * TransformAnimator are registered with the layer and report changes here, and each change
 * invalidates the host. Drawing walks the copies from last to first, composing each copy's
 * transform and fading its opacity from the start value to the end value.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent implements BoundedDrawing, PathContent, ContentAbsorber, ValueChangeListener, KeyPathTarget {
    public final TransformAnimator transform;
    public final String name;
    public final KeyframeAnimation copies;
    public final KeyframeAnimation offset;
    public final AnimationHost lottieDrawable;
    public final boolean hidden;
    public final LayerBase layer;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    /**
     * Null until initContents runs; getBounds, setContents, draw, resolveKeyPath and getPath all
     * dereference it.
     */
    public GroupContent repeatContent;

    public RepeaterContent(AnimationHost host, LayerBase layerBase, RepeaterModel model) {
        this.lottieDrawable = host;
        this.layer = layerBase;
        this.name = model.name;
        this.hidden = model.hidden;
        KeyframeAnimation copiesAnimation = model.copies.createAnimation();
        this.copies = copiesAnimation;
        // Each animation is registered with the layer and listened to here, so its value changes
        // reach onValueChanged.
        layerBase.addAnimation(copiesAnimation);
        copiesAnimation.addListener(this);
        KeyframeAnimation offsetAnimation = ((FloatAnimatable) model.offset).createAnimation();
        this.offset = offsetAnimation;
        layerBase.addAnimation(offsetAnimation);
        offsetAnimation.addListener(this);
        TransformModel transformModel = (TransformModel) model.transform;
        // A null transform model fails here with NullPointerException.
        transformModel.getClass();
        TransformAnimator transformAnimator = new TransformAnimator(transformModel);
        this.transform = transformAnimator;
        transformAnimator.addAnimationsToLayer(layerBase);
        transformAnimator.addListener(this);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.repeatContent.getBounds(rectF, matrix, z);
    }

    @Override
    public final void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        this.repeatContent.setContents(list, list2);
    }

    @Override
    public final void initContents(ListIterator listIterator) {
        // Runs only once: later calls keep the first group even if the list has changed since.
        if (this.repeatContent != null) {
            return;
        }
        // Skip back to this content; everything before it becomes the repeated group.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // If this content is not in the list, the first loop runs back to the start and the group
        // ends up empty.
        ArrayList arrayList = new ArrayList<>();
        while (listIterator.hasPrevious()) {
            arrayList.add((ContentItem) listIterator.previous());
            // remove deletes the element that previous last returned, so each collected item
            // leaves the shared list.
            listIterator.remove();
        }
        // Items were collected backwards, so reversing restores their order, e.g. the list [A, B,
        // this, C] yields group [A, B] and leaves [this, C].
        Collections.reverse(arrayList);
        this.repeatContent = new GroupContent(this.lottieDrawable, this.layer, "Repeater", this.hidden, arrayList, null);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha, DrawOptions options) {
        float copies = (Float) this.copies.getValue();
        float offset = (Float) this.offset.getValue();
        TransformAnimator transform = this.transform;
        // Opacities are stored as percentages and scaled here to the 0 to 1 range.
        float startOpacity = (Float) transform.startOpacity.getValue() / 100.0f;
        float endOpacity = (Float) transform.endOpacity.getValue() / 100.0f;
        // The fraction of copies is dropped: 3.7 gives indices 2, 1, 0, and a count below 1 draws
        // nothing.
        int index = (int) copies - 1;
        while (index >= 0) {
            Matrix matrix1 = this.matrix;
            // The shared matrix is reset from the parent matrix for each copy; preConcat then
            // applies the copy's own transform before the parent one.
            matrix1.set(matrix);
            float indexFloat = index;
            // Each copy's transform is taken at index plus offset, e.g. an offset of 0.5 with
            // three copies gives 2.5, 1.5 and 0.5.
            matrix1.preConcat(transform.matrixFor(indexFloat + offset));
            // index / copies, e.g. 2 / 4 = 0.5, is the point between start and end opacity; the
            // result scales the incoming alpha and is truncated to an int.
            float newAlpha = AnimMath.lerp(startOpacity, endOpacity, indexFloat / copies) * alpha;
            // Indices count down, so the copy at index 0 is drawn last and on top.
            this.repeatContent.draw(canvas, matrix1, (int) newAlpha, options);
            index--;
        }
    }

    @Override
    public final void addValueCallback(ValueCallback callback, Object obj) {
        // The transform gets the first chance at the callback; only when it returns false are the
        // copies and offset properties checked by identity.
        if (!this.transform.applyValueCallback(callback, obj)) {
            if (obj == AnimProperty.REPEATER_COPIES) {
                this.copies.setValueCallback(callback);
            } else if (obj == AnimProperty.REPEATER_OFFSET) {
                this.offset.setValueCallback(callback);
            }
        }
    }

    @Override
    public final void resolveKeyPath(PathKey keyPath, int depth, ArrayList keyPaths, PathKey partialKeyPath) {
        // This repeater is matched first, then each child that is a KeyPathTarget, all at the same
        // depth.
        AnimMath.resolveKeyPath(keyPath, depth, keyPaths, partialKeyPath, this);
        for (int index = 0; index < this.repeatContent.contents.size(); index++) {
            ContentItem content = (ContentItem) this.repeatContent.contents.get(index);
            if (content instanceof KeyPathTarget) {
                AnimMath.resolveKeyPath(keyPath, depth, keyPaths, partialKeyPath, (KeyPathTarget) content);
            }
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        Path path2 = this.repeatContent.getPath();
        // The same Path object is cleared and refilled on every call, so a returned path is
        // overwritten by the next call.
        this.path.reset();
        float copies = (Float) this.copies.getValue();
        float offset = (Float) this.offset.getValue();
        int i = (int) copies - 1;
        while (i >= 0) {
            Matrix matrix = this.matrix;
            // Unlike draw, no parent matrix is applied here; each copy's own transform places one
            // copy of the group path.
            matrix.set(this.transform.matrixFor(((float) i) + offset));
            this.path.addPath(path2, matrix);
            i--;
        }
        return this.path;
    }
}
