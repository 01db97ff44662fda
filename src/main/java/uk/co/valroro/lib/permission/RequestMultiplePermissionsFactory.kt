/*
 * Hands out one shared factory that builds a new RequestMultiplePermissions contract on each
 * createContract call.
 */
package uk.co.valroro.lib.permission

import androidx.activity.result.contract.ActivityResultContracts

class RequestMultiplePermissionsFactory {

    fun createContract(): ActivityResultContracts.RequestMultiplePermissions {
        return ActivityResultContracts.RequestMultiplePermissions()
    }

    companion object {
        private var instance = RequestMultiplePermissionsFactory()

        fun getInstance(): RequestMultiplePermissionsFactory {
            return instance
        }
    }
}
