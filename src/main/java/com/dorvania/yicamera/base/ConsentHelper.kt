/*
 * Runs the User Messaging Platform consent flow for a BaseActivity. showConsentForm shows a
 * loading indicator and asks for a consent info update. On success, loadConsentForm loads the form
 * if one is available, and showFormWhenRequired displays it when the status is REQUIRED or the
 * caller forces it. Every branch after that request dismisses the loading indicator. The listener
 * hears about request or load errors and about the form's dismissal, but it is not called when no
 * form is available or the form is not shown.
 */
package com.dorvania.yicamera.base

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.syvolin.base.ui.BaseActivity

class ConsentHelper {
    companion object {

        @JvmStatic
        fun getConsentInformation(activity: Activity): ConsentInformation =
            UserMessagingPlatform.getConsentInformation(activity)

        /**
         * This reads the cached status without requesting an update, so UNKNOWN as well as
         * REQUIRED and OBTAINED count as required.
         */
        @JvmStatic
        fun isConsentRequired(activity: Activity): Boolean =
            getConsentInformation(activity).consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED

        @JvmStatic
        fun showConsentForm(
            activity: BaseActivity?,
            showForceFully: Boolean? = false,
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?
        ) {
            // A null activity returns at once, without showing loading or calling the listener.
            if (activity == null) {
                return
            }
            // The user is marked as not under the age of consent for this request.
            val params = ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

            val consentInformation = getConsentInformation(activity)


            // Loading is shown before the asynchronous request, and the success and error paths
            // below each dismiss it.
            activity.showLoading()
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    onConsentInfoUpdated(
                        consentInformation,
                        activity,
                        showForceFully,
                        onConsentFormDismissedListener
                    )
                },
                { onConsentInfoError(onConsentFormDismissedListener, activity, it) }
            )
        }

        private fun onConsentInfoUpdated(
            consentInformation: ConsentInformation,
            activity: BaseActivity,
            showForceFully: Boolean?,
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?
        ) {
            // When no form is available, only loading is dismissed and the listener is never
            // called.
            if (consentInformation.isConsentFormAvailable) {
                loadConsentForm(
                    activity,
                    consentInformation,
                    showForceFully,
                    onConsentFormDismissedListener
                )
            } else {
                activity.dismissLoading()
            }
        }

        /**
         * This is public, so it can be called without showConsentForm. It then never shows loading
         * but still dismisses it on both outcomes.
         */
        fun loadConsentForm(
            activity: BaseActivity,
            consentInformation: ConsentInformation,
            showForceFully: Boolean?,
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?
        ) {
            UserMessagingPlatform.loadConsentForm(
                activity,
                {
                    showFormWhenRequired(
                        activity,
                        consentInformation,
                        showForceFully,
                        onConsentFormDismissedListener,
                        it
                    )
                },
                { onFormLoadError(onConsentFormDismissedListener, activity, it) }
            )
        }

        private fun showFormWhenRequired(
            activity: BaseActivity,
            consentInformation: ConsentInformation,
            showForceFully: Boolean?,
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?,
            consentForm: ConsentForm
        ) {
            activity.dismissLoading()
            // A true showForceFully shows the form even when consent was already obtained, and
            // null is treated as false. If neither condition holds, the form is discarded and the
            // listener is never notified.
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED || showForceFully == true) {
                consentForm.show(
                    activity,
                ) { notifyFormDismissed(onConsentFormDismissedListener, it) }
            }
        }

        private fun onFormLoadError(
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?,
            activity: BaseActivity,
            it: FormError?
        ) {
            // A load failure is reported through the same dismissal callback, passing the error,
            // so the listener cannot tell it from a dismissal except by the error value.
            onConsentFormDismissedListener?.onConsentFormDismissed(it)
            activity.dismissLoading()
        }

        private fun notifyFormDismissed(
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?,
            formError: FormError?
        ) {
            onConsentFormDismissedListener?.onConsentFormDismissed(formError)
        }

        private fun onConsentInfoError(
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?,
            activity: BaseActivity,
            it: FormError
        ) {
            // A request failure likewise goes to the dismissal listener with a non-null error, and
            // then loading is dismissed.
            onConsentFormDismissedListener?.onConsentFormDismissed(it)
            activity.dismissLoading()
        }
    }
}
