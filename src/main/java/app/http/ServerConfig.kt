/*
 * Holds the per-server settings that HttpClientFactory.createClient reads to choose headers, DNS
 * resolution and HMAC signing.
 */
package app.http

/**
 * 服务器配置信息
 */
class ServerConfig {
    var userAgent: String? = null
    var commonHeader: String? = null
    var countryCode: String? = null
    var dnsEnabled: Boolean = false
    var hmacEnabled: Boolean = false
    var hmacSecret: String? = null
    lateinit var platform: String
}
