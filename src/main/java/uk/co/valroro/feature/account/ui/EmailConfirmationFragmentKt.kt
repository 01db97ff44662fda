/*
 * Checks whether the user's email is confirmed and, if it is not, shows the confirmation dialog.
 * The Context, Fragment and activity variants all delegate to the first function, which reads
 * CheckConfirmedEmail through the Hilt singleton entry point.
 */
package uk.co.valroro.feature.account.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.hilt.EntryPoints

/**
 * Returns the confirmation state so callers can stop on false. Only a false result shows the
 * dialog.
 */
fun ensureEmailConfirmed(context: Context, fragmentManager: FragmentManager): Boolean {
    val dependencies = EntryPoints.get(
        context.applicationContext,
        EmailConfirmationFragment.Dependencies::class.java
    )

    return dependencies.checkConfirmedEmail.isConfirmed()
        .also { confirmed ->
            if (!confirmed) {
                EmailConfirmationFragment.EntryPoint()
                    .show(fragmentManager, "EmailConfirmationFragment")
            }
        }
}

/**
 * Without a distinct name, this extension would compile to the same JVM signature as the function
 * above.
 */
@JvmName("ensureContextEmailConfirmed")
fun Context.ensureEmailConfirmed(fragmentManager: FragmentManager): Boolean =
    ensureEmailConfirmed(this, fragmentManager)

/**
 * Uses childFragmentManager, so the dialog belongs to this fragment.
 */
fun Fragment.ensureFragmentEmailConfirmed(): Boolean {
    return ensureEmailConfirmed(requireContext(), childFragmentManager)
}

fun FragmentActivity.ensureActivityEmailConfirmed(): Boolean {
    return ensureEmailConfirmed(this, supportFragmentManager)
}
