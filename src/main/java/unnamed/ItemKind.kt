package unnamed

/** What a tab request asks for (ItemWithTab / ItemWithTabAlt). */
enum class ItemKind {
    CHECK_PASSWORD,
}
