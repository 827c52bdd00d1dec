package app.ui.login;

import g.a.w.a_2;

/**
 * Shared stateless instance whose run does nothing; constructor is private, use INSTANCE.
 */
public final class NoOpRunnable2 implements a_2 {

    public static final NoOpRunnable2 INSTANCE = new NoOpRunnable2();

    private NoOpRunnable2() {
    }

    @Override
    public final void run() {
        // Do nothing
    }
}
