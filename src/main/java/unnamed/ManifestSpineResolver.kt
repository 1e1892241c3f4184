/*
 * Turns an EPUB spine into a list of file and section entries, then maps table-of-contents targets
 * onto those entries to build chapter ranges. resolve looks up each spine item in the manifest and
 * keeps items that pass the image check, have the XHTML media type or have an HTML extension. Each
 * kept item's path is resolved and its sections are appended to the caller's entries list.
 * initialFoundFlag is shared across iterations and decides whether later files are read. The
 * result, or null, goes into resultHolder.
 */
package unnamed

import com.zenrevo.mhview.databean.other.MHFileChildBean
import java.util.LinkedHashMap

class ManifestSpineResolver(
    private val opf: OpfPackage,
    private val trimUnmatched: Boolean,
    private val keepFirst: Boolean,
    private val entries: MutableList<Pair2<String, HtmlSection?>>,
    private val spineRefs: List<String>,
    private val manifestItems: EpubItem?,
    private val manifest: Map<String, EpubItem>,
    private val initialFoundFlag: BooleanHolder,
    private val resultHolder: ObjectHolder,
) {
    suspend fun resolve(scope: ContentScope) {
        val spineSize = opf.spine.size

        for (item in opf.spine) {
            val manifestHref = manifest[item.idref]
            // Spine items whose idref has no manifest entry are skipped.
            if (manifestHref == null) {
                continue
            }
            val href = manifestHref.href
            if (!AppUtils.isSupportedImageFormat(href) &&
                manifestHref.mediaType != "application/xhtml+xml" &&
                (PathUtil.upperExtension(href) != "HTML")) {
                continue
            }
            val fullPath = ScanUtils.resolveRelativePath(spineRefs, PathUtil.splitPath(href), true)
            // A path that cannot be resolved against spineRefs is skipped rather than added.
            if (fullPath == null) {
                continue
            }

            // In longer spines, once sections were found the remaining files are listed without reading them
            if (trimUnmatched && spineSize > 4 && initialFoundFlag.value) {
                entries.add(Pair2(fullPath, null))
                continue
            }

            val hasSections = ScanUtils.EPUB_SCANNER.readHtmlImages(scope, fullPath, true, true, true)
            // Once set to true the flag is never cleared, so every later file is affected.
            if (!initialFoundFlag.value) {
                initialFoundFlag.value = hasSections.isNotEmpty()
            }

            // Each section becomes its own entry, so a file with three sections adds three entries
            // that share fullPath, and a file with none adds nothing.
            hasSections.forEach { pair ->
                entries.add(Pair2(fullPath, pair))
            }

            // This returns from resolve itself, so trimming, the toc step and resultHolder are all
            // skipped.
            if (keepFirst && initialFoundFlag.value) return
        }

        if (trimUnmatched && !keepFirst) {
            // Drop trailing entries that have no titled section and whose file yields no sections
            for (i in entries.size - 1 downTo 0) {
                val entry = entries[i]
                val path = entry.first
                val idRef = entry.second
                // An entry with a null or untitled section is read again; the first entry with a
                // title stops the loop.
                if (idRef?.title.isNullOrEmpty()) {
                    val sections = ScanUtils.EPUB_SCANNER.readHtmlImages(scope, path, true, true, false)
                    if (sections.isEmpty()) {
                        entries.removeAt(i)
                        continue
                    }
                }
                break
            }
        }

        // A null from readTocEntries leaves resultHolder unchanged, while empty lists store null.
        val tocEntries = ScanUtils.readTocEntries(spineRefs, scope, opf.metadata, manifestItems) ?: return

        if (entries.isEmpty() || tocEntries.isEmpty()) {
            resultHolder.value = null
            return
        }

        // Maps each path to its (entry index, section) pairs in entry order.
        val spinePatherIndices = entries.withIndex().groupBy(
            { it.value.first },
            { Pair2(it.index, it.value.second) }
        )

        val chapterMapping = mutableListOf<Pair2<String, Int>>()
        tocEntries.forEach { target ->
            val hashIndex = target.href.indexOf("#")
            // A toc link with a fragment is matched against the section ids of its file
            if (hashIndex in 1..<target.href.length - 1) {
                // Reached only when '#' is at index 1 or later and is not the last character. For
                // "ch1.html#s2", basePath is "ch1.html" and anchor is "s2".
                val basePath = target.href.substring(0, hashIndex)
                val anchor = target.href.substring(hashIndex + 1)
                spinePatherIndices[basePath]?.find { it.second?.id == anchor }?.let { match ->
                    chapterMapping.add(Pair2(target.title, match.first))
                }
            } else {
                // Without a usable fragment, the file's last entry is used.
                spinePatherIndices[target.href]?.lastOrNull()?.let { match ->
                    chapterMapping.add(Pair2(target.title, match.first))
                }
            }
        }

        if (chapterMapping.size > 1) {
            // The range step below takes each chapter's end from the next element, so it relies on
            // this order.
            chapterMapping.sortWith(
                Comparator2(13)
            )
        }

        val result = chapterMapping.indices.mapNotNull { i ->
            val chapter = chapterMapping.getOrNull(i) ?: return@mapNotNull null
            // With mapping [(A,0),(B,3)] and 5 entries, this gives A from 0 to 3 and B from 3 to
            // 5.
            val nextOffset = chapterMapping.getOrNull(i + 1)?.second ?: entries.size
            MHFileChildBean(chapter.first, chapter.second, nextOffset)
        }

        resultHolder.value = if (result.isEmpty()) null else result
    }
}
