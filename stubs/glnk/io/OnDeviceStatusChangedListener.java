// Stand-in for the native layer of the Goolink P2P SDK (glnk.*, not served by any registry; its glnkio library is not on this host).
// Told when a device's online status changes; the project implements none, and no device is ever reached by this stand-in.
package glnk.io;

public interface OnDeviceStatusChangedListener {
}
