package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.MainActivity;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MainActivityAction implements pr0 {
    public final int type;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
       type = i;
       activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        af3 unit = af3.a;
        boolean enabled = false;
        AppBarLayout.ScrollingViewBehavior behavior = null;
        MainActivity activity = this.activity;
        // Each type handles a different observed value. Every branch returns af3.a, except
        // unmatched enum ordinals, which report an error and return null.
        switch (type) {
         case 0:
             mc3 triple = (mc3) obj;
             int defaultMode = MainActivity.DEFAULT_MODE;
             // A null triple is ignored and leaves the pending event as it is.
             if (triple != null) {
                 UpdateType updateType = (UpdateType) triple.a;
                 RefreshStrategy strategy = (RefreshStrategy) triple.b;
                 Map map = (Map) triple.c;
                 // Mapped case 1 only toggles refreshing. Every other update type adds each map
                 // value in the map's iteration order, and a null map adds nothing.
                 switch (uy1.$SwitchMap$unnamed$ku[updateType.ordinal()]) {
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
             ff2 launchRequest = (ff2) obj;
             int defaultMode2 = MainActivity.DEFAULT_MODE;
             qe3.U(vr1.x(activity), null, null, new IndexedCoroutineBlock(launchRequest, activity, null, 11), 3);
             return unit;
         case 2:
             Integer number = (Integer) obj;
             int defaultMode3 = MainActivity.DEFAULT_MODE;
             FabVisibilityState state = (FabVisibilityState) activity.fabState.getValue();
             // A count of zero or less hides the button. The count is stored as given.
             state.setVisible(number > 0);
             state.setCount(number);
             return unit;
         case 3:
             ff2 tabVisibility = (ff2) obj;
             int defaultMode4 = MainActivity.DEFAULT_MODE;
             HomeTab tab = (HomeTab) tabVisibility.a;
             boolean visible = (Boolean) tabVisibility.b;
             tp0 fragmentManager = activity.n();
             ce transactionBuilder = new ce(fragmentManager);
             SpeedDialFragment firstFragment = activity.getHomeFragment();
             // Nothing changes unless both the home fragment and a HomeTabFragment exist.
             if (firstFragment != null) {
                 BaseFragment secondFragment = activity.getTabFragment(HomeTab.TAB);
                 HomeTabFragment tabFragment = secondFragment instanceof HomeTabFragment ? (HomeTabFragment) secondFragment : null;
                 if (tabFragment != null) {
                     ArrayList fragmentsToUpdate = kt.Z(new SpeedDialFragment[]{firstFragment, tabFragment});
                     SpeedDialFragment homeFragment = firstFragment;
                     int ordinal = tab.ordinal();
                     // Ordinal 0 shows the home fragment and ordinal 1 the tab fragment. Whichever
                     // fragment stays in the list gets hidden.
                     if (ordinal == 0) {
                         fragmentsToUpdate.remove(firstFragment);
                     } else if (ordinal == 1) {
                         fragmentsToUpdate.remove(tabFragment);
                         homeFragment = tabFragment;
                     } else {
                         Errors.noBranchMatched();
                         return null;
                     }
                     // Hide every fragment except the one being shown
                     for (SpeedDialFragment fragment : (ArrayList<SpeedDialFragment>) fragmentsToUpdate) {
                         transactionBuilder.g(fragment);
                         fragment.onVisibilityChanged(visible, false);
                     }
                     tp0 homeManager = homeFragment.s;
                     // The show step is added only for a fragment with no manager or with this
                     // transaction's manager. Any other manager fails before the commit.
                     if (homeManager != null && homeManager != transactionBuilder.q) {
                         Errors.failWith(homeFragment, "Cannot show Fragment attached to a different FragmentManager. Fragment ");
                         return null;
                     }
                     transactionBuilder.b(new mq0(5, homeFragment));
                     homeFragment.onVisibilityChanged(visible, true);
                     transactionBuilder.d(false);
                     boolean isFirstTab = tab == HomeTab.HOME;
                     MainBinding bindingAccess = (MainBinding) activity.getBinding();
                     View appBar = bindingAccess.appBar;
                     ViewGroup.LayoutParams params2 = appBar.getLayoutParams();
                     e10 params = null;
                     if (params2 instanceof e10) {
                         params = (e10) params2;
                     }
                     // Only HOME gets a scrolling behavior and a visible nav view (8 is GONE).
                     // Other tabs set the behavior to null.
                     if (params != null) {
                         if (isFirstTab) {
                             behavior = new AppBarLayout.ScrollingViewBehavior();
                         }
                         params.b(behavior);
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
             String password = passwordInput.password;
             WarehouseItem item = passwordInput.warehouseItem;
             // The entered password must equal the stored one exactly. Only lock types that
             // remember unlocks add the id to the shared set, but onUnlocked runs on every match.
             if (password.equals(item.password)) {
                 LinkedHashSet unlockedIds = SetUtil.unlockedIds;
                 if (item.lockType.remembersUnlock()) {
                     unlockedIds.add(item.id);
                 }
                 MainActivity.onUnlocked(activity);
             } else {
                 s23.g(view, view.getResources().getString(R.string.password_error)).h();
             }
             return unit;
         case 5:
             SearchResult searchResult = (SearchResult) obj;
             int defaultMode6 = MainActivity.DEFAULT_MODE;
             int typeOrdinal = searchResult.type.ordinal();
             // Ordinals 0, 1 and 3 do nothing. Ordinal 2 opens a tab dialog when a component is
             // present. Any other ordinal is an error.
             if (typeOrdinal != 0 && typeOrdinal != 1) {
                 if (typeOrdinal != 2) {
                     if (typeOrdinal != 3) {
                         Errors.noBranchMatched();
                         return null;
                     }
                 } else {
                     AppComponent component = searchResult.component;
                     if (component != null) {
                         String tabName = searchResult.tabName;
                         long tabId = searchResult.tabId;
                         boolean reopen = searchResult.reopen;
                         ra1 viewModelScope = vr1.x(activity);
                         Callback2 callback = new Callback2(activity, component, 0);
                         ComicCover comicInfo = component.entry.comic;
                         if (reopen) {
                             MoveTabTask task = new MoveTabTask(viewModelScope, comicInfo, tabId, callback);
                             String string = activity.getString(R.string.move_tab);
                             MhHelper.showMoveTabDialog(activity, string, component, tabName, null, task, 16);
                         }
                         else {
                             ActionTask task2 = new ActionTask(viewModelScope, comicInfo, callback, 2);
                             String string2 = activity.getString(R.string.remove_tab);
                             MhHelper.showMoveTabDialog(activity, string2, component, null, tabName, task2, 8);
                         }
                     }
                 }
             }
             return unit;
         case 6:
             Boolean isFirstSetup = (Boolean) obj;
             int defaultMode7 = MainActivity.DEFAULT_MODE;
             // A null value only shows the privacy dialog and leaves the badge count untouched.
             // True also initializes UMConfigure first.
             if (isFirstSetup == null) {
                 MhHelper.showPrivacyDialog(activity);
             }
             else {
                 if (isFirstSetup) {
                     UMConfigure.init(activity, null, "VIVO", 1, "");
                 }
                 rc1 unshelvedEpisodeLiveData = activity.getViewModel().badgeCount;
                 AppSettings settings = AppSettings.INSTANCE;
                 // Each flag that is still unset adds one to the count
                 int unsetCount = !(Boolean) AppSettings.firstBadgeFlag.getValue(settings, AppSettings.delegatedProperties[0]) ? 1 : 0;
                 // The count runs from 0 to 2, e.g. first flag set and second unset gives 1.
                 unshelvedEpisodeLiveData.setValue(!(Boolean) AppSettings.secondBadgeFlag.getValue(settings, AppSettings.delegatedProperties[1]) ? unsetCount + 1 : unsetCount);
             }
             return unit;
         case 7:
             Boolean isPrivacyAgreed = (Boolean) obj;
             int defaultMode8 = MainActivity.DEFAULT_MODE;
             // Computes the same count as the non-null setup branch, whatever value arrives.
             rc1 unshelvedEpisodeLiveData2 = activity.getViewModel().badgeCount;
             AppSettings settings2 = AppSettings.INSTANCE;
             int unsetCount2 = !(Boolean) AppSettings.firstBadgeFlag.getValue(settings2, AppSettings.delegatedProperties[0]) ? 1 : 0;
             unshelvedEpisodeLiveData2.setValue(!(Boolean) AppSettings.secondBadgeFlag.getValue(settings2, AppSettings.delegatedProperties[1]) ? unsetCount2 + 1 : unsetCount2);
             return unit;
         default:
             // The list itself is never read, so any value launches the coroutine.
             List unshelvedNovels = (List) obj;
             int defaultMode9 = MainActivity.DEFAULT_MODE;
             qe3.U(vr1.x(activity), null, null, new MainActivityLaunchCoroutine(activity, null, 0), 3);
             return unit;
        }
    }
}
