package app.ui.announcements;

import io.reactivex.functions.Consumer;

/**
 * Stateless singleton whose accept discards every Throwable, including null; reuse INSTANCE.
 */
public final class ErrorIgnorer implements Consumer<Throwable> {

    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    private ErrorIgnorer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
