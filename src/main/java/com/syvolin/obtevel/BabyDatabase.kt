/*
 * Exposes one accessor for the baby info DAO and one for VoiceDao.
 */
package com.syvolin.obtevel

import com.syvolin.obtevel.voice.VoiceDao

interface BabyDatabase {
    fun getBabyInfoDAO(): BabyInfoDao
    fun getBabyVoiceDAO(): VoiceDao
}
