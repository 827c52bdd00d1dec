/*
 * Shared RxJava Action whose run does nothing; the private constructor leaves INSTANCE as its sole
 * instance.
 */
package app.ui.login;

import io.reactivex.functions.Action;

public final class NoOpRunnable implements Action {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {
    }

    @Override
    public final void run() {
        // Do nothing
    }
}
