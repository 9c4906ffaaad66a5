// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.config.SmsConfig): SMS code settings.
package cn.jiguang.verifysdk.config;

public class SmsConfig {

    /** Least time between two codes to one number, in milliseconds. */
    public static long sendInterval = 60000L;
}
