package unnamed

import android.os.Parcelable

/**
 * An image the app can load: a file inside a chapter, a page of a PDF or native file, a plain Uri,
 * the web cover placeholder (com.zenrevo.mhview.databean.load.MHBaseImageBean). Room keeps it as
 * TEXT in mh_root.cover and mh_bookmarks.image: the text is the bean's toString() form, read back
 * by [Converters.toImageBean] (ReaderHelper.parseFileSource), so each implementation's toString()
 * must be the form that parser accepts.
 */
interface MHBaseImageBean : Parcelable
