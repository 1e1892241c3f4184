/*
 * Dispatches taps on the reader utility view to the read fragment behind its listener. Actions 0
 * and 1 turn pages in opposite directions depending on whether the controls are visible. Action 2
 * opens the config page, action 3 opens the chapter sheet, and any other action runs the host's
 * action. Every path first checks that a listener is attached and otherwise does nothing.
 */
package unnamed;

import android.view.View;

import com.zenrevo.mh_ark.ui.ComicActivity;
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment;
import com.zenrevo.mh_ark.widget.view.MHReadUtilView;

import java.util.ArrayList;

public final class ReadPageClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 and 1 are page turns, 2 is config, 3 is the chapter list and any
     * other value runs the host action.
     */
    public final int action;

    public final MHReadUtilView view;

    public ReadPageClickListener(MHReadUtilView mHReadUtilView, int i) {
        this.action = i;
        this.view = mHReadUtilView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MHReadUtilView mHReadUtilView = this.view;
        switch (i) {
            // Turns forward (+1) when the controls are visible and back (-1) when they are not;
            // case 1 mirrors this with the signs swapped.
            case 0:
                boolean z = mHReadUtilView.controlsVisible;
                ReadUtilListener listener = mHReadUtilView.onReadUtilListener;
                if (z) {
                    if (listener != null) {
                        ReadFragment.turnPage(((ReadUtilListenerImpl) listener).fragment, 1);
                        return;
                    }
                    return;
                } else {
                    if (listener != null) {
                        ReadFragment.turnPage(((ReadUtilListenerImpl) listener).fragment, -1);
                        return;
                    }
                    return;
                }
            case 1:
                boolean controlsVisible = mHReadUtilView.controlsVisible;
                ReadUtilListener listener2 = mHReadUtilView.onReadUtilListener;
                if (controlsVisible) {
                    if (listener2 != null) {
                        ReadFragment.turnPage(((ReadUtilListenerImpl) listener2).fragment, -1);
                        return;
                    }
                    return;
                } else {
                    if (listener2 != null) {
                        ReadFragment.turnPage(((ReadUtilListenerImpl) listener2).fragment, 1);
                        return;
                    }
                    return;
                }
            case 2:
                ReadUtilListener listener3 = mHReadUtilView.onReadUtilListener;
                if (listener3 != null) {
                    ReadFragment readFragment = ((ReadUtilListenerImpl) listener3).fragment;
                    // Hides the reading UI before the activity opens the config page.
                    ReadFragment.setUiVisible(readFragment, false, 2);
                    ((ComicActivity) readFragment.requireActivity()).openConfigPage();
                    return;
                }
                return;
            case 3:
                ReadUtilListener listener4 = mHReadUtilView.onReadUtilListener;
                if (listener4 != null) {
                    ReadFragment readFragment2 = ((ReadUtilListenerImpl) listener4).fragment;
                    ReadFragment.setUiVisible(readFragment2, false, 2);
                    ComicActivity activity = (ComicActivity) readFragment2.requireActivity();
                    // The current chapter list and index are handed over as a pair so the sheet
                    // can show the list with the current chapter.
                    ArrayList chapterList = readFragment2.getPageViewModel().chapterList;
                    Integer chapterIndex = readFragment2.getPageViewModel().chapterIndex;
                    activity.showChapterSheet(new kotlin.Pair(chapterList, chapterIndex));
                    return;
                }
                return;
            // Covers every action value other than 0 to 3.
            default:
                ReadUtilListener listener5 = mHReadUtilView.onReadUtilListener;
                if (listener5 != null) {
                    ReadUtilListenerImpl listenerImpl = (ReadUtilListenerImpl) listener5;
                    ReadFragment readFragment3 = listenerImpl.fragment;
                    ReadFragment.setUiVisible(readFragment3, false, 2);
                    listenerImpl.host.action.run();
                    return;
                }
                return;
        }
    }
}
