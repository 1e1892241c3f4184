/*
 * Pairs message defaults with an info string and an object array, decoding an integer flags value
 * from the start of that string. getSyntaxKind maps the flags to 1, 2 or 3.
 */
package unnamed;

public final class MessageInfo {
    public final MessageDefaults schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(HashedNode defaults, String str, Object[] objArr) {
        this.schema = defaults;
        this.info = str;
        this.objects = objArr;
        // The flags are stored 13 bits per character, up to the first character below U+D800.
        char first = str.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // For example, characters 0xD801 then 0x0005 give value 6145 here, then flags = (5 << 13)
        // | 6145 = 47105.
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int nextIndex = index + 1;
            char next = str.charAt(index);
            if (next >= 55296) {
                value |= (next & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                this.flags = (next << shift) | value;
                return;
            }
        }
    }

    public int getSyntaxKind() {
        int flags = this.flags;
        if ((flags & 1) != 0) {
            return 1;
        }
        // Bit 1 wins over bit 4: flags 5 gives 1, flags 4 gives 3 and flags 0 gives 2.
        return (flags & 4) == 4 ? 3 : 2;
    }
}
