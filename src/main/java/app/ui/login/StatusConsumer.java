package app.ui.login;

import com.valbelix.nbcbearing.models.Status;

import g.a.w.g_2;

/**
 * Singleton whose accept ignores the Status it receives, including null values.
 */
public final class StatusConsumer implements g_2<Status> {

    public static final StatusConsumer INSTANCE = new StatusConsumer();

    private StatusConsumer() {
    }

    @Override
    public final void accept(Status status) {

    }
}
