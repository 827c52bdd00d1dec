package app.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Stateless singleton whose accept discards every Throwable, including null; reuse INSTANCE.
 */
public final class ThrowableIgnorer2 implements Consumer<Throwable> {

    public static final ThrowableIgnorer2 INSTANCE = new ThrowableIgnorer2();

    private ThrowableIgnorer2() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
