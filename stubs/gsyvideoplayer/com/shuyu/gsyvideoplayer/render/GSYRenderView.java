// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.render.GSYRenderView.
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;

/**
 * The player's render view: a TextureView in the player's surface container, whose surface life
 * is reported to the player. No frames are drawn into it (there is no decoder here).
 */
public class GSYRenderView {

    private TextureView mShowView;

    /** Creates the TextureView, rotated by rotate degrees, and adds it to container. */
    public void addView(Context context, ViewGroup container, int rotate,
                        final IGSYSurfaceListener listener) {
        // This stub always makes a TextureView, whatever GSYVideoType's render type is. The
        // library picks a TextureView, SurfaceView or GL view by that type and measures it to the
        // video's size.
        TextureView view = new TextureView(context);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface surface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                listener.onSurfaceAvailable(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                listener.onSurfaceSizeChanged(surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                boolean release = listener.onSurfaceDestroyed(surface);
                if (release) {
                    surface.release();
                }
                return release;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        view.setRotation(rotate);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mShowView = view;
    }

    public void requestLayout() {
        mShowView.requestLayout();
    }

    public void setRotation(float rotation) {
        mShowView.setRotation(rotation);
    }

    public float getRotation() {
        return mShowView.getRotation();
    }

    public void setTransform(Matrix transform) {
        mShowView.setTransform(transform);
    }

    public void invalidate() {
        mShowView.invalidate();
    }

    public int getWidth() {
        return mShowView.getWidth();
    }

    public int getHeight() {
        return mShowView.getHeight();
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mShowView.getLayoutParams();
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mShowView.setLayoutParams(params);
    }
}
