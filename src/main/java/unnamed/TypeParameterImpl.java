/*
 * A final type-parameter class whose constructor adds nothing of its own: it forwards all eleven
 * arguments, in the same order, to TypeParameterBase.
 */
package unnamed;

public final class TypeParameterImpl extends TypeParameterBase {
    public TypeParameterImpl(ClassDescriptor containingDeclaration,

                             Annotations annotations,
                             int kind,
                             Variance variance,
                             boolean reified,
                             Name name,

                             SourceElement source,

                             Bounds bounds,
                             int upperBoundCount,

                             boolean addFakeOverride,

                             ParameterOrigin originalTypeParameter
    ) {
        // Argument order must match TypeParameterBase's constructor. The int pair, kind and
        // upperBoundCount, and the boolean pair, reified and addFakeOverride, would still compile
        // if swapped.
        super(
                containingDeclaration,
                annotations,
                kind,
                variance,
                reified,
                name,
                source,
                bounds,
                upperBoundCount,
                addFakeOverride,
                originalTypeParameter
        );
    }
}
