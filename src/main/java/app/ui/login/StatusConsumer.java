/*
 * Shared RxJava consumer of Status values that does nothing with them; its private constructor
 * makes INSTANCE the only instance.
 */
package app.ui.login;

import com.valbelix.nbcbearing.models.Status;

import io.reactivex.functions.Consumer;

public final class StatusConsumer implements Consumer<Status> {

    public static final StatusConsumer INSTANCE = new StatusConsumer();

    private StatusConsumer() {
    }

    @Override
    public final void accept(Status status) {

    }
}
