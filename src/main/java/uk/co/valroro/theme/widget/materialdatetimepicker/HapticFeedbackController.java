/*
 * Gives short, rate-limited vibrations that follow the system haptic feedback setting. start()
 * fetches the Vibrator only when the VIBRATE permission is granted, reads the setting, and
 * registers settingsObserver so later changes update hapticEnabled. stop() drops the Vibrator and
 * unregisters the observer. vibrate() does nothing before start(), after stop(), or while the
 * setting is off.
 */
package uk.co.valroro.theme.widget.materialdatetimepicker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class HapticFeedbackController {
    public final Context context;
    public Vibrator vibrator;
    public long lastVibrateTime;
    public boolean hapticEnabled;

    public final ContentObserver settingsObserver;

    public HapticFeedbackController(final Context context) {
        this.context = context;
        settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = readHapticSetting(context);
            }
        };
    }

    public static boolean readHapticSetting(Context context) {
        // A missing setting falls back to 0 and reads as disabled; only the value 1 enables
        // feedback.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    /**
     * Check to see if VIBRATE permission is granted.  If it is not, we don't want to attempt to
     * vibrate.
     */
    public final boolean hasVibratePermission(Context context) {
        return context.getPackageManager().checkPermission("android.permission.VIBRATE",
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public void start() {
        if (hasVibratePermission(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        hapticEnabled = readHapticSetting(context);
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(uri, false, settingsObserver);
    }

    public void stop() {
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(settingsObserver);
    }

    public void vibrate() {
        if (vibrator == null || !hapticEnabled) {
            return;
        }
        long now = SystemClock.uptimeMillis();

        // At most one vibration every 125 ms.
        if (now - lastVibrateTime < 125) {
            return;
        }
        // Example: after a 50 ms buzz at uptime 1000, a call at 1100 is dropped (100 < 125) and a
        // call at 1130 buzzes again.
        vibrator.vibrate(50);
        // Updated only after an actual buzz, so dropped calls do not extend the wait.
        lastVibrateTime = now;
    }
}
