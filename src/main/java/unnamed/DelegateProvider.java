/*
 * Lazily supplies an object chosen by kind: 0 invokes a Provider target and casts its result to
 * ViewModelOwner, 1 and 3 return the target fragment itself, and 2 and any other kind invoke
 * another DelegateProvider, so providers can be chained.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment;

public final class DelegateProvider extends LambdaBase implements Dispatcher2 {
    public final int kind;
    public final Object target;

    public DelegateProvider(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (ViewModelOwner) ((Provider) this.target).invoke();
            case 1:
                return (WarehouseManagerFragment) this.target;
            case 2:
                return (ViewModelOwner) ((DelegateProvider) this.target).invoke();
            case 3:
                return (WebDavSettingFragment) this.target;
            default:
                // Kinds above 3 behave exactly like kind 2.
                return (ViewModelOwner) ((DelegateProvider) this.target).invoke();
        }
    }
}
