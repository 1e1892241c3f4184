/*
 * A value pair of a warehouse entity and its cache size. Equality and hashing cover both fields,
 * so it can be compared and used as a hash key.
 */
package unnamed;

public final class WarehouseCacheSize {
    public final long cacheSize;
    public final WarehouseEntity warehouse;

    public WarehouseCacheSize(WarehouseEntity warehouse, long cacheSize) {
        this.warehouse = warehouse;
        this.cacheSize = cacheSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WarehouseCacheSize) {
                WarehouseCacheSize obj2 = (WarehouseCacheSize) obj;
                // Two instances are equal only when the warehouse entities are equal and the sizes
                // match exactly.
                if (this.warehouse.equals(obj2.warehouse) && this.cacheSize == obj2.cacheSize) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the warehouse hash plus Long.hashCode(size). For example, warehouse
        // hash 2 and size 5 give 62 + 5 = 67.
        int hashCode = this.warehouse.hashCode() * 31;
        long j = this.cacheSize;
        return Long.hashCode(j) + hashCode;
    }

    @Override
    public final String toString() {
        // The printed form uses the labels WarehouseWithCacheSizeBean and warehouseBean rather
        // than this class and field name.
        return "WarehouseWithCacheSizeBean(warehouseBean=" + this.warehouse + ", cacheSize=" + this.cacheSize + ")";
    }
}
