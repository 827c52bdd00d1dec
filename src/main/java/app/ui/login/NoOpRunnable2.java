package app.ui.login;

import io.reactivex.functions.Action;

/**
 * Shared stateless instance whose run does nothing; constructor is private, use INSTANCE.
 */
public final class NoOpRunnable2 implements Action {

    public static final NoOpRunnable2 INSTANCE = new NoOpRunnable2();

    private NoOpRunnable2() {
    }

    @Override
    public final void run() {
        // Do nothing
    }
}
