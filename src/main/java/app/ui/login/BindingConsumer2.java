package app.ui.login;

import g.a.u.b_2;
import g.a.w.g_2;

/**
 * Singleton whose accept ignores its b_2 argument and keeps no state.
 */
public final class BindingConsumer2 implements g_2<b_2> {

    public static final BindingConsumer2 INSTANCE = new BindingConsumer2();

    private BindingConsumer2() {
    }

    @Override
    public final void accept(b_2 disposable) {
    }
}
