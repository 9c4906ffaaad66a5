// Stand-in for the JVerification SDK internals (cn.jiguang.verifysdk.util.RsaUtils): RSA public-key encryption with java.security/javax.crypto.
package cn.jiguang.verifysdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /** Reads a Base64 X.509 (SubjectPublicKeyInfo) RSA public key. */
    public static PublicKey parsePublicKey(String base64) throws GeneralSecurityException {
        byte[] der = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    /** RSA/PKCS#1 v1.5 of the UTF-8 text, as Base64 without line breaks. */
    public static String encrypt(String text, PublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
