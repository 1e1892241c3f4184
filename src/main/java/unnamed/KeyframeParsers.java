/*
 * Turns keyframe JSON into AnimationKeyframe objects and builds the easing interpolators they use.
 * parseKeyframe reads either a plain value (not animated), one keyframe object with one pair of
 * control points, or one keyframe object whose x and y axes each get their own control points.
 * Each control-point pair goes through createInterpolator, which clamps the points, hashes them
 * and reuses a cached PathInterpolator while one is still reachable. The cache is static, created
 * on first use and guarded by the class lock.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.lang.ref.WeakReference;

public abstract class KeyframeParsers {
    /**
     * Maps a control-point hash to a WeakReference to an interpolator. An entry stops yielding its
     * interpolator once nothing else holds that interpolator. The map is created on first use
     * inside the synchronized block.
     */
    public static SparseCache interpolatorCache;
    /**
     * The position of each name is the case number in the switch statements of parseKeyframe: t=0
     * start frame, s=1 start value, e=2 end value, o=3 out control, i=4 in control, h=5 hold, to=6
     * and ti=7 path tangents. Reordering them changes which field each key fills.
     */
    public static final NameOptions keyNames = NameOptions.of("t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Index 0 is x and index 1 is y in the per-axis control-point objects.
     */
    public static final NameOptions xyNames = NameOptions.of("x", "y");
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    /**
     * Both points are clamped in place, so the caller's PointF objects are changed. For example,
     * (1.5, 200) becomes (1.0, 100).
     */
    public static Interpolator createInterpolator(PointF pointF, PointF pointF2) {
        WeakReference weakReference;
        BaseInterpolator interpolator;
        pointF.x = MathUtils.clamp(pointF.x, -1.0f, 1.0f);
        pointF.y = MathUtils.clamp(pointF.y, -100.0f, 100.0f);
        pointF2.x = MathUtils.clamp(pointF2.x, -1.0f, 1.0f);
        float clampedY = MathUtils.clamp(pointF2.y, -100.0f, 100.0f);
        pointF2.y = clampedY;
        float x1 = pointF.x;
        float y1 = pointF.y;
        float x2 = pointF2.x;
        Matrix matrix = RenderUtils.sharedMatrix;
        // Hash of the control points, used as the cache key
        int hashFor;
        // Worked example: control points (0.5, 0) and (0.25, 1) give (int)(527*0.5)=263. y1 is
        // skipped because it is zero. Then (int)(263*31*0.25)=2038, then 2038*31*1=63178.
        if (x1 != 0.0f) {
            hashFor = (int) (527.0f * x1);
        } else {
            hashFor = 17;
        }
        if (y1 != 0.0f) {
            hashFor = (int) (hashFor * 31 * y1);
        }
        if (x2 != 0.0f) {
            hashFor = (int) (hashFor * 31 * x2);
        }
        if (clampedY != 0.0f) {
            hashFor = (int) (hashFor * 31 * clampedY);
        }
        // The lock covers only the lookup. Two threads can build the same interpolator at the same
        // time, and the later put replaces the earlier entry.
        synchronized (KeyframeParsers.class) {
            if (interpolatorCache == null) {
                interpolatorCache = new SparseCache(0);
            }
            weakReference = (WeakReference) interpolatorCache.get(hashFor);
        }
        Interpolator interpolator2 = null;
        if (weakReference != null) {
            interpolator2 = (Interpolator) weakReference.get();
        }
        // A cached entry is reused only while its weak reference still holds an interpolator.
        // Otherwise a new one is built and put over the cleared entry.
        if (weakReference != null && interpolator2 != null) {
            return interpolator2;
        }
        try {
            interpolator = new PathInterpolator(pointF.x, pointF.y, pointF2.x, pointF2.y);
        } catch (IllegalArgumentException e) {
            // For the loop-back error, the constructor is retried with x1 capped at 1 and x2
            // raised to at least 0. Any other argument error falls back to linear timing.
            if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                interpolator = new PathInterpolator(Math.min(pointF.x, 1.0f), pointF.y, Math.max(pointF2.x, 0.0f), pointF2.y);
            } else {
                interpolator = new LinearInterpolator();
            }
        }
        // If the cache put throws ArrayIndexOutOfBoundsException, the error is dropped. The new
        // interpolator is still returned, just without being cached.
        try {
            WeakReference weakReference2 = new WeakReference(interpolator);
            synchronized (KeyframeParsers.class) {
                interpolatorCache.put(hashFor, weakReference2);
            }
        } catch (ArrayIndexOutOfBoundsException unused) {
        }
        return interpolator;
    }

    /**
     * The reader must be positioned at a keyframe object when animated is true, or at the bare
     * value otherwise. Values are parsed by valueParser at the given scale.
     */
    public static AnimationKeyframe parseKeyframe(JsonTokenReader reader, AnimationComposition composition, float scale, ValueParser valueParser, boolean animated, boolean multiDimensional) {
        NameOptions names = keyNames;
        LinearInterpolator linear = linearInterpolator;
        // Per-axis branch: the out and in control points may each be either a single point or an
        // object giving separate x and y values.
        if (animated && multiDimensional) {
            reader.beginObject();
            PointF inControlSecond = null;
            PointF pathOutTangent = null;
            PointF pathInTangent = null;
            boolean hold = false;
            PointF outControl = null;
            PointF inControl = null;
            PointF outControlFirst = null;
            Object startValue = null;
            PointF outControlSecond = null;
            PointF inControlFirst = null;
            float startFrame = 0.0f;
            Object endValue = null;
            while (reader.hasNext()) {
                switch (reader.selectName(names)) {
                    case 0:
                        startFrame = (float) reader.nextDouble();
                        break;
                    case 1:
                        startValue = valueParser.parse(reader, scale);
                        break;
                    case 2:
                        endValue = valueParser.parse(reader, scale);
                        break;
                    case 3:
                        // Token 3 is an object holding separate x and y values, token 7 a number
                        if (reader.peek() == 3) {
                            reader.beginObject();
                            float firstX = 0.0f;
                            float firstY = 0.0f;
                            float secondX = 0.0f;
                            float secondY = 0.0f;
                            // Each axis is either one number, used for both curves, or an array
                            // whose second number defaults to the first. For example,
                            // {"x":[0.2,0.4],"y":0.7} gives first (0.2,0.7) and second (0.4,0.7).
                            while (reader.hasNext()) {
                                int index = reader.selectName(xyNames);
                                if (index != 0) {
                                    if (index != 1) {
                                        reader.skipValue();
                                    } else if (reader.peek() == 7) {
                                        secondY = (float) reader.nextDouble();
                                        firstY = secondY;
                                    } else {
                                        reader.beginArray();
                                        firstY = (float) reader.nextDouble();
                                        secondY = reader.peek() == 7 ? (float) reader.nextDouble() : firstY;
                                        reader.endArray();
                                    }
                                } else if (reader.peek() == 7) {
                                    secondX = (float) reader.nextDouble();
                                    firstX = secondX;
                                } else {
                                    reader.beginArray();
                                    firstX = (float) reader.nextDouble();
                                    secondX = reader.peek() == 7 ? (float) reader.nextDouble() : firstX;
                                    reader.endArray();
                                }
                            }
                            outControlFirst = new PointF(firstX, firstY);
                            outControlSecond = new PointF(secondX, secondY);
                            reader.endObject();
                        } else {
                            // In this branch a single control point is read with the value scale,
                            // unlike the single-curve branch below, which reads it at scale 1.
                            outControl = JsonPointReader.readPoint(reader, scale);
                        }
                        break;
                    case 4:
                        if (reader.peek() == 3) {
                            reader.beginObject();
                            float firstX = 0.0f;
                            float firstY = 0.0f;
                            float secondX = 0.0f;
                            float secondY = 0.0f;
                            while (reader.hasNext()) {
                                int index = reader.selectName(xyNames);
                                if (index != 0) {
                                    if (index != 1) {
                                        reader.skipValue();
                                    } else if (reader.peek() == 7) {
                                        secondY = (float) reader.nextDouble();
                                        firstY = secondY;
                                    } else {
                                        reader.beginArray();
                                        firstY = (float) reader.nextDouble();
                                        secondY = reader.peek() == 7 ? (float) reader.nextDouble() : firstY;
                                        reader.endArray();
                                    }
                                } else if (reader.peek() == 7) {
                                    secondX = (float) reader.nextDouble();
                                    firstX = secondX;
                                } else {
                                    reader.beginArray();
                                    firstX = (float) reader.nextDouble();
                                    secondX = reader.peek() == 7 ? (float) reader.nextDouble() : firstX;
                                    reader.endArray();
                                }
                            }
                            inControlFirst = new PointF(firstX, firstY);
                            inControlSecond = new PointF(secondX, secondY);
                            reader.endObject();
                        } else {
                            inControl = JsonPointReader.readPoint(reader, scale);
                        }
                        break;
                    case 5:
                        hold = reader.nextInt() == 1;
                        break;
                    case 6:
                        pathOutTangent = JsonPointReader.readPoint(reader, scale);
                        break;
                    case 7:
                        pathInTangent = JsonPointReader.readPoint(reader, scale);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            Interpolator interpolator = linear;
            reader.endObject();
            Interpolator firstInterpolator;
            Interpolator secondInterpolator;
            // Precedence: hold wins over everything, then a complete single pair, then a complete
            // per-axis set. A partial pair, such as an out point with no in point, leaves linear
            // timing.
            if (hold) {
                endValue = startValue;
                firstInterpolator = null;
                // A hold keyframe keeps the end value equal to the start value and uses the linear
                // interpolator.
                secondInterpolator = null;
            } else if (outControl != null && inControl != null) {
                interpolator = createInterpolator(outControl, inControl);
                firstInterpolator = null;
                secondInterpolator = null;
            } else if (outControlFirst != null && outControlSecond != null && inControlFirst != null && inControlSecond != null) {
                firstInterpolator = createInterpolator(outControlFirst, inControlFirst);
                secondInterpolator = createInterpolator(outControlSecond, inControlSecond);
                // interpolator is set to null so that only the two per-axis interpolators describe
                // this keyframe's timing.
                interpolator = null;
            } else {
                firstInterpolator = null;
                secondInterpolator = null;
            }
            AnimationKeyframe keyframe;
            // The per-axis constructor is used only when both axis interpolators exist. Every
            // other case uses the single interpolator, which is linear unless a pair was given.
            if (firstInterpolator != null && secondInterpolator != null) {
                keyframe = new AnimationKeyframe(composition, startValue, endValue, firstInterpolator, secondInterpolator, startFrame);
            } else {
                keyframe = new AnimationKeyframe(composition, startValue, endValue, interpolator, startFrame, null);
            }
            keyframe.pathOutTangent = pathOutTangent;
            keyframe.pathInTangent = pathInTangent;
            return keyframe;
        }
        if (animated) {
            reader.beginObject();
            PointF inControl = null;
            PointF pathOutTangent = null;
            PointF pathInTangent = null;
            PointF outControl = null;
            boolean hold = false;
            Object startValue = null;
            float startFrame = 0.0f;
            Object endValue = null;
            while (reader.hasNext()) {
                switch (reader.selectName(names)) {
                    case 0:
                        startFrame = (float) reader.nextDouble();
                        break;
                    case 1:
                        startValue = valueParser.parse(reader, scale);
                        break;
                    case 2:
                        endValue = valueParser.parse(reader, scale);
                        break;
                    case 3:
                        // Control points here are read at scale 1, while values and path tangents
                        // use the scale argument.
                        outControl = JsonPointReader.readPoint(reader, 1.0f);
                        break;
                    case 4:
                        inControl = JsonPointReader.readPoint(reader, 1.0f);
                        break;
                    case 5:
                        hold = reader.nextInt() == 1;
                        break;
                    case 6:
                        pathOutTangent = JsonPointReader.readPoint(reader, scale);
                        break;
                    case 7:
                        pathInTangent = JsonPointReader.readPoint(reader, scale);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            Interpolator interpolator;
            // A hold keyframe ends at its start value and stays linear, even if control points
            // were present.
            if (hold) {
                endValue = startValue;
                interpolator = linear;
            } else if (outControl != null && inControl != null) {
                interpolator = createInterpolator(outControl, inControl);
            } else {
                interpolator = linear;
            }
            AnimationKeyframe keyframe = new AnimationKeyframe(composition, startValue, endValue, interpolator, startFrame, null);
            keyframe.pathOutTangent = pathOutTangent;
            keyframe.pathInTangent = pathInTangent;
            return keyframe;
        }
        // Not animated: the reader holds the value itself, with no wrapping object, and it becomes
        // a keyframe with no timing.
        Object value = valueParser.parse(reader, scale);
        return new AnimationKeyframe(value);
    }
}
