/*
 * A dialog cancel listener that does nothing, shared through one static instance that the private
 * constructor keeps single.
 */
package app.common;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    public static final NoOpCancelListener instance = new NoOpCancelListener();

    private NoOpCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
