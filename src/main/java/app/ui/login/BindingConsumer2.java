package app.ui.login;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Singleton whose accept ignores its Disposable argument and keeps no state.
 */
public final class BindingConsumer2 implements Consumer<Disposable> {

    public static final BindingConsumer2 INSTANCE = new BindingConsumer2();

    private BindingConsumer2() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
