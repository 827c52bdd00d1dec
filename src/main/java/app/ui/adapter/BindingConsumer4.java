package app.ui.adapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Singleton whose accept ignores its Disposable argument and keeps no state.
 */
public final class BindingConsumer4 implements Consumer<Disposable> {

    public static final BindingConsumer4 INSTANCE = new BindingConsumer4();

    private BindingConsumer4() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
