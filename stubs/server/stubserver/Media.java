package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Files the stand-in server makes itself: solid-colour PNG pictures (the colour taken from the
 * file's name), short video stand-in files and their HLS playlists.
 */
final class Media {
    private Media() {
    }

    /** A solid-colour PNG; the colour comes from the name, so each picture looks different. */
    static byte[] png(String name, int width, int height) {
        int h = name.hashCode();
        int r = 60 + ((h >>> 16) & 0x7f);
        int g = 60 + ((h >>> 8) & 0x7f);
        int b = 60 + (h & 0x7f);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) r;
                row[2 + x * 3] = (byte) g;
                row[3 + x * 3] = (byte) b;
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
            z.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(width);
            hd.writeInt(height);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /**
     * A small video stand-in file (64 KiB): an ISO-BMFF "ftyp" box followed by a "free" box
     * that names the video, enough for downloads and the player stand-in.
     */
    static byte[] video(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.writeInt(24);
            d.write("ftypisom".getBytes(StandardCharsets.US_ASCII));
            d.writeInt(0x200);
            d.write("isommp41".getBytes(StandardCharsets.US_ASCII));
            int size = 64 * 1024 - 24;
            d.writeInt(size);
            d.write("free".getBytes(StandardCharsets.US_ASCII));
            byte[] fill = new byte[size - 8];
            byte[] label = ("stub video " + name).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(label, 0, fill, 0, Math.min(label.length, fill.length));
            d.write(fill);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An HLS playlist with one segment: the video's .ts file. */
    static byte[] playlist(String segmentUrl) {
        String text = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:10.0,\n" + segmentUrl + "\n#EXT-X-ENDLIST\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
