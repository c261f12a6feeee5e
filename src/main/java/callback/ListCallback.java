/*
 * Abstract request callback whose begin hook and USB GATT characteristic list hook do nothing
 * unless overridden.
 */
package callback;

import com.realsil.sdk.core.usb.UsbGattCharacteristic;

import request.RequestCallback;

import java.util.List;

public abstract class ListCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onList(List<UsbGattCharacteristic> list) {
  }
}
