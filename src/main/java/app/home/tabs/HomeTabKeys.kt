/*
 * String keys naming which home tab a navigation target should open.
 */
package app.home.tabs

/**
 * 目标跳转tab标识
 */
object HomeTabKeys {
    const val TAB_INDEX = "index_home"
    const val TAB_CLOUD_PLAYBACK = "cloud_playback"
    const val TAB_SERVICE = "service_home"
    const val TAB_LIVE = "live_home"
    const val TAB_MESSAGE_PLAY = "message_play_home"
    const val TAB_HIGHLIGHT = "highlight_active"
}
