/*
 * Animator listener that moves a search view through its transition states around show and hide
 * animations. Actions 0 and 2 show, and action 1 and any other value hide. Start callbacks set the
 * in-progress state and scrim visibility, and end callbacks set the final state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class SearchTransitionListener extends AnimatorListenerAdapter {
   /**
    * 0 and 2 select show behaviour; 1 and any other value select hide behaviour.
    */
   public final int action;
   public final SearchHost host;


   public SearchTransitionListener(SearchHost host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      int action = this.action;
      SearchTransitionState shown = SearchTransitionState.SHOWN;
      SearchTransitionState hidden = SearchTransitionState.HIDDEN;
      SearchHost host = this.host;
      SearchView searchView;
      switch(action) {
      case 0:
         searchView = host.searchView;
         if(!host.searchView.h()) {
            searchView.j();
         }

         // SHOWN is set whether or not the preceding call ran.
         searchView.setTransitionState(shown);
         return;
      case 1:
         // 8 is View.GONE, so the scrim no longer takes space or draws once hiding ends.
         host.scrim.setVisibility(8);
         searchView = host.searchView;
         if(!host.searchView.h()) {
            searchView.f();
         }

         searchView.setTransitionState(hidden);
         return;
      case 2:
         searchView = host.searchView;
         if(!host.searchView.h()) {
            searchView.j();
         }

         searchView.setTransitionState(shown);
         return;
      default:
         host.scrim.setVisibility(8);
         searchView = host.searchView;
         if(!host.searchView.h()) {
            searchView.f();
         }

         searchView.setTransitionState(hidden);
      }
   }

   @Override
   public void onAnimationStart(Animator animator) {
      int action = this.action;
      switch(action) {
      case 0:
         // 0 is View.VISIBLE. Action 0 fades out the search bar's centre view instead of setting
         // the SHOWING state at start.
         this.host.scrim.setVisibility(0);
         SearchBar searchBar = this.host.searchBar;
         View centerView = searchBar.getCenterView();
         if(centerView != null) {
            centerView.setAlpha(0.0F);
         }

         return;
      case 1:
         // Hide actions only mark HIDING here; the scrim stays visible until the animation ends.
         this.host.searchView.setTransitionState(SearchTransitionState.HIDING);
         return;
      case 2:
         this.host.scrim.setVisibility(0);
         this.host.searchView.setTransitionState(SearchTransitionState.SHOWING);
         return;
      default:
         this.host.searchView.setTransitionState(SearchTransitionState.HIDING);
      }
   }
}
