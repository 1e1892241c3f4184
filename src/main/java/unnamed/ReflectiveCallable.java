/*
 * Describes a declaration with no underlying Java member and a void return type, and any attempt
 * to invoke it fails.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public final class ReflectiveCallable implements Member2 {
	public static final ReflectiveCallable INSTANCE = new ReflectiveCallable();

	@Override
	public final List getParameters() {
		return ge0.a;
	}

	@Override
	public final Member getMember() {
		return null;
	}

	@Override
	public final Object call(Object[] objArr) {
		// No member stands behind this declaration, so every call throws instead.
		throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
	}

	@Override
	public final Type getReturnType() {
		Class cls = Void.TYPE;
		return cls;
	}
}
