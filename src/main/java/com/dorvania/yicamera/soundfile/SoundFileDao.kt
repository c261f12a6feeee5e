package com.dorvania.yicamera.soundfile

/**
 * The name AppDataBase gives VoiceDao.
 */
typealias SoundFileDao = VoiceDao
