// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.util.RandomStrings): random letters and digits.
package cn.jiguang.verifysdk.util;

import java.security.SecureRandom;

public class RandomStrings {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generate(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
