// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.util.StringUtils): phone number check.
package cn.jiguang.verifysdk.util;

public class StringUtils {

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
