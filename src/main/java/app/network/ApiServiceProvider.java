package app.network;

import h.a.a_2;

public final class ApiServiceProvider implements a_2 {

    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    @Override
    public Object get() {
        return new ApiServiceFactory();
    }
}
