package unnamed

import androidx.room.RoomDatabase

/** The implementation of [SearchDao], which has no methods. */
class SearchDao_Impl(@JvmField val db: RoomDatabase) : SearchDao
