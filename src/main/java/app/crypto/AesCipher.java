package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's AES cipher for the stored login credentials: AES/CBC/PKCS5Padding with a key derived
 * by PBKDF2 from a key text and a salt, text in and Base64 text out. encrypt and decrypt return
 * null when they fail (a wrong key or salt gives null, or at least not the original text).
 */
public final class AesCipher {
    private final AesCipherBuilder builder;

    public AesCipher(AesCipherBuilder builder, Object unused) {
        this.builder = builder;
    }

    /** A cipher with the default settings for this key, salt and IV; null if the platform lacks them. */
    public static AesCipher getDefault(String key, String salt, byte[] iv) {
        try {
            AesCipherBuilder builder = AesCipherBuilder.create(key, salt, iv);
            builder.secureRandom = SecureRandom.getInstance(builder.secureRandomAlgorithm);
            builder.ivParameterSpec = new IvParameterSpec(builder.iv);
            return new AesCipher(builder, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String encrypt(String data) {
        if (data == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(builder.algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), builder.ivParameterSpec, builder.secureRandom);
            byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public String decrypt(String data) {
        if (data == null || data.isEmpty()) return null;
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(builder.algorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), builder.ivParameterSpec, builder.secureRandom);
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private SecretKey secretKey() throws Exception {
        // The key text is hashed first, so any length of key gives a password of the same form.
        byte[] hash = MessageDigest.getInstance(builder.digestAlgorithm)
                .digest(builder.key.getBytes(StandardCharsets.UTF_8));
        char[] password = Base64.encodeToString(hash, Base64.NO_WRAP).toCharArray();
        PBEKeySpec spec = new PBEKeySpec(password, builder.salt.getBytes(StandardCharsets.UTF_8),
                builder.iterationCount, builder.keyLength);
        byte[] raw = SecretKeyFactory.getInstance(builder.secretKeyType).generateSecret(spec).getEncoded();
        return new SecretKeySpec(raw, builder.keyAlgorithm);
    }

    /** The settings of a cipher; callers fill secureRandom and ivParameterSpec before building. */
    public static final class AesCipherBuilder {
        public String key;
        public String salt;
        public byte[] iv;
        public int keyLength = 128;
        public int iterationCount = 1000;
        public String algorithm = "AES/CBC/PKCS5Padding";
        public String keyAlgorithm = "AES";
        public String digestAlgorithm = "SHA-1";
        public String secretKeyType = "PBKDF2WithHmacSHA1";
        public String secureRandomAlgorithm = "SHA1PRNG";
        public SecureRandom secureRandom;
        public IvParameterSpec ivParameterSpec;

        public static AesCipherBuilder create(String key, String salt, byte[] iv) {
            AesCipherBuilder builder = new AesCipherBuilder();
            builder.key = key;
            builder.salt = salt;
            builder.iv = iv;
            return builder;
        }
    }
}
