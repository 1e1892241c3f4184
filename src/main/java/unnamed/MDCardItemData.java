/*
 * Immutable value holder pairing a button label and a switch-visibility flag with a warehouse
 * entity, with equality and hashing over all three fields.
 */
package unnamed;

public final class MDCardItemData {
    public final String leftBtnString;
    public final boolean isShowSwitchView;
    public final WarehouseEntity bean;

    public MDCardItemData(String leftBtnString, boolean isShowSwitchView, WarehouseEntity bean) {
        this.leftBtnString = leftBtnString;
        this.isShowSwitchView = isShowSwitchView;
        this.bean = bean;
    }

    @Override
    public final boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MDCardItemData)) {
            return false;
        }
        MDCardItemData other = (MDCardItemData)object;
        // Both label and bean must be non-null, since equals is called on them directly; a null
        // throws NullPointerException.
        return this.leftBtnString.equals(other.leftBtnString) && this.isShowSwitchView == other.isShowSwitchView && this.bean.equals(other.bean);
    }

    @Override
    public final int hashCode() {
        // Combines the label hash times 31 with the switch flag through SqlRunner.mixBoolean, then
        // adds the bean's hash. Equal instances therefore give equal hashes, because all three
        // inputs are also compared in equals.
        int hash = SqlRunner.mixBoolean(this.leftBtnString.hashCode() * 31, 961, this.isShowSwitchView);
        return this.bean.hashCode() + hash;
    }

    @Override
    public final java.lang.String toString() {
        // toString always prints icon=null: there is no icon field, so that part is fixed text.
        return "MDCardItemData(leftBtnString=" + this.leftBtnString + ", isShowSwitchView=" + this.isShowSwitchView + ", icon=" + null + ", bean=" + this.bean + ")";
    }
}
