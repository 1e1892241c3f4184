/*
 * Describes a reflected function by delegating to two holders that subclasses supply: the
 * descriptor holder answers getContainer and isBound, and the flags holder answers isExternal and
 * isInline. isSuspend, isInfix and isOperator read the flags holder but always return false, and
 * getCaller always returns null.
 */
package unnamed;

public abstract class AbstractFunctionDescriptor extends ReflectedCallable implements ReflectedFunction {
    @Override
    public final DeclarationContainer getContainer() {
        return getDescriptorHolder().container;
    }

    @Override
    public final boolean isSuspend() {
        getFlagsHolder();
        return false;
    }

    @Override
    public final boolean isBound() {
        return getDescriptorHolder().isBound();
    }

    @Override
    public final boolean isInfix() {
        getFlagsHolder();
        return false;
    }

    @Override
    public final boolean isOperator() {
        getFlagsHolder();
        return false;
    }

    @Override
    public final boolean isExternal() {
        return getFlagsHolder().isExternal;
    }

    @Override
    public final boolean isInline() {
        return getFlagsHolder().isInline;
    }

    @Override
    public final Caller getCaller() {
        return null;
    }

    /**
     * Supplies the container and the bound state.
     */
    public abstract PropertyHolder getDescriptorHolder();

    /**
     * Supplies the external and inline flags.
     */
    public abstract DescriptorFlags getFlagsHolder();
}
