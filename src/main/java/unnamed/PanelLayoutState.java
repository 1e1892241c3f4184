/*
 * Mutable holder for two container views, their size, and visibility and animation flags.
 */
package unnamed;

import android.view.ViewGroup;

public final class PanelLayoutState {
    public ViewGroup leftContainer;
    public ViewGroup rightContainer;
    public int width;
    public int height;
    public boolean visible;
    public boolean animating;
}
