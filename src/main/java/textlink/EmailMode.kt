package textlink

/**
 * Description / 描述: 邮件链接
 */
object EmailMode : AutoLinkMode("Email")
