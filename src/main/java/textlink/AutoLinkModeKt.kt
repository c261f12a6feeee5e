/*
 * Maps each link mode to the regular expressions that find its links.
 */
package textlink

import java.util.regex.Pattern

/**
 * 返回该模式对应的正则列表
 */
internal fun AutoLinkMode.toPatterns(): List<Pattern> = when (this) {
    is HashtagMode ->
        listOf(Patterns.hashtag())
    is MentionMode ->
        listOf(Patterns.mention())
    is PhoneMode ->
        listOf(Patterns.phone())
    is EmailMode ->
        listOf(Patterns.email())
    is UrlMode ->
        listOf(Patterns.url())
    is CustomMode -> {
        // 过短的规则按网页链接处理
        this.regex.map {
            // Patterns of two characters or fewer fall back to the URL pattern; e.g. "ab" becomes
            // Patterns.url().
            if (it.length > 2) Pattern.compile(it)
            else Patterns.url()
        }
    }
}
