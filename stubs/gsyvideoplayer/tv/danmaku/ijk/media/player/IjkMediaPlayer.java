// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java, as bundled by GSYVideoPlayer 7.x):
// tv.danmaku.ijk.media.player.IjkMediaPlayer.
package tv.danmaku.ijk.media.player;

/**
 * ijkplayer's option categories and log levels, with ijkplayer's values. There is no native
 * player here; the constants are what the app and the player managers use.
 */
public final class IjkMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_SILENT = 8;

    private IjkMediaPlayer() {
    }
}
