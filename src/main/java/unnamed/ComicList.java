/*
 * Declares a comic list with item lookup, chapter info and listeners.
 */
package unnamed;

import java.util.List;

public interface ComicList extends List {
	ComicItem getItem(int position);

	ChapterInfo getChapterInfo();

	void addItemListener(ItemListener itemListener);

	List getItems();
}
