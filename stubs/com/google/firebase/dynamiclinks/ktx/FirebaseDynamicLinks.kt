// Stand-in for firebase-dynamic-links-ktx (the Kotlin extensions of Firebase Dynamic Links), which no
// registry here serves. The same thin extensions over the firebase-dynamic-links SDK in the build:
// Firebase.dynamicLinks is its default instance, the builders apply their init blocks and build.
@file:JvmName("FirebaseDynamicLinksKt")

package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

/** The FirebaseDynamicLinks instance of the default FirebaseApp. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/** Creates a DynamicLink set up by init. */
fun FirebaseDynamicLinks.dynamicLink(init: DynamicLink.Builder.() -> Unit): DynamicLink {
    val builder = createDynamicLink()
    builder.init()
    return builder.buildDynamicLink()
}

/** Sets the link's Android parameters, for the app that opens it, set up by init. */
fun DynamicLink.Builder.androidParameters(init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    val builder = DynamicLink.AndroidParameters.Builder()
    builder.init()
    setAndroidParameters(builder.build())
}

/** Sets the link's iOS parameters for the app with bundleId, set up by init. */
fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    val builder = DynamicLink.IosParameters.Builder(bundleId)
    builder.init()
    setIosParameters(builder.build())
}
