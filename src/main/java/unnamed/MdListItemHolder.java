/*
 * Holds one list row and, chosen by viewType, inflates an extra control into the row's leading or
 * trailing container and keeps a binding to it. The constructor picks the layout and wires the
 * switch or icon button to the shared callback. bind sends types 1 and 2 to bindExtras and every
 * other type to the superclass bind, while bindDetails and bindExtras update the control from the
 * item's data for their own types. Type 0 takes the default branch and gets the icon-button
 * layout. A layout that lacks a required child makes construction throw a NullPointerException
 * naming that child's resource id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zenrevo.mh_ark.R;

public class MdListItemHolder extends BaseListItem {
   /**
    * Fixed for the holder's whole life; it picks the inflated layout and the branch each bind
    * method runs.
    */
   public final int viewType;
   /**
    * The bind methods cast this to IconItemBinding for type 1 and to ControlItemBinding for the
    * other types they handle.
    */
   public final ViewBinding binding;

   public MdListItemHolder(ListItemBinding itemBinding, kotlin.jvm.functions.Function2<View, Integer, kotlin.Unit> callback, int viewType) {
      super(itemBinding, callback, 4);
      this.viewType = viewType;
      // Id reported when a required child view is missing from the inflated layout.
      int missingId = R.id.line_v;
      switch(viewType) {
      case 1: {
         FrameLayout container = (FrameLayout)itemBinding.leadingContainer;
         // 0 is View.VISIBLE; it shows the container that receives the control.
         container.setVisibility(0);
         View view = LayoutInflater.from(((ListItemLayout)itemBinding.root).getContext())
               .inflate(R.layout.item_md_icon, container, false);
         container.addView(view);
         if (view == null) {
            throw new NullPointerException("rootView");
         }

         // The root of this layout is the image view itself, so it serves as both the binding root
         // and its icon.
         AppCompatImageView icon = (AppCompatImageView)view;
         this.binding = new IconItemBinding(icon, icon, 1);
         return;
      }
      case 2: {
         FrameLayout container = (FrameLayout)itemBinding.trailingContainer;
         container.setVisibility(0);
         View view = LayoutInflater.from(((ListItemLayout)itemBinding.root).getContext())
               .inflate(R.layout.item_md_navigation_switch, container, false);
         container.addView(view);
         // The three required children are checked in order, and missingId moves ahead before each
         // lookup so the error names the first one absent: if line_v exists but switch_ic_iv does
         // not, the message names switch_ic_iv.
         if ((MaterialDivider)ViewBindings.findChildViewById(view, R.id.line_v) != null) {
            missingId = R.id.switch_ic_iv;
            if ((AppCompatImageView)ViewBindings.findChildViewById(view, R.id.switch_ic_iv) != null) {
               missingId = R.id.switch_v;
               CompoundButton switchButton = (MaterialSwitch)ViewBindings.findChildViewById(view, R.id.switch_v);
               if (switchButton != null) {
                  this.binding = new ControlItemBinding((ConstraintLayout)view, 3, switchButton);
                  // Toggles go to the shared callback through ItemCheckedListener, which also gets
                  // this holder.
                  switchButton.setOnCheckedChangeListener(new ItemCheckedListener(callback, 0, this));
                  return;
               }
            }
         }

         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }
      case 3: {
         FrameLayout container = (FrameLayout)itemBinding.leadingContainer;
         container.setVisibility(0);
         View view = LayoutInflater.from(((ListItemLayout)itemBinding.root).getContext())
               .inflate(R.layout.item_md_single_select, container, false);
         container.addView(view);
         if (view == null) {
            throw new NullPointerException("rootView");
         }

         // The inflated root is the radio button itself, so it is both the binding root and its
         // control view.
         MaterialRadioButton radioButton = (MaterialRadioButton)view;
         this.binding = new ControlItemBinding(radioButton, 5, radioButton);
         return;
      }
      case 4: {
         FrameLayout container = (FrameLayout)itemBinding.trailingContainer;
         container.setVisibility(0);
         // Only this branch hands inflation to ControlItemBinding.inflate, passing the container
         // as parent, and calls no addView of its own.
         this.binding = ControlItemBinding.inflate(LayoutInflater.from(((ListItemLayout)itemBinding.root).getContext()), container);
         return;
      }
      // Covers type 0 and any value not listed above, using the icon-button layout.
      default: {
         FrameLayout container = (FrameLayout)itemBinding.trailingContainer;
         container.setVisibility(0);
         View view = LayoutInflater.from(((ListItemLayout)itemBinding.root).getContext())
               .inflate(R.layout.item_md_icon_btn, container, false);
         container.addView(view);
         // checkedId tracks the lookup in progress and is copied into missingId when that lookup
         // fails; if only line_v is absent, missingId keeps its initial line_v value.
         int checkedId = R.id.ic_iv;
         AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.ic_iv);
         if (icon != null) {
            checkedId = R.id.ic_right_iv;
            if ((AppCompatImageView)ViewBindings.findChildViewById(view, R.id.ic_right_iv) != null) {
               checkedId = R.id.icon_btn;
               MaterialButton iconButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.icon_btn);
               if (iconButton != null) {
                  if ((MaterialDivider)ViewBindings.findChildViewById(view, R.id.line_v) != null) {
                     this.binding = new ControlItemBinding((ConstraintLayout)view, icon, iconButton);
                     // Clicks reach the shared callback through ItemClickListener, which also gets
                     // this holder.
                     iconButton.setOnClickListener(new ItemClickListener(callback, 2, this));
                     // The button shows the more icon whatever the item's data.
                     iconButton.setIconResource(R.drawable.ic_more);
                     return;
                  }
               } else {
                  missingId = checkedId;
               }
            } else {
               missingId = checkedId;
            }
         } else {
            missingId = checkedId;
         }

         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }
      }
   }

   @Override
   public void bind(Object item) {
      // Types 1 and 2 skip the superclass bind and go straight to bindExtras, and the cast fails
      // with ClassCastException if the item is not a MenuItem2.
      switch(this.viewType) {
      case 1:
         bindExtras((MenuItem2)item);
         return;
      case 2:
         bindExtras((MenuItem2)item);
         return;
      default:
         super.bind(item);
         return;
      }
   }

   @Override
   public void bindDetails(MenuItem2 item) {
      int viewType = this.viewType;
      ViewBinding binding = this.binding;
      switch(viewType) {
      // Type 0 changes the image only when the data is IconButtonData; a null iconRes hides the
      // image (8 is View.GONE), and any other data leaves it as it was.
      case 0: {
         ControlItemBinding controlBinding = (ControlItemBinding)binding;
         item.getClass();
         super.bindDetails(item);
         Object data = item.data;
         IconButtonData iconData;
         if (data instanceof IconButtonData) {
            iconData = (IconButtonData)data;
         } else {
            iconData = null;
         }

         if (iconData != null) {
            Integer iconRes = iconData.iconRes;
            boolean hasIcon = iconRes != null;
            AppCompatImageView icon = (AppCompatImageView)controlBinding.view;
            if (!hasIcon) {
               icon.setVisibility(8);
            } else {
               icon.setVisibility(0);
            }

            // setImageResource unboxes iconRes, which hasIcon has already shown to be non-null.
            if (hasIcon) {
               ((AppCompatImageView)controlBinding.view).setImageResource(iconRes);
            }
         }
         return;
      }
      case 3: {
         item.getClass();
         super.bindDetails(item);
         CompoundButton radioButton = (MaterialRadioButton)((ControlItemBinding)binding).view;
         MDSingleSelectItemData selectData = item.singleSelectData();
         // Missing single-select data counts as unselected, so the radio is always set and any
         // earlier check is cleared.
         radioButton.setChecked(selectData != null && selectData.isSelect);
         return;
      }
      case 4: {
         item.getClass();
         super.bindDetails(item);
         SwitchItemData switchData = item.switchData();
         // Unlike the radio case above, missing switch data leaves the switch in its previous
         // state.
         if (switchData != null) {
            MaterialSwitch switchView = (MaterialSwitch)((ControlItemBinding)binding).view;
            switchView.setChecked(switchData.checked);
         }
         return;
      }
      default:
         super.bindDetails(item);
         return;
      }
   }

   @Override
   public void bindExtras(MenuItem2 item) {
      int viewType = this.viewType;
      ViewBinding binding = this.binding;
      switch(viewType) {
      case 1: {
         item.getClass();
         super.bindExtras(item);
         IconItemBinding iconBinding = (IconItemBinding)binding;
         Object data = item.data;
         IconData iconData;
         // Mirrors type 0 in bindDetails, but reads IconData and writes to the IconItemBinding's
         // icon.
         if (data instanceof IconData) {
            iconData = (IconData)data;
         } else {
            iconData = null;
         }

         if (iconData != null) {
            Integer iconRes = iconData.iconRes;
            boolean hasIcon = iconRes != null;
            AppCompatImageView icon = iconBinding.icon;
            if (!hasIcon) {
               icon.setVisibility(8);
            } else {
               icon.setVisibility(0);
            }

            if (hasIcon) {
               iconBinding.icon.setImageResource(iconRes);
            }
         }
         return;
      }
      case 2: {
         item.getClass();
         super.bindExtras(item);
         NavigationSwitchData switchData = item.navigationSwitchData();
         if (switchData != null) {
            MaterialSwitch switchView = (MaterialSwitch)((ControlItemBinding)binding).view;
            // setChecked fires the OnCheckedChangeListener added in the constructor when the state
            // changes, so binding can report a toggle to the callback.
            switchView.setChecked(switchData.checked);
         }
         return;
      }
      default:
         super.bindExtras(item);
         return;
      }
   }
}
