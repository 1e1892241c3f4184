/*
 * Builder for rk2 messages. Four scalar fields carry presence bits 1, 2, 4 and 8, and bits 16 and
 * 32 mean the builder owns a mutable copy of the first or second list. mergeFrom copies set fields
 * and appends list entries. buildMessage captures the state in a new rk2, and c() does the same
 * but throws pw when the result's a() is false. d parses from input and merges the result, and
 * still merges the partly parsed message when parsing fails with qz0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder2 extends jt0 {
    public int bits;
    public int firstValue;
    public int secondValue;
    public boolean flag;
    public qk2 variance;
    public List firstList;
    public List secondList;

    /**
     * Starts with variance INV and shared empty lists, so bits 16 and 32 stay clear until a list
     * is copied.
     */
    public static MessageBuilder2 create() {
        MessageBuilder2 builder = new MessageBuilder2();
        builder.variance = qk2.INV;
        builder.firstList = Collections.EMPTY_LIST;
        builder.secondList = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final v0 c() {
        rk2 message = buildMessage();
        if (!message.a()) {
            throw new pw();
        }
        return message;
    }

    /**
     * Copies by building a message and merging it into a fresh builder. Like buildMessage, this
     * also freezes this builder's owned lists.
     */
    @Override
    public final Object clone() {
        MessageBuilder2 builder = create();
        builder.mergeFrom(buildMessage());
        return builder;
    }

    @Override
    public final gt0 d(ys input, qh0 extensionRegistry) throws qz0 {
        rk2 partial = null;
        rk2 message;
        try {
            try {
                message = new rk2(input, extensionRegistry);
            } catch (qz0 e) {
                // keep whatever was parsed before the failure
                partial = (rk2) e.a;
                // Rethrown after partial is recorded, so the outer handler can merge it before
                // propagating.
                throw e;
            }
        } catch (Throwable th) {
            // partial is set only when the failure was a qz0, so any other throwable propagates
            // without merging anything.
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(message);
        return this;
    }

    @Override
    public final gt0 e(nt0 message) {
        mergeFrom((rk2) message);
        return this;
    }

    public final rk2 buildMessage() {
        rk2 result = new rk2(this);
        int bits = this.bits;
        // Presence bits 1 to 8 carry over one to one. For example, builder bits 5 (1|4) give
        // resultBits 5. Bits 16 and 32 are never copied, because they track list ownership, not
        // presence.
        int resultBits = 1;
        if ((bits & 1) != 1) {
            resultBits = 0;
        }
        result.d = this.firstValue;
        if ((bits & 2) == 2) {
            resultBits |= 2;
        }
        result.e = this.secondValue;
        if ((bits & 4) == 4) {
            resultBits |= 4;
        }
        result.f = this.flag;
        if ((bits & 8) == 8) {
            resultBits |= 8;
        }
        result.g = this.variance;
        if ((bits & 16) == 16) {
            // Freezes the owned list and clears bit 16, so the message and the builder share an
            // immutable list. A later merge that appends must copy it again first.
            this.firstList = Collections.unmodifiableList(this.firstList);
            this.bits &= -17;
        }
        result.h = this.firstList;
        if ((this.bits & 32) == 32) {
            this.secondList = Collections.unmodifiableList(this.secondList);
            this.bits &= -33;
        }
        result.i = this.secondList;
        result.c = resultBits;
        return result;
    }

    public final void mergeFrom(rk2 other) {
        // The default instance rk2.m has nothing to merge.
        if (other == rk2.m) {
            return;
        }
        int otherBits = other.c;
        if ((otherBits & 1) == 1) {
            int value = other.d;
            this.bits = 1 | this.bits;
            this.firstValue = value;
        }
        if ((otherBits & 2) == 2) {
            int value = other.e;
            this.bits = 2 | this.bits;
            this.secondValue = value;
        }
        if ((otherBits & 4) == 4) {
            boolean value = other.f;
            this.bits = 4 | this.bits;
            this.flag = value;
        }
        if ((otherBits & 8) == 8) {
            qk2 value = other.g;
            // getClass() throws a NullPointerException here when the incoming value is null,
            // before the bit is set.
            value.getClass();
            this.bits = 8 | this.bits;
            this.variance = value;
        }
        if (!other.h.isEmpty()) {
            // An empty list here adopts the other list by reference and drops ownership. Otherwise
            // the list is copied into a new ArrayList once, bit 16 is set, and the entries are
            // appended. For example, [a] merged with [b, c] becomes [a, b, c].
            if (this.firstList.isEmpty()) {
                this.firstList = other.h;
                this.bits &= -17;
            } else {
                if ((this.bits & 16) != 16) {
                    this.firstList = new ArrayList(this.firstList);
                    this.bits |= 16;
                }
                this.firstList.addAll(other.h);
            }
        }
        if (!other.i.isEmpty()) {
            // Same adopt-or-copy rule as above, using bit 32 for the second list.
            if (this.secondList.isEmpty()) {
                this.secondList = other.i;
                this.bits &= -33;
            } else {
                if ((this.bits & 32) != 32) {
                    this.secondList = new ArrayList(this.secondList);
                    this.bits |= 32;
                }
                this.secondList.addAll(other.i);
            }
        }
        f(other);
        this.a = this.a.h(other.b);
    }
}
