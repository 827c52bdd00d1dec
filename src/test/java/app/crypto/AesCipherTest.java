/*
 * Checks that AesCipher.encrypt output differs from its input and decrypts back with a cipher
 * built from the same key. Under another key it does not come back as the input.
 */
package app.crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The stored login credentials: what the OTP login encrypts, ApiServiceFactory decrypts; another key does not. */
@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
    private static AesCipher cipher(String key) {
        // Only the key varies between calls; the salt and the third argument are the same each
        // time.
        return AesCipher.getDefault(key, "ENCRYPTION_SALT", new byte[16]);
    }

    @Test
    public void roundTripWithTheSameKeyOnly() {
        String stored = cipher("ENCRYPTION_KEY").encrypt("9876543210");
        assertNotEquals("9876543210", stored);
        assertEquals("9876543210", cipher("ENCRYPTION_KEY").decrypt(stored));
        assertNotEquals("9876543210", cipher("ANOTHER_KEY").decrypt(stored));
    }
}
