/*
 * Stand-in for Facebook's AppEventsConstants (com.facebook.appevents): the two parameter names the app uses.
 */
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_PARAM_CONTENT = "fb_content";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
}
