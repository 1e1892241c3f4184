/*
 * Builds a typed holder for the password sheet's views: inflate creates the layout without a
 * parent and passes it to bind, which looks up each required child by id and fails fast with the
 * missing id's resource name. bind collects the twelve keys and six dots in fixed arrays whose
 * order must match the constructor's parameter order, because the fields are filled by position.
 * The fields are final, so a binding never changes after it is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.R;

/**
 * Binding of R.layout.bottom_sheet_password (PasswordInputFragment): the close key
 * ([keyButton1], back_iv), the digit keys 0 to 9 ([keyButton2] to [keyButton11]), the delete key,
 * the six dots, the message line (tip_tv) and the prompt (title_tv).
 */
public final class BottomSheetPasswordBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    /**
     * keyButton1 holds the back_iv close key, so each digit key sits one number above its digit:
     * keyButton2 is btn_0 and keyButton11 is btn_9.
     */
    @NonNull public final MaterialButton keyButton1;
    @NonNull public final MaterialButton keyButton2;
    @NonNull public final MaterialButton keyButton3;
    @NonNull public final MaterialButton keyButton4;
    @NonNull public final MaterialButton keyButton5;
    @NonNull public final MaterialButton keyButton6;
    @NonNull public final MaterialButton keyButton7;
    @NonNull public final MaterialButton keyButton8;
    @NonNull public final MaterialButton keyButton9;
    @NonNull public final MaterialButton keyButton10;
    @NonNull public final MaterialButton keyButton11;
    @NonNull public final MaterialButton deleteButton;
    @NonNull public final AppCompatImageView dot1;
    @NonNull public final AppCompatImageView dot2;
    @NonNull public final AppCompatImageView dot3;
    @NonNull public final AppCompatImageView dot4;
    @NonNull public final AppCompatImageView dot5;
    @NonNull public final AppCompatImageView dot6;
    @NonNull public final MaterialTextView messageText;
    @NonNull public final MaterialTextView promptText;

    /**
     * Parameters arrive in the same order as the id arrays in bind: back key first, then digits 0
     * to 9, delete, the six dots, tip and title.
     */
    public BottomSheetPasswordBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialButton backIv,
            @NonNull MaterialButton btn0, @NonNull MaterialButton btn1, @NonNull MaterialButton btn2,
            @NonNull MaterialButton btn3, @NonNull MaterialButton btn4, @NonNull MaterialButton btn5,
            @NonNull MaterialButton btn6, @NonNull MaterialButton btn7, @NonNull MaterialButton btn8,
            @NonNull MaterialButton btn9, @NonNull MaterialButton btnDelete,
            @NonNull AppCompatImageView point1, @NonNull AppCompatImageView point2,
            @NonNull AppCompatImageView point3, @NonNull AppCompatImageView point4,
            @NonNull AppCompatImageView point5, @NonNull AppCompatImageView point6,
            @NonNull MaterialTextView tipTv, @NonNull MaterialTextView titleTv) {
        this.rootLayout = rootLayout;
        this.keyButton1 = backIv;
        this.keyButton2 = btn0;
        this.keyButton3 = btn1;
        this.keyButton4 = btn2;
        this.keyButton5 = btn3;
        this.keyButton6 = btn4;
        this.keyButton7 = btn5;
        this.keyButton8 = btn6;
        this.keyButton9 = btn7;
        this.keyButton10 = btn8;
        this.keyButton11 = btn9;
        this.deleteButton = btnDelete;
        this.dot1 = point1;
        this.dot2 = point2;
        this.dot3 = point3;
        this.dot4 = point4;
        this.dot5 = point5;
        this.dot6 = point6;
        this.messageText = tipTv;
        this.promptText = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomSheetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, then checked by bind, so a
        // missing id fails here rather than later.
        return bind(inflater.inflate(R.layout.bottom_sheet_password, null, false));
    }

    @NonNull
    public static BottomSheetPasswordBinding bind(@NonNull View view) {
        // Order matters: index 0 is back_iv, 1 to 10 are the digits 0 to 9 and 11 is btn_delete,
        // matching the constructor; for example buttons[4] is btn_3 and lands in keyButton5.
        int[] buttonIds = {R.id.back_iv, R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
                R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_delete};
        MaterialButton[] buttons = new MaterialButton[buttonIds.length];
        for (int i = 0; i < buttonIds.length; i++) {
            buttons[i] = ViewBindings.findChildViewById(view, buttonIds[i]);
            // The lookups stop at the first missing id, so when several views are absent only the
            // first one in this order is named.
            if (buttons[i] == null) {
                throw missing(view, buttonIds[i]);
            }
        }
        // The dots are kept in id order, point_1_iv into dot1 through point_6_iv into dot6.
        int[] pointIds = {R.id.point_1_iv, R.id.point_2_iv, R.id.point_3_iv, R.id.point_4_iv, R.id.point_5_iv, R.id.point_6_iv};
        AppCompatImageView[] points = new AppCompatImageView[pointIds.length];
        for (int i = 0; i < pointIds.length; i++) {
            points[i] = ViewBindings.findChildViewById(view, pointIds[i]);
            if (points[i] == null) {
                throw missing(view, pointIds[i]);
            }
        }
        // point_ly must be present, but only its child indicators are kept.
        if (ViewBindings.findChildViewById(view, R.id.point_ly) == null) {
            throw missing(view, R.id.point_ly);
        }
        MaterialTextView tipTv = ViewBindings.findChildViewById(view, R.id.tip_tv);
        if (tipTv == null) {
            throw missing(view, R.id.tip_tv);
        }
        MaterialTextView titleTv = ViewBindings.findChildViewById(view, R.id.title_tv);
        if (titleTv == null) {
            throw missing(view, R.id.title_tv);
        }
        // The cast assumes the passed view is the layout's LinearLayout root; any other view type
        // throws ClassCastException even if it holds every child.
        return new BottomSheetPasswordBinding((LinearLayout) view, buttons[0], buttons[1], buttons[2],
                buttons[3], buttons[4], buttons[5], buttons[6], buttons[7], buttons[8], buttons[9],
                buttons[10], buttons[11], points[0], points[1], points[2], points[3], points[4], points[5],
                tipTv, titleTv);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the missing view's name rather than a number.
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
