/*
 * Stand-in for the Facebook SDK switch (com.facebook.FacebookSdk) that BaseActivity sets: an ad/analytics
 * service, so this does nothing. Only the member the app calls.
 */
package com.facebook;

public final class FacebookSdk {
    public static void fullyInitialize() {
    }
}
