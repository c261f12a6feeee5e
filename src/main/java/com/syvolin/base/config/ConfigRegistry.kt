/*
 * Collects the Configs built through addConfig, in order, for LocalConfigManager.saveAll to
 * persist.
 */
package com.syvolin.base.config

class ConfigRegistry {
    val configs = mutableListOf<Config<*>>()

    fun <T> addConfig(
        builder: Config<T>.() -> Unit
    ) {
        val config = Config<T>()
        config.builder()
        configs.add(config)
    }
}
