package unnamed

/** The data of a text row with a [title] and an optional [summary] (ReaderHelper.newTextItem). */
class SettingItemData(@JvmField val title: String, @JvmField val summary: String?)
