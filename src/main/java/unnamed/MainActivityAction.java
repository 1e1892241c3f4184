/*
 * Handles several MainActivity observer callbacks in one Function1, choosing the branch by the
 * type given at construction. Each branch casts its argument to the shape it expects, acts on the
 * activity, its binding, fragments or view model, and returns Unit. Branch 1 and the default
 * branch only start coroutines in the activity's lifecycle scope; the other branches do their work
 * synchronously in invoke.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.MainActivity;
import com.umeng.commonsdk.UMConfigure;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MainActivityAction implements Function1<Object, Object> {
    public final int type;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
       type = i;
       activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean enabled = false;
        AppBarLayout.ScrollingViewBehavior behavior = null;
        MainActivity activity = this.activity;
        switch (type) {
         case 0:
             Triple triple = (Triple) obj;
             int defaultMode = MainActivity.DEFAULT_MODE;
             if (triple != null) {
                 UpdateType updateType = (UpdateType) triple.getFirst();
                 SearchMode strategy = (SearchMode) triple.getSecond();
                 Map map = (Map) triple.getThird();
                 // A REFRESH update only turns on the refreshing state for the given search mode.
                 // Any other update adds every map value as a comic item, ignoring the keys, and a
                 // null map adds nothing. A null triple skips all of this.
                 switch (updateType == UpdateType.REFRESH ? 1 : 0) {
                    case 1:
                        activity.setListRefreshing(strategy, true);
                        break;
                    default:
                        if (map != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                activity.addComicItem((AppComponent) entry.getValue());
                            }
                        }
                        break;
                 }
                 enabled = ListUpdateBus.enabled;
                 // The event is consumed once it has been handled
                 if (ListUpdateBus.updateEvent.getValue() != null) {
                     ListUpdateBus.updateEvent.setValue(null);
                 }
             }
             return unit;
         case 1:
             Pair launchRequest = (Pair) obj;
             int defaultMode2 = MainActivity.DEFAULT_MODE;
             // The pair is handed to SuspendActionLambda and run in the activity's lifecycle
             // scope, so the work is cancelled when that lifecycle is destroyed.
             BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new SuspendActionLambda(launchRequest, activity, null, 11));
             return unit;
         case 2:
             Integer number = (Integer) obj;
             int defaultMode3 = MainActivity.DEFAULT_MODE;
             FabStateLazy state = (FabStateLazy) activity.fabState.getValue();
             // The badge shows only for positive counts, but the count is stored even when it is
             // zero or negative; a null value throws on unboxing.
             state.setVisible(number > 0);
             state.setCount(number);
             return unit;
         case 3:
             Pair tabVisibility = (Pair) obj;
             int defaultMode4 = MainActivity.DEFAULT_MODE;
             HomeTab tab = (HomeTab) tabVisibility.getFirst();
             boolean visible = (Boolean) tabVisibility.getSecond();
             FragmentManager fragmentManager = activity.getSupportFragmentManager();
             FragmentTransaction transactionBuilder = fragmentManager.beginTransaction();
             SpeedDialFragment firstFragment = activity.getHomeFragment();
             // Nothing changes unless both the home fragment and a HomeTabFragment for HomeTab.TAB
             // exist.
             if (firstFragment != null) {
                 BaseFragment secondFragment = activity.getTabFragment(HomeTab.TAB);
                 HomeTabFragment tabFragment = secondFragment instanceof HomeTabFragment ? (HomeTabFragment) secondFragment : null;
                 if (tabFragment != null) {
                     ArrayList fragmentsToUpdate = CollectionsKt.arrayListOf(new SpeedDialFragment[]{firstFragment, tabFragment});
                     SpeedDialFragment homeFragment = firstFragment;
                     int ordinal = tab.ordinal();
                     // Ordinal 0 shows the home fragment and ordinal 1 shows the tab fragment; the
                     // other fragment stays in the list to be hidden, and any further ordinal
                     // throws.
                     if (ordinal == 0) {
                         fragmentsToUpdate.remove(firstFragment);
                     } else if (ordinal == 1) {
                         fragmentsToUpdate.remove(tabFragment);
                         homeFragment = tabFragment;
                     } else {
                         throw new kotlin.NoWhenBranchMatchedException();
                     }
                     // Hide every fragment except the one being shown
                     for (SpeedDialFragment fragment : (ArrayList<SpeedDialFragment>) fragmentsToUpdate) {
                         transactionBuilder.hide(fragment);
                         // Hidden fragments receive false as the second argument, while the
                         // requested visibility is passed through unchanged as the first.
                         fragment.onVisibilityChanged(visible, false);
                     }
                     // This check runs before show, so a fragment owned by another manager throws
                     // and the hide operations queued above are never committed.
                     FragmentManager homeManager = homeFragment.isAdded() ? homeFragment.getParentFragmentManager() : null;
                     if (homeManager != null && homeManager != fragmentManager) {
                         throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + homeFragment);
                     }
                     transactionBuilder.show(homeFragment);
                     homeFragment.onVisibilityChanged(visible, true);
                     transactionBuilder.commit();
                     // Only HomeTab.HOME gives the app bar a new ScrollingViewBehavior and shows
                     // navView. Every other tab passes the still-null behavior, removing it, and
                     // sets navView to GONE.
                     boolean isFirstTab = tab == HomeTab.HOME;
                     MainBinding bindingAccess = (MainBinding) activity.getBinding();
                     View appBar = bindingAccess.appBar;
                     ViewGroup.LayoutParams params2 = appBar.getLayoutParams();
                     CoordinatorLayout.LayoutParams params = null;
                     if (params2 instanceof CoordinatorLayout.LayoutParams) {
                         params = (CoordinatorLayout.LayoutParams) params2;
                     }
                     if (params != null) {
                         if (isFirstTab) {
                             behavior = new AppBarLayout.ScrollingViewBehavior();
                         }
                         params.setBehavior(behavior);
                         appBar.setLayoutParams(params);
                     }
                     bindingAccess.navView.setVisibility(!isFirstTab ? 8 : 0);
                 }
             }
             return unit;
         case 4:
             ItemWithTabAlt passwordInput = (ItemWithTabAlt) obj;
             int defaultMode5 = MainActivity.DEFAULT_MODE;
             View view = ((MainBinding) activity.getBinding()).root;
             String password = passwordInput.value;
             WarehouseItem item = passwordInput.warehouseItem;
             // equals is called on the entered password, so a null entry throws. On a match, the
             // id is kept in unlockedIds only when the hide type remembers unlocks, but onUnlocked
             // runs in both cases.
             if (password.equals(item.hidePassword)) {
                 LinkedHashSet unlockedIds = SetUtil.unlockedIds;
                 if (item.hideType.remembersUnlock()) {
                     unlockedIds.add(item.id);
                 }
                 MainActivity.onUnlocked(activity);
             } else {
                 // Not unlocked: the tab asks again the next time it is picked.
                 SetUtil.shownIds.remove(item.id);
                 Snackbar.make(view, view.getResources().getString(R.string.password_error), Snackbar.LENGTH_SHORT).show();
             }
             return unit;
         case 5:
             SearchResult searchResult = (SearchResult) obj;
             int defaultMode6 = MainActivity.DEFAULT_MODE;
             // Ordinals 0, 1 and 3 are accepted and ignored; only ordinal 2 opens a dialog, and
             // only when a component is present. Any other ordinal throws.
             int typeOrdinal = searchResult.type.ordinal();
             if (typeOrdinal != 0 && typeOrdinal != 1) {
                 if (typeOrdinal != 2) {
                     if (typeOrdinal != 3) {
                         throw new kotlin.NoWhenBranchMatchedException();
                     }
                 } else {
                     AppComponent component = searchResult.component;
                     if (component != null) {
                         String tabName = searchResult.query;
                         long tabId = searchResult.id;
                         boolean reopen = searchResult.flag;
                         CoroutineScope viewModelScope = LifecycleOwnerKt.getLifecycleScope(activity);
                         Callback2 callback = new Callback2(activity, component, 0);
                         ComicCover comicInfo = component.entry.comic;
                         // With the flag set, a move-tab dialog runs MoveTabTask with the result's
                         // id; otherwise a remove-tab dialog runs ActionTask. The query goes in
                         // the fourth argument for moving and in the fifth for removing.
                         if (reopen) {
                             MoveTabTask task = new MoveTabTask(viewModelScope, comicInfo, tabId, callback);
                             String string = activity.getString(R.string.move_tab);
                             MhHelper.showMoveTabDialog(activity, string, component, tabName, null, task, 16);
                         }
                         else {
                             ActionTask task2 = new ActionTask(viewModelScope, comicInfo, callback, 2);
                             String string2 = activity.getString(R.string.remove_tab);
                             MhHelper.showMoveTabDialog(activity, string2, component, null, tabName, (kotlin.jvm.functions.Function0) task2, 8);
                         }
                     }
                 }
             }
             return unit;
         case 6:
             Boolean isFirstSetup = (Boolean) obj;
             int defaultMode7 = MainActivity.DEFAULT_MODE;
             // A null value opens the privacy dialog and leaves the badge alone. True also calls
             // UMConfigure.init before the badge is recounted, and false only recounts it.
             if (isFirstSetup == null) {
                 MhHelper.showPrivacyDialog(activity);
             }
             else {
                 if (isFirstSetup) {
                     UMConfigure.init(activity, null, "VIVO", 1, "");
                 }
                 MutableLiveData unshelvedEpisodeLiveData = activity.getViewModel().getBadgeCount();
                 AppSettings settings = AppSettings.INSTANCE;
                 // Each flag that is still unset adds one to the count
                 int unsetCount = !(Boolean) AppSettings.firstBadgeFlag.getValue(settings, AppSettings.delegatedProperties[0]) ? 1 : 0;
                 // Example: firstBadgeFlag false and secondBadgeFlag true give 1, both false give
                 // 2, and both true give 0.
                 unshelvedEpisodeLiveData.setValue(!(Boolean) AppSettings.secondBadgeFlag.getValue(settings, AppSettings.delegatedProperties[1]) ? unsetCount + 1 : unsetCount);
             }
             return unit;
         case 7:
             Boolean isPrivacyAgreed = (Boolean) obj;
             int defaultMode8 = MainActivity.DEFAULT_MODE;
             // This is the same 0 to 2 badge count as the non-null setup branch; the Boolean
             // argument is not read.
             MutableLiveData unshelvedEpisodeLiveData2 = activity.getViewModel().getBadgeCount();
             AppSettings settings2 = AppSettings.INSTANCE;
             int unsetCount2 = !(Boolean) AppSettings.firstBadgeFlag.getValue(settings2, AppSettings.delegatedProperties[0]) ? 1 : 0;
             unshelvedEpisodeLiveData2.setValue(!(Boolean) AppSettings.secondBadgeFlag.getValue(settings2, AppSettings.delegatedProperties[1]) ? unsetCount2 + 1 : unsetCount2);
             return unit;
         default:
             List unshelvedNovels = (List) obj;
             int defaultMode9 = MainActivity.DEFAULT_MODE;
             // The list argument is not read; this branch only starts MainActivityLaunchCoroutine
             // in the lifecycle scope.
             BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new MainActivityLaunchCoroutine(activity, null, 0));
             return unit;
        }
    }
}
