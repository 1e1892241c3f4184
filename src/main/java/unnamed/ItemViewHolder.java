/*
 * Binds one list row to its views. type, fixed by the constructor used, decides which binding and
 * item class bind expects: 0 a history progress row, 1 a media row with a folder or file icon, 2 a
 * popup menu entry with an optional icon, and 3 or 4 a plain text row with or without a click
 * callback. bind casts the item to that type's class, so an item of another class throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.R;

public final class ItemViewHolder extends BaseViewHolder {
   public final int type;
   public static final int DEFAULT_TYPE = 0;
   public final ViewBinding binding;

   public ItemViewHolder(RowBinding binding, Function2 onItem) {
      super((ConstraintLayout) binding.root, onItem, 4);
      this.type = DEFAULT_TYPE;
      this.binding = binding;
      MaterialTextView label = (MaterialTextView) binding.label;
      // Underlines the label text.
      label.getPaint().setFlags(8);
      // Only the label takes clicks; its listener gets onItem, type 0 and this holder.
      label.setOnClickListener(new ClickListener2(onItem, DEFAULT_TYPE, this));
   }

   @Override
   public final void bind(Object item) {
      switch (this.type) {
      case 0: {
         HistoryPageProgressBean historyPageProgressBean = (HistoryPageProgressBean) item;
         // getClass throws NullPointerException for a null item before any view is touched.
         historyPageProgressBean.getClass();
         RowBinding rowBinding = (RowBinding) binding;
         ((MaterialTextView) rowBinding.leading).setText(historyPageProgressBean.name);
         ((MaterialTextView) rowBinding.label).setText(historyPageProgressBean.progressText);
         return;
      }
      case 1: {
         MediaItem mediaItem = (MediaItem) item;
         mediaItem.getClass();
         RowBinding rowBinding = (RowBinding) binding;
         ((MaterialTextView) rowBinding.label).setText(mediaItem.name);
         ((AppCompatImageView) rowBinding.leading).setImageResource(mediaItem.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file);
         return;
      }
      case 2: {
         IconTextItem iconTextItem = (IconTextItem) item;
         iconTextItem.getClass();
         PopupMenuBinding itemBinding = (PopupMenuBinding) binding;
         TextView title = (MaterialTextView) itemBinding.listenerOrLabel;
         AppCompatImageView icon = (AppCompatImageView) itemBinding.icon;
         title.setText(iconTextItem.text);
         Number iconRes = iconTextItem.iconRes;
         if (iconRes != null) {
            icon.setImageResource(iconRes.intValue());
         }

         // Visibility is set on every bind, so a recycled row whose item has no icon hides the
         // icon left from an earlier item.
         icon.setVisibility(iconRes != null ? View.VISIBLE : View.GONE);
         return;
      }
      case 3: {
         String text = (String) item;
         text.getClass();
         ((TextItemBinding) binding).text.setText(text);
         return;
      }
      default: {
         String text = (String) item;
         text.getClass();
         ((TextItemBinding) binding).text.setText(text);
         return;
      }
      }
   }

   @Override
   public void setActive(boolean active) {
      switch (this.type) {
      case 2:
         ((MaterialTextView) ((PopupMenuBinding) this.binding).listenerOrLabel).post(new ActiveStateRunnable(this, active));
         break;
      default:
         break;
      }
   }

   public ItemViewHolder(PopupMenuBinding binding, Function2 onItem) {
      super((ConstraintLayout) binding.root, null, 6);
      this.type = 2;
      this.binding = binding;
      MaterialCardView card = (MaterialCardView) binding.menuOrCard;
      // For type 2, clicks are wired on the card through setListeners, and the base class gets
      // null for the callback.
      this.setListeners(card, onItem, null);
   }

   public ItemViewHolder(TextItemBinding binding) {
      super(binding.root, null, 6);
      this.type = 4;
      this.binding = binding;
   }

   public ItemViewHolder(TextItemBinding binding, Function2 onItem) {
      super(binding.root, onItem, 4);
      this.type = 3;
      this.binding = binding;
   }

   /**
    * The marker parameter only tells this type-1 constructor apart from the type-0 one, which
    * takes the same binding and callback.
    */
   public ItemViewHolder(RowBinding binding, Function2 onItem, byte marker) {
      super((LinearLayout) binding.root, onItem, 4);
      this.type = 1;
      this.binding = binding;
   }
}
