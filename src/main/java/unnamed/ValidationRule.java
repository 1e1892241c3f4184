/*
 * Two descriptor checks share one class and are selected by id. FIRST_PARAM (id 0) passes when
 * KProperty<*> is a subtype of the second value parameter's type taken with nullability set to
 * false. VARARGS_CHECK, and any id other than 0, fails when a parameter is a vararg or has a
 * default value. getMessage returns the text for the matching rule, and describe hands both ids to
 * ImageSource.evaluate.
 */
package unnamed;

import java.util.List;

public final class ValidationRule implements DescriptorCheck {
    public static final ValidationRule FIRST_PARAM = new ValidationRule(0);
    public static final ValidationRule VARARGS_CHECK = new ValidationRule(1);
    public final int id;

    public ValidationRule(int id) {
        this.id = id;
    }

    @Override
    public final String getMessage() {
        switch (id) {
            case 0:
                return "second parameter must be of type KProperty<*> or its supertype";
            default:
                return "should not have varargs or parameters with default values";
        }
    }

    @Override
    public final boolean check(CallableMember functionDescriptor) {
        boolean result = false;
        switch (id) {
            case 0:
                // Reads index 1 directly, so a function with fewer than two value parameters
                // throws.
                ValueParam p2 = (ValueParam) functionDescriptor.valueParams().get(1);
                TypeSupportCompanion typeSupport = TypeSupport.COMPANION;
                int i = ParamChecks.FLAGS;
                ModuleInfo module = DescriptorLookup.moduleOf(p2);
                ClassInfo classInfo = TypeLookup.findClass(module, KnownClassIds.K_PROPERTY);
                // Builds KProperty<*> by putting a star in place of the class's single type
                // parameter; when KProperty cannot be found in the parameter's module, the check
                // returns false.
                TypeNode starType = classInfo != null ? TypeLookup.simpleType(TypeAttrs.EMPTY, classInfo, ListFactory.of(new StarArg((TypeParam) ListHelpers.singleItem(classInfo.typeConstructor().getParameters())))) : null;
                if (starType == null) {
                    return false;
                }
                TypeRef type2 = p2.type();
                ResolvedType resolved = TypeUtil.withNullability(type2, false);
                return TypeCheckers.DEFAULT.isSubtype(starType, resolved);
            default:
                List<ValueParam> params = functionDescriptor.valueParams();
                if (!params.isEmpty()) {
                    for (ValueParam p3 : params) {
                        // Returns false at the first parameter that has a default value or a
                        // vararg type; an empty list, or one where no parameter has either,
                        // returns true.
                        if (!ParamChecks.hasDefaultValue(p3) && p3.varargType == null) {
                            continue;
                        }
                        return result;
                    }
                }
                return true;
        }
    }

    @Override
    public final String describe(CallableMember functionDescriptor) {
        switch (id) {
            case 0:
                return ImageSource.evaluate(this, functionDescriptor);
            default:
                return ImageSource.evaluate(this, functionDescriptor);
        }
    }
}
