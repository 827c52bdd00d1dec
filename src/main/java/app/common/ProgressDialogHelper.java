/*
 * Wraps an AlertDialog that shows the progress layout with a message taken from a string resource.
 * The constructor inflates the layout, sets the message and builds the dialog once. show and
 * dismiss reuse that dialog and check whether it is already showing, so repeated calls do nothing
 * extra.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valbelix.nbcbearing.R;

import org.jetbrains.annotations.Nullable;

public final class ProgressDialogHelper {

    public final int messageResId;

    public AlertDialog.Builder builder;
    public View view;

    public Dialog dialog;

    /**
     * With a null context nothing is inflated or built, and show and dismiss do nothing.
     */
    public ProgressDialogHelper(@Nullable Context context, int messageResId) {
        this.messageResId = messageResId;
        View view = null;
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.progress, null);
        }
        this.view = view;
        if (view != null) {
            TextView tv = view.findViewById(R.id.text);
            // A layout without this text view still gives a dialog, just with no message.
            if (tv != null)
                tv.setText(this.messageResId);
        }
        if (context != null) {
            builder = new AlertDialog.Builder(context);
            builder.setView(this.view);
            dialog = builder.create();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            // The user can close it by back or by touching outside it, so it may disappear without
            // dismiss being called.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

}
