/*
 * Value object pairing a key string with a boolean flag; equality and hashing use both fields, so
 * it can serve as a map or set key.
 */
package unnamed;

public final class RequestUrlTag {
    public final String key;
    public final boolean isOldRemoteWarehouse;

    public RequestUrlTag(String key, boolean isOldRemoteWarehouse) {
        this.key = key;
        this.isOldRemoteWarehouse = isOldRemoteWarehouse;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RequestUrlTag)) return false;
        RequestUrlTag that = (RequestUrlTag) other;
        // A null key on this object throws NullPointerException here and in hashCode.
        return key.equals(that.key) && isOldRemoteWarehouse == that.isOldRemoteWarehouse;
    }

    @Override
    public final int hashCode() {
        // Standard combination of the two fields' hashes with the multiplier 31.
        return key.hashCode() * 31 + Boolean.hashCode(isOldRemoteWarehouse);
    }

    @Override
    public final String toString() {
        return "MHRequestUrlTag(key=" + key + ", isOldRemoteWarehouse=" + isOldRemoteWarehouse + ")";
    }
}
