package app.ui.login;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Singleton whose accept ignores its Disposable argument and keeps no state.
 */
public final class BindingConsumer implements Consumer<Disposable> {

    public static final BindingConsumer INSTANCE = new BindingConsumer();

    private BindingConsumer() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
