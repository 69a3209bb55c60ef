package com.quaderel.sephora;

/**
 * Build constants of the app (what the Android Gradle plugin would generate).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quaderel.sephora";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    /** Whether the side menu / profile shows the tickets entry. */
    public static final boolean SIDE_MENU_SHOW_TICKETS = true;
    /** Whether the sign-in and register screens offer Facebook and LinkedIn sign-in. */
    public static final boolean SOCIAL_LOGIN = true;
    /** LinkedIn OAuth client id; set per build, empty here. */
    public static final String LINKED_ID = "";

    private BuildConfig() {
    }
}
