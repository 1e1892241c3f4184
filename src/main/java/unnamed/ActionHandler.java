package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment;
import com.zenrevo.mh_ark.widget.MHLogView;

import java.util.Iterator;
import java.util.List;

// Several two-argument callbacks merged into one class; kind selects the body.
public final class ActionHandler implements SuspendFunction {
    public final int kind;

    public final Object target;

    public ActionHandler(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Both arguments are cast to the types the selected branch expects, so a caller passing other
     * types gets a ClassCastException.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Object result = null;
        UnitResult unit = UnitResult.INSTANCE;
        Object target = this.target;
        switch (n) {
            // Any kind not listed below, including negative values, runs this branch.
            default: {
                BindingFragment bindingFragment = (WebDavSettingFragment) target;
                int consumed = (Integer) object;
                int total = (Integer) object2;
                RootBinding binding = bindingFragment.binding;
                // getClass() throws a NullPointerException here if the binding is null, before any
                // view is touched.
                binding.getClass();
                View root = ((FragmentWebDavSettingBinding) binding).root;
                root.getClass();
                // Clamped at zero: total 120 and consumed 40 give 80, but consumed 150 gives 0
                // rather than -30.
                int padding = Math.max(0, total - consumed);
                // Only the bottom padding changes; the other three sides keep their current
                // values.
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), padding);
                return unit;
            }
            case 14: {
                BindingFragment bindingFragment = (WarehouseManagerFragment) target;
                int consumed = (Integer) object;
                int total = (Integer) object2;
                RootBinding binding = bindingFragment.binding;
                binding.getClass();
                View root = ((FragmentAddWarehouseBinding) binding).root;
                root.getClass();
                int padding = Math.max(0, total - consumed);
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), padding);
                return unit;
            }
            case 13: {
                // Finds the first position at or after startIndex where any listed string occurs.
                // Returns (index, length) or null.
                List list = (List) target;
                CharSequence sequence = (CharSequence) object;
                int startIndex = (Integer) object2;
                sequence.getClass();
                Pair2 match;
                search: {
                    // A one-element list goes straight to indexOf and skips the position scan
                    // below.
                    if (list.size() == 1) {
                        String single = (String) ListUtils.single(list);
                        int index = StringSearch.indexOf(sequence, single, startIndex, false, 4);
                        if (index >= 0) {
                            Integer position = index;
                            match = new Pair2(position, single);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is clamped to 0 only on this multi-string path.
                        NumberProgression range = new NumberRange(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length(), 1);
                        boolean isString = sequence instanceof String;
                        int step = range.step;
                        int last = range.last;
                        // Plain Strings use String.regionMatches; other CharSequences go through
                        // StringSearch.regionMatches.
                        if (isString) {
                            // If the start is already past the range end, nothing is scanned and
                            // the result is null.
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    // At one position the earliest list entry that matches wins,
                                    // even if a longer one also matches there.
                                    Iterator iterator = list.iterator();
                                    Object candidate;
                                    String text;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        text = (String) candidate;
                                    } while (!text.regionMatches(0, (String) sequence, startIndex, text.length()));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        Integer position = startIndex;
                                        match = new Pair2(position, found);
                                        break search;
                                    }
                                    // The end is checked before stepping, so startIndex never
                                    // moves beyond last.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = list.iterator();
                                Object candidate;
                                String text;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    text = (String) candidate;
                                } while (!StringSearch.regionMatches(text, 0, sequence, startIndex, text.length(), false));
                                String found = (String) candidate;
                                if (found != null) {
                                    Integer position = startIndex;
                                    match = new Pair2(position, found);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // Turns (index, matched text) into (index, length). "ab" found at 5 gives (5, 2).
                if (match != null) {
                    Object index = match.first;
                    Integer length = ((String) match.second).length();
                    result = new Pair2(index, length);
                }
                return result;
            }
            case 12: {
                char[] chars = (char[]) target;
                CharSequence sequence = (CharSequence) object;
                int startIndex = (Integer) object2;
                sequence.getClass();
                // Any single char of the array matches, so the reported length is always 1.
                int index = StringSearch.indexOfAny(sequence, chars, startIndex, false);
                if (index >= 0) {
                    Integer position = index;
                    Integer length = 1;
                    result = new Pair2(position, length);
                }
                return result;
            }
            case 11: {
                SearchAdapter adapter = (SearchAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                ListItem item = (ListItem) adapter.getItemAt(position);
                if (item != null) {
                    boolean favored = item.favored;
                    // Favored items react only when the adapter allows selecting them. Items
                    // without an id are ignored.
                    if (adapter.favoredSelectable || !favored) {
                        Number id = item.id;
                        if (id != null) {
                            long idValue = id.longValue();
                            adapter.listener.onItemClick(item.key, idValue, favored);
                        }
                    }
                }
                return unit;
            }
            case 10: {
                // Folds over the emitting context's elements, counting those that match the
                // collector's context.
                CoroutineJob collector = (CoroutineJob) target;
                int count = (Integer) object;
                ContextElement element = (ContextElement) object2;
                ContextKey key = element.getKey();
                ContextElement collectElement = collector.collectContext.get(key);
                if (key == ContextKeys.JOB_KEY) {
                    JobElement collectJob = (JobElement) collectElement;
                    JobElement emissionJob = (JobElement) element;
                    // Walk up through scoped jobs to find the job the emission really belongs to.
                    while (emissionJob != null) {
                        // The walk stops at the collector's own job or at the first job that is
                        // not scoped.
                        if (emissionJob == collectJob || !(emissionJob instanceof ScopedJob)) {
                            result = emissionJob;
                            break;
                        }
                        ScopedJob scopedJob = (ScopedJob) emissionJob;
                        ParentLink link = (ParentLink) JobFields.parentHandleUpdater.get(scopedJob);
                        if (link != null) {
                            emissionJob = link.getParent();
                            continue;
                        }
                        // Without a parent link the walk ends with null, which matches only a null
                        // collector job.
                        emissionJob = null;
                    }
                    if (result != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + result + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job element counts toward the total only when the collector has a job.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // Any differing element sets MIN_VALUE. Later increments keep the total
                    // negative, so it cannot equal a count of matches.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 9: {
                MainDrawerViewModel viewModel = (MainDrawerViewModel) target;
                Long tabId = (Long) object;
                long tabIdValue = tabId;
                Integer position = (Integer) object2;
                position.getClass();
                // Events for tabs other than the current one are dropped.
                if (tabIdValue == viewModel.getCurrentTab().id) {
                    viewModel.getPendingTab().postValue(new kotlin.Pair(tabId, position));
                }
                return unit;
            }
            case 8: {
                ItemListFragment fragment = (ItemListFragment) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                LazyValue viewModel = fragment.viewModel;
                LazyValue viewModelRef = fragment.viewModel;
                // A result is sent only when alwaysNotify is set or the tapped position differs
                // from the current selection.
                if (((RadioOptionsViewModel) viewModel.getValue()).availableOptions.alwaysNotify || position != ((RadioOptionsViewModel) viewModelRef.getValue()).availableOptions.selectedIndex) {
                    Bundle bundle = new Bundle();
                    // Carries the option key, the newly tapped position and the previous
                    // selectedIndex.
                    bundle.putParcelable("RESULT_KEY_FOR_RADIO_BTN_BOTTOM_SHEET",
                            new ShowIndexResult(((RadioOptionsViewModel) viewModelRef.getValue()).availableOptions.key, position, ((RadioOptionsViewModel) viewModelRef.getValue()).availableOptions.selectedIndex));
                    Intrinsics2.setFragmentResult(fragment, "REQUEST_KEY_FOR_RADIO_BTN_BOTTOM_SHEET", bundle);
                    // Dismissed only after the result is set. When nothing is sent, the sheet
                    // stays open.
                    fragment.dismiss();
                }
                return unit;
            }
            case 7: {
                BaseListAdapter adapter = (LogListAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                int viewType = MHLogView.VIEW_TYPE;
                view.getClass();
                // Nothing happens when no entry is returned for the position.
                LogEntry entry = (LogEntry) ListUtils.getOrNull(position, adapter.items);
                if (entry != null) {
                    String message = entry.message;
                    Context context = view.getContext();
                    context.getClass();
                    MhHelper.showMessageDialog(context, null, message, null, null, 104);
                }
                return unit;
            }
            case 6: {
                MenuAdapter adapter = (MenuAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                MenuItem2 item = (MenuItem2) ListUtils.getOrNull(position, adapter.items);
                if (item != null) {
                    Object action = item.action;
                    // Actions that are neither submenu nor toggle are ignored.
                    if (action instanceof SubMenuAction) {
                        adapter.onSubMenuClick(view, position, item, (SubMenuAction) action);
                    } else if (action instanceof ToggleAction) {
                        ((ToggleAction) action).checked ^= true;
                        adapter.onToggleChanged(position, item);
                    }
                }
                return unit;
            }
            case 5: {
                BaseListFragment fragment = (BaseListFragment) target;
                ViewGroup group = (ViewGroup) object;
                ((Integer) object2).getClass();
                group.getClass();
                return fragment.createViewHolder(group);
            }
            case 4: {
                MultiSelectAdapter adapter = (MultiSelectAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                SelectableItem2 item = (SelectableItem2) ListUtils.getOrNull(position, adapter.items);
                if (item != null) {
                    // Flips the selection, then rebinds just this row with the checked payload
                    // instead of a full rebind.
                    item.checked ^= true;
                    Integer payload = adapter.checkedPayload;
                    adapter.observable.notifyItemRangeChanged(position, 1, payload);
                }
                return unit;
            }
            case 3: {
                DetailFragment fragment = (DetailFragment) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                ReaderViewModel viewModel = fragment.getViewModel();
                int currentIndex = viewModel.getCurrentIndex();
                int size = viewModel.getChapters().size();
                // When on the first chapter, or when there are no more chapters than spanCount,
                // the tapped position becomes the index directly.
                if (currentIndex != 0 && size > fragment.spanCount) {
                    if (currentIndex == size - 1) {
                        // On the last chapter, position 2 keeps it, 1 moves back one and 0 moves
                        // back two. With size 10 and position 0 the index becomes 7.
                        viewModel.setCurrentIndex(currentIndex - (2 - position));
                    } else if (position != 0) {
                        // Elsewhere, 0 steps back and 2 steps forward, while 1 leaves the index
                        // unchanged.
                        if (position == 2) {
                            viewModel.setCurrentIndex(viewModel.getCurrentIndex() + 1);
                        }
                    } else {
                        viewModel.setCurrentIndex(viewModel.getCurrentIndex() - 1);
                    }
                } else {
                    viewModel.setCurrentIndex(position);
                }
                // Always runs, whichever branch set the index.
                fragment.getViewModel().maybeOpenReader(SingleLists.scopeOf(fragment));
                return unit;
            }
            case 2: {
                BaseListAdapter adapter = (BasicComicListAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                BasicComicListItem item = (BasicComicListItem) ListUtils.getOrNull(position, adapter.items);
                // The dialog opens only when the item has a detail with non-null text.
                if (item != null) {
                    BasicComicListItem detail = item.detail;
                    if (detail != null) {
                        String text = detail.text;
                        if (text != null) {
                            Context context = view.getContext();
                            context.getClass();
                            MhHelper.showMessageDialog(context, null, text, null, null, 106);
                        }
                    }
                }
                return unit;
            }
            case 1: {
                AdapterFragment fragment = (SettingsListFragmentBase) target;
                int position = (Integer) object;
                ((Integer) object2).getClass();
                SettingsAdapter adapter = fragment.getAdapter();
                // Rebinds the single row at position with a partial payload. Does nothing while
                // the adapter is null.
                if (adapter != null) {
                    Integer payload = 1042;
                    adapter.observable.notifyItemRangeChanged(position, 1, payload);
                }
                return unit;
            }
            case 0: {
                AdapterFragment fragment = (SettingsListFragment) target;
                int position = (Integer) object;
                ((Integer) object2).getClass();
                SettingsAdapter adapter = fragment.getAdapter();
                if (adapter != null) {
                    Integer payload = 1042;
                    adapter.observable.notifyItemRangeChanged(position, 1, payload);
                }
                return unit;
            }
        }
    }
}
