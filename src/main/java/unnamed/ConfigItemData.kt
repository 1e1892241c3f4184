package unnamed

/** Data of ConfigSettingFragment's "select config" row: a plain row whose tap goes to onItemClick. */
class ConfigItemData
