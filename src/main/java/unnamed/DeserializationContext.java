/*
 * Holds what is needed to deserialize one class's declarations: shared components, name resolver,
 * type and version-requirement tables, metadata version and container source. The constructor at
 * once builds a TypeDeserializer, chained to a parent one, and a MemberDeserializer, and hands
 * both this context. createContext derives a child context that keeps the same components and
 * container source and uses this context's type deserializer as its parent.
 */
package unnamed;

import java.util.List;

public final class DeserializationContext {
    public final DeserializationComponents components;
    public final ClassDescriptor classDescriptor;
    public final MemberDeserializer memberDeserializer;
    public final MetadataVersion metadataVersion;
    public final NameResolver nameResolver;
    public final TypeDeserializer typeDeserializer;
    public final TypeTable typeTable;
    public final LayoutConverters versionRequirementTable;
    public final ContainerSource containerSource;

    /**
     * The getClass() calls reject a null resolver, descriptor, requirement table, version or
     * type-parameter list with NullPointerException; components, typeTable, containerSource and
     * parent are stored unchecked.
     */
    public DeserializationContext(DeserializationComponents deserializationComponents, NameResolver nameResolver, ClassDescriptor classDescriptor, TypeTable typeTable, LayoutConverters versionRequirementTable, MetadataVersion metadataVersion, ContainerSource containerSource, TypeDeserializer parent, List list) {
        nameResolver.getClass();
        classDescriptor.getClass();
        versionRequirementTable.getClass();
        metadataVersion.getClass();
        list.getClass();
        this.components = deserializationComponents;
        this.nameResolver = nameResolver;
        this.classDescriptor = classDescriptor;
        this.typeTable = typeTable;
        this.versionRequirementTable = versionRequirementTable;
        this.metadataVersion = metadataVersion;
        this.containerSource = containerSource;
        StringBuilder stringBuilder = new StringBuilder("Deserializer for \"");
        stringBuilder.append(classDescriptor.getName());
        stringBuilder.append('\"');
        String sb = stringBuilder.toString();
        // containerSource may be null, and the type deserializer then gets a placeholder debug
        // name next to a name such as Deserializer for "Foo".
        String debugName = containerSource != null ? containerSource.getDebugName() : "[container not found]";
        // TypeDeserializer receives this while construction is still running: every field above is
        // set, but memberDeserializer is still null.
        this.typeDeserializer = new TypeDeserializer(this, parent, list, sb, debugName);
        this.memberDeserializer = new MemberDeserializer(this);
    }

    /**
     * Reuses the parent's resolver, tables and version; the descriptor is cast to ClassDescriptor,
     * so any other kind of descriptor throws ClassCastException.
     */
    public static DeserializationContext createChildContext(DeserializationContext deserializationContext, DeclarationDescriptor descriptor, List list) {
        return deserializationContext.createContext((ClassDescriptor) descriptor, list, deserializationContext.nameResolver, deserializationContext.typeTable, deserializationContext.versionRequirementTable, deserializationContext.metadataVersion);
    }

    public final DeserializationContext createContext(ClassDescriptor classOrPackageFragment, List typeParameterProtos, NameResolver nameResolver, TypeTable typeTable, LayoutConverters versionRequirementTable, MetadataVersion metadataVersion) {
        typeParameterProtos.getClass();
        nameResolver.getClass();
        versionRequirementTable.getClass();
        metadataVersion.getClass();

        // The given table is only trusted from metadata version 1.4 on
        if (!((metadataVersion.major == 1 && metadataVersion.minor >= 4) || metadataVersion.major > 1)) {
            versionRequirementTable = this.versionRequirementTable;
        }

        return new DeserializationContext(components, nameResolver, classOrPackageFragment, typeTable, versionRequirementTable, metadataVersion, this.containerSource, this.typeDeserializer, typeParameterProtos);
    }
}
