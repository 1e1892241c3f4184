/*
 * Mutable builder for AspectInfo messages. In bitField0, bits 1, 2 and 4 mark that source, mode
 * and extra were set, and bit 8 marks items as a private ArrayList the builder may append to. The
 * mergeFrom calls fill the fields, merging nested values when both sides hold one. buildPartial
 * copies the fields into a new AspectInfo, and build adds an initialization check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoBuilder extends AbstractMessageBuilder {
    public int bitField0;
    public ExtraType extra;
    public List items;
    public ModeType mode;
    public SourceType source;

    /**
     * Starts every field at its default instance and items at the shared immutable empty list,
     * with no presence bits set.
     */
    public static ProtoBuilder create() {
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.source = SourceType.DEFAULT_INSTANCE;
        protoBuilder.mode = ModeType.DEFAULT_INSTANCE;
        protoBuilder.extra = ExtraType.DEFAULT_INSTANCE;
        protoBuilder.items = Collections.emptyList();
        return protoBuilder;
    }

    /**
     * Throws InvalidModeException when buildPartial yields an uninitialized message; the partial
     * message is not returned.
     */
    @Override
    public final Message build() {
        AspectInfo aspectInfo = this.buildPartial();
        if (aspectInfo.isInitialized()) {
            return aspectInfo;
        }
        throw new InvalidModeException();
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder, so the two
     * builders never append to one shared list.
     */
    @Override
    public final Object clone() {
        ProtoBuilder protoBuilder = ProtoBuilder.create();
        protoBuilder.mergeFrom(this.buildPartial());
        return protoBuilder;
    }

    @Override
    public final GeneratedBuilder mergeFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseException {
        AspectInfo aspectInfo = null;
        try {
            aspectInfo = new AspectInfo(codedInput, extensionRegistry);
        }
        catch (ParseException parseException) {
            aspectInfo = (AspectInfo)parseException.unfinishedMessage;
            throw parseException;
        }
        finally {
            // also merges what was parsed before a failure
            if (aspectInfo != null) {
                this.mergeFrom(aspectInfo);
            }
        }
        return this;
    }

    @Override
    public final GeneratedBuilder mergeFrom(MessageLite messageLite) {
        this.mergeFrom((AspectInfo)messageLite);
        return this;
    }

    /**
     * Presence bits 1, 2 and 4 carry over to the message, but bit 8 does not, since it only tracks
     * list ownership. For example, a bitField0 of 0b1011 gives the message bits 3 and leaves the
     * builder at 0b0011.
     */
    public final AspectInfo buildPartial() {
        AspectInfo aspectInfo = new AspectInfo(this);
        int n = this.bitField0;
        int n2 = (n & 1) == 1 ? 1 : 0;
        aspectInfo.source = this.source;
        int n3 = n2;
        if ((n & 2) == 2) {
            n3 = n2 | 2;
        }
        aspectInfo.mode = this.mode;
        n2 = n3;
        if ((n & 4) == 4) {
            n2 = n3 | 4;
        }
        aspectInfo.extra = this.extra;
        if ((n & 8) == 8) {
            // Freezes the list before handing it to the message; clearing bit 8 (-9 is ~8) makes
            // the next append copy it instead of changing the built message.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -9;
        }
        aspectInfo.items = this.items;
        aspectInfo.bitField0 = n2;
        return aspectInfo;
    }

    public final void mergeFrom(AspectInfo aspectInfo) {
        // The default instance carries nothing to merge.
        if (aspectInfo == AspectInfo.DEFAULT_INSTANCE) {
            return;
        }
        if ((aspectInfo.bitField0 & 1) == 1) {
            SourceType newSource = aspectInfo.source;
            SourceType currentSource;
            // When both sides hold a source and the current one isn't the default, the two are
            // merged field by field; otherwise the incoming source replaces it.
            if ((this.bitField0 & 1) == 1 && (currentSource = this.source) != SourceType.DEFAULT_INSTANCE) {
                FieldBuilder fieldBuilder = new FieldBuilder(3);
                fieldBuilder.items = Lists.EMPTY;
                fieldBuilder.addSource(currentSource);
                fieldBuilder.addSource(newSource);
                this.source = fieldBuilder.buildSource();
            } else {
                this.source = newSource;
            }
            this.bitField0 |= 1;
        }
        if ((aspectInfo.bitField0 & 2) == 2) {
            ModeType newMode = aspectInfo.mode;
            ModeType currentMode;
            if ((this.bitField0 & 2) == 2 && (currentMode = this.mode) != ModeType.DEFAULT_INSTANCE) {
                FieldBuilder fieldBuilder = new FieldBuilder(1);
                fieldBuilder.items = Collections.EMPTY_LIST;
                fieldBuilder.addMode(currentMode);
                fieldBuilder.addMode(newMode);
                this.mode = fieldBuilder.buildMode();
            } else {
                this.mode = newMode;
            }
            this.bitField0 |= 2;
        }
        if ((aspectInfo.bitField0 & 4) == 4) {
            ExtraType newExtra = aspectInfo.extra;
            ExtraType currentExtra;
            if ((this.bitField0 & 4) == 4 && (currentExtra = this.extra) != ExtraType.DEFAULT_INSTANCE) {
                ExtraTypeBuilder extraBuilder = ExtraTypeBuilder.create();
                extraBuilder.mergeFrom(currentExtra);
                extraBuilder.mergeFrom(newExtra);
                this.extra = extraBuilder.buildPartial();
            } else {
                this.extra = newExtra;
            }
            this.bitField0 |= 4;
        }
        if (!aspectInfo.items.isEmpty()) {
            // An empty builder list adopts the incoming list by reference and clears bit 8, so it
            // is copied before any later append.
            if (this.items.isEmpty()) {
                this.items = aspectInfo.items;
                this.bitField0 &= ~8;
            } else {
                // A shared list is copied into an ArrayList once, then appended to; incoming items
                // follow the existing ones.
                if ((this.bitField0 & 8) != 8) {
                    this.items = new ArrayList(this.items);
                    this.bitField0 |= 8;
                }
                this.items.addAll(aspectInfo.items);
            }
        }
        // Extensions and unknown fields are merged too, with incoming unknown fields placed after
        // the current ones.
        this.mergeExtensions(aspectInfo);
        this.unknownFields = this.unknownFields.concat(aspectInfo.unknownFields);
    }
}
