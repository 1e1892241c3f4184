/*
 * Supplies one generated member, a function named clone, for the class it is given. Each call to
 * createFunctions builds that function fresh, with the class's this-receiver, no parameters and
 * the class's builtin any type as the return type, then returns it as a one-element list.
 */
package unnamed;

import java.util.List;

public final class CloneFunctionDescriptor extends GeneratedMemberScope {
    public static final Identifier CLONE_NAME = Identifier.of("clone");

    public CloneFunctionDescriptor(Storage storage, ClassDeclaration owner) {
        super(storage, owner);
    }

    @Override
    public List createFunctions() {
        EnumConverters enumConverters = EnumConverterDefaults.DEFAULT;
        ClassDeclaration owner = this.containingClass;
        FunctionDeclaration function = FunctionDeclaration.create(owner, CLONE_NAME, 1, enumConverters);
        ReceiverParameter receiver = owner.getThisReceiver();
        TypeRef returnType = Builtins.of(owner).anyType();
        Visibility visibility = Visibilities.DEFAULT;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Receives a null first argument, the owner's receiver, three empty lists, the any return
        // type, the value 3 and the default visibility.
        function.initialize(null, receiver, emptyList, emptyList, emptyList, returnType, 3, visibility);
        return SingleLists.listOf(function);
    }
}
