package app.ui.adapter;

import com.valbelix.nbcbearing.models.Status;

import io.reactivex.functions.Consumer;

/**
 * Singleton whose accept ignores the Status it receives, including null values.
 */
public final class StatusConsumer2 implements Consumer<Status> {

    public static final StatusConsumer2 INSTANCE = new StatusConsumer2();

    private StatusConsumer2() {
    }

    @Override
    public final void accept(Status status) {

    }
}
