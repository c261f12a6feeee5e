package alert;

/**
 * Posted on eventbus.RxBus when the playback state of the device changes; it carries no data.
 */
public class PlaybackEvent {
}
