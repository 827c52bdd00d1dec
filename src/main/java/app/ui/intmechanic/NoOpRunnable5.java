package app.ui.intmechanic;

import io.reactivex.functions.Action;

/**
 * Shared stateless instance whose run does nothing; constructor is private, use INSTANCE.
 */
public final class NoOpRunnable5 implements Action {

    public static final NoOpRunnable5 INSTANCE = new NoOpRunnable5();

    private NoOpRunnable5() {
    }

    @Override
    public final void run() {
        // Do nothing
    }
}
