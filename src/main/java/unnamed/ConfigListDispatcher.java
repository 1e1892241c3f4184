/*
 * One Function1 serving two ConfigListFragment callbacks, chosen by the type fixed at
 * construction. Type 0 turns a list of MHConfigBean into MenuItem2 rows, one per bean in list
 * order, and submits them to the fragment. Any other type passes its argument, cast to Integer, to
 * updateSelection. Both paths return Unit.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.mdsetting.config.ConfigListFragment;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConfigListDispatcher implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public ConfigListDispatcher(ConfigListFragment configListFragment, int i) {
        this.type = i;
        this.fragment = configListFragment;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        ConfigListFragment configListFragment = this.fragment;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            case 0:
                List list = (List) obj;
                // size2 is the total row count handed to every row together with its own index, so
                // the second of three beans gets index 1 and size 3.
                int size2 = list.size();
                ArrayList<MenuItem2> arrayList = new ArrayList<>(list.size());
                Iterator it = list.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int i2 = i + 1;
                    MHConfigBean mHConfigBean = (MHConfigBean)next;
                    // The config id is a long narrowed to int, so ids outside the int range wrap.
                    int i3 = (int)mHConfigBean.configId;
                    String str = mHConfigBean.name;
                    // Only beans flagged isDefaultH get the lock icon; the others pass null as the
                    // icon.
                    Integer numValueOf = mHConfigBean.isDefaultH ? Integer.valueOf(com.zenrevo.mh_ark.R.drawable.ic_direction_h_lock) : null;
                    // The row's trailing button opens the config's menu; its value is the bean.
                    IconButtonData payload = new IconButtonData(numValueOf, mHConfigBean);
                    arrayList.add(
                            new MenuItem2(
                                    str,
                                    i,
                                    size2,
                                    Integer.valueOf(i3),
                                    null,
                                    payload,
                                    64
                            )
                    );
                    i = i2;
                }
                // An empty input list submits an empty row list.
                configListFragment.submitList(arrayList);

                return unit;
            default: {
                // The insert's error callback: the argument is a message (string resource id).
                // The argument is cast to Integer; a null passes through unchanged.
                configListFragment.updateSelection((Integer)obj);

                return unit;
            }
        }
    }

    // 用于记录当前的分支类型
    public final int type;
    public final ConfigListFragment fragment;
}
