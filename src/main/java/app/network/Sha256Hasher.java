/*
 * The 32-byte digest becomes 64 lowercase hex characters. The salt constant is only declared here;
 * GetSha256 hashes its input as given.
 */
package app.network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Hasher {
    /** Appended to the password before hashing, the same on every login path. */
    public static final String PASSWORD_SALT = "ssamcafe-local-salt";

    /** Lowercase hex SHA-256 of the UTF-8 text. */
    public String GetSha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking maps the signed byte to 0..255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
