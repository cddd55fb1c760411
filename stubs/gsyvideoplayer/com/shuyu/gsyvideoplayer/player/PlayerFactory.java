// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.player.PlayerFactory.
package com.shuyu.gsyvideoplayer.player;

/**
 * Which player kernel GSYVideoManager creates for each video (ijk unless set).
 */
public class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayerManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return sPlayerManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + sPlayerManager.getName(), e);
        }
    }
}
