package app.tormetro.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Decrypts files that were encrypted with a rolling XOR/arithmetic cipher.
 */
public class FileDecryptor {
    long bytesTotal;
    int keyIndex;
    /**
     * mode cycles 0,1,2 but resets to 0 after every 8th byte, so each 8 bytes use sub, add, xor,
     * sub, add, xor, sub, add.
     */
    int mode; //0=sub, 1=add, 2 = xor
    long byteCount;
    // cipher key (32 bytes)
    final byte[] keyBytes ={
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    final byte[] headerBytes ={0x4D,(byte)0x5A, 0x40, 0x02, 0x41, 0x77, 0x00, 0x77, 0x00, 0x2E, 0x00, 0x62,
            0x00, 0x61, 0x00, 0x69, 0x00, 0x64, 0x00, 0x75, 0x00, 0x79, 0x00, 0x75,
            0x00, 0x6E, 0x00, 0x70, 0x00, 0x61, 0x00, 0x6E };

    final int modeSubtract = 0;
    final int modeAdd=1;
    final int modeXor=2;

    public FileDecryptor() {
        reset();
    }

    /**
     * Transform a block of bytes using the rolling cipher (subtract/add/XOR).
     * Each byte is XOR'd / subtracted / added with a rolling key, then mode rotates.
     */
    public byte[] transform(byte [] input)
    {
        byte [] output = new byte[input.length];

        // Cipher state carries across calls, so blocks must be fed in file order.
        for (int i=0;i<input.length;i++)
        {
            byte input_byte = input[i];

            if (mode==modeSubtract)
            {
                output[i] = (byte)(input_byte - keyBytes[keyIndex]);
            }
            else if (mode==modeAdd)
            {
                output[i] = (byte)(input_byte + keyBytes[keyIndex]);
            }
            else if (mode==modeXor)
            {
                output[i] = (byte) (input_byte ^ keyBytes[keyIndex]);
            }
            keyIndex++;
            mode++;

            byteCount++;
            mode %= 3;
            // The 8-byte reset counts transformed bytes since reset, not file offsets.
            if (byteCount % 8 == 0)
            {
                mode=0;
            }
            // The key index wraps at 32; setKeyOffset starts it at 0, 8, 16 or 24.
            keyIndex  = keyIndex % 32;
        }

        return output;
    }

    /**
     * Decrypt an input file to an output file.
     * The input must start with the encryption header.
     *
     * @param pathname_input  encrypted input file
     * @param pathname_output decrypted output file
     * @return 0 on success, -1 on failure or a missing header
     */
    public int decryptFile(String pathname_input, String pathname_output)
    {
        final int buffsize=1024;
        byte [] buff = new byte[buffsize];
        int length;
        int badHeader =0;

        // Clears state so one instance can decrypt several files.
        reset();

        try {
            File input_file = new File(pathname_input);
            FileInputStream fis = new FileInputStream(input_file);

            File output_file = new File(pathname_output);
            output_file.createNewFile();
            // FileOutputStream truncates the file, so an existing output is overwritten.
            FileOutputStream fos = new FileOutputStream(output_file);

            long bytesRead = 0;
            while ((length = fis.read(buff)) > 0)
            {
                if (bytesRead==0) {
                    badHeader=1;
                    // A first read of 4 bytes or fewer, or a mismatch in the first two bytes,
                    // breaks with badHeader still 1.
                    if (length <=4) break;
                    if (buff[0] != headerBytes[0]) break;
                    if (buff[1] != headerBytes[1]) break;
                    // Byte 2 is the extra header length after the first 4 bytes; e.g. 2 with a
                    // 100-byte read leaves 94 payload bytes from offset 6.
                    int header_length = (int) buff[2];
                    int initial = (int) buff[3];
                    setKeyOffset(initial);
                    byte[] output = new byte[ length - header_length -4];
                    byte[] decrypted = transform(Arrays.copyOfRange(buff, header_length+4, length));
                    fos.write( decrypted  , 0, length - header_length - 4);
                    badHeader=0;
                } else
                {
                    // The whole buffer goes through transform, so state advances 1024 bytes per
                    // chunk whatever length is; only length bytes are written.
                    fos.write(transform(buff), 0, length);
                }
                bytesRead+= length;
            }
            fis.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // A bad header returns -1 after the streams close; the partly written output file stays.
        if (badHeader!=0) return -1;
        return 0;
    }


    /** Reset all cipher state for a new encryption/decryption operation. */
    public void reset()
    {
        bytesTotal=0;
        keyIndex=0;
        mode=0;
        byteCount=0;
    }

    /** Set the starting offset into the key array based on a seed value. */
    public void setKeyOffset( int value)
    {
        // Example: seed 6 gives 6 % 4 = 2, so decryption starts at key byte 16.
        this.keyIndex = (value % 4)*8;
    }
}
