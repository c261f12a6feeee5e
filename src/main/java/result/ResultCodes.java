/*
 * Adds two int constants, 10010 and 10011, to those inherited from RequestCodes.
 */
package result;

import app.cloud.RequestCodes;

public class ResultCodes extends RequestCodes {

    public static final int SDK_DELETE_DEVICE = 10010;

    public static final int NO_SDK_DELETE_DEVICE = 10011;

}
