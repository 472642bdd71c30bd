package com.health.im;

import com.seldafen.app.BaseApplication;

/**
 * IM 层的 application
 */
public abstract class IMApplication extends BaseApplication {

    public static IMApplication getInstance() {
        return (IMApplication) BaseApplication.getInstance();
    }
}
