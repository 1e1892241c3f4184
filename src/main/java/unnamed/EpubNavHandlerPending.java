package unnamed;

/*
 * EpubNavHandlerPending: cases 0 to 6 of EpubNavHandler.invoke moved verbatim out of it (left out of
 * the build, listed in build/excluded.txt): the EPUB nav, NCX and OPF element readers. They wait for
 * ScanUtils' EPUB scanner (NAV_READER, parseContainerEntries), BitmapIoUtils.readChildren,
 * LambdaDispatcher, ListUtils, MetaEntry, EpubItem, SpineRef, GuideReference and Intrinsics2. Until
 * then these modes throw in EpubNavHandler; the cases go back into its switch before `default:`.
 */

import com.zenrevo.mhview.MHView;

import java.util.ArrayList;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * One handler for several XML element callbacks, chosen by mode. Every mode appends to the shared
 * items list. Modes 0–6 return TRUE whether or not the element matched.
 */
final class EpubNavHandlerPending {
    static Object invoke(int mode, ArrayList arrayList, Object obj) {
        XmlPullParser xmlPullParser;
        Object obj2;
        switch (mode) {
            case 0:
                xmlPullParser = (XmlPullParser) obj;
                // Throws NullPointerException when no parser is passed.
                xmlPullParser.getClass();
                if (Intrinsics2.areEqual(xmlPullParser.getName(), "nav")) {
                    ScanUtils reader = ScanUtils.NAV_READER;
                    // The nav's children are gathered into a fresh list and then appended to items
                    // as one block.
                    ArrayList arrayList2 = new ArrayList();
                    BitmapIoUtils.readChildren(xmlPullParser, new LambdaDispatcher(xmlPullParser, 9, arrayList2));
                    ListUtils.addAll(arrayList, arrayList2);
                }
                return Boolean.TRUE;
            case 1:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                if (Intrinsics2.areEqual(xmlPullParser.getName(), "navPoint")) {
                    ScanUtils reader2 = ScanUtils.NAV_READER;
                    ListUtils.addAll(arrayList, ScanUtils.parseContainerEntries(xmlPullParser));
                }
                return Boolean.TRUE;
            case 2:
                xmlPullParser = (XmlPullParser) obj;
                xmlPullParser.getClass();
                obj2 = null;
                // getAttributeValue returns null for an absent attribute, so name and content may
                // be null. Elements with other names add nothing.
                if (Intrinsics2.areEqual(xmlPullParser.getName(), "meta")) {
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
                if (Intrinsics2.areEqual(xmlPullParser.getName(), "item")) {
                    // id and href are required; if either is missing, a NullPointerException
                    // leaves invoke. media-type and properties may be null.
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
                if (Intrinsics2.areEqual(xmlPullParser.getName(), "itemref")) {
                    // idref is required; a missing value throws NullPointerException.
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
                if (Intrinsics2.areEqual(xmlPullParser.getName(), "reference")) {
                    // href is required; type and title may be null.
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
                if (Intrinsics2.areEqual(xmlPullParser.getName(), "navMap")) {
                    // navMap children go to a nested handler in mode 1 on the same list, so
                    // navPoint entries land directly in items.
                    BitmapIoUtils.readChildren(xmlPullParser, new EpubNavHandler(arrayList, 1));
                }
                return Boolean.TRUE;
            default:
                return null;
        }
    }
}
