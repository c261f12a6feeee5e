package event

/**
 * Posted on eventbus.RxBus when the E911 address list changes; needAddDevice asks to go on to
 * adding a device to the address addressId.
 */
open class AddressEvent @JvmOverloads constructor(val needAddDevice: Boolean = false, val addressId: Int = 0)
