/*
 * Holds the geometry of one rounded corner defined by a start point, a corner control point and an
 * end point, all packed into longs. The constructor derives unit directions from the corner toward
 * each end. From them it computes a tangent length that grows as the corner narrows.
 * mapProgressToLength uses that length to ramp a value from 0 up to scaleB. The static
 * buildCurvePath produces a four-point cubic curve that runs from a point on the incoming edge to
 * a point placed around a supplied center.
 */
package unnamed;

public final class CornerArcGeometry {
    public final float scaleA;
    public final float scaleB;
    public final long startPoint;
    public final long startDir;
    public final long controlPoint;
    public final long endPoint;
    public final long endDir;
    public final float tangentLength;
    public long center;

    public CornerArcGeometry(long startPoint, long controlPoint, long endPoint, CornerParams params) {
        this.startPoint = startPoint;
        this.controlPoint = controlPoint;
        this.endPoint = endPoint;
        // Both directions point away from the control point, so their dot product is the cosine of
        // the corner's opening angle.
        this.startDir = OffsetMath.normalize(OffsetMath.minus(startPoint, controlPoint));
        this.endDir = OffsetMath.normalize(OffsetMath.minus(endPoint, controlPoint));
        this.scaleA = params.scaleA;
        this.scaleB = params.scaleB;
        float cosAngle = OffsetMath.dot(startDir, endDir);
        float eps = MathUtils.EPSILON;
        float sinAngle = (float) Math.sqrt(1.0f - (cosAngle * cosAngle));
        // Below a sine of 0.001 the two edges are almost collinear and the division would blow up,
        // so the length falls back to 0. For a right angle, cos 0 and sin 1, the length equals
        // scaleA. For fully opposite directions, cos -1, the sine is 0 and the length is 0.
        this.tangentLength = sinAngle > 0.001 ? ((this.scaleA * (cosAngle + 1.0f)) / sinAngle) : 0.0f;
        this.center = PackedOffset.pack(0.0f, 0.0f);
    }

    /**
     * Upper end of the ramp: with tangentLength 10 and scaleB 0.5, the limit is 15.
     */
    public float getArcLimit() {
        return this.tangentLength * (1.0f + this.scaleB);
    }

    /**
     * Piecewise ramp: 0 up to tangentLength, linear to scaleB at the arc limit, then capped at
     * scaleB. With tangentLength 10 and scaleB 0.5, an input of 12.5 gives 0.5 * 2.5 / 5 = 0.25.
     * When scaleB is 0 the limit equals tangentLength, so the division branch is never reached.
     */
    public float mapProgressToLength(float f) {
        float arcLimit = getArcLimit();
        if (f > arcLimit) {
            return this.scaleB;
        }
        float tangentLength = this.tangentLength;
        if (f > tangentLength) {
            return (this.scaleB * (f - tangentLength)) / (getArcLimit() - tangentLength);
        }
        return 0.0f;
    }

    public static CubicCurve buildCurvePath(float scaleA, float scaleB, long startPoint, long controlPoint, long endPoint, long endPoint2, long centerPoint, float outerCornerDistance) {
        // dir0 points from the start point toward the control point, and the first curve point
        // sits scaleA * (1 + scaleB) along it.
        long dir0 = OffsetMath.normalize(OffsetMath.minus(controlPoint, startPoint));
        long tangentPoint0 = OffsetMath.plus(startPoint, OffsetMath.times(OffsetMath.times(dir0, scaleA), 1 + scaleB));

        // Moves from endPoint toward the midpoint of the two end points by the fraction scaleB: 0
        // keeps endPoint and 1 reaches the midpoint.
        long midPoint = OffsetMath.div(OffsetMath.plus(endPoint, endPoint2), 2.0f);
        long centerCandidate = PackedOffset.pack(
                MathUtils.lerp(OffsetMath.getX(endPoint), OffsetMath.getX(midPoint), scaleB),
                MathUtils.lerp(OffsetMath.getY(endPoint), OffsetMath.getY(midPoint), scaleB)
        );

        long tangentPoint1 = OffsetMath.plus(centerPoint, OffsetMath.times(
                MathUtils.offsetOf(
                        OffsetMath.getX(centerCandidate) - OffsetMath.getX(centerPoint),
                        OffsetMath.getY(centerCandidate) - OffsetMath.getY(centerPoint)),
                outerCornerDistance));

        long tangent1 = OffsetMath.minus(tangentPoint1, centerPoint);
        // Rotating tangent1 by a quarter turn twice makes direction equal to the negated tangent1:
        // for tangent1 (a, b), normal1 is (-b, a) and direction is (-a, -b).
        long normal1 = PackedOffset.pack(-OffsetMath.getY(tangent1), OffsetMath.getX(tangent1));
        long direction = PackedOffset.pack(-OffsetMath.getY(normal1), OffsetMath.getX(normal1));

        PackedOffset intersectionPoint = null;
        // Solves for t so that controlPoint + dir0 * t has the same projection onto direction as
        // tangentPoint1, since t * denom - numerator then equals 0. No intersection is taken when
        // denom is near zero, or when it is tiny relative to the numerator, which would give a
        // huge t.
        float denom = OffsetMath.dot(dir0, direction);
        if (!(Math.abs(denom) < 1.0E-4f)) {
            long w = OffsetMath.minus(tangentPoint1, controlPoint);
            float numerator = OffsetMath.dot(w, direction);
            boolean isParallel = Math.abs(denom) < Math.abs(numerator) * 1.0E-4f;
            if (!isParallel) {
                float t = numerator / denom;
                long intersectionVec = OffsetMath.times(dir0, t);
                PackedOffset p = new PackedOffset(OffsetMath.plus(controlPoint, intersectionVec));
                intersectionPoint = p;
            }
        }

        // Without an intersection the curve's third point falls back to endPoint.
        long curveTail = endPoint;
        if (intersectionPoint != null) {
            curveTail = intersectionPoint.packed;
        }

        // Two thirds of the way from tangentPoint0 to curveTail, e.g. (0,0) and (3,3) give (2,2).
        long midControl = OffsetMath.div(OffsetMath.plus(tangentPoint0, OffsetMath.times(curveTail, 2.0f)), 3.0f);

        // Flattened as x,y pairs in order: start, middle control, tail, end, for eight floats in
        // total.
        float[] points = new float[]{
                OffsetMath.getX(tangentPoint0), OffsetMath.getY(tangentPoint0),
                OffsetMath.getX(midControl), OffsetMath.getY(midControl),
                OffsetMath.getX(curveTail), OffsetMath.getY(curveTail),
                OffsetMath.getX(tangentPoint1), OffsetMath.getY(tangentPoint1)
        };
        return new CubicCurve(points);
    }
}
