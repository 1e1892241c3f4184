/*
 * Wraps java.lang.reflect.Member.isSynthetic as a callable reference: invoke casts its one
 * argument to Member and boxes the result, while getName, getOwner and getSignature describe the
 * referenced method.
 */
package unnamed;

import java.lang.reflect.Member;

public final class MemberIsSyntheticFunction extends FunctionReferenceBase implements DbTask {
    /**
     * Shared instance with arity 1, matching the single argument that invoke takes.
     */
    public static final MemberIsSyntheticFunction INSTANCE = new MemberIsSyntheticFunction(1);

    public MemberIsSyntheticFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        return Boolean.valueOf(member.isSynthetic());
    }

    @Override
    public final String getName() {
        return "isSynthetic";
    }

    @Override
    public final ReferenceOwner getOwner() {
        return Reflection.factory.classOf(Member.class);
    }

    @Override
    public final String getSignature() {
        return "isSynthetic()Z";
    }
}
