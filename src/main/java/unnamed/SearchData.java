/*
 * Immutable value holding every search criterion as one object, with equality, hashing and
 * toString over all thirteen fields.
 */
package unnamed;

import java.util.List;

public final class SearchData {

    public final String queryStr;
    /**
     * May be null; hashCode and equals both allow it.
     */
    public final String queryStrMorph;
    public final boolean isRandom;
    /**
     * May be null; equality compares it by identity.
     */
    public final HistoryFilter readType;
    public final ComicListSortType sortType;
    public final List warehouseList;
    public final List tabList;
    public final List tagList;
    public final boolean isFavorite;
    public final boolean isBookmarks;
    public final boolean isUnAddedTab;
    /**
     * May be null; hashCode adds 0 for it when absent.
     */
    public final Long unAddedTagId;
    public final boolean isSkipDecryptTab;

    /**
     * The arguments are positional and assigned in field order. The five booleans are, in order:
     * isRandom, isFavorite, isBookmarks, isUnAddedTab and isSkipDecryptTab.
     */
    public SearchData(String queryStr, String str, boolean z, HistoryFilter historyFilter, ComicListSortType sortType, List list, List list2, List list3, boolean z2, boolean z3, boolean z4, Long l, boolean z5) {
        this.queryStr = queryStr;
        this.queryStrMorph = str;
        this.isRandom = z;
        this.readType = historyFilter;
        this.sortType = sortType;
        this.warehouseList = list;
        this.tabList = list2;
        this.tagList = list3;
        this.isFavorite = z2;
        this.isBookmarks = z3;
        this.isUnAddedTab = z4;
        this.unAddedTagId = l;
        this.isSkipDecryptTab = z5;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchData)) {
            return false;
        }
        SearchData searchData = (SearchData) obj;
        // References go through Objects.equals, so nulls compare equal to nulls. Enums and
        // booleans use ==. Lists compare element by element through their own equals.
        return java.util.Objects.equals(this.queryStr, searchData.queryStr) && java.util.Objects.equals(this.queryStrMorph, searchData.queryStrMorph) && this.isRandom == searchData.isRandom && this.readType == searchData.readType && this.sortType == searchData.sortType && java.util.Objects.equals(this.warehouseList, searchData.warehouseList) && java.util.Objects.equals(this.tabList, searchData.tabList) && java.util.Objects.equals(this.tagList, searchData.tagList) && this.isFavorite == searchData.isFavorite && this.isBookmarks == searchData.isBookmarks && this.isUnAddedTab == searchData.isUnAddedTab && java.util.Objects.equals(this.unAddedTagId, searchData.unAddedTagId) && this.isSkipDecryptTab == searchData.isSkipDecryptTab;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 between steps, and treats null
     * fields as 0. queryStr and sortType are dereferenced without a null check, so both must be
     * non-null here.
     */
    public final int hashCode() {
        int iHashCode = this.queryStr.hashCode() * 31;
        String str = this.queryStrMorph;
        // Booleans are folded in through SqlRunner.mixBoolean, with 31 as the multiplier.
        int iC = SqlRunner.mixBoolean((iHashCode + (str == null ? 0 : str.hashCode())) * 31, 31, this.isRandom);
        HistoryFilter historyFilter = this.readType;
        int iHashCode2 = (this.sortType.hashCode() + ((iC + (historyFilter == null ? 0 : historyFilter.hashCode())) * 31)) * 31;
        List list = this.warehouseList;
        int iHashCode3 = (iHashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        List list2 = this.tabList;
        int iHashCode4 = (iHashCode3 + (list2 == null ? 0 : list2.hashCode())) * 31;
        List list3 = this.tagList;
        int iC2 = SqlRunner.mixBoolean(SqlRunner.mixBoolean(SqlRunner.mixBoolean((iHashCode4 + (list3 == null ? 0 : list3.hashCode())) * 31, 31, this.isFavorite), 31, this.isBookmarks), 31, this.isUnAddedTab);
        Long l = this.unAddedTagId;
        return Boolean.hashCode(this.isSkipDecryptTab) + ((iC2 + (l != null ? l.hashCode() : 0)) * 31);
    }

    public final String toString() {
        // Lists every field in declaration order as name=value pairs.
        return "SearchData(queryStr=" + this.queryStr + ", queryStrMorph=" + this.queryStrMorph + ", isRandom=" + this.isRandom + ", readType=" + this.readType + ", sortType=" + this.sortType + ", warehouseList=" + this.warehouseList + ", tabList=" + this.tabList + ", tagList=" + this.tagList + ", isFavorite=" + this.isFavorite + ", isBookmarks=" + this.isBookmarks + ", isUnAddedTab=" + this.isUnAddedTab + ", unAddedTagId=" + this.unAddedTagId + ", isSkipDecryptTab=" + this.isSkipDecryptTab + ")";
    }
}
