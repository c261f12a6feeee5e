package app.routerbase;

/**
 * String checks of the router.
 */
public class StringUtils {
    /** True for null and for "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
