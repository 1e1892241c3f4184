/*
 * Mutable builder for SearchMessage in protobuf style. Scalar and option fields carry presence
 * bits, and the three id lists are copied only when written. mergeFrom copies the fields that are
 * set, appends lists and merges option messages, while buildPartial turns the builder state into a
 * message and renumbers the bits. build also requires isInitialized. Parsing from a CodedInput
 * merges the decoded message, or on a parse error the partial message, before rethrowing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends ExtendableBuilder {
    /**
     * Bits 1, 2, 8, 16, 32 and 64 mark sortType, pageIndex, sortOptions, sortOptionsFlags,
     * filterOptions and filterFlags as present. Bits 4, 128 and 256 instead mark tabIds,
     * warehouseIds and tagIds as the builder's own mutable copies.
     */
    public int bits;
    public OptionsMessage filterOptions;
    public int filterFlags;
    public int sortType;
    public int pageIndex;
    public List tabIds;
    public OptionsMessage sortOptions;
    public int sortOptionsFlags;
    public List warehouseIds;
    public List tagIds;

    public static MessageBuilder create() {
        MessageBuilder builder = new MessageBuilder();
        // sortType starts at 6 with no presence bit, so buildPartial carries 6 without marking it
        // present.
        builder.sortType = 6;
        // All three lists start as one shared immutable empty list and are copied only once
        // something is appended.
        List list = Collections.EMPTY_LIST;
        builder.tabIds = list;
        builder.filterOptions = builder.sortOptions = OptionsMessage.defaultInstance;
        builder.warehouseIds = list;
        builder.tagIds = list;
        return builder;
    }

    @Override
    public final ProtoMessage build() {
        SearchMessage partialResult = buildPartial();
        if (partialResult.isInitialized()) {
            return partialResult;
        }
        // Thrown when the partial message reports that it is not initialized.
        throw new InvalidModeException();
    }

    @Override
    public final Object clone() {
        MessageBuilder builder = create();
        // The clone adopts the unmodifiable lists of the built message, with its copy bits clear.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final ProtoBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException {
        SearchMessage searchMessage = null;
        SearchMessage searchMessage2;
        try {
            try {
                searchMessage2 = new SearchMessage(input, registry);
            } catch (ParseException e) {
                searchMessage = (SearchMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was read before the failure.
            if (searchMessage != null) {
                mergeFrom(searchMessage);
            }
            throw th;
        }
        // Reached only on a clean parse; the decoded message is merged like any other.
        mergeFrom(searchMessage2);
        return this;
    }

    @Override
    public final ProtoBuilder mergeFromMessage(GeneratedProtoMessage message) {
        // Any message that is not a SearchMessage fails the cast.
        mergeFrom((SearchMessage) message);
        return this;
    }

    public final SearchMessage buildPartial() {
        SearchMessage message = new SearchMessage(this);
        // Message bits are numbered without the list slots: builder bits 8, 16, 32 and 64 become
        // 4, 8, 16 and 32.
        int builderBits = this.bits;
        int messageBits = 0;
        // Values are copied whether or not their bit is set; the bit only records presence.
        if ((builderBits & 1) == 1) {
            messageBits = 0 | 1;
        }
        message.sortType = sortType;
        if ((builderBits & 2) == 2) {
            messageBits |= 2;
        }
        message.pageIndex = pageIndex;
        if ((builderBits & 4) == 4) {
            // Wrapping freezes the builder's private copy, and clearing bit 4 makes a later append
            // in mergeFrom copy again instead of changing the built message.
            tabIds = Collections.unmodifiableList(tabIds);
            bits &= ~4;
        }
        message.tabIds = tabIds;
        if ((builderBits & 8) == 8) {
            messageBits |= 4;
        }
        message.sortOptions = sortOptions;
        if ((builderBits & 16) == 16) {
            messageBits |= 8;
        }
        message.sortOptionsFlags = sortOptionsFlags;
        if ((builderBits & 32) == 32) {
            messageBits |= 16;
        }
        message.filterOptions = filterOptions;
        if ((builderBits & 64) == 64) {
            messageBits |= 32;
        }
        message.filterFlags = filterFlags;
        if ((bits & 128) == 128) {
            // Same freeze for warehouseIds, and below for tagIds.
            warehouseIds = Collections.unmodifiableList(warehouseIds);
            bits &= -129;
        }
        message.warehouseIds = warehouseIds;
        if ((bits & 256) == 256) {
            tagIds = Collections.unmodifiableList(tagIds);
            bits &= -257;
        }
        message.tagIds = tagIds;
        message.bits = messageBits;
        return message;
    }

    public final void mergeFrom(SearchMessage searchMessage) {
        // The shared default instance carries nothing, so merging it is skipped.
        if (searchMessage == SearchMessage.defaultInstance) {
            return;
        }
        int messageBits = searchMessage.bits;
        if ((messageBits & 1) == 1) {
            int newSortType = searchMessage.sortType;
            bits |= 1;
            sortType = newSortType;
        }
        if ((messageBits & 2) == 2) {
            int newPageIndex = searchMessage.pageIndex;
            bits |= 2;
            pageIndex = newPageIndex;
        }
        // An empty builder list adopts the incoming list without copying. Otherwise the list is
        // copied into an ArrayList, marked with bit 4, and appended to. For example, [1] merged
        // with [2,3] gives a new list [1,2,3].
        if (!searchMessage.tabIds.isEmpty()) {
            if (tabIds.isEmpty()) {
                tabIds = searchMessage.tabIds;
                bits &= -5;
            } else {
                if ((bits & 4) != 4) {
                    tabIds = new ArrayList(tabIds);
                    bits |= 4;
                }
                tabIds.addAll(searchMessage.tabIds);
            }
        }
        if ((searchMessage.bits & 4) == 4) {
            OptionsMessage optionsMessage = searchMessage.sortOptions;
            OptionsMessage optionsMessage2;
            // The incoming options replace ours if ours is unset or the default instance.
            // Otherwise both are merged, with the incoming fields applied on top.
            if ((bits & 8) != 8 || (optionsMessage2 = sortOptions) == OptionsMessage.defaultInstance) {
                sortOptions = optionsMessage;
            } else {
                OptionsMessageBuilder optionsBuilder = OptionsMessage.toBuilder(optionsMessage2);
                optionsBuilder.mergeFrom(optionsMessage);
                sortOptions = optionsBuilder.buildPartial();
            }
            bits |= 8;
        }
        if ((searchMessage.bits & 8) == 8) {
            int newSortOptionsFlags = searchMessage.sortOptionsFlags;
            bits |= 16;
            sortOptionsFlags = newSortOptionsFlags;
        }
        if ((searchMessage.bits & 16) == 16) {
            OptionsMessage optionsMessage2 = searchMessage.filterOptions;
            OptionsMessage optionsMessage;
            if ((bits & 32) != 32 || (optionsMessage = filterOptions) == OptionsMessage.defaultInstance) {
                filterOptions = optionsMessage2;
            } else {
                OptionsMessageBuilder optionsBuilder = OptionsMessage.toBuilder(optionsMessage);
                optionsBuilder.mergeFrom(optionsMessage2);
                filterOptions = optionsBuilder.buildPartial();
            }
            bits |= 32;
        }
        if ((searchMessage.bits & 32) == 32) {
            int newFilterFlags = searchMessage.filterFlags;
            bits |= 64;
            filterFlags = newFilterFlags;
        }
        if (!searchMessage.warehouseIds.isEmpty()) {
            if (warehouseIds.isEmpty()) {
                warehouseIds = searchMessage.warehouseIds;
                bits &= -129;
            } else {
                if ((bits & 128) != 128) {
                    warehouseIds = new ArrayList(warehouseIds);
                    bits |= 128;
                }
                warehouseIds.addAll(searchMessage.warehouseIds);
            }
        }
        if (!searchMessage.tagIds.isEmpty()) {
            if (tagIds.isEmpty()) {
                tagIds = searchMessage.tagIds;
                bits &= -257;
            } else {
                if ((bits & 256) != 256) {
                    tagIds = new ArrayList(tagIds);
                    bits |= 256;
                }
                tagIds.addAll(searchMessage.tagIds);
            }
        }
        mergeExtensionFields(searchMessage);
        // The source's unknown fields are appended after the builder's own.
        super.unknownFields = super.unknownFields.concat(searchMessage.unknownFields);
    }
}
