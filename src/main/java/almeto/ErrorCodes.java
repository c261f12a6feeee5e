/*
 * Groups integer error codes as public constants whose names spell out their own values, so code
 * can refer to a code by name. The values fall into blocks by leading digits: one negative value,
 * then the 1000s through 7000s, and a set of five-digit codes from 20000 up to 99999. A static
 * final int is a compile-time constant, so the compiler copies its value into each class that
 * reads it. A changed value therefore takes effect in a caller only after that caller is
 * recompiled.
 */
package almeto;

public class ErrorCodes {

	/**
	 * The only negative code; every other constant here is positive.
	 */
	public static final int ERROR_CODE_NEGATIVE_10003 = -10003;

	/**
	 * Codes 1000 through 1008 run without a gap. Each name repeats its value, so changing a value
	 * also means renaming the constant, or the name will state a different number than it holds.
	 */
	public static final int ERROR_CODE_1000 = 1000;

	public static final int ERROR_CODE_1001 = 1001;

	public static final int ERROR_CODE_1002 = 1002;

	public static final int ERROR_CODE_1003 = 1003;

	public static final int ERROR_CODE_1004 = 1004;

	public static final int ERROR_CODE_1005 = 1005;

	public static final int ERROR_CODE_1006 = 1006;

	public static final int ERROR_CODE_1007 = 1007;

	public static final int ERROR_CODE_1008 = 1008;

	/**
	 * 2000 through 2003, a run of four.
	 */
	public static final int ERROR_CODE_2000 = 2000;

	public static final int ERROR_CODE_2001 = 2001;

	public static final int ERROR_CODE_2002 = 2002;

	public static final int ERROR_CODE_2003 = 2003;

	/**
	 * This block runs 3000, then 3002 through 3023 in sequence.
	 */
	public static final int ERROR_CODE_3000 = 3000;

	public static final int ERROR_CODE_3002 = 3002;

	public static final int ERROR_CODE_3003 = 3003;

	public static final int ERROR_CODE_3004 = 3004;

	public static final int ERROR_CODE_3005 = 3005;

	public static final int ERROR_CODE_3006 = 3006;

	public static final int ERROR_CODE_3007 = 3007;

	public static final int ERROR_CODE_3008 = 3008;

	public static final int ERROR_CODE_3009 = 3009;

	public static final int ERROR_CODE_3010 = 3010;

	public static final int ERROR_CODE_3011 = 3011;

	public static final int ERROR_CODE_3012 = 3012;

	public static final int ERROR_CODE_3013 = 3013;

	public static final int ERROR_CODE_3014 = 3014;

	public static final int ERROR_CODE_3015 = 3015;

	public static final int ERROR_CODE_3016 = 3016;

	public static final int ERROR_CODE_3017 = 3017;

	public static final int ERROR_CODE_3018 = 3018;

	public static final int ERROR_CODE_3019 = 3019;

	public static final int ERROR_CODE_3020 = 3020;

	public static final int ERROR_CODE_3021 = 3021;

	public static final int ERROR_CODE_3022 = 3022;

	public static final int ERROR_CODE_3023 = 3023;

	/**
	 * Four codes, 4000 through 4003.
	 */
	public static final int ERROR_CODE_4000 = 4000;

	public static final int ERROR_CODE_4001 = 4001;

	public static final int ERROR_CODE_4002 = 4002;

	public static final int ERROR_CODE_4003 = 4003;

	/**
	 * The 5000s block starts at 5001 and runs through 5023.
	 */
	public static final int ERROR_CODE_5001 = 5001;

	public static final int ERROR_CODE_5002 = 5002;

	public static final int ERROR_CODE_5003 = 5003;

	public static final int ERROR_CODE_5004 = 5004;

	public static final int ERROR_CODE_5005 = 5005;

	public static final int ERROR_CODE_5006 = 5006;

	public static final int ERROR_CODE_5007 = 5007;

	public static final int ERROR_CODE_5008 = 5008;

	public static final int ERROR_CODE_5009 = 5009;

	public static final int ERROR_CODE_5010 = 5010;

	public static final int ERROR_CODE_5011 = 5011;

	public static final int ERROR_CODE_5012 = 5012;

	public static final int ERROR_CODE_5013 = 5013;

	public static final int ERROR_CODE_5014 = 5014;

	public static final int ERROR_CODE_5015 = 5015;

	public static final int ERROR_CODE_5016 = 5016;

	public static final int ERROR_CODE_5017 = 5017;

	public static final int ERROR_CODE_5018 = 5018;

	public static final int ERROR_CODE_5019 = 5019;

	public static final int ERROR_CODE_5020 = 5020;

	public static final int ERROR_CODE_5021 = 5021;

	public static final int ERROR_CODE_5022 = 5022;

	public static final int ERROR_CODE_5023 = 5023;

	/**
	 * 6000 to 6003 and 7000 to 7003 each form a run of four.
	 */
	public static final int ERROR_CODE_6000 = 6000;

	public static final int ERROR_CODE_6001 = 6001;

	public static final int ERROR_CODE_6002 = 6002;

	public static final int ERROR_CODE_6003 = 6003;

	public static final int ERROR_CODE_7000 = 7000;

	public static final int ERROR_CODE_7001 = 7001;

	public static final int ERROR_CODE_7002 = 7002;

	public static final int ERROR_CODE_7003 = 7003;

	/**
	 * The five-digit codes come in small clusters: 20000 to 20002, 20200 to 20204, then single
	 * values up to 99999, the largest code here.
	 */
	public static final int ERROR_CODE_20000 = 20000;

	public static final int ERROR_CODE_20001 = 20001;

	public static final int ERROR_CODE_20002 = 20002;

	public static final int ERROR_CODE_20200 = 20200;

	public static final int ERROR_CODE_20201 = 20201;

	public static final int ERROR_CODE_20202 = 20202;

	public static final int ERROR_CODE_20203 = 20203;

	public static final int ERROR_CODE_20204 = 20204;

	public static final int ERROR_CODE_20253 = 20253;

	public static final int ERROR_CODE_50001 = 50001;

	public static final int ERROR_CODE_54003 = 54003;

	public static int ERROR_CODE_54004 = 54004;

	public static final int ERROR_CODE_60002 = 60002;

	public static final int ERROR_CODE_60009 = 60009;

	public static final int ERROR_CODE_99999 = 99999;
}
