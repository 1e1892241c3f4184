/*
 * Holds the walk state over an EmojiNode tree: the current and pending nodes, a state number, an
 * offset and the last code point. reset returns the walk to the root and state 1. It does not
 * clear pending or codePoint.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiPresentationReader {
    public EmojiNode current;
    public int offset;
    public EmojiNode pending;
    public final EmojiNode root;
    public int state = 1;
    public int codePoint;

    public EmojiPresentationReader(EmojiNode root) {
        this.root = root;
        this.current = root;
    }

    public final void reset() {
        this.state = 1;
        this.current = this.root;
        this.offset = 0;
    }

    /**
     * When the table offset for slot 6 is zero, no byte is read and the answer rests only on the
     * code point.
     */
    public final boolean isEmojiPresentation() {
        MetadataTable table = this.current.root.getTable();
        int fieldOffset = table.offset(6);
        if (fieldOffset != 0 && ((ByteBuffer) table.bb).get(fieldOffset + table.position) != 0) {
            return true;
        }
        // 65039 is U+FE0F, the emoji presentation selector
        return this.codePoint == 65039;
    }
}
