/*
 * Turns accelerometer readings into an orientation code and publishes one value per sensor event.
 * register() attaches the single Listener instance to the default accelerometer, and unregister()
 * detaches that same instance. Each event recomputes the orientation field and pushes it into a
 * BehaviorSubject. New observers therefore get the latest value first, but nothing arrives before
 * the first event after register(). getOrientation() reads the last computed value without
 * subscribing.
 */
package uk.co.valroro.helpers

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class SensorOrientationChecker(application: Application) {

    /**
     * A BehaviorSubject keeps the most recent value, so each late subscriber starts from the
     * current orientation.
     */
    private val subject: Subject<Int>
    /**
     * It is held in a field so that unregister() removes exactly the instance that register()
     * added.
     */
    private val listener: SensorEventListener
    // 1 = portrait, 2 = landscape
    private var orientation = 1
    private val context: Context

    init {
        this.context = application
        this.subject = BehaviorSubject.create()
        this.listener = Listener()
    }

    fun observeOrientation(): Observable<Int> {
        // hide() stops callers from casting back to a Subject and pushing values. observeOn makes
        // subscribers run on the main thread whatever thread delivers sensor events.
        return subject.hide().observeOn(AndroidSchedulers.mainThread())
    }

    fun getOrientation(): Int {
        return this.orientation
    }

    fun unregister() {
        this.context.getSystemService(Context.SENSOR_SERVICE)
                .let { it as SensorManager }
                .unregisterListener(listener)
    }

    fun register() {
        this.context.getSystemService(Context.SENSOR_SERVICE)
                .let { it as SensorManager }
                .registerListener(
                        listener,
                        this.context.getSystemService(Context.SENSOR_SERVICE)
                                .let { it as SensorManager }
                                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL)
    }

    inner class Listener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            try {
                val x = event.values[0]
                val y = event.values[1]

                // Readings are in m/s². For example, x=9.6 and y=1.2 give 2, while x=0.4 and y=9.7
                // give 1. Any reading outside the landscape window counts as 1.
                orientation = if (x > 5 && y < 5 && y > -5) {
                    2
                } else {
                    1
                }
                // It emits on every event, even when the value is unchanged, so subscribers see
                // repeated values.
                subject.onNext(getOrientation())
            } catch (e: Exception) {
                // Any failure, such as a values array shorter than two, is logged instead of
                // escaping the sensor callback.
                Timber.e(e, "onSensorChanged")
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }
}
