package app.ui.login;

import g.a.w.g_2;

/**
 * Stateless singleton whose accept discards every Throwable, including null; reuse INSTANCE.
 */
public final class ThrowableIgnorer2 implements g_2<Throwable> {

    public static final ThrowableIgnorer2 INSTANCE = new ThrowableIgnorer2();

    private ThrowableIgnorer2() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
