/*
 * Enumerates the four function-type families, each paired with the package it lives in and a base
 * simple name; both K kinds share the same package.
 */
package unnamed;

public enum FunctionClassKind {
    Function(StandardPackages.FUNCTION_PACKAGE, "Function"),
    SuspendFunction(StandardPackages.SUSPEND_FUNCTION_PACKAGE, "SuspendFunction"),
    KFunction(StandardPackages.KFUNCTION_PACKAGE, "KFunction"),
    KSuspendFunction(StandardPackages.KFUNCTION_PACKAGE, "KSuspendFunction");

    public static final ReaderHelperLibraryInternals Companion = new ReaderHelperLibraryInternals();
    public final QualifiedName packageName;
    public final String simpleName;

    FunctionClassKind(QualifiedName name, String str) {
        this.packageName = name;
        this.simpleName = str;
    }

    /**
     * Appends the arity to the base name, e.g. Function with 2 gives the identifier Function2.
     */
    public final Identifier arityName(int i) {
        return Identifier.of(this.simpleName + i);
    }
}
