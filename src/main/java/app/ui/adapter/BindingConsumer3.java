package app.ui.adapter;

import g.a.u.b_2;
import g.a.w.g_2;

/**
 * Singleton whose accept ignores its b_2 argument and keeps no state.
 */
public final class BindingConsumer3 implements g_2<b_2> {

    public static final BindingConsumer3 INSTANCE = new BindingConsumer3();

    private BindingConsumer3() {
    }

    @Override
    public final void accept(b_2 disposable) {
    }
}
