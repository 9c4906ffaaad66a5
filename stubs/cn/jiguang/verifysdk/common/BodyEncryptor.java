// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.common.BodyEncryptor): AES encryption of a request body with the request's random key.
package cn.jiguang.verifysdk.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BodyEncryptor {

    /** AES/ECB/PKCS5 of the UTF-8 body with the key's bytes (16 for AES-128), as Base64 without line breaks. */
    public static String encrypt(String body, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(body.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
