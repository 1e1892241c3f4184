package unnamed

/**
 * One row of the About screen's licence dialog (ActionHandler2 kinds 0 and 1): the library, its
 * project page, the licence name and the licence text's page. A tap on the row's summary opens
 * [licenseUrl], a tap elsewhere [projectUrl].
 */
class LicenseInfo(
    @JvmField val name: String,
    @JvmField val projectUrl: String,
    @JvmField val license: String,
    @JvmField val licenseUrl: String,
)
