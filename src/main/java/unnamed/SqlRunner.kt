package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs one "ALTER TABLE t " + "ADD COLUMN ..." step of the hand-written migrations.
 */
object SqlRunner {
    @JvmStatic
    fun executeAlter(prefix: String, clause: String, db: SupportSQLiteDatabase) {
        db.execSQL(prefix + clause)
    }

    /** One step of a data class hashCode: (hash + Boolean.hashCode(value)) * multiplier. */
    @JvmStatic
    fun mixBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /** One step of a data class hashCode: (hash + value) * multiplier. */
    @JvmStatic
    fun mixInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier
}
