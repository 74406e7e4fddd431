// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** A view for 360-degree video; nothing is rendered here, it only hands out its surface. */
public final class SphericalGLSurfaceView extends GLSurfaceView {

    public interface VideoSurfaceListener {
        void onVideoSurfaceCreated(Surface surface);

        void onVideoSurfaceDestroyed(Surface surface);
    }

    private final CopyOnWriteArrayList<VideoSurfaceListener> videoSurfaceListeners = new CopyOnWriteArrayList<>();
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    public void addVideoSurfaceListener(VideoSurfaceListener listener) {
        videoSurfaceListeners.add(listener);
    }

    public void removeVideoSurfaceListener(VideoSurfaceListener listener) {
        videoSurfaceListeners.remove(listener);
    }

    /** Takes a new surface texture, drops the old one and tells listeners of the new surface. */
    public static void applySurfaceTexture(SphericalGLSurfaceView view, SurfaceTexture surfaceTexture) {
        SurfaceTexture oldSurfaceTexture = view.surfaceTexture;
        Surface oldSurface = view.surface;
        view.surfaceTexture = surfaceTexture;
        view.surface = new Surface(surfaceTexture);
        for (VideoSurfaceListener listener : view.videoSurfaceListeners) {
            listener.onVideoSurfaceCreated(view.surface);
        }
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.release();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    /** What onDetachedFromWindow posts: tells listeners the surface is gone and releases it. */
    public static void releaseSurface(SphericalGLSurfaceView view) {
        if (view.surface != null) {
            for (VideoSurfaceListener listener : view.videoSurfaceListeners) {
                listener.onVideoSurfaceDestroyed(view.surface);
            }
            view.surface.release();
        }
        if (view.surfaceTexture != null) {
            view.surfaceTexture.release();
        }
        view.surfaceTexture = null;
        view.surface = null;
    }
}
