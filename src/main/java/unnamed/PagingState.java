/*
 * Snapshot of loaded pages with an optional anchor position, the paging configuration and the
 * count of placeholders before the first item. getPageAt turns an absolute position into the page
 * that holds it, and equality and hashing cover all four fields.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class PagingState {
    public final List pages;

    public final Integer anchorPosition;

    public final PagingConfiguration config;

    public final int leadingPlaceholderCount;

    public PagingState(List pages, Integer anchorPosition, PagingConfiguration config, int leadingPlaceholderCount) {
        this.pages = pages;
        this.anchorPosition = anchorPosition;
        this.config = config;
        this.leadingPlaceholderCount = leadingPlaceholderCount;
    }

    // Finds the page holding the item at the given position; null when every page is empty.
    public final LoadedPage getPageAt(int indexInItems) {
        List pages = this.pages;
        if (!pages.isEmpty()) {
            Iterator iterator = pages.iterator();
            while (iterator.hasNext()) {
                if (!((LoadedPage) iterator.next()).data.isEmpty()) {
                    // Removes the leading placeholders, then walks the pages, subtracting each
                    // page's size until the index falls within one: with 5 placeholders, position
                    // 10 gives 5; if that lies past a 3-item first page, 3 is subtracted and the
                    // second page is checked with 2.
                    int indexInPage = indexInItems - leadingPlaceholderCount;
                    int n2 = 0;
                    // The loop never advances past the last page, so positions beyond the loaded
                    // items return the last page.
                    while (n2 < pages.size() - 1) {
                        if (indexInPage <= CollectionUtilsKt.lastIndexOf(((LoadedPage) pages.get(n2)).data)) {
                            break;
                        }
                        indexInPage -= ((LoadedPage) pages.get(n2)).data.size();
                        ++n2;
                    }
                    // A still-negative index means the position lies among the leading
                    // placeholders, which maps to the first page.
                    if (indexInPage < 0) {
                        return (LoadedPage) ListUtils.first(pages);
                    }
                    return (LoadedPage) pages.get(n2);
                }
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PagingState) {
            PagingState pagingState = (PagingState) o;
            List pages = pagingState.pages;
            // config is compared by reference, not with equals.
            if (this.pages.equals(pages)
                    && Intrinsics2.areEqual(this.anchorPosition, pagingState.anchorPosition)
                    && this.config == pagingState.config
                    && this.leadingPlaceholderCount == pagingState.leadingPlaceholderCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.pages.hashCode();
        Integer n = this.anchorPosition;
        // The four parts are summed; a null anchor adds 0.
        return Integer.hashCode(this.leadingPlaceholderCount)
                + this.config.hashCode()
                + hashCode
                + (n != null ? n.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PagingState(pages="
                + this.pages
                + ", anchorPosition="
                + this.anchorPosition
                + ", config="
                + this.config
                + ", leadingPlaceholderCount="
                + this.leadingPlaceholderCount
                + ")";
    }
}
