/*
 * Maps view state sets to shape appearance models, read from an XML selector resource whose item
 * children each carry shape attributes and state attributes. inflate parses the resource into a
 * ShapeStateListBuilder through parseStates and builds the list only when states were added. The
 * constructor takes the builder's arrays and its optional per-corner size specs. resolveShape
 * picks the shape for a state set and resolveDefaultShape the default one, each with any corner
 * specs applied on top; the corner-size methods derive from the default.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.zenrevo.mh_ark.R;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class MaterialShapeStateList implements ShapeAppearanceProvider {
    public final CornerSizeStateSpec bottomLeftCorner;
    public final CornerSizeStateSpec bottomRightCorner;
    public final ShapeAppearanceModel defaultShape;
    public final ShapeAppearanceModel[] shapes;
    public final int stateCount;
    public final int[][] stateSpecs;
    public final CornerSizeStateSpec topLeftCorner;
    public final CornerSizeStateSpec topRightCorner;

    /**
     * The builder's fields are cast, not copied, so this list shares the arrays the builder
     * filled; stateSpecs[i] pairs with shapes[i] for the first stateCount entries.
     */
    public MaterialShapeStateList(ShapeStateListBuilder shapeStateListBuilder) {
        this.stateCount = shapeStateListBuilder.stateCount;
        this.defaultShape = (ShapeAppearanceModel) shapeStateListBuilder.defaultShape;
        this.stateSpecs = (int[][]) shapeStateListBuilder.stateSpecs;
        this.shapes = (ShapeAppearanceModel[]) shapeStateListBuilder.shapes;
        this.topLeftCorner = (CornerSizeStateSpec) shapeStateListBuilder.topLeftCorner;
        this.topRightCorner = (CornerSizeStateSpec) shapeStateListBuilder.topRightCorner;
        this.bottomRightCorner = (CornerSizeStateSpec) shapeStateListBuilder.bottomRightCorner;
        this.bottomLeftCorner = (CornerSizeStateSpec) shapeStateListBuilder.bottomLeftCorner;
    }

    /**
     * Reads the children of the tag the parser is on, up to its end tag or the end of the
     * document, and adds one state per item element to the builder.
     */
    public static void parseStates(ShapeStateListBuilder builder, Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Items are expected one level below the start tag; an END_TAG above that depth closes the
        // selector and ends the loop.
        int depth = parser.getDepth() + 1;
        // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
        while (true) {
            int next = parser.next();
            if (next != 1) {
                int currentDepth = parser.getDepth();
                if (currentDepth >= depth || next != 3) {
                    // Only item tags at that depth or shallower are read, so tags nested inside an
                    // item are skipped.
                    if (next == 2 && currentDepth <= depth && parser.getName().equals("item")) {
                        Resources resources = context.getResources();
                        int[] attrIds = StyleableIds.shapeAppearanceAttrs;
                        // With a theme, attribute references resolve against it; without one, only
                        // the raw resource attributes are read.
                        TypedArray attributes = theme == null ? resources.obtainAttributes(attrs, attrIds) : theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
                        // The resource ids at styleable indices 0 and 1, or 0 when unset, build
                        // the item's shape.
                        ShapeAppearanceModel shape = ShapeAppearanceModel.builder(context, attributes.getResourceId(0, 0), attributes.getResourceId(1, 0)).build();
                        attributes.recycle();
                        int attributeCount = attrs.getAttributeCount();
                        int[] stateSpec = new int[attributeCount];
                        int count = 0;
                        for (int index = 0; index < attributeCount; index++) {
                            int attributeNameResource = attrs.getAttributeNameResource(index);
                            // Every attribute other than the two shape attributes counts as a
                            // state; one whose boolean value is false is stored negated, meaning
                            // that state must be absent.
                            if (attributeNameResource != R.attr.shapeAppearance && attributeNameResource != R.attr.shapeAppearanceOverlay) {
                                int nextCount = count + 1;
                                if (!attrs.getAttributeBooleanValue(index, false)) {
                                    attributeNameResource = -attributeNameResource;
                                }
                                stateSpec[count] = attributeNameResource;
                                count = nextCount;
                            }
                        }
                        // E.g. pressed="true" enabled="false" gives {pressed, -enabled}, and
                        // trimStateSet drops the unused tail. An item with only shape attributes
                        // gets an empty spec, which matches any state set.
                        builder.addState(StateSet.trimStateSet(stateSpec, count), shape);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    public static MaterialShapeStateList inflate(Context context, TypedArray typedArray, int i) {
        int resourceId = typedArray.getResourceId(i, 0);
        // Returns null when the attribute has no resource or the resource is not of the xml type.
        if (resourceId == 0 || !Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            return null;
        }
        ShapeStateListBuilder shapeStateListBuilder = new ShapeStateListBuilder(2);
        shapeStateListBuilder.reset();
        try {
            XmlResourceParser xml = context.getResources().getXml(resourceId);
            try {
                AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
                int next;
                do {
                    next = xml.next();
                } while (next != 2 && next != 1);
                if (next != 2) {
                    throw new XmlPullParserException("No start tag found");
                }
                String name = xml.getName();
                if (name.equals("selector")) {
                    parseStates(shapeStateListBuilder, context, xml, asAttributeSet, context.getTheme());
                }
            } catch (Throwable th) {
                // On any failure the parser is closed, a failure while closing is attached as
                // suppressed, and the original is rethrown.
                if (xml != null) {
                    try {
                        xml.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            xml.close();
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            // Parse and missing-resource errors reset the builder instead of propagating; other
            // exceptions still reach the caller.
            shapeStateListBuilder.reset();
        }
        // Also returns null when no state was parsed, so callers must handle a missing list.
        return shapeStateListBuilder.stateCount != 0 ? new MaterialShapeStateList(shapeStateListBuilder) : null;
    }

    @Override
    public final ShapeAppearanceModel withCornerSize(float f) {
        return resolveDefaultShape().withCornerSize(f);
    }

    @Override
    public final ShapeAppearanceModel resolveShape(int[] stateSet) {
        int stateSpecIndex = -1;
        for (int i = 0; i < this.stateCount; i++) {
            if (StateSet.stateSetMatches(this.stateSpecs[i], stateSet)) {
                stateSpecIndex = i;
                break;
            }
        }
        // Fall back to the item without state requirements
        if (stateSpecIndex < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            for (int i = 0; i < this.stateCount; i++) {
                if (StateSet.stateSetMatches(this.stateSpecs[i], wildCard)) {
                    stateSpecIndex = i;
                    break;
                }
            }
        }
        ShapeAppearanceModel shapeAppearanceModel;
        ShapeAppearanceModel[] shapes = this.shapes;
        CornerSizeStateSpec bottomLeft = this.bottomLeftCorner;
        CornerSizeStateSpec bottomRight = this.bottomRightCorner;
        CornerSizeStateSpec topRight = this.topRightCorner;
        CornerSizeStateSpec topLeft = this.topLeftCorner;
        // When any corner spec exists, the chosen shape is copied into a builder and only the
        // corners that have specs get sizes resolved for this state set; otherwise the stored
        // shape is returned as is.
        if (topLeft != null || topRight != null || bottomRight != null || bottomLeft != null) {
            ShapeAppearanceModelBuilder builder = shapes[stateSpecIndex].toBuilder();
            if (topLeft != null) {
                builder.topLeftCorner = topLeft.resolveSize(stateSet);
            }
            if (topRight != null) {
                builder.topRightCorner = topRight.resolveSize(stateSet);
            }
            if (bottomRight != null) {
                builder.bottomRightCorner = bottomRight.resolveSize(stateSet);
            }
            if (bottomLeft != null) {
                builder.bottomLeftCorner = bottomLeft.resolveSize(stateSet);
            }
            shapeAppearanceModel = builder.build();
        } else {
            shapeAppearanceModel = shapes[stateSpecIndex];
        }
        return shapeAppearanceModel;
    }

    @Override
    public final ShapeAppearanceModel[] getShapes() {
        return this.shapes;
    }

    @Override
    public final ShapeAppearanceModel getDefaultShape() {
        return resolveDefaultShape();
    }

    @Override
    public final ShapeAppearanceModel withCornerSizeFunction(RelativeSizeRatio cornerSizeFunction) {
        return resolveDefaultShape().withCornerSizeFunction(cornerSizeFunction);
    }

    @Override
    public final boolean hasStateVariation() {
        CornerSizeStateSpec topLeft;
        CornerSizeStateSpec topRight;
        CornerSizeStateSpec bottom;
        return this.stateCount > 1 || ((topLeft = this.topLeftCorner) != null && topLeft.stateCount > 1) || (((topRight = this.topRightCorner) != null && topRight.stateCount > 1) || (((bottom = this.bottomRightCorner) != null && bottom.stateCount > 1) || ((bottom = this.bottomLeftCorner) != null && bottom.stateCount > 1)));
    }

    /**
     * Works like resolveShape but starts from defaultShape and uses each corner spec's
     * defaultSize, so the result does not depend on view state.
     */
    public final ShapeAppearanceModel resolveDefaultShape() {
        ShapeAppearanceModel shapeAppearanceModel = this.defaultShape;
        CornerSizeStateSpec bottomLeft = this.bottomLeftCorner;
        CornerSizeStateSpec bottomRight = this.bottomRightCorner;
        CornerSizeStateSpec topRight = this.topRightCorner;
        CornerSizeStateSpec topLeft = this.topLeftCorner;
        if (topLeft != null || topRight != null || bottomRight != null || bottomLeft != null) {
            ShapeAppearanceModelBuilder builder = shapeAppearanceModel.toBuilder();
            if (topLeft != null) {
                builder.topLeftCorner = topLeft.defaultSize;
            }
            if (topRight != null) {
                builder.topRightCorner = topRight.defaultSize;
            }
            if (bottomRight != null) {
                builder.bottomRightCorner = bottomRight.defaultSize;
            }
            if (bottomLeft != null) {
                builder.bottomLeftCorner = bottomLeft.defaultSize;
            }
            return builder.build();
        }
        return shapeAppearanceModel;
    }

}
