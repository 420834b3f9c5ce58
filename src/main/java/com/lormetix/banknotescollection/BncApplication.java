/*
 * Installs multidex support as soon as the base context is attached, before the application's
 * onCreate runs.
 */
package com.lormetix.banknotescollection;

import android.app.Application;
import android.content.Context;

public class BncApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        android.support.multidex.MultiDex.install(getBaseContext());
    }

}
