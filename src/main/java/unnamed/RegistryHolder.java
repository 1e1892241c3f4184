/*
 * At class load, builds a TypeRegistry once with a single entry that maps RegistryEntryType's
 * Kotlin class to a FunctionDispatcher created with argument 13.
 */
package unnamed;

public abstract class RegistryHolder {
    public static final TypeRegistry registry;

    static {
        TypeRegistryBuilder builder = new TypeRegistryBuilder(0);
        FunctionDispatcher functionDispatcher = new FunctionDispatcher(13);
        builder.register(Reflection.factory.getKotlinClass(RegistryEntryType.class), functionDispatcher);
        registry = builder.build();
    }
}
