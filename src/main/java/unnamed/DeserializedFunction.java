/*
 * A function descriptor built from a serialized proto together with the tables needed to read it:
 * a type table, a name resolver and a version-requirement table, plus an optional container
 * source. The getters return these unchanged. Both copy paths go through copyDeserialized, so
 * every copy shares the same proto and tables, takes the new owner, original, kind, annotations
 * and source element, and carries over userData.
 */
package unnamed;

public final class DeserializedFunction extends FunctionDescriptorBase implements DeserializedMember {
    public final TypeTable typeTable;
    public final VersionRequirementTable versionTable;
    public final NameResolver nameResolver;
    public final FunctionProto source;
    public final ContainerSource containingDeclaration;

    public DeserializedFunction(DeclarationOwner owner, SimpleFunction original, Annotations annotations, boolean isDeclared, int kind, FunctionProto proto, TypeTable typeTable, NameResolver nameResolver, VersionRequirementTable versionTable, ContainerSource containerSource, SourceElement sourceElement) {
        // A null source element is replaced with SourceElement.NONE before it reaches the
        // superclass, so the superclass never sees null here.
        super(owner, original, annotations, isDeclared, kind, sourceElement == null ? SourceElement.NONE : sourceElement);
        // Each getClass() call acts as a null check and throws NullPointerException on a null
        // argument. containerSource is not checked, so it may be null.
        owner.getClass();
        annotations.getClass();
        // Kind 0 is rejected: throw null raises a NullPointerException.
        if (kind == 0) {
            throw null;
        }
        proto.getClass();
        typeTable.getClass();
        nameResolver.getClass();
        versionTable.getClass();
        this.source = proto;
        this.typeTable = typeTable;
        this.nameResolver = nameResolver;
        this.versionTable = versionTable;
        this.containingDeclaration = containerSource;
    }

    @Override
    public final TypeTable getTypeTable() {
        return this.typeTable;
    }

    @Override
    public final NameResolver getNameResolver() {
        return this.nameResolver;
    }

    @Override
    public final ContainerSource getContainerSource() {
        return this.containingDeclaration;
    }

    @Override
    public final Message getProto() {
        return this.source;
    }

    @Override
    public final FunctionDescriptorBase createCopy(int kind, Annotations annotations, Declaration newOwner, CallableDeclaration original, Name name, SourceElement sourceElement) {
        return copyDeserialized(newOwner, original, kind, annotations, sourceElement);
    }

    /**
     * The name argument of the overrides is not passed here, so a copy keeps the name that comes
     * from the shared proto and name resolver.
     */
    public final DeserializedFunction copyDeserialized(Declaration newOwner, CallableDeclaration original, int kind, Annotations annotations, SourceElement sourceElement) {
        VersionRequirementTable versionRequirementTable;
        ContainerSource containerSource;
        newOwner.getClass();
        if (kind == 0) {
            throw null;
        }
        annotations.getClass();
        // The casts require the new owner to be a DeclarationOwner and the original to be a
        // SimpleFunction, or null for the original. Any other type throws ClassCastException.
        DeclarationOwner owner = (DeclarationOwner) newOwner;
        SimpleFunction function = (SimpleFunction) original;
        versionRequirementTable = this.versionTable;
        containerSource = this.containingDeclaration;
        DeserializedFunction deserializedFunction = new DeserializedFunction(owner, function, annotations, this.isDeclared, kind, this.source, this.typeTable, this.nameResolver, versionRequirementTable, containerSource, sourceElement);
        // userData is set after construction because the constructor takes no user data. Without
        // this line a copy would lose it.
        deserializedFunction.userData = this.userData;
        return deserializedFunction;
    }

    @Override
    public final boolean isTailrec() {
        return false;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final FunctionDeclaration createSubstitutedCopy(int kind, Annotations annotations, Declaration newOwner, CallableDeclaration original, Name name, SourceElement sourceElement) {
        return copyDeserialized(newOwner, original, kind, annotations, sourceElement);
    }
}
