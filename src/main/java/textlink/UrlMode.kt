package textlink

/**
 * Description / 描述: 网页链接
 */
object UrlMode : AutoLinkMode("Url")
