/*
 * Base for protocol-buffer messages that carry extension fields in an ExtensionFieldSet. Built
 * from a builder, it freezes and adopts the builder's set; otherwise it starts with an empty one.
 * Readers first confirm that the extension belongs to this message type, then look up its
 * descriptor in the set. parseExtension decodes one tagged field from a ProtoReader into the set,
 * or skips it into unknownFields when no matching extension is registered or the wire type does
 * not fit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class MessageExtensionAccessor extends ProtoMessage {
    public final ExtensionFieldSet fieldSet;

    public MessageExtensionAccessor(ExtensionBuilder builder) {
        // The builder's set is made immutable and flagged as not mutable before the message takes
        // the same object without copying it.
        builder.extensions.makeImmutable();
        builder.extensionsMutable = false;
        this.fieldSet = builder.extensions;
    }

    public MessageExtensionAccessor() {
        this.fieldSet = new ExtensionFieldSet();
    }

    /**
     * Every entry must report initialized. SortedArrayMap keeps entries both in its array list and
     * in an overflow collection, so both are walked. An empty set is initialized.
     */
    public final boolean isInitialized() {
        SortedArrayMap fields = this.fieldSet.fields;
        for (int i = 0; i < fields.entries.size(); i++) {
            if (!ExtensionFieldSet.isEntryInitialized((Map.Entry) fields.entries.get(i))) {
                return false;
            }
        }
        Iterator iterator = fields.overflowEntries().iterator();
        while (iterator.hasNext()) {
            if (!ExtensionFieldSet.isEntryInitialized((Map.Entry) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the encoded size of every extension field across both storage areas of the map. An
     * empty set gives 0.
     */
    public final int computeSize() {
        SortedArrayMap fields = this.fieldSet.fields;
        int size = 0;
        for (int i = 0; i < fields.entries.size(); i++) {
            Map.Entry entry = (Map.Entry) fields.entries.get(i);
            size += ExtensionFieldSet.computeFieldSize((ExtensionField) entry.getKey(), entry.getValue());
        }
        Iterator it = fields.overflowEntries().iterator();
        while (it.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it.next();
            size += ExtensionFieldSet.computeFieldSize((ExtensionField) entry2.getKey(), entry2.getValue());
        }
        return size;
    }

    public final Object getExtension(MessageExtension extension) {
        verifyExtensionContainingType(extension);
        ExtensionField field = extension.descriptor;
        Object value = this.fieldSet.fields.get(field);
        // An absent field yields the extension's default value.
        if (value == null) {
            return extension.defaultValue;
        }
        if (!field.repeated) {
            return extension.fromFieldValue(value);
        }
        // Repeated non-enum fields return the stored list itself. Repeated enums get a new list
        // with each element converted through fromFieldValue.
        if (field.type.javaKind != ValueKind.ENUM) {
            return value;
        }
        ArrayList list = new ArrayList();
        Iterator it = ((List) value).iterator();
        while (it.hasNext()) {
            list.add(extension.fromFieldValue(it.next()));
        }
        return list;
    }

    public final boolean hasExtension(MessageExtension extension) {
        verifyExtensionContainingType(extension);
        ExtensionField field = extension.descriptor;
        ExtensionFieldSet fieldSet = this.fieldSet;
        // For a singular field, presence means a non-null stored value.
        if (!field.repeated) {
            return fieldSet.fields.get(field) != null;
        }
        // Repeated fields have no presence, so this path fails. It returns false only if
        // Checks.fail returns.
        Checks.fail("hasField() can only be called on non-repeated fields.");
        return false;
    }

    public final void makeImmutable() {
        this.fieldSet.makeImmutable();
    }

    public final boolean parseExtension(ProtoReader input, ProtoWriter unknownFields, ExtensionLookup registry, int tag) {
        try {
            BaseMessage prototype = getDefaultInstance();
            // The low three bits of the tag are the wire type and the rest is the field number.
            // For example, tag 26 gives wire type 2 and field 3.
            int wireType = tag & 7;
            // Extensions are registered per field number and containing message, so the default
            // instance forms part of the key.
            MessageExtension extension = (MessageExtension) registry.extensions.get(new FieldNumberKey(tag >>> 3, prototype));
            boolean unknown;
            boolean packed;
            if (extension != null) {
                ExtensionField field = extension.descriptor;
                WireFieldType type = field.type;
                ExtensionFieldSet emptySet = ExtensionFieldSet.EMPTY;
                // An exact wire-type match reads one value. A repeated packable field arriving as
                // length-delimited (type 2) is read as a packed run. Anything else is treated as
                // unknown.
                if (wireType == type.wireType) {
                    unknown = false;
                    packed = false;
                } else if (field.repeated && type.isPackable() && wireType == 2) {
                    packed = true;
                    unknown = false;
                } else {
                    unknown = true;
                    packed = false;
                }
            } else {
                unknown = true;
                packed = false;
            }
            if (unknown) {
                // Unknown or mismatched fields are copied into unknownFields, and the caller gets
                // skipField's result.
                return input.skipField(tag, unknownFields);
            }
            MessageBuilder builder = null;
            ExtensionFieldSet fieldSet = this.fieldSet;
            if (packed) {
                // The length prefix bounds the packed run. pushLimit returns the old limit, and
                // popLimit restores it after the loop.
                int limit = input.pushLimit(input.readVarint32());
                ExtensionField field = extension.descriptor;
                if (field.type == WireFieldType.ENUM) {
                    if (input.bytesUntilLimit() > 0) {
                        input.readVarint32();
                        throw null;
                    }
                } else {
                    // Each primitive read until the limit is appended as one more repeated
                    // element.
                    while (input.bytesUntilLimit() > 0) {
                        fieldSet.addRepeatedField(field, ExtensionFieldSet.readPrimitiveField(input, field.type));
                    }
                }
                input.popLimit(limit);
                return true;
            }
            ExtensionField field = extension.descriptor;
            WireFieldType type = field.type;
            boolean repeated = field.repeated;
            int ordinal = type.javaKind.ordinal();
            if (ordinal == 7) {
                input.readVarint32();
                throw null;
            }
            Object value;
            if (ordinal != 8) {
                value = ExtensionFieldSet.readPrimitiveField(input, type);
            } else {
                // A singular message extension already present is merged into, so repeated
                // occurrences on the wire combine rather than replace.
                if (!repeated) {
                    BaseMessage existing = (BaseMessage) fieldSet.fields.get(field);
                    if (existing != null) {
                        builder = existing.toBuilder();
                    }
                }
                // Otherwise a new builder starts from the extension's default message instance.
                if (builder == null) {
                    builder = extension.messageDefaultInstance.newBuilder();
                }
                if (type == WireFieldType.GROUP) {
                    int number = field.number;
                    int depth = input.recursionDepth;
                    // Nesting is capped at 64 levels. The depth is raised before merging and
                    // lowered after, so sibling fields do not accumulate depth.
                    if (depth >= 64) {
                        throw new InvalidProtoException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
                    }
                    input.recursionDepth = depth + 1;
                    builder.mergeFrom(input, registry);
                    // A group must end with its own end-group tag. For example, field 5 must end
                    // with (5 << 3) | 4 = 44.
                    input.checkLastTag(number << 3 | 4);
                    input.recursionDepth--;
                } else {
                    int length = input.readVarint32();
                    if (input.recursionDepth >= 64) {
                        throw new InvalidProtoException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
                    }
                    int limit = input.pushLimit(length);
                    input.recursionDepth++;
                    builder.mergeFrom(input, registry);
                    // A length-delimited message must be consumed exactly up to its limit, which
                    // shows up as a last tag of 0.
                    input.checkLastTag(0);
                    input.recursionDepth--;
                    input.popLimit(limit);
                }
                value = builder.build();
            }
            // Repeated values are appended. A singular value replaces whatever setField finds
            // stored.
            if (repeated) {
                fieldSet.addRepeatedField(field, extension.toFieldValue(value));
                return true;
            }
            fieldSet.setField(field, extension.toFieldValue(value));
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void verifyExtensionContainingType(MessageExtension extension) {
        // The comparison is by identity with this message type's default instance.
        if (extension.containingType == getDefaultInstance()) {
            return;
        }
        Checks.fail("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets call sites write throw sneakyThrow(...), even
        // though the method itself never returns.
        throw (T) thrown;
    }
}
