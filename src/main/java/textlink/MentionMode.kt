package textlink

/**
 * Description / 描述: @标签
 */
object MentionMode : AutoLinkMode("Mention")
