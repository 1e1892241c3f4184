/*
 * List row holder with two layouts chosen by type: type 1 puts a switch in the row's end
 * container, sets the listener on the card and shows the switch state, while every other type puts
 * an icon there and, for type 0, shows a down arrow only for items whose extra is a SubMenu. bind
 * delegates common binding to bindData, which type 1 replaces with the switch update.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.R;

public final class MdColorItemHolder extends BaseListItem {

    public final int viewType;
    public final ItemBinding binding;

    public MdColorItemHolder(ItemRowBinding holder, ClickCallback listener, int type) {
        // Type 1 gives the base class no listener; the card receives it below instead.
        super(holder, type == 1 ? null : listener);
        this.viewType = type;
        switch (type) {
            case 1:
                setListeners((MaterialCardView) holder.card, listener, null);
                FrameLayout itemTitleContainer = (FrameLayout) holder.endContainer;
                // 0 is View.VISIBLE; the end container is shown for both layouts.
                itemTitleContainer.setVisibility(0);
                // binding is a DynamicHolder here, which bindData later casts to reach the switch.
                this.binding =
                        DynamicHolder.inflateSwitchItem(
                                LayoutInflater.from(((FrameLayout) holder.root).getContext()), itemTitleContainer);
                break;
            default:
                FrameLayout itemTitleContainer2 = (FrameLayout) holder.endContainer;
                itemTitleContainer2.setVisibility(0);
                View inflate =
                        LayoutInflater.from(((FrameLayout) holder.root).getContext())
                                .inflate(
                                        R.layout.item_md_color_icon,
                                        itemTitleContainer2,
                                        false);
                itemTitleContainer2.addView(inflate);
                // A null inflated view reports "rootView" and throws NullPointerException via
                // throw null.
                if (inflate == null) {
                    ErrorReporter.reportNull("rootView");
                    throw null;
                }
                // The inflated root is itself the image view, so it fills both view slots of the
                // binding.
                this.binding = new ImageItemBinding((AppCompatImageView) inflate, (AppCompatImageView) inflate, 0);
        }
    }

    @Override
    public ListItemLayout getItemLayout() {
        // Type 1 reports no item layout; other types use the base one.
        switch (this.viewType) {
            case 1:
                return null;
            default:
                return super.getItemLayout();
        }
    }

    @Override
    public final void bind(Object obj) {
        switch (this.viewType) {
            case 0:
                MenuItem2 menuItem = (MenuItem2) obj;
                menuItem.getClass();
                bindData(menuItem);
                // The down icon is set only when extra is a SubMenu; otherwise the icon is
                // cleared.
                SubMenu subMenu = (SubMenu) (menuItem.extra instanceof SubMenu ? (SubMenu) menuItem.extra : null);
                if (subMenu != null) {
                    ImageItemBinding iconBinding = (ImageItemBinding) this.binding;
                    AppCompatImageView appCompatImageView = iconBinding.icon;
                    appCompatImageView.setImageResource(R.drawable.ic_down_for_list);
                    return;
                }
                ((ImageItemBinding) this.binding).icon.setImageDrawable(null);
                return;
            default:
                // Types other than 0 bind the common data, set the title text on the row binding,
                // then call bindData again; for type 1 that second call re-applies the switch
                // state.
                MenuItem2 menuItem2 = (MenuItem2) obj;
                menuItem2.getClass();
                bindData(menuItem2);
                ((MaterialTextView) ((ItemRowBinding) this.rowBinding).title).setText(menuItem2.title);
                bindData(menuItem2);
                return;
        }
    }

    @Override
    public void bindData(MenuItem2 menuItem) {
        switch (this.viewType) {
            case 1:
                menuItem.getClass();
                SwitchState switchState =
                        menuItem.switchState();
                // A null switch state leaves the switch as it was.
                if (switchState != null) {
                    ((MaterialSwitch) ((DynamicHolder) this.binding).switchView).setChecked(switchState.checked);
                    return;
                }
                return;
            default:
                // Types other than 1 use the base binding unchanged.
                super.bindData(menuItem);
        }
    }
}
