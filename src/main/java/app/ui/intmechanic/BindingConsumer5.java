package app.ui.intmechanic;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Singleton whose accept ignores its Disposable argument and keeps no state.
 */
public final class BindingConsumer5 implements Consumer<Disposable> {

    public static final BindingConsumer5 INSTANCE = new BindingConsumer5();

    private BindingConsumer5() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
