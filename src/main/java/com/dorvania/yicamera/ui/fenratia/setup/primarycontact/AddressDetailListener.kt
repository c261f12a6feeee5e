/*
 * Callback contract that hands a possibly null AddressDetail to whoever implements it.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import com.dorvania.yicamera.data.dto.body.AddressDetail

interface AddressDetailListener {
    fun onAddressDetail(addressDetail: AddressDetail?)
}
