package unnamed;

public final class DiskCacheSettings {
   public static final DiskCacheSettings INSTANCE = new DiskCacheSettings();
   public static final IntPref diskCacheMaxSizeKey;
   public static final KProperty[] properties;

   static {
      // Backs the diskCacheMaxSize property.
      PropertyReference reference = new PropertyReference(DiskCacheSettings.class, "diskCacheMaxSize", "getDiskCacheMaxSize()I");
      properties = new KProperty[]{ReflectionAccess.factory.property(reference)};
      // Stored under key "disk_cache_max_size" in the "mh_view" store.
      diskCacheMaxSizeKey = new IntPref(5, 4, "mh_view", "disk_cache_max_size");
   }
}
