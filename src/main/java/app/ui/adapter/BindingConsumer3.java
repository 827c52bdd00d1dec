package app.ui.adapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Singleton whose accept ignores its Disposable argument and keeps no state.
 */
public final class BindingConsumer3 implements Consumer<Disposable> {

    public static final BindingConsumer3 INSTANCE = new BindingConsumer3();

    private BindingConsumer3() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
