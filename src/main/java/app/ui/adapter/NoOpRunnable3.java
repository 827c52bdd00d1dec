package app.ui.adapter;

import io.reactivex.functions.Action;

/**
 * Shared stateless instance whose run does nothing; constructor is private, use INSTANCE.
 */
public final class NoOpRunnable3 implements Action {

    public static final NoOpRunnable3 INSTANCE = new NoOpRunnable3();

    private NoOpRunnable3() {
    }

    @Override
    public final void run() {
        // Do nothing
    }
}
