/*
 * Supplies one of three objects from the fragment's host activity, chosen by index: 0 gives its
 * store, 1 its creation extras, and any other value its factory. Each call to invoke looks the
 * activity up again through requireHostActivity.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.config.setting.ConfigShowFragment;

public final class ConfigShowFragmentLambda extends LambdaBase implements Dispatcher2 {
   public final int index;
   public final ConfigShowFragment fragment;

   public ConfigShowFragmentLambda(ConfigShowFragment fragment, int index) {
      super(0);
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      Object result;
      HostFragment host = this.fragment;
      switch (this.index) {
      case 0:
         result = host.requireHostActivity().getStore();
         break;
      case 1:
         result = host.requireHostActivity().getCreationExtras();
         break;
      default:
         ModelFactory factory = host.requireHostActivity().getFactory();
         // getClass throws NullPointerException if the activity returned no factory.
         factory.getClass();
         result = factory;
         break;
      }

      return result;
   }
}
