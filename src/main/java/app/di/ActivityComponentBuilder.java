package app.di;

/**
 * The builder argument of ActivityComponent; nothing is called on it (App passes null).
 */
public final class ActivityComponentBuilder {
}
