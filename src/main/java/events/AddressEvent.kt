package events

/**
 * The E911 address event in the form the address screen posts it; observed as event.AddressEvent.
 */
class AddressEvent @JvmOverloads constructor(needAddDevice: Boolean = false, addressId: Int = 0) :
    event.AddressEvent(needAddDevice, addressId)
