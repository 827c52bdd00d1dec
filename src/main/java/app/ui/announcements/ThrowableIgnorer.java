/*
 * Shared RxJava error consumer that discards every Throwable it receives; the private constructor
 * leaves INSTANCE as its only instance.
 */
package app.ui.announcements;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnorer implements Consumer<Throwable> {

    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer();

    private ThrowableIgnorer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
