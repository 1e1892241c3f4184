/*
 * Checks byte ranges for well-formed UTF-8 and reports how an unfinished trailing sequence ended.
 * validateUtf8Range skips leading ASCII, then walks each multi-byte sequence by its lead byte. It
 * returns 0 when the range is complete and valid, -1 for a malformed sequence, and otherwise a
 * packed state built from the bytes of a sequence cut off by limit. Bytes are compared as signed
 * Java values, so 0x80–0xBF appear as -128 to -65.
 */
package unnamed;

public abstract class Utf8Utils {
    /**
     * Returns -1 when the lead byte is above -12 (0xF4) or the next byte is not a continuation
     * byte (above -65, 0xBF); otherwise it packs the next byte into bits 8 and up, XORed over the
     * lead byte.
     */
    public static int twoByteCodePoint(int leadByte, int nextByte) {
        if (leadByte > -12 || nextByte > -65) {
            return -1;
        }
        return nextByte << 8 ^ leadByte;
    }

    /**
     * index points just past the lead byte, and limit - index counts the continuation bytes
     * present, 0 to 2; any other count reaches the fail call.
     */
    public static int partialCodePoint(int index, byte[] bytes, int limit) {
        byte leadByte = bytes[index - 1];
        switch (limit - index) {
            case 0: {
                if (leadByte > -12) {
                    return -1;
                }
                return leadByte;
            }
            case 1: {
                byte secondByte = bytes[index];
                return Utf8Utils.twoByteCodePoint(leadByte, secondByte);
            }
            case 2: {
                byte secondByte = bytes[index];
                byte thirdByte = bytes[index + 1];
                if (leadByte > -12 || secondByte > -65 || thirdByte > -65) {
                    return -1;
                }
                // Packs the third byte into bits 16 and up and the second into bits 8 and up,
                // XORed with the lead byte.
                return thirdByte << 16 ^ leadByte ^ secondByte << 8;
            }
        }
        IllegalStateHelper.fail();
        return 0;
    }

    /**
     * Maps 1, 2, 4 … 512 to 0 through 9; for example, 64 gives 6. Any other value goes to
     * Intrinsics.illegalArgument, and 0 is returned if that call comes back.
     */
    public static int log2(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type != 256) {
                                            if (type != 512) {
                                                Intrinsics.illegalArgument(SharedHelpers.appendInt(type, "type needs to be >= FIRST and <= LAST, type="));
                                                return 0;
                                            }
                                            return 9;
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static int validateUtf8Range(int index, byte[] bytes, int limit) {
        // Skips the ASCII prefix; an empty range or one of only ASCII bytes returns 0.
        while (index < limit && bytes[index] >= 0) {
            ++index;
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte leadByte = bytes[index];
            if (leadByte < 0) {
                // Lead bytes below -32 (0xE0) start two-byte sequences; stray continuation bytes
                // also land here and fail the -62 (0xC2) check, as do lead bytes 0xC0 and 0xC1.
                if (leadByte < -32) {
                    // two-byte sequence
                    if (next >= limit) {
                        // A lead byte in this range at the very end is returned unchecked as the
                        // partial state, so any such final byte counts as an unfinished sequence
                        // rather than -1.
                        return leadByte;
                    }
                    if (leadByte >= -62) {
                        index += 2;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (leadByte < -16) {
                    // three-byte sequence
                    if (next >= limit - 1) {
                        return Utf8Utils.partialCodePoint(next, bytes, limit);
                    }
                    int thirdIndex = index + 2;
                    byte secondByte = bytes[next];
                    // The second byte must be a continuation byte. After lead -32 (0xE0) it must
                    // be at least -96 (0xA0), which excludes overlong forms, and after lead -19
                    // (0xED) it must be below -96, which excludes the UTF-16 surrogate range.
                    if (secondByte <= -65 && (leadByte != -32 || secondByte >= -96) && (leadByte != -19 || secondByte < -96)) {
                        index += 3;
                        if (bytes[thirdIndex] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                // four-byte sequence
                if (next >= limit - 2) {
                    return Utf8Utils.partialCodePoint(next, bytes, limit);
                }
                int thirdIndex = index + 2;
                int secondByte = bytes[next];
                if (secondByte <= -65) {
                    // Adding 112 (0x70) and the lead's low nibble shifted into the top four bits
                    // leaves 0 after >> 30 only for allowed pairs. Lead -16 with second -112 gives
                    // 0 and passes, while -113 gives -1 and fails; lead -12 with -113 gives
                    // 0x3FFFFFFF and passes, while -112 gives 0x40000000, so 1, and fails.
                    secondByte += 112;
                    if (secondByte + (leadByte << 28) >> 30 == 0) {
                        int fourthIndex = index + 3;
                        if (bytes[thirdIndex] <= -65) {
                            index += 4;
                            if (bytes[fourthIndex] <= -65) {
                                continue;
                            }
                        }
                    }
                }
                return -1;
            }
            // Reached only for a non-negative (ASCII) byte inside the main loop, which advances by
            // one.
            index = next;
        }
        return 0;
    }
}
