package com.quaberio.kjjl.util2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The second protection format of downloaded videos, the "three-part" one ("三段") that
 * VideoPlayActivity decrypts in place before playing and that MainActivity leaves alone instead of
 * scrambling it with {@link FileScrambler}. A file in this format holds three parts: the video's
 * head encrypted with {@link AesUtil#keyBytes}, its middle as it is, its tail encrypted with
 * {@link AesUtil#secondKeyBytes} (both AES/ECB/PKCS5Padding, as {@link AesUtil} decrypts),
 * followed by a trailer: the two encrypted lengths (4 bytes each, big-endian) and {@link #MAGIC}.
 * The app only reads this format; after {@link #decrypt} the file is a plain video again.
 */
public class CryptoHelper {
    /** The last 8 bytes of a file in this format. */
    static final byte[] MAGIC = "KJJLENC3".getBytes(Charset.forName("US-ASCII"));
    /**
     * Two 4-byte lengths plus the 8-byte magic, so the trailer is 16 bytes.
     */
    private static final int TRAILER = 8 + MAGIC.length;
    private static CryptoHelper instance;

    /**
     * Created on first call. The class has no instance fields, so any instance behaves the same.
     */
    public static CryptoHelper getInstance() {
        if (instance == null) {
            instance = new CryptoHelper();
        }
        return instance;
    }

    /** True when the file ends with this format's trailer and its part lengths fit the file. */
    public boolean isEncrypted(String filePath) {
        // Any read error, including a missing file, counts as not in this format.
        try (RandomAccessFile raf = new RandomAccessFile(filePath, "r")) {
            int[] parts = readTrailer(raf);
            return parts != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Replaces the file with its plain video: head and tail decrypted, middle copied. A file that is
     * not in this format is left as it is.
     */
    public void decrypt(String filePath) throws Exception {
        File file = new File(filePath);
        File plain = new File(filePath + ".dec");
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            int[] parts = readTrailer(raf);
            if (parts == null) {
                return;
            }
            // Example: length 10,000, head 1,024, tail 2,048 gives middleEnd = 10,000 - 16 - 2,048
            // = 7,936. The middle then spans bytes 1,024 to 7,936.
            long middleEnd = raf.length() - TRAILER - parts[1];
            byte[] head = new byte[parts[0]];
            raf.seek(0);
            raf.readFully(head);
            byte[] tail = new byte[parts[1]];
            raf.seek(middleEnd);
            raf.readFully(tail);
            try (OutputStream out = new FileOutputStream(plain)) {
                out.write(AesUtil.decrypt(head, AesUtil.keyBytes));
                byte[] buffer = new byte[64 * 1024];
                raf.seek(parts[0]);
                // readTrailer guarantees head + tail + TRAILER <= length, so the middle range lies
                // inside the file and its length is zero or more.
                for (long left = middleEnd - parts[0]; left > 0; ) {
                    int n = raf.read(buffer, 0, (int) Math.min(buffer.length, left));
                    out.write(buffer, 0, n);
                    left -= n;
                }
                out.write(AesUtil.decrypt(tail, AesUtil.secondKeyBytes));
            }
        }
        // The original is deleted only after the plain copy is fully written. An exception before
        // this point leaves the original file as it was.
        if (!file.delete() || !plain.renameTo(file)) {
            throw new IOException("cannot replace " + filePath);
        }
    }

    /** The encrypted head and tail lengths, or null when the file has no valid trailer. */
    private static int[] readTrailer(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        if (length < TRAILER) {
            return null;
        }
        // readInt is big-endian, which matches the trailer layout.
        raf.seek(length - TRAILER);
        int head = raf.readInt();
        int tail = raf.readInt();
        byte[] magic = new byte[MAGIC.length];
        raf.readFully(magic);
        // Padded AES ciphertext is a positive multiple of the 16-byte block. The long cast keeps
        // head + tail from overflowing int.
        if (!Arrays.equals(magic, MAGIC) || head <= 0 || tail <= 0 || head % 16 != 0 || tail % 16 != 0
                || (long) head + tail + TRAILER > length) {
            return null;
        }
        return new int[]{head, tail};
    }
}
