/*
 * Provides Google sign-in two ways: the older GoogleSignInClient flow (build the client, hand out
 * its sign-in Intent, parse the returned Intent, sign out), and a Credential Manager flow that
 * requests a Google ID token in a coroutine and reports to a SignInListener. initGoogleSignIn must
 * run before getSignInIntent or signOut do anything, and initCredentialManager before
 * signInWithGoogle, which otherwise only calls onError. Callers use the shared instance from the
 * companion.
 */
package com.dorvania.yicamera.manager

import android.content.Context
import android.content.Intent
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.dorvania.yicamera.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.syvolin.log.AntsLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleLoginManager {
    val TAG = "GoogleLoginManager"
    /**
     * Built once by initGoogleSignIn; later calls keep the first client and the context it was
     * built with.
     */
    private var signInClient: GoogleSignInClient? = null
    private var credentialManager: CredentialManager? = null

    fun initGoogleSignIn(application: Context) {
        if (signInClient == null) {
            // Requests an ID token for the server client id resource, plus the account email and
            // profile.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(application.getString(R.string.google_server_client_id))
                .requestEmail()
                .requestProfile() // get user name
                .build()
            signInClient = GoogleSignIn.getClient(application, gso)
        }
    }

    fun getSignInClient(): GoogleSignInClient? {
        return signInClient
    }

    /**
     * Expects the result Intent of the activity started from getSignInIntent; getResult rethrows a
     * failed sign-in as ApiException, so null here means the sign-in did not succeed.
     */
    fun parseSignInResult(data: Intent): GoogleSignInAccount? {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            return task.getResult(ApiException::class.java)
        } catch (e: ApiException) {
            AntsLog.e(TAG, "getGoogleSignInClient others")
            return null
        }
    }

    fun signOut() {
        // signOut and getSignInIntent use the shared instance's client, not this object's.
        instance.getSignInClient()?.signOut()
    }

    fun getSignInIntent(): Intent? {
        return instance.getSignInClient()?.signInIntent
    }

    fun initCredentialManager(context: Context) {
        // Each call replaces the manager; nothing is created until this runs.
        credentialManager = CredentialManager.create(context)
    }

    private fun buildGoogleIdOption(serverClientId: String): GetGoogleIdOption {
        // Not filtering by authorized accounts offers every Google account on the device, and
        // auto-select lets one eligible account be chosen without a prompt.
        return GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(serverClientId)
            .setAutoSelectEnabled(true)
            .build()
    }

    fun signInWithGoogle(context: Context, listener: SignInListener?) {
        // The listener is stored first so both the response handler and the error paths report to
        // it; a second call before the first finishes replaces it, and both results then reach the
        // newer listener.
        this.listener = listener
        buildGoogleIdOption(context.getString(R.string.google_server_client_id)).let { googleOption ->
            GetCredentialRequest.Builder()
                .addCredentialOption(googleOption)
                .build().apply {
                    // A new Main-thread scope per call, not tied to any lifecycle; getCredential
                    // suspends and the result is handled on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            // handleSignInResponse returns Unit, which is non-null, so the run
                            // branch fires only when credentialManager is null.
                            credentialManager?.getCredential(
                                request = this@apply,
                                context = context,
                            )?.let(::handleSignInResponse) ?: run {
                                this@GoogleLoginManager.listener?.onError()
                            }
                        } catch (e: Exception) {
                            AntsLog.e(TAG, "signInWithGoogle error: $e")
                            this@GoogleLoginManager.listener?.onError()
                        }
                    }
                }
        }
    }

    private var listener: SignInListener? = null

    /**
     * Only a GoogleIdTokenCredential reaches onCredential; any other credential type is reported
     * as onError.
     */
    private fun handleSignInResponse(response: GetCredentialResponse) {
        //"Read credential information"
        when (val credential = response.credential) {
            is GoogleIdTokenCredential -> {
                listener?.onCredential(credential)
            }
            else -> {
                AntsLog.e(TAG, "handleSignInResponse others")
                listener?.onError()
            }
        }
    }

    /**
     * onError carries no detail, so callers cannot tell failure causes apart.
     */
    interface SignInListener {
        fun onCredential(credential: GoogleIdTokenCredential?)
        fun onError()
    }

    companion object {
        @JvmField
        val instance = GoogleLoginManagerHolder.manager
    }

    private object GoogleLoginManagerHolder {
        val manager = GoogleLoginManager()
    }
}
