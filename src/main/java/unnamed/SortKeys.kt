package unnamed

import java.text.Collator

/**
 * Natural-order sort keys for comic names (mh_root.sort_name): text segments compare by the
 * collator, digit runs by their numeric value, '/' and '.' as boundaries before anything else.
 * Taken out of AppUtils, whose other members are not part of the build.
 */
object SortKeys {
	/** Written between segments; it sorts below every collation and digit byte. */
	private val SEGMENT_SEPARATOR = byteArrayOf(0)

	/** A byte array that grows as bytes are appended. */
	private class GrowableBytes {
		var bytes = ByteArray(16)
		var size = 0

		fun append(b: Byte) {
			if (size == bytes.size) bytes = bytes.copyOf(bytes.size * 2 + 2)
			bytes[size++] = b
		}

		fun appendAll(values: ByteArray) {
			for (b in values) append(b)
		}
	}

		// Builds a key for natural ordering: text segments use collation keys, each digit run is
		// prefixed by a length marker, and the leading-zero counts are appended as a tie-breaker.
		@JvmStatic
		fun buildSortKey(text: String, collator: Collator): CompositeKey {
			val separator: ByteArray = SEGMENT_SEPARATOR
			val builder = GrowableBytes()
			builder.bytes = ByteArray(16)
			var zeroCounts = ByteArray(16)
			val length = text.length
			var index = 0
			var segmentStart = 0
			var zeroCountSize = 0

			while (index < length) {
				// Each '/', '.' or digit run writes the separator and then a tag byte of 0, 1 or
				// 2. The kind of boundary is therefore compared before the text that follows it.
				if (text[index] == '/') {
					// Text pending since the last boundary is turned into collation bytes before
					// the boundary is written.
					if (segmentStart != index) {
						val collationBytes: ByteArray = collator.getCollationKey(text.substring(segmentStart, index)).toByteArray()
						builder.appendAll(collationBytes)
					}

					builder.appendAll(separator)
					builder.append(0.toByte())
					segmentStart = index + 1
				} else if (text[index] == '.') {
					if (segmentStart != index) {
						val collationBytes: ByteArray = collator.getCollationKey(text.substring(segmentStart, index)).toByteArray()
						builder.appendAll(collationBytes)
					}

					builder.appendAll(separator)
					builder.append(1.toByte())
					segmentStart = index + 1
				} else if (text[index] in '0'..'9') {
					if (segmentStart != index) {
						val collationBytes: ByteArray = collator.getCollationKey(text.substring(segmentStart, index)).toByteArray()
						builder.appendAll(collationBytes)
					}

					builder.appendAll(separator)
					builder.append(2.toByte())
					var significantDigits: Int
					var runEnd = index
					var leadingZeros: Int
					// A run starting with '0' counts its zeros up to the first non-zero digit.
					// Those zeros are left out of the digit bytes; only their count is kept.
					if (text[index] == '0') {
						significantDigits = 0
						leadingZeros = 1
					} else {
						leadingZeros = 0
						significantDigits = 1
					}

					while (true) {
						segmentStart = runEnd + 1
						if (segmentStart >= length) {
							break
						}

						if (text[segmentStart] == '0' && significantDigits == 0) {
							leadingZeros++
						} else {
							if (text[segmentStart] !in '0'..'9') {
								// A run of only zeros followed by a non-digit keeps its last zero
								// as the number. So "a00b" gets the same digit bytes as "a0b" plus
								// a zero count of 1.
								if (significantDigits == 0) {
									significantDigits++
									leadingZeros--
								}
								break
							}

							significantDigits++
						}
						runEnd = segmentStart
					}

					// one ':' per extra significant digit, so longer numbers sort after shorter ones
					while (significantDigits > 1) {
						builder.append(58.toByte())
						significantDigits--
					}

					if (leadingZeros > 0) {
						val newSize = zeroCountSize + 1
						if (newSize > zeroCounts.size) {
							// The array grows to twice its size plus two, and never to less than
							// is needed.
							var capacity = (zeroCounts.size shl 1) + 2
							if (capacity < newSize) {
								capacity = newSize
							}

							zeroCounts = zeroCounts.copyOf(capacity)
						}

						zeroCounts[zeroCountSize] = leadingZeros.toByte()
						// This skips the leading zeros so that only significant digits are copied
						// below.
						index += leadingZeros
						zeroCountSize = newSize
					}

					val digitBytes: ByteArray = text.substring(index, segmentStart).toByteArray(Charsets.UTF_8)
					builder.appendAll(digitBytes)
					// index lands on the last digit of the run; the increment below moves it to
					// the first character after the run, where segmentStart already points.
					index = runEnd
				}

				index++
			}

			if (segmentStart != index) {
				val collationBytes: ByteArray = collator.getCollationKey(text.substring(segmentStart, index)).toByteArray()
				builder.appendAll(collationBytes)
			}

			// Zero counts come after every segment, so they only decide between texts whose keys
			// are otherwise equal. Example: "a10" and "a010" share all bytes up to here, and only
			// "a010" appends a count of 1.
			builder.appendAll(zeroCounts.copyOfRange(0, zeroCountSize))
			return CompositeKey(text, builder.bytes.copyOfRange(0, builder.size))
		}
}

/**
 * A sort key of [text]. Its string form, stored in mh_root.sort_name, is the key bytes as
 * lowercase hex, so SQLite's text ordering of the column is the key's byte ordering.
 */
class CompositeKey(@JvmField val text: String, @JvmField val bytes: ByteArray) : Comparable<CompositeKey> {
	override fun compareTo(other: CompositeKey): Int {
		val n = minOf(bytes.size, other.bytes.size)
		for (i in 0 until n) {
			val c = (bytes[i].toInt() and 0xff) - (other.bytes[i].toInt() and 0xff)
			if (c != 0) return c
		}
		return bytes.size - other.bytes.size
	}

	override fun toString(): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
