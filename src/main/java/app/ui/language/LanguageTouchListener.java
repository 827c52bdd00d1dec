/*
 * Forwards every touch on a view to LanguageActivity.onSpinnerTouch and returns false, so the
 * touch is never consumed and the view's own handling still runs.
 */
package app.ui.language;

import android.view.MotionEvent;
import android.view.View;

import com.valbelix.nbcbearing.ui.components.nbc.language.LanguageActivity;

public final class LanguageTouchListener implements View.OnTouchListener {
    public final LanguageActivity activity;

    public LanguageTouchListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LanguageActivity.onSpinnerTouch(activity,
                view, event);
        return false;
    }
}
