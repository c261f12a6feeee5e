package textlink

/**
 * Description / 描述: 电话链接
 */
object PhoneMode : AutoLinkMode("Phone")
