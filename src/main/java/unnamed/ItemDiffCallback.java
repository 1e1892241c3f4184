/*
 * DiffUtil item callback for RecyclerView lists, with kind 0 comparing ComicBundle items and every
 * other kind comparing ListItem items. Identity rests on equals, while content sameness uses a
 * narrower set of fields.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public ItemDiffCallback(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComicBundle oldItem = (ComicBundle) obj;
                ComicBundle newItem = (ComicBundle) obj2;
                return oldItem.equals(newItem);
            default:
                ListItem listItem = (ListItem) obj;
                ListItem listItem2 = (ListItem) obj2;
                return listItem.equals(listItem2);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComicBundle oldItem = (ComicBundle) obj;
                ComicBundle newItem = (ComicBundle) obj2;
                if (oldItem.comic.id != newItem.comic.id || !Objects.equals(oldItem.history, newItem.history)) {
                    return false;
                }
                // A missing attachment maps to a null id, so two missing attachments match, but
                // missing against present does not.
                Attachment attachment = oldItem.attachment;
                Long l = null;
                Long valueOf = attachment != null ? Long.valueOf(attachment.id) : null;
                Attachment attachment2 = newItem.attachment;
                if (attachment2 != null) {
                    l = Long.valueOf(attachment2.id);
                }
                return Objects.equals(valueOf, l);
            default:
                ListItem listItem = (ListItem) obj;
                ListItem listItem2 = (ListItem) obj2;
                return Objects.equals(listItem.name, listItem2.name);
        }
    }
}
