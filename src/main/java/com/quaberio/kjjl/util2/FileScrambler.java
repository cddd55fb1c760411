/*
 * Reversibly scrambles the start of a file in place. Each of the first headerLength (20) bytes is
 * XORed with its own index through a memory-mapped buffer, so running it twice restores the file.
 * It returns true on success, or false after printing the exception.
 */
package com.quaberio.kjjl.util2;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FileScrambler {
    int headerLength = 20;

    public boolean xorHeader(String path) {
        int fixedLengthoft = headerLength;

        try {
            File file = new File(path);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");

            long l = raf.length();
            // A 7-byte file maps and changes only 7 bytes; an empty file maps zero bytes and stays
            // as it is.
            if (l < headerLength) {
                fixedLengthoft = (int)l;
            }
            FileChannel fc = raf.getChannel();
            MappedByteBuffer mapedByteBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0L, fixedLengthoft);

            for (int i = 0; i < fixedLengthoft; i++) {
                // Example: index 5 holding 0x41 becomes 0x44, while index 0 never changes because
                // x ^ 0 = x.
                mapedByteBuffer.put(i, (byte)(mapedByteBuffer.get(i) ^ i));
            }
            mapedByteBuffer.force(); // to make sure the modification is written into the file
            ((Buffer) mapedByteBuffer).clear();

            fc.close();
            raf.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
