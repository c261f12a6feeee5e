package share

/**
 * A page that can share the video the user has chosen in it.
 */
interface VideoShareable {
    fun shareVideo()
}
