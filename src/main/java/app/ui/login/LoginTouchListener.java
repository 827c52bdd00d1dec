/*
 * Routes every touch on the view it is set on to the static LoginFragment.onSpinnerTouch, with the
 * held fragment passed first.
 */
package app.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment;

public final class LoginTouchListener implements View.OnTouchListener {
    public final LoginFragment loginFragment;

    public LoginTouchListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LoginFragment.onSpinnerTouch(loginFragment, view, event);
        // False leaves the event unconsumed, so the view still runs its own touch handling.
        return false;
    }
}
