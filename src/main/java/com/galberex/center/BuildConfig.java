package com.galberex.center;

public final class BuildConfig {
    public final static String APPLICATION_ID = "com.beidayiliao.luzhong";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "beidaluzhong";
    public final static int VERSION_CODE = 11;
    public final static String VERSION_NAME = "1.1";
    public final static boolean DEBUG = false;
}
