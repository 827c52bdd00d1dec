/*
 * Stand-in for the Facebook SDK's crash shield (com.facebook.internal.instrument.crashshield.CrashShieldHandler),
 * part of the app-events analytics service, which is not served: nothing is ever marked as crashing and a caught
 * throwable is dropped. Only the members the app calls (SupportActivity).
 */
package com.facebook.internal.instrument.crashshield;

public final class CrashShieldHandler {
    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object o) {
        return false;
    }

    public static void handleThrowable(Throwable e, Object o) {
    }
}
