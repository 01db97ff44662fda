/*
 * Base receiver that runs the subclass's onReceiveSafely and catches IllegalArgumentException and
 * IllegalStateException, printing their stack trace. Other exceptions still reach the system.
 */
package uk.co.valroro.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MyBroadcastReceiver extends BroadcastReceiver {

    public abstract void onReceiveSafely(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            onReceiveSafely(context, intent);
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
