/*
 * Unlike the other bindings here, builds itself from an already inflated root: bind casts the view
 * to LinearLayout, and the private constructor finds each child by id. Callers must go through
 * bind, since nothing else can reach the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.widget.MHLogView;

/**
 * Binding of R.layout.fragment_scan (ScanFragment): the warehouse's name, path and type, the
 * progress, the removed/added/updated rows with their counts, the time taken, the log and OK.
 */
public final class FragmentScanBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView nameValueTv;
    @NonNull public final TextView pathValueTv;
    @NonNull public final TextView typeValueTv;
    @NonNull public final LinearProgressIndicator progressV;
    @NonNull public final View deleteClickV;
    @NonNull public final TextView deleteTv;
    @NonNull public final View addClickV;
    @NonNull public final TextView addTv;
    @NonNull public final View updateClickV;
    @NonNull public final TextView updateTv;
    @NonNull public final TextView dateTv;
    @NonNull public final MHLogView logListV;
    @NonNull public final MaterialButton okBtn;

    private FragmentScanBinding(@NonNull LinearLayout root) {
        this.root = root;
        // findViewById searches the whole subtree below root, so these ids may sit at any depth.
        this.nameValueTv = root.findViewById(R.id.name_value_tv);
        this.pathValueTv = root.findViewById(R.id.path_value_tv);
        this.typeValueTv = root.findViewById(R.id.type_value_tv);
        this.progressV = root.findViewById(R.id.progress_v);
        this.deleteClickV = root.findViewById(R.id.delete_click_v);
        this.deleteTv = root.findViewById(R.id.delete_tv);
        this.addClickV = root.findViewById(R.id.add_click_v);
        this.addTv = root.findViewById(R.id.add_tv);
        this.updateClickV = root.findViewById(R.id.update_click_v);
        this.updateTv = root.findViewById(R.id.update_tv);
        this.dateTv = root.findViewById(R.id.date_tv);
        this.logListV = root.findViewById(R.id.log_list_v);
        this.okBtn = root.findViewById(R.id.ok_btn);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentScanBinding bind(@NonNull View view) {
        // Throws ClassCastException when the given view is not a LinearLayout, so it must receive
        // the layout's root, not one of its children.
        return new FragmentScanBinding((LinearLayout) view);
    }
}
