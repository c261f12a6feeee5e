package app.event;

/**
 * Posted on the RxBus when a web page asks for a QR scan; carries nothing.
 */
public class MineQrScanEvent {
}
