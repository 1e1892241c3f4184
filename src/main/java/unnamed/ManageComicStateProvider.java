/*
 * Supplies one of three values from com.zenrevo.mh_ark.R(), chosen by the index given at
 * construction. Index 0 returns g(), 1 returns f(), and any other index returns e() after a null
 * check that throws if it is missing.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.manage.ManageComicFragment;

public final class ManageComicStateProvider extends w81 implements nr0 {
    public final int index;
    public final ManageComicFragment fragment;

    public ManageComicStateProvider(ManageComicFragment manageComicFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = manageComicFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        uo0 fragment = this.fragment;
        switch (i) {
            case 0:
                return com.zenrevo.mh_ark.R().g();
            case 1:
                return com.zenrevo.mh_ark.R().f();
            default:
                ui3 value = com.zenrevo.mh_ark.R().e();
                value.getClass();
                return value;
        }
    }
}
