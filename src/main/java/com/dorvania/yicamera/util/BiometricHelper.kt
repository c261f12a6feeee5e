/*
 * Checks whether weak-class biometrics can be used, and shows a biometric prompt from either an
 * activity or a fragment. Results go to the caller's callback on the main thread. Both prompt
 * methods build the same prompt, whose negative button text comes from string resource SR.
 */
package com.dorvania.yicamera.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorvania.yicamera.R

class BiometricHelper {
    companion object {
        @JvmStatic
        fun isBiometricAvailable(context: Context?): Boolean {
            // A null context reports unavailable instead of throwing.
            if (context == null) {
                return false
            }
            val biometricManager = BiometricManager.from(context)
            val canAuth = biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK)

            // Any other status, such as no enrolled biometrics or no hardware, yields false.
            return canAuth == BiometricManager.BIOMETRIC_SUCCESS
        }

        @JvmStatic
        fun authenticateActivity(appCompatActivity: AppCompatActivity, authenticationCallback: BiometricPrompt.AuthenticationCallback) {
            val biometricPrompt = BiometricPrompt(appCompatActivity, ContextCompat.getMainExecutor(appCompatActivity),
                authenticationCallback)
            val negativeTitle = appCompatActivity.getString(R.string.SR)

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(" ")
                .setSubtitle("")
                .setNegativeButtonText(negativeTitle)
                .build()
            biometricPrompt.authenticate(promptInfo)
        }

        @JvmStatic
        fun authenticateFragment(fragment: Fragment, authenticationCallback: BiometricPrompt.AuthenticationCallback) {
            // Throws if the fragment is not attached, because its context is then null; this
            // happens before any prompt is built.
            val executor = ContextCompat.getMainExecutor(fragment.context!!)
            val biometricPrompt = BiometricPrompt(fragment, executor,
                authenticationCallback)
            val negativeTitle = fragment.context?.getString(R.string.SR)

            val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
                .setTitle(" ")
                .setSubtitle("")

            val promptInfo = promptInfoBuilder
                .setNegativeButtonText(negativeTitle!!)
                .build()
            // Nothing is returned here; success, failure or error reach only the callback.
            biometricPrompt.authenticate(promptInfo)
        }
    }
}
