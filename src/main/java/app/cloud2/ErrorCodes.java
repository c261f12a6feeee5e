/*
 * Holds named integer codes as public constants, where each constant's value is the number in its
 * name and NEG marks a negative value. The only use in these classes is getAlertList, which passes
 * CODE_NEG_10002 to onFailure.
 */
package app.cloud2;

/**
 * 接口错误码
 */

public class ErrorCodes {
    public static final int CODE_57004 = 57004;
    public static final int CODE_41403 = 41403;
    public static final int CODE_57005 = 57005;
    public static final int CODE_41404 = 41404;
    public static final int CODE_57006 = 57006;
    public static final int CODE_41405 = 41405;
    public static final int CODE_57007 = 57007;
    public static final int CODE_41406 = 41406;

    public static final int CODE_41407 = 41407;

    public static final int CODE_20281 = 20281;

    public static final int CODE_41409 = 41409;

    /**
     * CODE_20254_B and CODE_20254 hold the same value. A comparison against either name matches
     * the same code, and a switch cannot have case labels for both.
     */
    public static final int CODE_20254_B = 20254;
    public static final int CODE_41412 = 41412;

    /**
     * CODE_20253_B and CODE_20253 hold the same value, so they are interchangeable in comparisons
     * and cannot both be case labels in one switch.
     */
    public static final int CODE_20253_B = 20253;
    public static final int CODE_41413 = 41413;

    /**
     * Equal to CODE_40120 declared further down. Changing one without the other would make checks
     * that use different names disagree.
     */
    public static final int CODE_40120_B = 40120;
    public static final int CODE_40110 = 40110;

    public static final int CODE_40124 = 40124;
    public static final int CODE_40111 = 40111;

    public static final int CODE_40125 = 40125;
    public static final int CODE_40112 = 40112;

    public static final int CODE_20244 = 20244;
    /**
     * Shares its value with CODE_40120_B.
     */
    public static final int CODE_40120 = 40120;

    public static final int CODE_20245 = 20245;
    public static final int CODE_40402 = 40402;

    public static final int CODE_20246 = 20246;

    public static final int CODE_20264 = 20264;

    public static final int CODE_20247 = 20247;
    public static final int CODE_41502 = 41502;


    public static final int CODE_81001 = 81001;
    public static final int CODE_50107 = 50107;

    public static final int CODE_81003 = 81003;

    public static final int CODE_51010 = 51010;

    public static final int CODE_51016 = 51016;
    public static final int CODE_51018 = 51018;
    public static final int CODE_51020 = 51020;
    public static final int CODE_51125 = 51125;

    public static final int CODE_53004 = 53004;
    public static final int CODE_53005 = 53005;

    /**
     * Negative constants are separate from the positive server-style codes in this class, so they
     * never collide with them.
     */
    public static final int CODE_NEG_13 = -13;



    public static final int CODE_0 = 0;
    public static final int CODE_96008 = 96008;
    /**
     * CODE_0 and CODE_200 are distinct values, so code that treats both as success has to test
     * each one.
     */
    public static final int CODE_200 = 200;

    public static final int CODE_52000 = 52000;
    /**
     * CloudApi2.getAlertList passes this to handler.onFailure when TimeRangeValidator rejects the
     * range, before any request is made.
     */
    public static final int CODE_NEG_10002 = -10002;

    public static final int CODE_52001 = 52001;
    public static final int CODE_NEG_10003 = -10003;

    public static final int CODE_52301 = 52301;
    public static final int CODE_20000 = 20000;

    public static final int CODE_52302 = 52302;
    public static final int CODE_20200 = 20200;

    public static final int CODE_52303 = 52303;
    public static final int CODE_20201 = 20201;

    public static final int CODE_52304 = 52304;
    public static final int CODE_20202 = 20202;

    public static final int CODE_52305 = 52305;
    public static final int CODE_20231 = 20231;

    public static final int CODE_52306 = 52306;
    public static final int CODE_20240 = 20240;

    public static final int CODE_52307 = 52307;
    public static final int CODE_20241 = 20241;

    public static final int CODE_52308 = 52308;
    public static final int CODE_20242 = 20242;

    public static final int CODE_52309 = 52309;
    public static final int CODE_20243 = 20243;

    public static final int CODE_54011 = 54011;
    public static final int CODE_20250 = 20250;

    public static final int CODE_50018 = 50018;
    public static final int CODE_20253 = 20253;

    public static final int CODE_50033 = 50033;
    public static final int CODE_20254 = 20254;

    public static final int CODE_50035 = 50035;
    public static final int CODE_20261 = 20261;

    public static final int CODE_56001 = 56001;
    public static final int CODE_20265 = 20265;

    public static final int CODE_56002 = 56002;
    public static final int CODE_20272 = 20272;

    public static final int CODE_56003 = 56003;
    public static final int CODE_20274 = 20274;

    public static final int CODE_56004 = 56004;
    public static final int CODE_30103 = 30103;

    public static final int CODE_55501 = 55501;
    public static final int CODE_30104 = 30104;

    public static final int CODE_55500 = 55500;
    public static final int CODE_30105 = 30105;

    public static final int CODE_20233 = 20233;
    public static final int CODE_30301 = 30301;

    public static final int CODE_60480 = 60480;
    public static final int CODE_30302 = 30302;

    public static final int CODE_57001 = 57001;
    public static final int CODE_41401 = 41401;

    public static final int CODE_57002 = 57002;
    public static final int CODE_41402 = 41402;

    public static final int CODE_57003 = 57003;


}
