/*
 * Derives a set of color points from one ColorSpec: two bounds and two label points from its own
 * hue and chroma, a constant fixed point, and an anchor found by walking hues around a ColorWheel.
 * The walk sums the measured change between neighbouring hues, splits that total into six equal
 * steps, and collects up to six colors at the hues where the running change reaches each step. The
 * anchor is the first collected color after the starting hue, passed through ColorFixer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WarehouseRing {
    public final ColorPair anchor;
    public final ColorPair boundsA;
    public final ColorPair boundsB;
    public final ColorSpec center;
    public final int count = 7;
    public final ColorPair fixedPoint;
    public final boolean mirrored;
    public final ColorPair labelPoint;
    public final ColorPair labelPointAlt;
    public final double scale;

    public WarehouseRing(ColorSpec colorSpec, boolean z, double d) {
        ColorPair boundarySuper;
        this.boundsA = ColorPair.of(colorSpec.hue, colorSpec.chroma);
        // boundsB lowers chroma by 32 but never below half of it: chroma 80 gives 48, chroma 40
        // gives 20.
        this.boundsB = ColorPair.of(colorSpec.hue, Math.max(colorSpec.chroma - 32.0d, colorSpec.chroma * 0.5d));
        ColorWheel ring = new ColorWheel(colorSpec);
        int iRound = (int) Math.round(colorSpec.hue);
        ColorSpec spec = (ColorSpec) ring.byHue().get(iRound);
        double cC = ring.measure(spec);
        double averageStep = 0.0;
        // Sums the absolute change in measure between neighbouring hues starting at the rounded
        // source hue; the first pass compares the start with itself and adds 0, so 359 pairs are
        // counted.
        for (int i5 = 0; i5 < 360; i5 = i5 + 1) {
            // The modulo keeps the hue index in 0..359 for hues that pass 359, e.g. a start of 350
            // plus 15 gives 5.
            int iX = (iRound + i5) % 360;
            if (iX < 0) {
                iX += 360;
            }
            double cC2 = ring.measure((ColorSpec) ring.byHue().get(iX));
            averageStep += Math.abs(cC2 - cC);
            cC = cC2;
        }
        // step is one sixth of the total change and sets the spacing between collected colors.
        double step = averageStep / 6;
        double cC3 = ring.measure(spec);
        double accumulated = 0.0;
        List harmonicList = new ArrayList();
        int i = 1;
        harmonicList.add(spec);
        while (harmonicList.size() < 6) {
            int iX2 = (iRound + i) % 360;
            if (iX2 < 0) {
                iX2 += 360;
            }
            ColorSpec harmony = (ColorSpec) ring.byHue().get(iX2);
            double cC4 = ring.measure(harmony);
            accumulated = accumulated + Math.abs(cC4 - cC3);

          // A hue is collected once the running total reaches the current list size times step;
          // with a total of 120, step is 20, so the second color is the first hue at which the
          // running total reaches 20.
          boolean condition1 = accumulated >= (harmonicList.size() * step);
            int emitCount = 1;
            boolean condition2 = condition1;
            // When one hue carries a large change, the inner loop can add that same hue more than
            // once, filling several slots.
            while (condition2 && harmonicList.size() < 6) {
                harmonicList.add(harmony);
                boolean condition3 = accumulated >= ((harmonicList.size() + emitCount) * step);
                emitCount++;
                condition2 = condition3;
            }

            // Moves to the next hue and keeps its measure as the previous value for the next
            // difference; the walk stops after 360 hues.
            if (++i <= 360) {
                cC3 = cC4;
                continue;
            }
            // Every hue has been visited: pad with the last one
            while (harmonicList.size() < 6) {
                harmonicList.add(harmony);
            }
            break;
        }

        // orderedList ends as harmonicList[5], colorSpec, harmonicList[1]: an offset of 1 takes
        // index -1, wrapped to 5, and puts it in front; 3 - 1 = 2 then appends index 1 after the
        // source.
        List orderedList = new ArrayList();
        orderedList.add(colorSpec);
        double offset = 1.0;
        double sintervalDouble = Math.floor(offset);
        int intervalCount = (int) sintervalDouble;
        for (int g = 1; g < intervalCount + 1; g++) {
            int listIndexToApply = 0 - g;
            while (listIndexToApply < 0) {
                listIndexToApply += harmonicList.size();
            }
            if (listIndexToApply >= harmonicList.size()) {
                listIndexToApply %= harmonicList.size();
            }
            orderedList.add(0, (ColorSpec) harmonicList.get(listIndexToApply));
        }

        final double intervalsDouble = 3 - sintervalDouble;
        final int weight = (int) intervalsDouble;
        for (int m = 1; m < weight; m = m + 1) {
            int j = m;
            while (j < 0) {
                j += harmonicList.size();
            }
            if (j >= harmonicList.size()) {
                j %= harmonicList.size();
            }
            orderedList.add((ColorSpec) harmonicList.get(j));
        }

        // Index 2 is therefore the first collected color after the start hue; its fixed hue and
        // chroma become the anchor.
        ColorSpec color1 = ColorFixer.fix((ColorSpec) orderedList.get(2));
        boundarySuper = new ColorPair(color1.hue, color1.chroma);

        // Label points keep the source hue with chroma / 8 and chroma / 8 + 4, so chroma 48 gives
        // 6 and 10.
        ColorPair normalPoint = ColorPair.of(colorSpec.hue, colorSpec.chroma / 8.0d);
        this.labelPoint = normalPoint;

        ColorPair alternatePoint = ColorPair.of(colorSpec.hue, (colorSpec.chroma / 8.0d) + 4.0d);
        this.labelPointAlt = alternatePoint;

        this.center = colorSpec;
        this.mirrored = z;
        this.scale = d;
        this.anchor = boundarySuper;
        // fixedPoint is the same constant for every source color.
        this.fixedPoint = ColorPair.of(25.0d, 84.0d);
    }
}
