/*
 * A SimpleType that carries annotations, a constructor, an argument list, nullability and a
 * message built from a format kind. Its debug message is formatted once at construction from
 * kind.format and the string parameters. Refinement and annotation or attribute replacement return
 * this same instance unchanged, and its member scope is always the shared empty scope. Only
 * withNullability builds a new instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ErrorType extends SimpleType {
    public final Annotations annotations;
    public final ErrorTypeConstructor constructor;
    public final ErrorMessageFormat kind;
    public final List arguments;
    public final boolean markedNullable;
    public final String[] formatParams;
    public final String debugMessage;

    public ErrorType(Annotations annotations, ErrorTypeConstructor constructor, ErrorMessageFormat kind, List arguments, boolean markedNullable, String ... formatParams) {
        super();
        this.annotations = annotations;
        this.constructor = constructor;
        this.kind = kind;
        this.arguments = arguments;
        this.markedNullable = markedNullable;
        this.formatParams = formatParams;
        // kind.format must hold no more specifiers than there are parameters: for example, format
        // "%s and %s" with one parameter throws MissingFormatArgumentException here in the
        // constructor. Extra parameters are ignored.
        String format = kind.format;
        Object[] args = Arrays.copyOf(formatParams, formatParams.length);
        this.debugMessage = String.format(format, Arrays.copyOf(args, args.length));
    }

    @Override
    public final TypeConstructor getConstructor() {
        return this.constructor;
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final MemberScope getMemberScope() {
        return MemberScope.empty;
    }

    @Override
    public final Annotations getAnnotations() {
        return this.annotations;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.markedNullable;
    }

    @Override
    public final KotlinType refineKotlinType(TypeSubstitution kotlinTypeRefiner) {
        return this;
    }

    @Override
    public final UnwrappedType refineDescriptor(TypeSubstitution kotlinTypeRefiner) {
        return this;
    }

    @Override
    public final UnwrappedType replaceAnnotations(MemberScope newAnnotations) {
        return this;
    }

    @Override
    public final SimpleType withNullability(boolean nullable) {
        String[] formatParams = this.formatParams;
        String[] params = Arrays.copyOf(formatParams, formatParams.length);
        // Reuses every field except nullability and passes a copy of the parameter array, so the
        // new instance recomputes the same debug message and does not share its array with this
        // one. It builds a new instance even when the requested nullability equals the current
        // one.
        return new ErrorType(this.annotations, this.constructor, this.kind, this.arguments, nullable, params);
    }

    @Override
    public final SimpleType replaceAttributes(MemberScope newAttributes) {
        return this;
    }
}
