package app.ui.adapter;

import com.valbelix.nbcbearing.models.Status;

import g.a.w.g_2;

/**
 * Singleton whose accept ignores the Status it receives, including null values.
 */
public final class StatusConsumer2 implements g_2<Status> {

    public static final StatusConsumer2 INSTANCE = new StatusConsumer2();

    private StatusConsumer2() {
    }

    @Override
    public final void accept(Status status) {

    }
}
