// Stand-in for com.bambuser.broadcaster.BroadcastPlayer (Bambuser broadcaster SDK), which no registry
// serves; written from the app's calls. Decoding and rendering a stream is a device matter, so this
// player draws nothing: load() reports LOADING, fetches the resource uri (the stream's playlist) off
// the main thread to prove it is served, and then, on the main thread, reports the broadcast loaded,
// BUFFERING and PLAYING, or ERROR when the uri has no scheme, there is no application id or the fetch
// fails; close() reports CLOSED. Its picture is a 1280 x 720 (16:9) frame.
package com.bambuser.broadcaster;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BroadcastPlayer {
    /** Size of the picture this stand-in plays. */
    static final int VIDEO_WIDTH = 1280;
    static final int VIDEO_HEIGHT = 720;

    public interface Observer {
        void onStateChange(PlayerState state);

        void onBroadcastLoaded(boolean live, int width, int height);
    }

    private final String resourceUri;
    private final String applicationId;
    private final Observer observer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile PlayerState state = PlayerState.CONSTRUCTION;
    private volatile boolean loaded;
    private SurfaceViewWithAutoAR surfaceView;

    public BroadcastPlayer(Context context, String resourceUri, String applicationId, Observer observer) {
        this.resourceUri = resourceUri;
        this.applicationId = applicationId;
        this.observer = observer;
    }

    public void load() {
        if (state != PlayerState.CONSTRUCTION) {
            return;
        }
        moveTo(PlayerState.LOADING);
        Uri uri = resourceUri == null ? null : Uri.parse(resourceUri);
        if (uri == null || uri.getScheme() == null || applicationId == null || applicationId.isEmpty()) {
            moveTo(PlayerState.ERROR);
            return;
        }
        Thread fetch = new Thread(() -> {
            boolean served = isServed(resourceUri);
            handler.post(() -> {
                if (state == PlayerState.CLOSED) return;
                if (!served) {
                    moveTo(PlayerState.ERROR);
                    return;
                }
                loaded = true;
                attachVideoSize();
                observer.onBroadcastLoaded(true, VIDEO_WIDTH, VIDEO_HEIGHT);
                moveTo(PlayerState.BUFFERING);
                moveTo(PlayerState.PLAYING);
            });
        }, "broadcast-player");
        fetch.setDaemon(true);
        fetch.start();
    }

    /** Whether the stream's uri answers with its content (2xx). */
    private static boolean isServed(String uri) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (connection.getResponseCode() / 100 != 2) return false;
                try (InputStream in = connection.getInputStream()) {
                    return in.readAllBytes().length > 0;
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | ClassCastException e) {
            return false;
        }
    }

    public void close() {
        if (state == PlayerState.CLOSED) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        setSurfaceView(null);
        moveTo(PlayerState.CLOSED);
    }

    public void setSurfaceView(SurfaceViewWithAutoAR view) {
        handler.post(() -> {
            if (surfaceView != null && surfaceView != view) {
                surfaceView.setVideoSize(0, 0);
            }
            surfaceView = view;
            attachVideoSize();
        });
    }

    private void attachVideoSize() {
        if (surfaceView != null && loaded) {
            surfaceView.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);
        }
    }

    /** The state changes at once; observers hear of it on the main thread, in order. */
    private void moveTo(PlayerState next) {
        state = next;
        handler.post(() -> observer.onStateChange(next));
    }
}
