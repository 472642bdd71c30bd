package com.evtario.appbase;

import com.health.im.IMApplication;

public abstract class AppBaseApplication extends IMApplication {
}
