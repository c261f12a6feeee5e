package app.event;

/**
 * Posted on the RxBus when a web page asks to open the camera; carries nothing.
 */
public class OpenCameraEvent {
}
