package com.lormetix.common;

/**
 * Constants of the application build.
 */
public final class AppConfig {

    /**
     * Name of the app's folder on external storage (backup: /sdcard/&lt;appName&gt;/backup) and
     * of the root element of the database backup; letters only, as it is used in an XML name.
     */
    public static final String appName = "BanknotesCollection";

    /**
     * Only constants; no instances are made.
     */
    private AppConfig() {
    }
}
