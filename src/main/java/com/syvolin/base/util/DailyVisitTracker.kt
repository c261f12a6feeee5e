/*
 * Tracks whether a user has visited the main, player or user screen on the current calendar day by
 * storing the last visit time in SecurePreferences under a key per screen and user. Every public
 * check or record method first stores the user id in currentUserId, which keyFor reads. Calling
 * isNewDay, saveVisit or keyFor directly therefore uses whichever id was set last.
 */
package com.syvolin.base.util

import java.util.Calendar

object DailyVisitTracker {
    const val SOURCE_MAIN = 0
    const val SOURCE_PLAYER = 1
    const val SOURCE_USER = 2
    const val MAIN_KEY = "main"
    const val PLAYER_KEY = "player"
    const val USER_KEY = "user"
    private var currentUserId = ""

    fun checkMainVisitToday(userId: String): Boolean {
        currentUserId = userId
        return isNewDay(SOURCE_MAIN)
    }

    fun checkPlayerVisitToday(userId: String): Boolean {
        currentUserId = userId
        return isNewDay(SOURCE_PLAYER)
    }

    fun checkUserVisitToday(userId: String): Boolean {
        currentUserId = userId
        return isNewDay(SOURCE_USER)
    }

    fun recordMainVisit(userId: String) {
        currentUserId = userId
        saveVisit(SOURCE_MAIN)
    }

    fun recordPlayerVisit(userId: String) {
        currentUserId = userId
        saveVisit(SOURCE_PLAYER)
    }

    fun recordUserVisit(userId: String) {
        currentUserId = userId
        saveVisit(SOURCE_USER)
    }

    //判断上次访问是否不在今天
    fun isNewDay(source: Int): Boolean {
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        val nowYear = now.get(Calendar.YEAR)
        val nowMonth = now.get(Calendar.MONTH)
        val nowDay = now.get(Calendar.DAY_OF_MONTH)

        // With no stored time the default 0 gives the epoch date, which differs from today, so the
        // first check for a user returns true.
        val lastTime = SecurePreferences.getDefault().getLongWithDefault(keyFor(source), 0)
        val last = Calendar.getInstance()
        last.timeInMillis = lastTime
        val year = last.get(Calendar.YEAR)
        val month = last.get(Calendar.MONTH)
        val day = last.get(Calendar.DAY_OF_MONTH)
        // Compares year, month and day in the device's default time zone, so a visit at 23:59
        // followed by a check at 00:01 counts as a new day.
        return nowYear != year || nowMonth != month || nowDay != day
    }

    fun saveVisit(source: Int) {
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        SecurePreferences.getDefault().putLong(keyFor(source), now.timeInMillis)
    }

    /**
     * For user "42", SOURCE_PLAYER maps to "player_lad_42", and any unknown source maps to
     * "lad_42".
     */
    fun keyFor(source: Int): String {
        return when(source) {
            SOURCE_MAIN -> {
                "$MAIN_KEY" + "_lad_$currentUserId"
            }
            SOURCE_PLAYER -> {
                "$PLAYER_KEY" + "_lad_$currentUserId"
            }
            SOURCE_USER -> {
                "$USER_KEY" + "_lad_$currentUserId"
            }
            else -> {
                "lad_$currentUserId"
            }
        }
    }
}
