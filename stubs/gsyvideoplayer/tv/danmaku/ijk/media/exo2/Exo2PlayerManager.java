// Stand-in for GSYVideoPlayer 7.x exo2 module (com.shuyu:GSYVideoPlayer-exo2):
// tv.danmaku.ijk.media.exo2.Exo2PlayerManager.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

/**
 * The ExoPlayer kernel. There is no ExoPlayer here: it plays on {@link BasePlayerManager}'s clock.
 */
public class Exo2PlayerManager extends BasePlayerManager {
}
