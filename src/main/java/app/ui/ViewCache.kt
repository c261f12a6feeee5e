package app.ui

import kotlinx.android.extensions.CacheImplementation

/***
 * 配置控件缓存方式，默认为 CacheImplementation#HASH_MAP。
 */
annotation class ViewCache(val cache: CacheImplementation = CacheImplementation.HASH_MAP)
