/*
 * Tests FileDecryptor on files in a JUnit temporary folder and KeyedShiftCipher on strings. The
 * decryptor test builds a file from a short header and a payload and expects exactly the payload
 * back. The cipher test round-trips strings through encode and decode using a seeded Random.
 */
package app.tormetro.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

public class CipherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decryptFileGivesThePayloadBackOrMinusOneWithoutHeader() throws IOException {
        byte[] payload = "payload of my own".getBytes(StandardCharsets.US_ASCII);
        // The payload starts at offset 6. Bytes 0 and 1 are fixed marker values, byte 2 counts the
        // extra header bytes, and bytes 3 to 5 stay zero.
        byte[] data = new byte[payload.length + 6];
        data[0] = 0x4D;
        data[1] = 0x5A;
        data[2] = 2; // two more header bytes follow the first four
        System.arraycopy(payload, 0, data, 6, payload.length);
        File in = folder.newFile("in.enc"), out = new File(folder.getRoot(), "out");
        Files.write(in.toPath(), data);
        assertEquals(0, new FileDecryptor().decryptFile(in.getPath(), out.getPath()));
        assertArrayEquals(payload, Files.readAllBytes(out.toPath()));

        // A file without the marker bytes and a file that does not exist both make decryptFile
        // return -1.
        Files.write(in.toPath(), payload);
        assertEquals(-1, new FileDecryptor().decryptFile(in.getPath(), out.getPath()));
        assertEquals(-1, new FileDecryptor().decryptFile(new File(folder.getRoot(), "none").getPath(), out.getPath()));
    }

    @Test
    public void shiftCipherRoundTripsAndShortTextDecodesEmpty() {
        // A fixed seed gives encode the same random input on every run, so a failure can be
        // reproduced.
        Random random = new Random(42);
        for (String s : new String[]{"Hello, World 2026!", "zZ9", "x"}) {
            assertEquals(s, KeyedShiftCipher.decode(KeyedShiftCipher.encode(random, s)));
        }
        // A three-character input, null and an empty plain text all give an empty string instead
        // of an error.
        assertEquals("", KeyedShiftCipher.decode("123"));
        assertEquals("", KeyedShiftCipher.decode(null));
        assertEquals("", KeyedShiftCipher.encode(random, ""));
    }
}
