package app.ui.adapter;

import g.a.w.g_2;

/**
 * Stateless singleton whose accept discards every Throwable, including null; reuse INSTANCE.
 */
public final class ThrowableIgnorer3 implements g_2<Throwable> {

    public static final ThrowableIgnorer3 INSTANCE = new ThrowableIgnorer3();

    private ThrowableIgnorer3() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
