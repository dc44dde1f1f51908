/*
 * Stand-in for the game's C++ library, which is not rebuilt: a Robolectric shadow of
 * Native's native methods (listed in robolectric.properties) that keeps what the Java
 * side hands to the engine, for a run to read.
 */
package com.welrodex.walkingdead8848;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Native.class)
public class ShadowNative {

    public static Object sActivity;
    public static Integer sPaymentResult;
    public static Integer sVideoResult;
    public static boolean sExitAsked;

    @Implementation
    protected static void passActivityInstanceToNative(Object o) {
        sActivity = o;
    }

    @Implementation
    protected static void exitGame() {
        sExitAsked = true;
    }

    @Implementation
    protected static void handlePaymentResult(int billResult) {
        sPaymentResult = billResult;
    }

    @Implementation
    protected static void videoFinished(int result) {
        sVideoResult = result;
    }
}
