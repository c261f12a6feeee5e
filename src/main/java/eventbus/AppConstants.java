package eventbus;

/**
 * App-wide mutable state, beside the constant strings of AppConstants2. sessionHolder holds the
 * splash banner session; AdDialogFragment clears it before it sets up a new splash.
 */
public final class AppConstants {

    public static Object sessionHolder;
}
