package unnamed;

public abstract class FontFieldNames {
    /**
     * Four field names handed to f21.b in this fixed order.
     */
    public static final f21 FIELD_NAMES = f21.b("fFamily", "fName", "fStyle", "ascent");
}
