/*
 * Holds the Lottie JSON key set for a font entry: family, name, style and ascent.
 */
package unnamed;

public abstract class FontFieldNames {
    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options FIELD_NAMES = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
