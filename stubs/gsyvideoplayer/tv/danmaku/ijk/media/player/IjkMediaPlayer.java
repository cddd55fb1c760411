// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java, as bundled by GSYVideoPlayer 7.x):
// tv.danmaku.ijk.media.player.IjkMediaPlayer.
package tv.danmaku.ijk.media.player;

/**
 * ijkplayer's option categories, with ijkplayer's values. There is no native player here; the
 * constants are what the app uses.
 */
public final class IjkMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private IjkMediaPlayer() {
    }
}
