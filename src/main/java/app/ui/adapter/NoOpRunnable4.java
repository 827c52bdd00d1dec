package app.ui.adapter;

import io.reactivex.functions.Action;

/**
 * Shared stateless instance whose run does nothing; constructor is private, use INSTANCE.
 */
public final class NoOpRunnable4 implements Action {

    public static final NoOpRunnable4 INSTANCE = new NoOpRunnable4();

    private NoOpRunnable4() {
    }

    @Override
    public final void run() {
        // Do nothing
    }
}
