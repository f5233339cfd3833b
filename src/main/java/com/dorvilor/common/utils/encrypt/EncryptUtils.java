/*
 * Static facade over one shared EncryptStragety. setEncryptStragety must run before decodeStr or
 * encodeStr. Each call forwards to that strategy after an Assert null check that runs only in
 * DEBUG mode.
 */
package com.dorvilor.common.utils.encrypt;

import android.support.annotation.NonNull;

import com.dorvilor.common.utils.asserts.Assert;

public class EncryptUtils {
    @NonNull
    private static EncryptStragety mStragety;


    public static String decodeStr(String str) {
        Assert.notNull(new Object[]{mStragety});
        return mStragety.decodeStr(str);
    }

    public static String encodeStr(String str) {
        Assert.notNull(new Object[]{mStragety});
        return mStragety.encodeStr(str);
    }


    public static void setEncryptStragety(@NonNull EncryptStragety stragety) {
        Assert.notNull(new Object[]{stragety});
        mStragety = stragety;
    }


}
