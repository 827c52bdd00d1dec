package app.ui.adapter;

import g.a.w.a_2;

/**
 * Shared stateless instance whose run does nothing; constructor is private, use INSTANCE.
 */
public final class NoOpRunnable3 implements a_2 {

    public static final NoOpRunnable3 INSTANCE = new NoOpRunnable3();

    private NoOpRunnable3() {
    }

    @Override
    public final void run() {
        // Do nothing
    }
}
