package com.quaberio.kjjl.util2;

/**
 * Check for the second protection format of downloaded videos (the "three-part" one the player
 * would decrypt in place), next to the header XOR of {@link FileScrambler}.
 * <p>
 * The app itself never writes that format: every downloaded file is protected with
 * {@link FileScrambler#xorHeader} (MainActivity after the download, VideoPlayActivity after
 * playback), and its record in the download list says so ({@code encrypt == 1}). How a file in
 * the other format is recognised and decoded is not part of this code, so no file is reported as
 * being in it and the scrambled files take the FileScrambler path.
 */
public class CryptoHelper {
    private static CryptoHelper instance;

    public static CryptoHelper getInstance() {
        if (instance == null) {
            instance = new CryptoHelper();
        }
        return instance;
    }

    /**
     * Always false: no file the app produces is in this format.
     */
    public boolean isEncrypted(String filePath) {
        return false;
    }

    /**
     * Not supported: the format's decoding is not part of this code; callers reach it only for
     * files {@link #isEncrypted} accepted, which none is.
     */
    public void decrypt(String filePath) {
        throw new UnsupportedOperationException("Unknown video protection format: " + filePath);
    }
}
