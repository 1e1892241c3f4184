/*
 * Static one-line wrappers over platform graphics, text-shaping, content and window-inset APIs;
 * each method forwards its arguments, adding only the fixed choices noted below.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class GraphicsCompat {

    public static RenderEffect createBlurEffect(float radiusX, float radiusY, RenderEffect inputEffect) {
        // CLAMP repeats edge pixels when the blur samples outside the source bounds.
        return RenderEffect.createBlurEffect(radiusX, radiusY, inputEffect, Shader.TileMode.CLAMP);
    }

    public static Font.Builder fontBuilder(Font baseFont) {
        return new Font.Builder(baseFont);
    }

    public static Font getFont(PositionedGlyphs glyphs) {
        // Returns the font of the first glyph, so the run must hold at least one glyph.
        return glyphs.getFont(0);
    }

    public static PositionedGlyphs shapeText(Paint paint) {
        // Shapes one space character, with text and context both covering index 0 to 1, at origin
        // 0,0 and left to right; passing the result to getFont yields the font the paint resolves
        // for a space.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static ContentInfo.Builder contentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner topLeftCorner(WindowInsets insets) {
        // Index 0 is RoundedCorner.POSITION_TOP_LEFT; the call returns null when the display
        // reports no corner there.
        return insets.getRoundedCorner(0);
    }

    public static void setRenderEffect(RenderNode renderNode, RenderEffect effect) {
        renderNode.setRenderEffect(effect);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static RoundedCorner topRightCorner(WindowInsets insets) {
        // Index 1 is RoundedCorner.POSITION_TOP_RIGHT.
        return insets.getRoundedCorner(1);
    }
}
