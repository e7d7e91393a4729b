/*
 * Holds app-wide configuration in static fields: app and ad position IDs, run-mode switches and
 * test or release server endpoints. The endpoint getters pick from two-element arrays, using
 * RUN_MODE as the index. The flag getters fall back to defaults until AD_FLAG or MODULE_FLAG is
 * set to a positive value. A single textException string is shared through its setter and getter.
 */
package com.jalnedex;

public class Common {
	
	// APP_ID
	public static int APP_ID = 116;
	public static int PLAFORM_ID = 10;
	public static int STORE_TYPE = 2;
	public static int EXIT_TYPE = 1;
	
	public static int DEFAULT_AD_FLAG = 1;
	public static int DEFAULT_MODULE_FLAG = 1;
	
	/**
	 * -1 marks the flag as not yet set; the getters treat any value of 0 or below as unset.
	 */
	public static int AD_FLAG = -1;
	public static int MODULE_FLAG = -1;
	
	// test_mode => test : release = 0 : 1
	public static int RUN_MODE = 1;
	public static int DEBUG_MODE = 0;
	
	public static String textException = "";
	public static final String PLATFORM_AD_ID = "YOUR_AD_APP_ID";
	public static String BANNER_ID = "YOUR_BANNER_POS_ID";
	public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
	public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";
	public static final String SPLASH_AD_DESC = "休闲游戏首选";
	
	private static final String LOGIN_ADDRESS_TEST = "https://test.gamestudio.example/api/get_tp_user_info";
	private static final String LOGIN_ADDRESS_RELEASE = "https://game.gamestudio.example/api/get_tp_user_info";
	private static final String NOTICE_ADDRESS_TEST = "https://test.gamestudio.example/api/get_notice";
	private static final String NOTICE_ADDRESS_RELEASE = "https://game.gamestudio.example/api/get_notice";
	private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "https://test.gamestudio.example/api/event";
	private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "https://game.gamestudio.example/api/event";
	private static final String PAY_CALLBACK_ADDRESS_TEST = "https://test.gamestudio.example/api/pay_tp_cb";
	private static final String PAY_CALLBACK_ADDRESS_RELEASE = "https://game.gamestudio.example/api/pay_tp_cb";
	
	/**
	 * Each array is ordered test first, then release, which matches RUN_MODE 0 and 1.
	 */
	private static final String[] LOGIN_ADDR = new String[]{ LOGIN_ADDRESS_TEST, LOGIN_ADDRESS_RELEASE };
	private static final String[] NOTICE_ADDR = new String[]{ NOTICE_ADDRESS_TEST, NOTICE_ADDRESS_RELEASE };
	private static final String[] EXCEPTION_ADDR = new String[]{ EXCEPTION_HANDLE_ADDRESS_TEST, EXCEPTION_HANDLE_ADDRESS_RELEASE };
	private static final String[] CALLBACK_ADDR = new String[]{ PAY_CALLBACK_ADDRESS_TEST, PAY_CALLBACK_ADDRESS_RELEASE };
	
	public static int getCodeMode(){
		return RUN_MODE;	
	}
	
	public static int getDebugMode() {
		return DEBUG_MODE;
	}

	public static String getLoginAddr(){
		// With RUN_MODE 1 this returns the release login address. A RUN_MODE outside 0..1 throws
		// ArrayIndexOutOfBoundsException here and in the other address getters.
		return LOGIN_ADDR[getCodeMode()];
	}
	
	public static String getNoticeAddr(){
		return NOTICE_ADDR[getCodeMode()];
	}
	
	public static String getExceptionAddr(){
		return EXCEPTION_ADDR[getCodeMode()];
	}

	public static void setTextException(String exp) {
		textException = exp;
	}
	
	public static String getTextException() {
		return textException;
	}

	public static String getCallBackUrl() {
		return CALLBACK_ADDR[getCodeMode()];
	}
	
	public static int getAdFlag() {
		// For example, AD_FLAG -1 or 0 gives DEFAULT_AD_FLAG (1). AD_FLAG 2 gives 2, which
		// AdManager's ==1 checks treat as ads off.
		return AD_FLAG > 0 ? AD_FLAG : DEFAULT_AD_FLAG;
	}

	public static int getModuleFlag() {
		return MODULE_FLAG > 0 ? MODULE_FLAG : DEFAULT_MODULE_FLAG;
	}

}
