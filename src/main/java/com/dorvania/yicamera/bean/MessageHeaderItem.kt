/*
 * Binds MessageHeaderData to a MessageItem of the given type and adds nothing else.
 */
package com.dorvania.yicamera.bean

class MessageHeaderItem(type: Int, data: MessageHeaderData) :
    MessageItem<MessageHeaderData>(type, data)
