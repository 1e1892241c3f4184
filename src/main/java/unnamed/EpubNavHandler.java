/*
 * Per-element callback used while walking EPUB XML: each call receives the parser positioned on an
 * element and, depending on the mode fixed at construction, appends matching records to a list the
 * caller supplies. Modes 0 and 6 descend into nav and navMap children; mode 6 does so by creating
 * a mode 1 handler on the same list, so nested results land in one place. Modes 2 to 5 turn meta,
 * item, itemref and reference elements into entry objects. Any other mode takes its argument as a
 * String and adds it. Parser modes return Boolean.TRUE and the string mode returns Unit.
 */
package unnamed;

import com.zenrevo.mhview.MHView;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public final class EpubNavHandler implements DbTask {
    /**
     * Selects the branch taken by invoke and never changes after construction.
     */
    public final int mode;
    /**
     * Owned by the caller; this handler only appends to it, with add or addAll.
     */
    public final ArrayList items;

    public EpubNavHandler(ArrayList arrayList, int mode) {
        this.mode = mode;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = this.items;
        XmlPullParser xmlPullParser;
        Object obj2;
        switch (this.mode) {
            case 0:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                // Elements with any other name leave the list untouched.
                if (Intrinsics.areEqual(xmlPullParser.getName(), "nav")) {
                    ScanUtils reader = ScanUtils.NAV_READER;
                    // The children are gathered into a fresh list first, then appended in one
                    // batch.
                    ArrayList arrayList2 = new ArrayList();
                    // The nav element's children are read with a DeleteTask bound to the same
                    // parser and to the temporary list.
                    BitmapIoUtils.readChildren(xmlPullParser, new DeleteTask(xmlPullParser, 9, arrayList2));
                    CollectionsKt.addAll(arrayList, arrayList2);
                }
                return Boolean.TRUE;
            case 1:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                if (Intrinsics.areEqual(xmlPullParser.getName(), "navPoint")) {
                    ScanUtils reader2 = ScanUtils.NAV_READER;
                    // The entries parsed from each navPoint are appended in the order returned.
                    CollectionsKt.addAll(arrayList, ScanUtilsScanKt.parseContainerEntries(ScanUtils.Companion, xmlPullParser));
                }
                return Boolean.TRUE;
            case 2:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                obj2 = null;
                if (Intrinsics.areEqual(xmlPullParser.getName(), "meta")) {
                    // Either attribute may be absent, which gives a null field in the MetaEntry.
                    MetaEntry metaEntry = new MetaEntry(xmlPullParser.getAttributeValue(null, "name"), xmlPullParser.getAttributeValue(null, "content"));
                    obj2 = metaEntry;
                }
                if (obj2 != null) {
                    arrayList.add(obj2);
                }
                return Boolean.TRUE;
            case 3:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                obj2 = null;
                if (Intrinsics.areEqual(xmlPullParser.getName(), "item")) {
                    // id and href are required, and a missing one throws NullPointerException from
                    // requireNonNull; media-type and properties may be null.
                    EpubItem item = new EpubItem(Objects.requireNonNull(xmlPullParser.getAttributeValue(null, "id")), Objects.requireNonNull(xmlPullParser.getAttributeValue(null, "href")), xmlPullParser.getAttributeValue(null, "media-type"), xmlPullParser.getAttributeValue(null, "properties"));
                    obj2 = item;
                }
                if (obj2 != null) {
                    arrayList.add(obj2);
                }
                return Boolean.TRUE;
            case 4:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                obj2 = null;
                if (Intrinsics.areEqual(xmlPullParser.getName(), "itemref")) {
                    // A missing idref throws NullPointerException.
                    SpineRef spineRef = new SpineRef(Objects.requireNonNull(xmlPullParser.getAttributeValue(null, "idref")));
                    obj2 = spineRef;
                }
                if (obj2 != null) {
                    arrayList.add(obj2);
                }
                return Boolean.TRUE;
            case 5:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                obj2 = null;
                if (Intrinsics.areEqual(xmlPullParser.getName(), "reference")) {
                    // type and title may be null; a missing href throws NullPointerException.
                    GuideReference guideReference = new GuideReference(xmlPullParser.getAttributeValue(null, "type"), xmlPullParser.getAttributeValue(null, "title"), Objects.requireNonNull(xmlPullParser.getAttributeValue(null, "href")));
                    obj2 = guideReference;
                }
                if (obj2 != null) {
                    arrayList.add(obj2);
                }
                return Boolean.TRUE;
            case 6:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                if (Intrinsics.areEqual(xmlPullParser.getName(), "navMap")) {
                    // The nested mode 1 handler shares this list, so every navPoint under navMap
                    // is appended to the same results.
                    BitmapIoUtils.readChildren(xmlPullParser, new EpubNavHandler(arrayList, 1));
                }
                return Boolean.TRUE;
            default:
                int flag = MHView.DEFAULT_FLAG;
                ((String) obj).getClass();
                // The argument must be a String: null fails on the getClass check above and other
                // types fail with ClassCastException.
                arrayList.add((String) obj);
                // Unlike the parser modes, this one returns Unit instead of Boolean.TRUE.
                return kotlin.Unit.INSTANCE;
        }
    }
}
