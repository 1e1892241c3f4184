/*
 * Holds the settings for filling a shape: name, fill flag, path fill type, animated color and
 * opacity, and a hidden flag. Drawing content comes from passing this object, with the drawable
 * and layer, to ShapeFillContent.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements AnnotationArgumentFactory {
    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final AnimatedValue color;
    public final AnimatedValue opacity;
    public final boolean hidden;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatedValue color, AnimatedValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override // unnamed.AnnotationArgumentFactory
    public final DrawableContent createContent(RenderDrawable drawable, AnimationComposition composition, RenderLayer layer) {
        return new ShapeFillContent(drawable, layer, this);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only the fillEnabled value appears in the text; no color value is printed after the
        // label.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
