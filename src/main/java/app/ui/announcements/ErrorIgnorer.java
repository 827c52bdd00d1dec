package app.ui.announcements;

import g.a.w.g_2;

/**
 * Stateless singleton whose accept discards every Throwable, including null; reuse INSTANCE.
 */
public final class ErrorIgnorer implements g_2<Throwable> {

    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    private ErrorIgnorer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
