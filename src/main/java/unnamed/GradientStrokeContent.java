/*
 * Strokes a path with a linear or radial gradient whose colour stops, start point and end point
 * are keyframe animations. The constructor maps the spec's cap and join ordinals to Paint values
 * and registers each animation with the layer, with this object as listener. On each draw a shader
 * is built from the current animation values, or reused from a cache keyed by quantised animation
 * progress. It is set on the paint before the base class strokes. A GRADIENT_COLOR value callback
 * can override the colours.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientStrokeContent extends StrokeContentBase {

    /**
     * Set only through addValueCallback; when it is non-null its value replaces the colour array
     * at shader build time.
     */
    public ValueCallbackAnimation linearGradientColors;
    public final LongCache linearGradientCache = new LongCache();
    public final LongCache radialGradientCache = new LongCache();
    public final RectF bounds = new RectF();
    public final String name;
    public final int gradientType;
    public final boolean hidden;
    /**
     * Number of buckets each animation's progress is rounded into when forming cache keys.
     */
    public final int scale;
    public final SimpleKeyframeAnimation stops;
    public final SimpleKeyframeAnimation startPoint;
    public final SimpleKeyframeAnimation endPoint;

    public GradientStrokeContent(CompositionDrawable composition, LayerBase layer, GradientStrokeSpec stroke) {
        // Cap ordinal 0 maps to BUTT, 1 to ROUND and anything else to SQUARE. Join ordinal 0 maps
        // to MITER, 1 to ROUND, 2 to BEVEL and anything else to null.
        super(composition, layer, StringFormatter.ordinalOf(stroke.capType) != 0 ? (StringFormatter.ordinalOf(stroke.capType) != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND) : Paint.Cap.BUTT, StringFormatter.ordinalOf(stroke.joinType) != 0 ? (StringFormatter.ordinalOf(stroke.joinType) != 1 ? (StringFormatter.ordinalOf(stroke.joinType) != 2 ? null : Paint.Join.BEVEL) : Paint.Join.ROUND) : Paint.Join.MITER, stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);

        this.name = stroke.name;
        this.gradientType = stroke.gradientType;
        this.hidden = stroke.hidden;
        // Duration divided by 32 and truncated. For example, a duration of 3200 gives 100 buckets,
        // while a duration under 32 gives 0, so every cache key collapses to 17.
        this.scale = (int) (composition.composition.getDuration() / 32.0f);
        KeyframeAnimation colorsAnimation = stroke.colors.createAnimation();
        this.stops = (SimpleKeyframeAnimation) colorsAnimation;
        // Each animation reports updates to this content and is added to the layer so the layer
        // advances its progress.
        colorsAnimation.addUpdateListener(this);
        layer.addAnimation(colorsAnimation);
        KeyframeAnimation startAnimation = stroke.startPoint.createAnimation();
        this.startPoint = (SimpleKeyframeAnimation) startAnimation;
        startAnimation.addUpdateListener(this);
        layer.addAnimation(startAnimation);
        KeyframeAnimation endAnimation = stroke.endPoint.createAnimation();
        this.endPoint = (SimpleKeyframeAnimation) endAnimation;
        endAnimation.addUpdateListener(this);
        layer.addAnimation(endAnimation);
    }

    // Replaces the gradient colors with the ones from the value callback, if one is set.
    public final int[] resolveColors(int[] colors) {
        // With no callback the input array is returned untouched.
        ValueCallbackAnimation colorCallback = this.linearGradientColors;
        if (colorCallback != null) {
            Integer[] numArr = (Integer[]) colorCallback.getValue();
            // When the lengths match, the caller's array is overwritten in place. Otherwise a new
            // array of the callback's length is filled and returned.
            if (colors.length == numArr.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = numArr[i].intValue();
                }
            } else {
                colors = new int[numArr.length];
                for (int i2 = 0; i2 < numArr.length; i2++) {
                    colors[i2] = numArr[i2].intValue();
                }
            }
        }
        return colors;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int i, DrawExtras extras) {
        Shader shader;
        // Hidden strokes skip both shader building and the base stroke.
        if (this.hidden) {
            return;
        }
        getBounds(this.bounds, parentMatrix, false);
        int i2 = this.gradientType;
        KeyframeAnimation endAnimation = this.endPoint;
        KeyframeAnimation startAnimation = this.startPoint;
        // Type 1 builds a LinearGradient, and any other value builds a RadialGradient, each with
        // its own cache.
        if (i2 == 1) {
            long cacheKey = computeCacheKey();
            LongCache linearCache = this.linearGradientCache;
            shader = (LinearGradient) linearCache.get(cacheKey);
            if (shader == null) {
                PointF pointF = (PointF) startAnimation.getValue();
                PointF pointF2 = (PointF) endAnimation.getValue();
                GradientColors gradientColors = (GradientColors) this.stops.getValue();
                float f = pointF.x;
                float f2 = pointF.y;
                // The linear gradient runs from the start point to the end point; CLAMP repeats
                // the edge colours beyond them.
                LinearGradient linearGradient2 = new LinearGradient(f, f2, pointF2.x, pointF2.y, resolveColors(gradientColors.colors), gradientColors.positions, Shader.TileMode.CLAMP);
                linearCache.put(cacheKey, linearGradient2);
                shader = linearGradient2;
            }
        } else {
            long cacheKey2 = computeCacheKey();
            LongCache radialCache = this.radialGradientCache;
            shader = (RadialGradient) radialCache.get(cacheKey2);
            if (shader == null) {
                PointF pointF3 = (PointF) startAnimation.getValue();
                PointF pointF4 = (PointF) endAnimation.getValue();
                GradientColors gradientColors2 = (GradientColors) this.stops.getValue();
                float f3 = pointF3.x;
                float f4 = pointF3.y;
                // The radius is the distance from the start point to the end point. For example, a
                // start of (0,0) and an end of (3,4) give a radius of 5.
                float radius = (float) Math.hypot(pointF4.x - f3, pointF4.y - f4);
                RadialGradient radialGradient = new RadialGradient(f3, f4, radius, resolveColors(gradientColors2.colors), gradientColors2.positions, Shader.TileMode.CLAMP);
                radialCache.put(cacheKey2, radialGradient);
                shader = radialGradient;
            }
        }
        // The shader must be on the paint before super.draw, which does the actual stroking.
        this.paint.setShader(shader);
        super.draw(canvas, parentMatrix, i, extras);
    }

    @Override
    public final void addValueCallback(DynamicHolder c, Object obj) {
        // The base class handles its own properties first. Only GRADIENT_COLOR is handled here.
        super.addValueCallback(c, obj);
        if (obj == PropertyKeys.GRADIENT_COLOR) {
            ValueCallbackAnimation previous = this.linearGradientColors;
            LayerBase layer = this.layer;
            if (previous != null) {
                // Any earlier callback animation is detached from the layer so it stops driving
                // updates.
                layer.removeAnimation(previous);
            }
            // A null callback just clears the override, and the stored colours apply again.
            if (c == null) {
                this.linearGradientColors = null;
                return;
            }
            ValueCallbackAnimation colorCallback = new ValueCallbackAnimation(c, null);
            this.linearGradientColors = colorCallback;
            colorCallback.addUpdateListener(this);
            layer.addAnimation(this.linearGradientColors);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Each progress is rounded to a bucket and folded in, and zero buckets are skipped. For
     * example, with scale 100 and progresses 0.5, 0.25 and 0, the buckets are 50, 25 and 0. This
     * gives 527*50 = 26350, then 26350*31*25 = 20421250, and the stops term is skipped. All zeros
     * give 17.
     */
    public final int computeCacheKey() {
        float f = this.startPoint.progress;
        float f2 = this.scale;
        int iRound = Math.round(f * f2);
        int iRound2 = Math.round(this.endPoint.progress * f2);
        int iRound3 = Math.round(this.stops.progress * f2);
        int i;
        if (iRound != 0) {
            i = 527 * iRound;
        } else {
            i = 17;
        }
        if (iRound2 != 0) {
            i = i * 31 * iRound2;
        }
        return iRound3 != 0 ? i * 31 * iRound3 : i;
    }
}
