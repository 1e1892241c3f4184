package unnamed;

/** An enum whose constants carry a stored number (SearchMode); the number, not the ordinal, is kept. */
public interface NumberedEnum {
    int getValue();
}
