package textlink

/**
 * Description / 描述: 自定义链接
 */
class CustomMode(vararg val regex: String) : AutoLinkMode("Custom")
