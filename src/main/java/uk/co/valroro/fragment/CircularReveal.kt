/*
 * Plays a circular reveal when a fragment's view is laid out, and a circular hide when back is
 * pressed; the back press goes through only after the hide ends. onStateChanged must first see the
 * fragment's ON_CREATE, which fetches RevealViewModel and registers the back callback. After that,
 * onViewCreated is given the root view to animate. The reveal centre comes from the saved-state
 * keys "REVEAL_X" and "REVEAL_Y", which createArguments packs into a Bundle. When the intro
 * finishes, events emits Unit and back handling follows setBackEnabled.
 */
package uk.co.valroro.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.hypot
import kotlin.properties.Delegates

/**
 * Animate view when backing out using the circular reveal animation
 */

class CircularReveal : LifecycleEventObserver {
    /**
     * Delegates.notNull throws IllegalStateException if this is read before onStateChanged assigns
     * it.
     */
    private var onBackPressedDispatcher: OnBackPressedDispatcher by Delegates.notNull()

    private var viewModel: RevealViewModel by Delegates.notNull()

    /**
     * Receives Unit each time an intro animation ends.
     */
    private val events = MutableLiveData<Unit>()

    /**
     * Starts disabled, so back presses pass straight through until onViewCreated enables it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        private var pendingView: View? = null
        override fun handleOnBackPressed() {
            pendingView?.let { view ->

                startExitAnimator(view) {
                    // If the coordinates LiveData has no value yet, the hide uses the (0, 0)
                    // fallback from currentCoordinates.
                    viewModel.currentCoordinates()
                            .createHideAnimator(view)
                }
            }
        }

        fun setPendingView(value: View?) {
            pendingView = value
        }
    }

    fun getEvents(): MutableLiveData<Unit> = events

    fun onViewCreated(view: View) : CircularReveal {
        // A view with no lifecycle owner in its tree leaves the callback disabled and nothing
        // animates.
        val owner = view.findViewTreeLifecycleOwner() ?: return this
        onBackPressedCallback.setPendingView(view)
        onBackPressedCallback.isEnabled = true
        owner.lifecycle.addObserver(
                object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        // A newly added observer is brought up to the owner's current state, so
                        // ON_CREATE is delivered even if the owner was created earlier.
                        if (event == Lifecycle.Event.ON_CREATE) {
                            viewModel.getCoordinates()
                                    .observe(source) { coordinates ->
                                        startIntroAnimation(view) {
                                            coordinates.createShowAnimator(view)
                                        }
                                    }
                        }
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // Drops the view reference so back presses after destruction do not
                            // try to animate it.
                            onBackPressedCallback.setPendingView(null)
                        }
                    }
                }
        )
        return this
    }

    /**
     * Remembered so the end of the intro restores the chosen state rather than forcing back
     * handling on.
     */
    private var enabled = true
    fun setBackEnabled(value: Boolean) {
        enabled = value
        onBackPressedCallback.isEnabled = value
    }

    private fun startExitAnimator(view: View, function: () -> Animator) {
        // A circular reveal needs the view's real size. It runs now only when layout is complete;
        // otherwise it waits for the next layout.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            function().apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationPause(animation: Animator) {
                        super.onAnimationPause(animation)
                        Timber.d("startExitAnimation onAnimationPause")
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        Timber.d("startExitAnimation onAnimationCancel")
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        Timber.d("startExitAnimation onAnimationEnd")

                        // Keeps the view hidden once the radius reaches 0, instead of it showing
                        // fully again.
                        view.visibility = View.INVISIBLE
                        // Must be disabled before re-dispatching, or the dispatcher would call
                        // this callback again and loop.
                        onBackPressedCallback.isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                })
            }.start()
        }
        else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so the animation runs once per request, not on every later
                    // layout.
                    v.removeOnLayoutChangeListener(this)

                    function().apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationPause(animation: Animator) {
                                super.onAnimationPause(animation)
                                Timber.d("startExitAnimation onAnimationPause")
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                super.onAnimationCancel(animation)
                                Timber.d("startExitAnimation onAnimationCancel")
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                Timber.d("startExitAnimation onAnimationEnd")

                                view.visibility = View.INVISIBLE
                                onBackPressedCallback.isEnabled = false
                                onBackPressedDispatcher.onBackPressed()
                            }
                        })
                    }.start()
                }
            })
        }
    }

    private fun startIntroAnimation(view: View, function : () -> Animator) {

        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)

                function().apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Back handling stays off during the intro, so a hide cannot overlap
                            // the reveal unless onViewCreated already enabled it.
                            onBackPressedCallback.isEnabled = enabled
                            getEvents().value = Unit
                        }
                    })
                }.start()
            }
        })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other owners are ignored, which leaves both delegated fields unset.
        if(event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            // The fragment's default factory seeds the SavedStateHandle from the fragment
            // arguments. This is how a createArguments bundle reaches the model.
            viewModel = source.viewModels<RevealViewModel>().value
            onBackPressedDispatcher = source.requireActivity().onBackPressedDispatcher
            // Tied to the fragment's lifecycle, so the callback is removed when the fragment is
            // destroyed.
            onBackPressedDispatcher.addCallback(source, onBackPressedCallback)
        }
    }

    class RevealViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
        /**
         * Defaults to 0 when the key is absent.
         */
        private val revealX = savedStateHandle.getLiveData("REVEAL_X", 0)
        private val revealY = savedStateHandle.getLiveData("REVEAL_Y", 0)

        /**
         * Emits a new Coordinates whenever either value changes; for example, x=120 and y=300
         * gives Coordinates(120, 300). It is computed only while observed, so value stays null
         * until then.
         */
        private val coordinates = revealX.switchMap { x ->
            revealY.map { y ->
                Coordinates(x, y)
            }
        }

        fun getCoordinates(): LiveData<Coordinates> = coordinates

        fun currentCoordinates() = coordinates.value ?: Coordinates()

        class Coordinates(val centerX: Int = 0, val centerY: Int = 0) {
            // The radius grows from 0 to the view's diagonal.
            fun createShowAnimator(view: View) : Animator {
                return ViewAnimationUtils
                        .createCircularReveal(view, centerX, centerY, 0f, getMaxRadius(view))
                        .apply {
                            duration = getDuration(view)
                        }
            }
            fun createHideAnimator(view: View) : Animator {
                return ViewAnimationUtils
                        .createCircularReveal(view, centerX, centerY, getMaxRadius(view), 0f)
                        .apply {
                            duration = getDuration(view)
                        }
            }
            // The system short animation time, in milliseconds.
            private fun getDuration(view: View) = view.context.resources
                    .getInteger(android.R.integer.config_shortAnimTime)
                    .toLong()
            // No point in the view is farther than the diagonal from any corner, so the circle
            // always covers the whole view. For example, a 300×400 view gives a radius of 500.
            private fun getMaxRadius(view: View) = hypot(view.width.toDouble(), view.height.toDouble()).toFloat()
        }
    }

    companion object {
        /**
         * The keys must match the ones RevealViewModel reads, or the centre falls back to 0.
         */
        fun createArguments(x:Int, y:Int) = bundleOf(
                "REVEAL_X" to x,
                "REVEAL_Y" to y
        )
    }

}
