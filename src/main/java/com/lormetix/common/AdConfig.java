package com.lormetix.common;

/**
 * Which ads the app shows: banner ads at all, and the AdMob banners among them.
 */
public class AdConfig {

    /**
     * Lazily created by getInstance(); every screen shares this one object.
     */
    private static AdConfig instance;

    /**
     * Banner ads may be shown (still only to users of the free version).
     */
    public boolean adsEnabled = true;

    /**
     * The banners come from AdMob.
     */
    public boolean adMobEnabled = true;

    /**
     * Creates the object on the first call (synchronized).
     *
     * @return Returns the object instance.
     */
    public static synchronized AdConfig getInstance() {
        // Synchronized, so two threads cannot create two instances; the flags themselves are read
        // and written without locking.
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }
}
