/*
 * Runs one of several two-argument callbacks against a stored target, picking the case by the kind
 * fixed at construction. invoke casts the target and both arguments to the types its case expects,
 * so a mismatched pairing fails with a ClassCastException and a null boxed number fails with a
 * NullPointerException. Most cases act on a fragment, adapter or view model and return
 * kotlin.Unit. Kinds 12 and 13 return an (index, length) pair or null for a text search, and kind
 * 10 returns an updated count while checking which coroutine an emission came from. Kinds without
 * a case throw IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment;
import com.zenrevo.mh_ark.widget.MHLogView;

import java.util.Iterator;
import java.util.List;

// Several two-argument callbacks merged into one class; kind selects the body.
public final class ActionHandler implements kotlin.jvm.functions.Function2 {
    /**
     * Set once in the constructor and never changed, so each instance always runs the same case of
     * invoke.
     */
    public final int kind;

    /**
     * Its runtime type must match the kind. Examples: a WarehouseManagerFragment for 14, a List of
     * String for 13, a char array for 12 and a SafeCollector for 10.
     */
    public final Object target;

    public ActionHandler(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object target = this.target;
        switch (n) {
            default: {
                // Kinds 1, 2, 4-6, 8, 14 and 15 (the WebDavSettingFragment body) wait in ActionHandlerPending.
                throw new IllegalStateException("ActionHandler kind " + n + " is not in the build yet");
            }
            case 14: {
                WarehouseManagerFragment bindingFragment = (WarehouseManagerFragment) target;
                int consumed = (Integer) object;
                int total = (Integer) object2;
                WarehouseManagerBinding binding = bindingFragment.getBinding();
                // These getClass calls, and the ones in later cases, only force a
                // NullPointerException when the value is null; their result is unused.
                binding.getClass();
                View root = binding.root;
                root.getClass();
                // Bottom padding is the part of total not already consumed, floored at zero. Total
                // 120 and consumed 48 give 72, while consumed 130 gives 0 instead of a negative
                // padding. The other three sides keep their current padding.
                int padding = Math.max(0, total - consumed);
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), padding);
                return unit;
            }
            case 13: {
                List list = (List) target;
                CharSequence sequence = (CharSequence) object;
                int startIndex = (Integer) object2;
                sequence.getClass();
                kotlin.Pair match;
                search: {
                    // With one candidate the search is a plain case-sensitive indexOf from
                    // startIndex, giving (index, string) or null.
                    if (list.size() == 1) {
                        String single = (String) kotlin.collections.CollectionsKt.single(list);
                        int index = kotlin.text.StringsKt.indexOf(sequence, single, startIndex, false);
                        if (index >= 0) {
                            Integer position = index;
                            match = new kotlin.Pair(position, single);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is clamped to 0, and positions run up to and including
                        // the sequence length with step 1.
                        kotlin.ranges.IntProgression range = kotlin.ranges.IntProgression.Companion.fromClosedRange(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length(), 1);
                        // Strings use String.regionMatches directly and other CharSequences use
                        // the Kotlin helper with ignoreCase false, so both paths match
                        // case-sensitively.
                        boolean isString = sequence instanceof String;
                        int step = range.getStep();
                        int last = range.getLast();
                        if (isString) {
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                // Each position is tried in turn, and at each position the
                                // candidates are tried in list order. The earliest position wins,
                                // and a tie goes to the earlier list entry. For list [ab, abc] and
                                // sequence xabc from 0, position 0 has no match and position 1
                                // matches ab first, giving (1, ab).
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
                                    } while (!text.regionMatches(0, (String) sequence, startIndex, text.length()));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        Integer position = startIndex;
                                        match = new kotlin.Pair(position, found);
                                        break search;
                                    }
                                    // Stops once the last position of the range has been tried
                                    // without a match.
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
                                } while (!kotlin.text.StringsKt.regionMatches(text, 0, sequence, startIndex, text.length(), false));
                                String found = (String) candidate;
                                if (found != null) {
                                    Integer position = startIndex;
                                    match = new kotlin.Pair(position, found);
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
                // The matched string is replaced by its length, so the example above returns (1,
                // 2); no match returns null.
                if (match != null) {
                    Object index = match.getFirst();
                    Integer length = ((String) match.getSecond()).length();
                    result = new kotlin.Pair(index, length);
                }
                return result;
            }
            case 12: {
                char[] chars = (char[]) target;
                CharSequence sequence = (CharSequence) object;
                int startIndex = (Integer) object2;
                sequence.getClass();
                // Finds the first case-sensitive occurrence of any of the target characters. A hit
                // is reported as (index, 1) because each match is a single character, and no hit
                // returns null.
                int index = kotlin.text.StringsKt.indexOfAny(sequence, chars, startIndex, false);
                if (index >= 0) {
                    Integer position = index;
                    Integer length = 1;
                    result = new kotlin.Pair(position, length);
                }
                return result;
            }
            case 11: {
                SearchAdapter adapter = (SearchAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                // A position with no item does nothing.
                SearchRecord item = (SearchRecord) adapter.getItemAt(position);
                if (item != null) {
                    boolean favored = item.getChecked();
                    // Unchecked items are always forwarded, and checked ones only when the adapter
                    // allows selecting favored entries. The listener receives the name, the id and
                    // the checked flag.
                    if (adapter.favoredSelectable || !favored) {
                        Number id = item.getId();
                        // Items without an id are skipped.
                        if (id != null) {
                            long idValue = id.longValue();
                            adapter.listener.invoke(item.getName(), idValue, favored);
                        }
                    }
                }
                return unit;
            }
            case 10: {
                kotlinx.coroutines.flow.internal.SafeCollector collector = (kotlinx.coroutines.flow.internal.SafeCollector) target;
                // count is the running total carried from call to call for each context element of
                // an emission; the returned value is the new total.
                int count = (Integer) object;
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) object2;
                kotlin.coroutines.CoroutineContext.Key key = element.getKey();
                kotlin.coroutines.CoroutineContext.Element collectElement = collector.collectContext.get(key);
                if (key == kotlinx.coroutines.Job.Key) {
                    kotlinx.coroutines.Job collectJob = (kotlinx.coroutines.Job) collectElement;
                    kotlinx.coroutines.Job emissionJob = (kotlinx.coroutines.Job) element;
                    // Walk up through scoped jobs to find the job the emission really belongs to.
                    while (emissionJob != null) {
                        // The walk stops at the collecting job or at the first job that is not a
                        // ScopeCoroutine. A scoped job without a parent handle ends the walk with
                        // null.
                        if (emissionJob == collectJob || !(emissionJob instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
                            result = emissionJob;
                            break;
                        }
                        kotlinx.coroutines.internal.ScopeCoroutine scopedJob = (kotlinx.coroutines.internal.ScopeCoroutine) emissionJob;
                        kotlinx.coroutines.ChildHandle link = scopedJob.getParentHandle$kotlinx_coroutines_core();
                        if (link != null) {
                            emissionJob = link.getParent();
                            continue;
                        }
                        emissionJob = null;
                    }
                    // When both jobs are null the check passes; any other difference throws with
                    // the message below.
                    if (result != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + result + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The Job element counts toward the total only when the collect context has a
                    // job.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // An element that differs from the collect context's element sets the total to
                    // Integer.MIN_VALUE. Later increments then still leave it negative, so it
                    // cannot equal any real count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 9: {
                MainDrawerViewModel viewModel = (MainDrawerViewModel) target;
                Long tabId = (Long) object;
                // Unboxing a null tab id throws here.
                long tabIdValue = tabId;
                Integer position = (Integer) object2;
                position.getClass();
                // Only an event for the currently shown tab is kept; it is posted as (tabId,
                // position) on the pending tab holder.
                if (tabIdValue == viewModel.getCurrentTab().id) {
                    viewModel.getPendingTab().postValue(new kotlin.Pair(tabId, position));
                }
                return unit;
            }
            case 7: {
                LogAdapter adapter = (LogAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                int viewType = MHLogView.DEFAULT_INDEX;
                view.getClass();
                // getOrNull returns null for a position outside the item list, so a stale position
                // shows no dialog.
                LogEntry entry = (LogEntry) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), position);
                if (entry != null) {
                    String message = entry.message;
                    Context context = view.getContext();
                    context.getClass();
                    MhHelper.showMessageDialog(context, null, message, null, null, 104);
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
                // When the current index is 0 or the chapter list fits within spanCount, the
                // clicked position becomes the index directly.
                if (currentIndex != 0 && size > fragment.spanCount) {
                    // At the last chapter the index moves back by 2 minus position. With 10
                    // chapters and current 9, position 0, 1 or 2 gives a new index of 7, 8 or 9.
                    if (currentIndex == size - 1) {
                        viewModel.setCurrentIndex(currentIndex - (2 - position));
                    } else if (position != 0) {
                        if (position == 2) {
                            viewModel.setCurrentIndex(viewModel.getCurrentIndex() + 1);
                        }
                    } else {
                        viewModel.setCurrentIndex(viewModel.getCurrentIndex() - 1);
                    }
                } else {
                    viewModel.setCurrentIndex(position);
                }
                // Runs after every click, whichever branch set the index.
                fragment.getViewModel().maybeOpenReader(androidx.navigation.fragment.NavHostFragment.findNavController(fragment));
                return unit;
            }
            case 0: {
                SettingsListFragment fragment = (SettingsListFragment) target;
                // The second argument is only checked for null and plays no part in the update.
                int position = (Integer) object;
                ((Integer) object2).getClass();
                MenuAdapter adapter = fragment.getAdapter();
                // Without an adapter nothing is refreshed; otherwise only the row at position is
                // rebound, with the payload 1042.
                if (adapter != null) {
                    Integer payload = 1042;
                    adapter.notifyItemRangeChanged(position, 1, payload);
                }
                return unit;
            }
        }
    }
}
