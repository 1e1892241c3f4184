/*
 * Rebuilds many parcelable model types from a Parcel through one Parcelable.Creator whose kind
 * picks the type: kinds 0 to 28 each map to one class, and any other value maps to ExtendedMeta.
 * createFromParcel delegates to create and newArray to createArray, and the two switches must name
 * the same class for each kind. Every branch reads values in a fixed order that has to mirror the
 * order the matching writer used. One read out of place shifts every later value.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenrevo.mhview.databean.config.MHTabConfigBean;
import com.zenrevo.mhview.databean.other.MHFileChildBean;
import com.zenrevo.mhview.databean.other.MHNativeFile;
import com.zenrevo.mhview.databean.other.MHPdfNativeFile;
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class ParcelableSwitchCreator<T> implements Parcelable.Creator<T> {
    /**
     * Set at construction, so one instance serves one type for its whole life.
     */
    public final int kind;

    public ParcelableSwitchCreator(int i) {
        this.kind = i;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        // The cast is unchecked, so nothing here verifies that kind matches T. A creator built
        // with the wrong kind hands back an object of another class.
        return (T) create(parcel);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T[] newArray(int i) {
        return (T[]) createArray(i);
    }

    private Object create(Parcel parcel) {
        switch (kind) {
            case 0:
                // Calling getClass on a null parcel throws NullPointerException before any read
                // happens, and every branch starts this way.
                parcel.getClass();
                // A list is written as a count followed by that many elements. For a count of 2
                // the loop reads two parcelables. A negative count makes the ArrayList constructor
                // throw IllegalArgumentException.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
                    arrayList.add(parcel.readParcelable(ListsState.class.getClassLoader()));
                }
                // The int between the two lists and the trailing int, long and boolean are read in
                // exactly this order. The boolean is stored as an int, where any nonzero value
                // means true.
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt3);
                for (int i2 = 0; i2 != readInt3; i2++) {
                    arrayList2.add(parcel.readParcelable(ListsState.class.getClassLoader()));
                }
                return new ListsState(arrayList, readInt2, arrayList2, parcel.readInt(), parcel.readLong(), parcel.readInt() != 0);
            case 1:
                parcel.getClass();
                // Enums travel as their constant names. valueOf throws IllegalArgumentException
                // for an unknown name, such as one written before a constant was renamed, and
                // NullPointerException for a null string.
                TabType valueOf = TabType.valueOf(parcel.readString());
                // Each optional Integer is a presence flag, followed by the value only when the
                // flag is nonzero; a flag of 0 yields null and reads nothing more. The two tests
                // are written the opposite way round but mean the same. The Attachment between
                // them is resolved through the class loader.
                return new TabState(valueOf, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), (Attachment) parcel.readParcelable(TabState.class.getClassLoader()), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            case 2:
                parcel.getClass();
                // The nested parcelable is read with this class's loader, so its class must be
                // reachable from that loader.
                return new IndexedState(parcel.readInt(), parcel.readParcelable(IndexedState.class.getClassLoader()));
            case 3:
                parcel.getClass();
                // MHConfigBean has the longest layout. Strings and enums are stored as names,
                // flags as ints, numbers as ints or longs, and decimals through readSerializable.
                // Local variables keep the reads in order before the constructor call. A new field
                // needs its read inserted at the same position as its write.
                String readString = parcel.readString();
                boolean z = parcel.readInt() != 0;
                boolean z2 = parcel.readInt() != 0;
                ScrollType valueOf2 = ScrollType.valueOf(parcel.readString());
                SplitType valueOf3 = SplitType.valueOf(parcel.readString());
                // readSerializable returns whatever object was written. The cast fails with
                // ClassCastException if a non-BigDecimal value sits here, and a null written value
                // stays null.
                BigDecimal bigDecimal2 = (BigDecimal) parcel.readSerializable();
                boolean z3 = parcel.readInt() != 0;
                ScaleType2 valueOf4 = ScaleType2.valueOf(parcel.readString());
                ScaleType2 valueOf5 = ScaleType2.valueOf(parcel.readString());
                BigDecimal bigDecimal3 = (BigDecimal) parcel.readSerializable();
                boolean z4 = parcel.readInt() != 0;
                ScaleType2 valueOf6 = ScaleType2.valueOf(parcel.readString());
                BigDecimal bigDecimal4 = (BigDecimal) parcel.readSerializable();
                int readInt4 = parcel.readInt();
                boolean z5 = parcel.readInt() != 0;
                boolean z6 = parcel.readInt() != 0;
                BigDecimal bigDecimal5 = (BigDecimal) parcel.readSerializable();
                BigDecimal bigDecimal6 = (BigDecimal) parcel.readSerializable();
                BigDecimal bigDecimal7 = (BigDecimal) parcel.readSerializable();
                boolean z7 = parcel.readInt() != 0;
                TrimType valueOf7 = TrimType.valueOf(parcel.readString());
                BigDecimal bigDecimal8 = (BigDecimal) parcel.readSerializable();
                boolean z8 = parcel.readInt() != 0;
                boolean z9 = parcel.readInt() != 0;
                boolean z10 = parcel.readInt() != 0;
                boolean z11 = parcel.readInt() != 0;
                ClickFlipType valueOf8 = ClickFlipType.valueOf(parcel.readString());
                boolean z12 = parcel.readInt() != 0;
                boolean z13 = parcel.readInt() != 0;
                AutoFlipLengthType valueOf9 = AutoFlipLengthType.valueOf(parcel.readString());
                boolean z14 = parcel.readInt() != 0;
                boolean z15 = parcel.readInt() != 0;
                DeviceOrientationsType valueOf10 = DeviceOrientationsType.valueOf(parcel.readString());
                int readInt5 = parcel.readInt();
                ReadBackgroundType valueOf11 = ReadBackgroundType.valueOf(parcel.readString());
                boolean z16 = parcel.readInt() != 0;
                boolean z17 = parcel.readInt() != 0;
                int readInt6 = parcel.readInt();
                int readInt7 = parcel.readInt();
                ImageReadScaleType valueOf12 = ImageReadScaleType.valueOf(parcel.readString());
                DoublePageShowType valueOf13 = DoublePageShowType.valueOf(parcel.readString());
                DoublePageReadType valueOf14 = DoublePageReadType.valueOf(parcel.readString());
                int readInt8 = parcel.readInt();
                boolean z18 = parcel.readInt() != 0;
                long readLong = parcel.readLong();
                return new MHConfigBean(readString, z, z2, valueOf2, valueOf3, bigDecimal2, z3, valueOf4, valueOf5, bigDecimal3, z4, valueOf6, bigDecimal4, readInt4, z5, z6, bigDecimal5, bigDecimal6, bigDecimal7, z7, valueOf7, bigDecimal8, z8, z9, z10, z11, valueOf8, z12, z13, valueOf9, z14, z15, valueOf10, readInt5, valueOf11, z16, z17, readInt6, readInt7, valueOf12, valueOf13, valueOf14, readInt8, z18, readLong);
            case 4:
                parcel.getClass();
                // Java evaluates constructor arguments left to right, so reads placed inline as
                // arguments still run in the written order. Here the first long read becomes the
                // first argument.
                return new FavoriteBean(parcel.readLong(), parcel.readLong());
            case 5:
                parcel.getClass();
                return new MHFileChildBean(parcel.readString(), parcel.readInt(), parcel.readInt());
            case 6:
                parcel.getClass();
                return new ChapterFilter(parcel.readLong(), parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readString());
            case 7:
                parcel.getClass();
                SourceType valueOf15 = SourceType.valueOf(parcel.readString());
                // The optional Long uses the same flag-then-value layout as the optional Integers
                // above.
                Long valueOf16 = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                MHTabShowTypeBean readParcelable = (MHTabShowTypeBean) parcel.readParcelable(SourceBean.class.getClassLoader());
                return new SourceBean(valueOf15, valueOf16, readParcelable);
            case 8:
                parcel.getClass();
                MHTabShowTypeBean readParcelable2 = (MHTabShowTypeBean) parcel.readParcelable(TabShowBean.class.getClassLoader());
                return new TabShowBean(readParcelable2);
            case 9:
                parcel.getClass();
                Uri readParcelable3 = (Uri) parcel.readParcelable(FileBean.class.getClassLoader());
                // The nested MHNativeFile is read inline through its own CREATOR, with no class
                // name or presence flag before it, so it is always present. PdfFileBean reads
                // MHPdfNativeFile the same way.
                return new FileBean(readParcelable3, MHNativeFile.CREATOR.createFromParcel(parcel));
            case 10:
                parcel.getClass();
                return new MHNativeFile(parcel.readInt(), parcel.readInt());
            case 11:
                parcel.getClass();
                ItemKind valueOf17 = ItemKind.valueOf(parcel.readString());
                String readString2 = parcel.readString();
                WarehouseItem readParcelable4 = (WarehouseItem) parcel.readParcelable(ItemWithTab.class.getClassLoader());
                // ItemWithTab reads the kind before the string, while ItemWithTabAlt reads the
                // string first. Each must match its own writer, and both constructors take the
                // string last.
                Integer tabIndex = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                return new ItemWithTab(valueOf17, readParcelable4, tabIndex, readString2);
            case 12:
                parcel.getClass();
                String readString3 = parcel.readString();
                ItemKind valueOf18 = ItemKind.valueOf(parcel.readString());
                WarehouseItem readParcelable5 = (WarehouseItem) parcel.readParcelable(ItemWithTabAlt.class.getClassLoader());
                Integer tabIndex2 = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                return new ItemWithTabAlt(valueOf18, readParcelable5, tabIndex2, readString3);
            case 13:
                parcel.getClass();
                Uri readParcelable6 = (Uri) parcel.readParcelable(PdfFileBean.class.getClassLoader());
                return new PdfFileBean(readParcelable6, MHPdfNativeFile.CREATOR.createFromParcel(parcel));
            case 14:
                parcel.getClass();
                return new MHPdfNativeFile(parcel.readInt(), parcel.readInt());
            case 15:
                parcel.getClass();
                ListType valueOf19 = ListType.valueOf(parcel.readString());
                int readInt9 = parcel.readInt();
                ArrayList arrayList3 = new ArrayList(readInt9);
                for (int i3 = 0; i3 != readInt9; i3++) {
                    // Elements are read inline through ListItem.CREATOR rather than
                    // readParcelable, so the stream holds no class name for each element.
                    arrayList3.add(ListItem.CREATOR.createFromParcel(parcel));
                }
                return new ListBean(valueOf19, arrayList3, parcel.readInt(), parcel.readString(), parcel.readInt() != 0);
            case 16:
                parcel.getClass();
                // ShowIndexResult shares ListType with ListBean but reads only the enum name and
                // two ints.
                return new ShowIndexResult(ListType.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt());
            case 17:
                parcel.getClass();
                ComicCover createFromParcel = ComicCover.CREATOR.createFromParcel(parcel);
                // ComicCover is read inline with no flag. ChapterFilter and Attachment each sit
                // behind a presence flag and become null when it is 0.
                ChapterFilter chapterFilter = (ChapterFilter) (parcel.readInt() == 0 ? null : ChapterFilter.CREATOR.createFromParcel(parcel));
                Attachment attachment = parcel.readInt() != 0 ? Attachment.CREATOR.createFromParcel(parcel) : null;
                return new ComicBundle(createFromParcel, chapterFilter, attachment, parcel.readString());
            case 18:
                parcel.getClass();
                int readInt10 = parcel.readInt();
                String readString4 = parcel.readString();
                Status valueOf20 = Status.valueOf(parcel.readString());
                ArrayList arrayList4;
                // The list of longs is doubly optional. A flag of 0 gives null and no count is
                // read; otherwise a count follows, then that many longs. A flag of 1 with a count
                // of 3 therefore consumes one int, another int and three longs.
                if (parcel.readInt() == 0) {
                    arrayList4 = null;
                } else {
                    int readInt11 = parcel.readInt();
                    arrayList4 = new ArrayList(readInt11);
                    for (int i4 = 0; i4 != readInt11; i4++) {
                        arrayList4.add(Long.valueOf(parcel.readLong()));
                    }
                }
                boolean z19 = parcel.readInt() != 0;
                AppComponent createFromParcel2 = parcel.readInt() != 0 ? AppComponent.CREATOR.createFromParcel(parcel) : null;
                boolean z20 = parcel.readInt() != 0;
                return new TaskBean(readInt10, readString4, valueOf20, arrayList4, z19, createFromParcel2, z20);
            case 19:
                parcel.getClass();
                String readString5 = parcel.readString();
                long readLong2 = parcel.readLong();
                boolean z21 = parcel.readInt() != 0;
                Status valueOf21 = Status.valueOf(parcel.readString());
                // AppComponent is optional, with the same flag layout as in TaskBean.
                AppComponent createFromParcel3 = parcel.readInt() == 0 ? null : AppComponent.CREATOR.createFromParcel(parcel);
                return new SearchResult(readString5, readLong2, z21, valueOf21, createFromParcel3);
            case 20:
                parcel.getClass();
                String readString6 = parcel.readString();
                TabHideType valueOf22 = TabHideType.valueOf(parcel.readString());
                String readString7 = parcel.readString();
                boolean z22 = parcel.readInt() != 0;
                ComicListSortType valueOf23 = ComicListSortType.valueOf(parcel.readString());
                ComicListShowType valueOf24 = ComicListShowType.valueOf(parcel.readString());
                boolean z23 = parcel.readInt() != 0;
                boolean z24 = parcel.readInt() != 0;
                SizeType valueOf25 = SizeType.valueOf(parcel.readString());
                boolean z25 = parcel.readInt() != 0;
                SizeType valueOf26 = SizeType.valueOf(parcel.readString());
                // The third SizeType and the final long are read as constructor arguments after
                // the locals, relying on left-to-right evaluation to keep them in order.
                return new WarehouseItem(readString6, valueOf22, readString7, z22, valueOf23, valueOf24, z23, z24, valueOf25, z25, valueOf26, SizeType.valueOf(parcel.readString()), parcel.readLong());
            case 21:
                parcel.getClass();
                ComicListSortType valueOf27 = ComicListSortType.valueOf(parcel.readString());
                // Tab show settings are read inline here. SourceBean and TabShowBean instead read
                // an MHTabShowTypeBean through readParcelable.
                MHTabShowTypeBean tabShowTypeBean = MHTabShowTypeBean.CREATOR.createFromParcel(parcel);
                return new MHTabConfigBean(valueOf27, tabShowTypeBean);
            case 22:
                parcel.getClass();
                // This seven-value layout matches the one WarehouseItem reads right after its sort
                // type, but the two branches read it separately.
                ComicListShowType valueOf28 = ComicListShowType.valueOf(parcel.readString());
                boolean z26 = parcel.readInt() != 0;
                boolean z27 = parcel.readInt() != 0;
                SizeType valueOf29 = SizeType.valueOf(parcel.readString());
                boolean z28 = parcel.readInt() != 0;
                SizeType valueOf30 = SizeType.valueOf(parcel.readString());
                SizeType valueOf31 = SizeType.valueOf(parcel.readString());
                return new MHTabShowTypeBean(valueOf28, z26, z27, valueOf29, z28, valueOf30, valueOf31);
            case 23:
                parcel.getClass();
                return new MHTag(parcel.readString(), parcel.readLong());
            case 24:
                parcel.getClass();
                return new TagLinkEntity(parcel.readLong(), parcel.readLong(), parcel.readInt(), parcel.readLong());
            case 25:
                parcel.getClass();
                Uri readParcelable8 = (Uri) parcel.readParcelable(UriFlagBean.class.getClassLoader());
                return new UriFlagBean(readParcelable8, parcel.readInt() != 0);
            case 26:
                parcel.getClass();
                return new Meta(Format.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString());
            case 27:
                parcel.getClass();
                WarehouseType valueOf32 = WarehouseType.valueOf(parcel.readString());
                Uri readParcelable9 = (Uri) parcel.readParcelable(WarehouseEntity.class.getClassLoader());
                // Every value after the Uri is read inside the argument list, including an
                // optional Long between two strings. Reordering these arguments changes which
                // parcel value lands in which field.
                return new WarehouseEntity(valueOf32, readParcelable9, parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readLong());
            case 28:
                parcel.getClass();
                Uri readParcelable10 = (Uri) parcel.readParcelable(UriBean.class.getClassLoader());
                return new UriBean(readParcelable10);
            // The default branch serves kind 29 and every other value outside 0 to 28, including
            // negative ones.
            default:
                parcel.getClass();
                // Meta is read inline through its CREATOR before the two strings, so its layout is
                // that of kind 26 with no flag in front.
                return new ExtendedMeta(Meta.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
        }
    }

    /**
     * Returns an array of i null elements typed for the same kind. This switch must pair each kind
     * with the same class as create, with ExtendedMeta as the default.
     */
    private Object[] createArray(int i) {
        switch (kind) {
            case 0:
                return new ListsState[i];
            case 1:
                return new TabState[i];
            case 2:
                return new IndexedState[i];
            case 3:
                return new MHConfigBean[i];
            case 4:
                return new FavoriteBean[i];
            case 5:
                return new MHFileChildBean[i];
            case 6:
                return new ChapterFilter[i];
            case 7:
                return new SourceBean[i];
            case 8:
                return new TabShowBean[i];
            case 9:
                return new FileBean[i];
            case 10:
                return new MHNativeFile[i];
            case 11:
                return new ItemWithTab[i];
            case 12:
                return new ItemWithTabAlt[i];
            case 13:
                return new PdfFileBean[i];
            case 14:
                return new MHPdfNativeFile[i];
            case 15:
                return new ListBean[i];
            case 16:
                return new ShowIndexResult[i];
            case 17:
                return new ComicBundle[i];
            case 18:
                return new TaskBean[i];
            case 19:
                return new SearchResult[i];
            case 20:
                return new WarehouseItem[i];
            case 21:
                return new MHTabConfigBean[i];
            case 22:
                return new MHTabShowTypeBean[i];
            case 23:
                return new MHTag[i];
            case 24:
                return new TagLinkEntity[i];
            case 25:
                return new UriFlagBean[i];
            case 26:
                return new Meta[i];
            case 27:
                return new WarehouseEntity[i];
            case 28:
                return new UriBean[i];
            default:
                return new ExtendedMeta[i];
        }
    }
}
