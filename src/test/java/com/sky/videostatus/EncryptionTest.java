/*
 * Checks that Encryption.getDefault, given key, salt and a 16-byte IV, decrypts the stored Base64
 * text to the expected address. It also checks that decryptOrNull returns null instead of
 * throwing, both for a different key and for input that is not Base64.
 */
package com.sky.videostatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {

    private static final String SONG_ADDRESS = "eNN5Q37o0sx6rvMSBU5YIuE7xzA5NPW4jqJlnlb87H6yfquSXk+j1hZ6lYjucIGsNUzZk8H8MSME\n"
            + "VZPl+J9OfA==\n";

    @Test
    public void decryptsWithItsKeyAndNothingElse() {
        assertEquals("http://shutterstockfashion.com/videostatus/song.php",
                Encryption.getDefault("Key", "Salt", new byte[16]).decryptOrNull(SONG_ADDRESS));
        assertNull(Encryption.getDefault("Other", "Salt", new byte[16]).decryptOrNull(SONG_ADDRESS));
        assertNull(Encryption.getDefault("Key", "Salt", new byte[16]).decryptOrNull("not base64 ~"));
    }
}
