package unnamed

import androidx.room.Dao

/**
 * Declared by MHDatabase (mhSearchDao) but given no queries; comic searches go through [MhDao].
 */
@Dao
interface SearchDao
