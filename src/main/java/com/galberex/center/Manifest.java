/*
 * Holds a single permission name string as a compile-time constant.
 */
package com.galberex.center;

public final class Manifest {
    public static final class permission {
        public static final String luzhong = "getui.permission.GetuiService.com.beidayiliao.luzhong";
    }
}
