/*
 * Runs one of several callbacks, chosen by kind, on the value passed to invoke, using up to three
 * objects captured at construction. Kind 4 takes the current chapter index and cuts the reader's
 * chapter list to a three-item window around it when the list is longer than the fragment's span
 * count. It then gives those items and the highlighted position to the info card's list adapter.
 * Kind 3 takes an index into a list of configs and applies that config to the settings fragment
 * when it differs from the current one.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;

import java.util.ArrayList;
import kotlin.Unit;
import java.util.List;

public final class ActionDispatcher implements DbTask {
    /**
     * Selects the branch of invoke, and with it the types obj0 to obj2 are cast to.
     */
    public final int kind;
    public final Object obj0;
    public final Object obj1;
    public final Object obj2;

    public ActionDispatcher(Object obj0, Object obj1, Object obj2, int i) {
        this.kind = i;
        this.obj0 = obj0;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int startIndex = 0;
        switch (this.kind) {
            case 4:
                ReaderViewModel readerViewModel = (ReaderViewModel) obj0;
                DetailFragment detailFragment = (DetailFragment) obj1;
                InfoCardBinding paddingHolder = (InfoCardBinding) obj2;
                Integer num = (Integer) obj;
                ArrayList list2 = new ArrayList();
                List chapterList = readerViewModel.getChapters();
                // A list no longer than spanCount is shown whole, and num keeps its value as the
                // position.
                if (chapterList.size() > detailFragment.spanCount) {
                    // Show three chapters around the current one; num becomes its position inside that window
                    if (num == null || num.intValue() != 0) {
                        // The last index gets the window ending at it, with position 2. Any middle
                        // index gets its two neighbours: size 10 and num 5 give chapters 4 to 6
                        // with position 1. Index 0 keeps start 0 and position 0.
                        if (num == null || num.intValue() != chapterList.size() - 1) {
                            startIndex = num.intValue() - 1;
                            num = 1;
                        } else {
                            startIndex = num.intValue() - 2;
                            num = 2;
                        }
                    }
                    int endIndex = startIndex + 2;
                    if (startIndex <= endIndex) {
                        while (true) {
                            list2.add(chapterList.get(startIndex));
                            if (startIndex == endIndex) {
                                break;
                            }
                            startIndex++;
                        }
                    }
                } else {
                    kotlin.collections.CollectionsKt.addAll(list2, chapterList);
                }
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = paddingHolder.list.getAdapter();
                ItemAdapter itemAdapter = (ItemAdapter) adapter;
                itemAdapter.setItems(kotlin.collections.CollectionsKt.toList(list2));
                itemAdapter.setPosition(num.intValue());
                return Unit.INSTANCE;
            case 3: {
                List list = (List) obj0;
                MHConfigBean mHConfigBean = (MHConfigBean) obj1;
                ConfigSettingFragment widthSpec = (ConfigSettingFragment) obj2;
                // getOrNull returns null for an index outside the list, and then nothing is
                // applied.
                MHConfigBean currentPadding = (MHConfigBean) kotlin.collections.CollectionsKt.getOrNull(list, (Integer) obj);
                // A config whose configId matches the current one is skipped, so picking it again
                // causes no refresh.
                if (currentPadding != null && (mHConfigBean == null || currentPadding.configId != mHConfigBean.configId)) {
                    widthSpec.getViewModel().setConfig(currentPadding);
                    widthSpec.refresh();
                }
                return Unit.INSTANCE;
            }
            default:
                // Kinds 0-2 and 5 up (DbHandle, FragmentNavigator, PasswordInputFragment,
                // ReadFragment, ChannelSink, SourceMediator ...) wait in ActionDispatcherPending.
                throw new IllegalStateException("ActionDispatcher kind " + this.kind + " is not in the build yet");
        }
    }
}
