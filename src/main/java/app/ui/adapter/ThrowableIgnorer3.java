package app.ui.adapter;

import io.reactivex.functions.Consumer;

/**
 * Stateless singleton whose accept discards every Throwable, including null; reuse INSTANCE.
 */
public final class ThrowableIgnorer3 implements Consumer<Throwable> {

    public static final ThrowableIgnorer3 INSTANCE = new ThrowableIgnorer3();

    private ThrowableIgnorer3() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
