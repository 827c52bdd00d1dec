package app.ui.adapter;

import g.a.w.a_2;

/**
 * Shared stateless instance whose run does nothing; constructor is private, use INSTANCE.
 */
public final class NoOpRunnable4 implements a_2 {

    public static final NoOpRunnable4 INSTANCE = new NoOpRunnable4();

    private NoOpRunnable4() {
    }

    @Override
    public final void run() {
        // Do nothing
    }
}
