package unnamed;

/**
 * Interface constant giving implementers direct access to the shared DefaultConfig instance.
 */
public interface DefaultsHolder {
    DefaultConfig DEFAULT_CONFIG = DefaultConfig.INSTANCE;
}
