package unnamed;

/**
 * A provider the reader's drawables call for a value (kotlin's Function0, raw as the first commit's
 * Java callers use it): MHDrawable's mode, cover and context providers (TipAction in MHView,
 * DetailFragmentAction in DetailFragment), and the other no-argument lambdas that name it.
 */
public interface Dispatcher2 extends kotlin.jvm.functions.Function0 {
}
