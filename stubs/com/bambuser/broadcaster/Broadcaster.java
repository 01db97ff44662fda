// Stand-in for com.bambuser.broadcaster.Broadcaster (Bambuser broadcaster SDK), which no registry
// serves; written from the app's calls. Camera capture and RTMP upload are a device, so this
// broadcaster captures and sends nothing: it keeps the camera surface, the front/back choice and the
// broadcast state, and reports them to its observers on the main thread as the SDK would
// (preview started/stopped, CONNECTING then CAPTURING with a new broadcast id, FINISHING then IDLE,
// a viewer count of 0 since no viewer can join). The uplink test takes a second, as the SDK's takes a
// few, and then reports the upstream bandwidth that Android estimates for the active network, in bits
// per second, and whether that network can stream at all (it reaches the internet, at some speed).
package com.bambuser.broadcaster;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.UUID;

public class Broadcaster {

    public interface Observer {
        void onConnectionStatusChange(BroadcastStatus status);

        void onStreamHealthUpdate(int health);

        void onConnectionError(ConnectionError error, String message);

        void onCameraError(CameraError error);

        void onChatMessage(String message);

        void onResolutionsScanned();

        void onCameraPreviewStateChanged();

        void onBroadcastInfoAvailable(String broadcastId, String url);

        void onBroadcastIdAvailable(String broadcastId);
    }

    public interface ViewerCountObserver {
        void onCurrentViewersUpdated(long viewers);

        void onTotalViewersUpdated(long viewers);
    }

    public interface UplinkSpeedObserver {
        void onUplinkTestComplete(long bitsPerSecond, boolean canStream);
    }

    private final Context context;
    private final String applicationId;
    private Observer observer;
    private ViewerCountObserver viewerCountObserver;
    private UplinkSpeedObserver uplinkSpeedObserver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** How long the uplink test takes. */
    private static final long UPLINK_TEST_MS = 1_000;

    private SurfaceView cameraSurface;
    private boolean resumed;
    private boolean previewRunning;
    private boolean resolutionsScanned;
    private boolean frontCamera;
    private BroadcastStatus status = BroadcastStatus.IDLE;

    public Broadcaster(Context context, String applicationId, Observer observer) {
        this.context = context;
        this.applicationId = applicationId;
        this.observer = observer;
    }

    public void onActivityResume() {
        resumed = true;
        updatePreview();
    }

    public void onActivityPause() {
        resumed = false;
        stopBroadcast();
        updatePreview();
    }

    public void onActivityDestroy() {
        onActivityPause();
        handler.removeCallbacksAndMessages(null);
        cameraSurface = null;
        observer = null;
        viewerCountObserver = null;
        uplinkSpeedObserver = null;
    }

    public void setCameraSurface(SurfaceView surface) {
        cameraSurface = surface;
        updatePreview();
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (previewRunning) {
            post(o -> o.onCameraPreviewStateChanged());
        }
    }

    public void setViewerCountObserver(ViewerCountObserver observer) {
        viewerCountObserver = observer;
    }

    public void setUplinkSpeedObserver(UplinkSpeedObserver observer) {
        uplinkSpeedObserver = observer;
    }

    public void startBroadcast() {
        if (status != BroadcastStatus.IDLE) {
            return;
        }
        if (applicationId == null || applicationId.isEmpty()) {
            post(o -> o.onConnectionError(ConnectionError.AUTHENTICATION_FAILED, "No application id"));
            return;
        }
        if (cameraSurface == null) {
            post(o -> o.onCameraError(CameraError.CAMERA_UNAVAILABLE));
            return;
        }
        setStatus(BroadcastStatus.CONNECTING);
        String broadcastId = UUID.randomUUID().toString();
        setStatus(BroadcastStatus.CAPTURING);
        post(o -> o.onBroadcastIdAvailable(broadcastId));
        handler.post(() -> {
            ViewerCountObserver viewers = viewerCountObserver;
            if (viewers != null && status == BroadcastStatus.CAPTURING) {
                viewers.onCurrentViewersUpdated(0);
                viewers.onTotalViewersUpdated(0);
            }
        });
    }

    public void stopBroadcast() {
        if (status == BroadcastStatus.IDLE) {
            return;
        }
        setStatus(BroadcastStatus.FINISHING);
        setStatus(BroadcastStatus.IDLE);
    }

    public void startUplinkTest() {
        handler.postDelayed(this::completeUplinkTest, UPLINK_TEST_MS);
    }

    private void completeUplinkTest() {
        long bitsPerSecond = 0;
        boolean connected = false;
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager == null ? null : manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities != null) {
                connected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                bitsPerSecond = capabilities.getLinkUpstreamBandwidthKbps() * 1000L;
            }
        } catch (SecurityException e) {
            connected = false;
        }
        UplinkSpeedObserver uplink = uplinkSpeedObserver;
        if (uplink != null) {
            uplink.onUplinkTestComplete(bitsPerSecond, connected && bitsPerSecond > 0);
        }
    }

    private void updatePreview() {
        boolean running = resumed && cameraSurface != null;
        if (running == previewRunning) {
            return;
        }
        previewRunning = running;
        if (running && !resolutionsScanned) {
            resolutionsScanned = true;
            post(o -> o.onResolutionsScanned());
        }
        post(o -> o.onCameraPreviewStateChanged());
    }

    private void setStatus(BroadcastStatus next) {
        status = next;
        post(o -> o.onConnectionStatusChange(next));
    }

    private interface Call {
        void on(Observer observer);
    }

    private void post(Call call) {
        handler.post(() -> {
            Observer o = observer;
            if (o != null) {
                call.on(o);
            }
        });
    }
}
