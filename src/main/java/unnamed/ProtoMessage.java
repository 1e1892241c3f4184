/*
 * Protocol-buffer message with eleven fields: a Kind enum, a zigzag-encoded long, a float, a
 * double, several int32 fields, a nested message and a repeated list of messages of this same
 * class. bitField0 records which singular fields are present. getSerializedSize and writeTo emit
 * only those, in field-number order, followed by the kept unknown fields. The parsing constructor
 * reads tags until input ends, storing recognized fields and copying the rest into unknownFields.
 * Size and initialization state are memoized, so a message should not change once either has been
 * asked for.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoMessage extends MessageLite {
    /**
     * Presence bits are 0x1 kind, 0x2 offset, 0x4 level, 0x8 ratio, 0x10 count, 0x20 weight, 0x40
     * flags, 0x80 nested, 0x100 sequence (field 11) and 0x200 priority (field 10). items has no
     * bit and counts as present when it is non-empty.
     */
    public int bitField0;
    public int count;
    public int flags;
    public List items;
    public Kind kind;
    public float level;
    public NestedMessage nested;
    public long offset;
    public int priority;
    public double ratio;
    public int sequence;
    public final ComicItem unknownFields;
    public int weight;
    /**
     * Shared empty message; the static block gives it default field values after construction.
     */
    public static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    public static final Parser PARSER = new Parser(7);
    /**
     * -1 means not yet computed, 0 not initialized and 1 initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Holds -1 until getSerializedSize first runs.
     */
    public int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Used for DEFAULT_INSTANCE; its fields hold Java defaults until initFields runs.
     */
    public ProtoMessage() {
        this.unknownFields = ComicItem.EMPTY;
    }

    public ProtoMessage(ProtoMessageBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Parses one message; on any failure the exception carries this partly filled message as
     * unfinishedMessage.
     */
    public ProtoMessage(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseException {
        // Sets defaults first, so absent fields read as defaults rather than null.
        this.initFields();
        UnknownFieldSetBuilder unknownFieldSetBuilder = new UnknownFieldSetBuilder();
        CodedOutput codedOutput = CodedOutput.newInstance(unknownFieldSetBuilder, 1);
        boolean done = false;
        // Bit 0x100 is set once items has been replaced by a private ArrayList during this parse.
        int mutableBits = 0;
        try {
            while (!done) {
                try {
                    int tag = codedInput.readTag();
                    // Each tag is the field number shifted left by three, ORed with the wire type:
                    // 8 is field 1 varint, 29 is field 3 fixed32 (3<<3|5) and 66 is field 8
                    // length-delimited.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawKind = codedInput.readInt32();
                            Kind parsedKind = Kind.forNumber(rawKind);
                            if (parsedKind == null) {
                                // unknown enum values are kept as unknown fields
                                codedOutput.writeRawVarint32(tag);
                                codedOutput.writeRawVarint32(rawKind);
                            } else {
                                this.bitField0 |= 1;
                                this.kind = parsedKind;
                            }
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 2;
                            // For example, a raw 3 decodes to -2 and a raw 4 decodes to 2.
                            long l = codedInput.readInt64();
                            // zigzag decoding
                            this.offset = -(l & 1L) ^ l >>> 1;
                            break;
                        }
                        case 29:
                            this.bitField0 |= 4;
                            this.level = Float.intBitsToFloat(codedInput.readFixed32());
                            break;
                        case 33:
                            this.bitField0 |= 8;
                            this.ratio = Double.longBitsToDouble(codedInput.readFixed64());
                            break;
                        case 40:
                            this.bitField0 |= 0x10;
                            this.count = codedInput.readInt32();
                            break;
                        case 48:
                            this.bitField0 |= 0x20;
                            this.weight = codedInput.readInt32();
                            break;
                        case 56:
                            this.bitField0 |= 0x40;
                            this.flags = codedInput.readInt32();
                            break;
                        case 66: {
                            NestedBuilder nestedBuilder;
                            // A repeated field 8 merges the new nested message into the earlier
                            // one instead of replacing it.
                            if ((this.bitField0 & 128) == 128) {
                                NestedMessage nestedMessage = this.nested;
                                nestedBuilder = new NestedBuilder(0);
                                nestedBuilder.items = Collections.EMPTY_LIST;
                                nestedBuilder.mergeFrom(nestedMessage);
                            } else {
                                nestedBuilder = null;
                            }
                            NestedMessage parsedNested = this.nested = (NestedMessage)codedInput.readMessage(NestedMessage.PARSER, extensionRegistry);
                            if (nestedBuilder != null) {
                                nestedBuilder.mergeFrom(parsedNested);
                                this.nested = nestedBuilder.build();
                            }
                            this.bitField0 |= 0x80;
                            break;
                        }
                        case 74:
                            // The first item swaps the shared empty list for a new ArrayList, and
                            // later items append to it; items are parsed with this class's own
                            // PARSER.
                            if ((mutableBits & 0x100) != 256) {
                                this.items = new ArrayList<>();
                                mutableBits = 256;
                            }
                            this.items.add(codedInput.readMessage(PARSER, extensionRegistry));
                            break;
                        case 80:
                            this.bitField0 |= 0x200;
                            this.priority = codedInput.readInt32();
                            break;
                        case 88:
                            this.bitField0 |= 0x100;
                            this.sequence = codedInput.readInt32();
                            break;
                        default:
                            // skipField copies unknown fields into codedOutput, and a false return
                            // ends parsing.
                            if (!codedInput.skipField(tag, codedOutput)) {
                                done = true;
                            }
                            break;
                    }
                } catch (ParseException parseException) {
                    parseException.unfinishedMessage = this;
                    throw parseException;
                } catch (IOException iOException) {
                    ParseException parseException = new ParseException(iOException.getMessage());
                    parseException.unfinishedMessage = this;
                    throw parseException;
                }
            }
        } finally {
            // Runs on success or failure: it freezes items and publishes the unknown fields
            // collected so far.
            if ((mutableBits & 0x100) == 256) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                codedOutput.flush();
            } catch (IOException iOException) {
                // the unknown fields written so far are kept
            } finally {
                this.unknownFields = unknownFieldSetBuilder.build();
            }
        }
    }

    @Override
    public final boolean isInitialized() {
        byte by = this.memoizedIsInitialized;
        if (by == 1) {
            return true;
        }
        if (by == 0) {
            return false;
        }
        // The message is uninitialized if the present nested message or any item is; the result is
        // cached either way.
        if ((this.bitField0 & 128) == 128 && !this.nested.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            if (((ProtoMessage)this.items.get(i)).isInitialized()) continue;
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // The size is cached after first use, so fields must not change afterward.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total;
        if ((this.bitField0 & 1) == 1) {
            // Only present fields count; kind's size uses its enum number.
            total = CodedOutput.computeEnumSize(1, this.kind.number);
        } else {
            total = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            long l = this.offset;
            int tagSize = CodedOutput.computeTagSize(2);
            // Zigzag-encodes before sizing: -2 becomes 3, a one-byte varint, plus the tag.
            total += CodedOutput.computeRawVarint64Size(l >> 63 ^ l << 1) + tagSize;
        }
        if ((this.bitField0 & 4) == 4) {
            // A fixed32 float always takes four bytes after its tag; the double below takes eight.
            total += CodedOutput.computeTagSize(3) + 4;
        }
        if ((this.bitField0 & 8) == 8) {
            total += CodedOutput.computeTagSize(4) + 8;
        }
        if ((this.bitField0 & 0x10) == 16) {
            total += CodedOutput.computeInt32Size(5, this.count);
        }
        if ((this.bitField0 & 0x20) == 32) {
            total += CodedOutput.computeInt32Size(6, this.weight);
        }
        if ((this.bitField0 & 0x40) == 64) {
            total += CodedOutput.computeInt32Size(7, this.flags);
        }
        if ((this.bitField0 & 0x80) == 128) {
            total += CodedOutput.computeMessageSize(8, this.nested);
        }
        // Each item adds its tag, length prefix and body as field 9.
        for (int i = 0; i < this.items.size(); ++i) {
            total += CodedOutput.computeMessageSize(9, (Message)this.items.get(i));
        }
        if ((this.bitField0 & 0x200) == 512) {
            total += CodedOutput.computeInt32Size(10, this.priority);
        }
        if ((this.bitField0 & 0x100) == 256) {
            total += CodedOutput.computeInt32Size(11, this.sequence);
        }
        // Unknown fields are written last, so their size is added on top of the field total.
        return this.memoizedSerializedSize = this.unknownFields.size() + total;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        // Fills the size memo before any field is written.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutput.writeEnum(1, this.kind.number);
        }
        if ((this.bitField0 & 2) == 2) {
            long l = this.offset;
            // Wire type 0 with signed zigzag encoding, matching the decoding in the parser.
            codedOutput.writeTag(2, 0);
            codedOutput.writeSInt64NoTag(l);
        }
        if ((this.bitField0 & 4) == 4) {
            float f = this.level;
            // Wire type 5 is fixed32 and wire type 1 is fixed64; raw bits keep NaN payloads
            // unchanged.
            codedOutput.writeTag(3, 5);
            codedOutput.writeFixed32NoTag(Float.floatToRawIntBits(f));
        }
        if ((this.bitField0 & 8) == 8) {
            double d = this.ratio;
            codedOutput.writeTag(4, 1);
            codedOutput.writeFixed64NoTag(Double.doubleToRawLongBits(d));
        }
        if ((this.bitField0 & 0x10) == 16) {
            codedOutput.writeInt32(5, this.count);
        }
        if ((this.bitField0 & 0x20) == 32) {
            codedOutput.writeInt32(6, this.weight);
        }
        if ((this.bitField0 & 0x40) == 64) {
            codedOutput.writeInt32(7, this.flags);
        }
        if ((this.bitField0 & 0x80) == 128) {
            codedOutput.writeMessage(8, this.nested);
        }
        for (int i = 0; i < this.items.size(); ++i) {
            codedOutput.writeMessage(9, (Message)this.items.get(i));
        }
        if ((this.bitField0 & 0x200) == 512) {
            codedOutput.writeInt32(10, this.priority);
        }
        if ((this.bitField0 & 0x100) == 256) {
            codedOutput.writeInt32(11, this.sequence);
        }
        codedOutput.writeUnknownFields(this.unknownFields);
    }

    /**
     * Resets every field except bitField0 and unknownFields to its default; nested starts as
     * NestedMessage's default instance.
     */
    public final void initFields() {
        this.kind = Kind.BYTE;
        this.offset = 0L;
        this.level = 0.0f;
        this.ratio = 0.0;
        this.count = 0;
        this.weight = 0;
        this.flags = 0;
        this.nested = NestedMessage.DEFAULT_INSTANCE;
        this.items = Collections.emptyList();
        this.sequence = 0;
        this.priority = 0;
    }

    @Override
    public final GeneratedBuilder newBuilderForType() {
        return ProtoMessageBuilder.newBuilder();
    }

    @Override
    public final GeneratedBuilder toBuilder() {
        // Copies this message into a new builder by merging it.
        ProtoMessageBuilder protoMessageBuilder = ProtoMessageBuilder.newBuilder();
        protoMessageBuilder.mergeFrom(this);
        return protoMessageBuilder;
    }
}
