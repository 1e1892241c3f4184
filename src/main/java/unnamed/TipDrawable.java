/*
 * Shows a centred, wrapped status message for a load state. refresh and loadStateText pick a
 * string resource from imageType, and updateText sets the font size and rebuilds a centred
 * StaticLayout that wraps at 60% of the available width. measureContent copies the laid-out size,
 * times scale, into contentSize, so it has to run before drawContent, which reads contentSize.
 * drawContent then paints a rounded background, only in the LOAD_ERROR state, draws the text and
 * returns the running vertical offset plus the scaled height. applyThemeColor sets the text colour
 * and the normal and pressed background colours that drawContent uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ViewGroup;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mhview.MH;
import com.zenrevo.mhview.widget.drawable.MHDrawable;

public class TipDrawable extends MHDrawable {
    public TipDrawable(LoadState father,
                       int fixedWidth,
                       Dispatcher2 dynamicModeProvider,
                       Dispatcher2 action,
                       Dispatcher2 dispatcher) {
        super(father, fixedWidth, dynamicModeProvider, action, dispatcher);
    }

    // 掩码中置位的参数使用默认值（宽度为 WRAP_CONTENT，action 为 null）
    public TipDrawable(LoadState father,
                       int fixedWidth,
                       Dispatcher2 dynamicModeProvider,
                       Dispatcher2 action,
                       Dispatcher2 dispatcher,
                       int defaultsMask) {
        // Bit 2 swaps the width for WRAP_CONTENT and bit 8 swaps the action for null, so mask 10
        // applies both, mask 0 passes every argument through, and other bits have no effect here.
        this(father,
                (defaultsMask & 2) != 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : fixedWidth,
                dynamicModeProvider,
                (defaultsMask & 8) != 0 ? null : action,
                dispatcher);
    }

    // 绘制设置（可根据需要自定义）
    public final Paint bgPaint = new Paint();
    /**
     * Its size is set in updateText, its colour in applyThemeColor and its typeface in refresh.
     */
    public final TextPaint textPaint = new TextPaint();

    @Override
    public float drawContent(Canvas canvas, int left, int top, int width, int height, float currentTotalOffset, float scale) {
        Paint paint = bgPaint;

        // With no measured text, nothing is drawn and the incoming offset is returned unchanged,
        // so later layers are not pushed down.
        if (textSize.isEmpty()) return currentTotalOffset;

        // 1. 基础水平居中坐标
        float currentX = (float) (width - contentSize.width) / 2;

        // Only the load-error state gets a background; every other state draws bare text.
        if (imageType == LoadState.LOAD_ERROR) {
            // 2. 从配置中获取额外尺寸
            float contentExtraWidth = ((Number) horizontalPadding.getValue()).floatValue() * scale;
            // Both paddings are multiplied by scale here because this pass draws without
            // canvas.scale. With a vertical padding of 40, scale 1 and a content height of 24,
            // verticalMargin is (40 − 24) / 2 = 8, so the background is 40 tall in total, the
            // padding value itself. A padding smaller than the height makes the margin negative,
            // and the background is then shorter than the text.
            float contentExtraHeightPadding = ((Number) verticalPadding.getValue()).floatValue() * scale; // 垂直方向多出来的总间距（上下各平分一半）

            // 3. 计算高度增量（上下对称）
            // 如果原高度是 h，为了让背景高度变为 h + heightPadding，需要向上向下各延伸 heightPadding / 2
            float verticalMargin = (contentExtraHeightPadding - contentSize.height) / 2;

            // 4. 基础坐标准备
            float textCenterX = left + currentX;
            // The background is placed from the same origin as the text pass below, so the two
            // line up.
            float originY = top + currentTotalOffset;

            // 5. 重新计算 bgRect，将增量平分到两侧和上下
            bgRect = new RectF(
                    textCenterX - contentExtraWidth,                            // 左边向左扩
                    originY - verticalMargin + contentSize.height * 0.2f,       // 顶部向上扩
                    textCenterX + contentSize.width + contentExtraWidth,        // 右边向右扩
                    originY + contentSize.height + verticalMargin               // 底部向下扩
            );

            // 6. 绘制背景
            int saveCount = canvas.save();
            try {
                // After the translate, the rectangle is given relative to the text's top-left
                // corner, which is why its coordinates start at the negative paddings.
                canvas.translate(textCenterX, originY);

                // 按下状态使用第二种颜色
                paint.setColor(!pressed ? colors.getFirst() : colors.getSecond());
                // With a margin of 8 and a content height of 24 the total height is 40 and the
                // radius is 20, so the short ends become full semicircles.
                canvas.drawRoundRect(
                        -contentExtraWidth,                     // left 坐标：相对新中心向左减去宽增量
                        -verticalMargin,                        // top 坐标：相对新中心向上减去高增量
                        contentSize.width + contentExtraWidth,   // right 坐标：相对新中心向右加上宽增量
                        contentSize.height + verticalMargin,     // bottom 坐标：相对新中心向下加上高增量
                        (verticalMargin * 2 + contentSize.height) / 2, // 圆角半径：保持总高度一半为圆角
                        (verticalMargin * 2 + contentSize.height) / 2,
                        paint
                );
            } finally {
                // Restoring here undoes the translate even if drawing throws, so the text pass
                // starts from the caller's matrix.
                canvas.restoreToCount(saveCount);
            }
        }

        // 3. 核心逻辑：绘制当前层级的内容
        int saveCount = canvas.save();
        // contentSize is already scaled, so currentX centres the scaled block. With a view width
        // of 1000, a layout width of 600 and scale 1, the text starts at x = 200.
        try {
            // 将画布移动到卡片的中心对应的起始点（加上上层偏移量）
            canvas.translate(left + currentX, top + currentTotalOffset);
            // 应用缩放
            canvas.scale(scale, scale);

            // 绘制文本内容
            if (layout != null) {
                // A null layout means empty text or a zero wrap width; in that case textSize is
                // zero and the early return above has already fired.
                layout.draw(canvas);
            }
        } finally {
            canvas.restoreToCount(saveCount);
        }

        // 4. 返回当前层级对上层造成的总垂直推力（缩放后的高度）
        return currentTotalOffset + contentSize.height;
    }

    /**
     * rebuildLayout does nothing when the text is unchanged, so repeated measuring is cheap. The
     * returned height is the same amount drawContent adds to the offset.
     */
    @Override
    public float measureContent(float scale) {
        // 强制启动内部排版
        rebuildLayout();

        if (!textSize.isEmpty()) {
            // For a StaticLayout, getWidth is the wrap width, not the widest line, so
            // contentSize.width is 60% of the available width times scale.
            contentSize.width = textSize.width * scale;
            contentSize.height = textSize.height * scale;
        } else {
            contentSize.width = 0f;
            contentSize.height = 0f;
        }

        return contentSize.height;
    }

    @Override
    public void applyThemeColor(Context context, ReadBackgroundType colorType) {
        // super runs first, so the text colour and colour pair set below override anything it set.
        super.applyThemeColor(context, colorType);

        // 主题属性解析失败时回退到默认颜色
        switch (colorType) {
            case LIGHT: {
                Integer textColor = null;
                try {
                    // Wrapping the context in the light theme reads the attribute from that theme,
                    // whatever the app's current theme is. This overload throws when the attribute
                    // cannot be resolved; the catch leaves null, and mh_color_1 is used instead.
                    textColor = com.google.android.material.color.MaterialColors.getColor(
                            new android.view.ContextThemeWrapper(context, R.style.Theme_Material3Expressive_Light),
                            android.R.attr.textColorPrimary,
                            ""
                    );
                } catch (Exception ignored) {
                }
                textPaint.setColor(textColor != null
                        ? textColor
                        : context.getResources().getColor(R.color.mh_color_1, context.getTheme()));

                Integer containerColor = null;
                try {
                    containerColor = com.google.android.material.color.MaterialColors.getColor(
                            new android.view.ContextThemeWrapper(context, R.style.Theme_Material3Expressive_Light),
                            R.attr.colorSecondaryContainer,
                            ""
                    );
                } catch (Exception ignored) {
                }
                int first = containerColor != null
                        ? containerColor
                        : context.getResources().getColor(R.color.mh_color_1, context.getTheme());

                Integer onPrimaryColor = null;
                try {
                    onPrimaryColor = com.google.android.material.color.MaterialColors.getColor(
                            new android.view.ContextThemeWrapper(context, R.style.Theme_Material3Expressive_Light),
                            R.attr.colorOnPrimary,
                            ""
                    );
                } catch (Exception ignored) {
                }
                int second = onPrimaryColor != null
                        ? onPrimaryColor
                        : context.getResources().getColor(R.color.mh_color_1, context.getTheme());

                // first is the normal background and second the pressed one, as selected by the
                // pressed flag in drawContent.
                colors = new kotlin.Pair<>(first, second);
                break;
            }
            case DARK: {
                Integer textColor = null;
                try {
                    // Same resolution as the LIGHT case, but against the dark theme.
                    textColor = com.google.android.material.color.MaterialColors.getColor(
                            new android.view.ContextThemeWrapper(context, R.style.Theme_Material3Expressive_Dark),
                            android.R.attr.textColorPrimary,
                            ""
                    );
                } catch (Exception ignored) {
                }
                textPaint.setColor(textColor != null
                        ? textColor
                        : context.getResources().getColor(R.color.mh_color_1, context.getTheme()));

                Integer containerColor = null;
                try {
                    containerColor = com.google.android.material.color.MaterialColors.getColor(
                            new android.view.ContextThemeWrapper(context, R.style.Theme_Material3Expressive_Dark),
                            R.attr.colorSecondaryContainer,
                            ""
                    );
                } catch (Exception ignored) {
                }
                int first = containerColor != null
                        ? containerColor
                        : context.getResources().getColor(R.color.mh_color_1, context.getTheme());

                Integer onPrimaryColor = null;
                try {
                    onPrimaryColor = com.google.android.material.color.MaterialColors.getColor(
                            new android.view.ContextThemeWrapper(context, R.style.Theme_Material3Expressive_Dark),
                            R.attr.colorOnPrimary,
                            ""
                    );
                } catch (Exception ignored) {
                }
                int second = onPrimaryColor != null
                        ? onPrimaryColor
                        : context.getResources().getColor(R.color.mh_color_1, context.getTheme());

                colors = new kotlin.Pair<>(first, second);
                break;
            }

            case DEFAULT:
                // This overload takes an int fallback and uses the context's own theme, so no
                // catch is needed.
                textPaint.setColor(
                        com.google.android.material.color.MaterialColors.getColor(context, android.R.attr.textColorPrimary, context.getResources().getColor(R.color.mh_color_1, context.getTheme()))
                );
                colors = new kotlin.Pair<>
                        (
                                com.google.android.material.color.MaterialColors.getColor(context, R.attr.colorSecondaryContainer, context.getResources().getColor(R.color.mh_color_1, context.getTheme())),
                                com.google.android.material.color.MaterialColors.getColor(context, R.attr.colorOnPrimary, context.getResources().getColor(R.color.mh_color_1, context.getTheme()))
                        );

                break;
        }
        // Subclasses receive the final text colour after every theme change.
        onColorChanged(textPaint.getColor());
    }

    // 子类可以重写还原各种颜色
    public void onColorChanged(int color) {
    }

    /**
     * drawContent reads both values as Number and multiplies them by scale.
     */
    public final kotlin.Lazy horizontalPadding = kotlin.LazyKt.lazy(new LambdaGroup(27));
    public final kotlin.Lazy verticalPadding = kotlin.LazyKt.lazy(new LambdaGroup(28));
    /**
     * The stored rectangle is in absolute canvas coordinates, and its top sits 20% of the content
     * height lower than the shape actually drawn.
     */
    public RectF bgRect;
    public kotlin.Pair<Integer, Integer> colors;
    // 为 true 时背景使用第二种颜色
    public boolean pressed;
    public void refresh() {
        loadStateText();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final int getWrapWidth() {
        // With WRAP_CONTENT and bounds 1000 wide this returns 600; a fixed width of 500 gives 300.
        // The int cast truncates.
        int wrapW = fixedWidth == ViewGroup.LayoutParams.WRAP_CONTENT ?
                getBounds().width() : fixedWidth;
        return (int) (wrapW * 0.6f);
    }

    public final void rebuildLayout() {
        // 文本未变化时无需重新排版
        if (kotlin.jvm.internal.Intrinsics.areEqual(layout == null ? null : layout.getText(), text)) return;

        int wrapWidth = getWrapWidth();
        int n = text.length();
        // An empty text or a zero wrap width clears the layout and the size, so measureContent
        // reports zero and drawContent draws nothing.
        if (n == 0 || wrapWidth == 0) {
            textSize.width = 0f;
            textSize.height = 0f;
            layout = null;
            return;
        }

        // The layout spans the whole string, centres each line and spaces lines at 1.2 times their
        // height, with font padding included.
        layout = StaticLayout.Builder.obtain(text, 0, n, textPaint, wrapWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0, 1.2f)
                .setIncludePad(true)
                .build();

        // 记录排版后的测量尺寸
        this.textSize.width = layout != null ? layout.getWidth() : 0;
        // The height covers every wrapped line, including the extra spacing and font padding.
        this.textSize.height = layout != null ? layout.getHeight() : 0;
    }

    /**
     * Starting from an empty string makes the first non-empty updateText always lay out.
     */
    public String text = "";

    public void loadStateText() {
        Integer textId = null;
        switch (imageType) {
            case NONE -> textId = R.string.app_name;
            case LOAD_ERROR -> textId = R.string.mh_load_error;
            // The dynamic mode sets no resource, so the current text is kept as it is.
            case DYNAMIC_MODE -> {
            }
            case INITIAL_TIP -> textId = R.string.mh_before_tip;
            case END_TIP -> textId = R.string.mh_after_tip;
            case INITIAL_CHILD_TIP -> textId = R.string.mh_before_child_tip;
            case END_CHILD_TIP -> textId = R.string.mh_after_child_tip;
            case LOADING_IMAGE -> textId = R.string.mh_loading_image_tip;
            case LOADING_CHILD -> textId = R.string.mh_loading_child_tip;
        }
        if (textId != null)
        updateText(MH.getInstance().getResources().getString(textId));
    }



    public final void updateText(String newText) {
        // 1. 判定文字内容是否真的变了
        if (newText.equals(text)) return;

        this.text = newText;
        // The size is chosen only when the text changes. A switch of imageType that keeps the same
        // string does not resize the text, because of the early return above.
        float textSize = imageType == LoadState.LOAD_ERROR ? ViewFinder.dpToPx(MH.getInstance(), 16f) : ViewFinder.dpToPx(MH.getInstance(), 18f);

        // 2. 同步设置字号
        textPaint.setTextSize(textSize);
        // 3. 重新排版
        rebuildLayout();
    }

    public final ImageSize textSize = new ImageSize(); // 测量结果，用于 measureContent
    public final ImageSize contentSize = new ImageSize(); // 缩放后的最终尺寸
    /**
     * Null whenever rebuildLayout found an empty text or a zero wrap width.
     */
    public StaticLayout layout;
}
