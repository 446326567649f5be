/*
 * Holds app-wide static configuration: ad identifiers, numeric app settings, server endpoints
 * chosen by run mode, ad and module flags with defaults, and a shared slot for exception text.
 * Each address getter indexes a two-element array by RUN_MODE, so one switch moves every endpoint
 * between the test and release servers together.
 */
package com.jalnedex;

public class Common {
	
	public static final String PLATFORM_AD_ID = "YOUR_AD_APP_ID";
	public static final String SPLASH_AD_DESC = "休闲游戏首选";
    public static int APP_ID = 83;
    public static int PLAFORM_ID = 10;
    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;
    
    /**
     * Fallback values used whenever the matching flag below is not positive.
     */
    public static int DEFAULT_AD_FLAG = 1;
    public static int DEFAULT_MODULE_FLAG = 1;
    
    /**
     * -1 marks the flag as unset; any value of 0 or less makes the getter return the default.
     */
    public static int AD_FLAG = -1;
    public static int MODULE_FLAG = -1;
    
    /**
     * Global slot written by setTextException and read by getTextException; it starts as an empty
     * string.
     */
    public static String textException = "";
    
    public static String BANNER_ID = "YOUR_BANNER_POS_ID";
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";

    //运行模式（地址数组下标） 0：Test 1：Release
    public static int RUN_MODE = 1;
    
    //调试模式 1：打开 0：关闭
    public static int DEBUG_MODE = 0;
    
    /**
     * Index 0 is the test server and index 1 the release server, matching the RUN_MODE values.
     */
    private static final String [] LOGIN_ADDR = {"http://test.server.example/api/get_tp_user_info"
    		                                     ,"http://game.server.example/api/get_tp_user_info"};
    
    private static final String [] NOTICE_ADDR = {"http://test.server.example/api/get_notice"
    		                                     ,"http://game.server.example/api/get_notice"};
    
    private static final String [] EXCEPTION_ADDR = {"http://test.server.example/api/event"
    		                                        ,"http://game.server.example/api/event"};
    
    private static final String [] CALLBACK_ADDR = {"http://test.server.example/api/pay_tp_cb"
                                                   ,"http://game.server.example/api/pay_tp_cb"};
    
    private static final String LOGIN_ADDRESS_TEST = "http://test.server.example/api/get_tp_user_info";
	private static final String LOGIN_ADDRESS_RELEASE =  "http://game.server.example/api/get_tp_user_info";
	
	private static final String NOTICE_ADDRESS_TEST = "http://test.server.example/api/get_notice";
	private static final String NOTICE_ADDRESS_RELEASE =  "http://game.server.example/api/get_notice";
	
	private static final String EXCEPTION_HANDLE_ADDRESS_TEST =  "http://test.server.example/api/event";
	private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE =  "http://game.server.example/api/event";
	
	private static final String PAY_CALLBACK_ADDRESS_TEST =  "http://test.server.example/api/pay_tp_cb";
	private static final String PAY_CALLBACK_ADDRESS_RELEASE =  "http://game.server.example/api/pay_tp_cb";
    
    public static int getCodeMode() {
    	return RUN_MODE;
    }
    
    public static int getDebugMode() {
    	return DEBUG_MODE;
    }
    
    public static String getLoginAddr() {
    	// RUN_MODE must be 0 or 1; any other value makes this lookup throw
    	// ArrayIndexOutOfBoundsException, and the same holds for the other address getters.
    	return LOGIN_ADDR[getCodeMode()];
    }
    
    public static String getNoticeAddr() {
    	return NOTICE_ADDR[getCodeMode()];
    }
    
    public static String getExceptionAddr() {
    	return EXCEPTION_ADDR[getCodeMode()];
    }
    
    public static void setTextException(String txt) {
    	textException = txt;
    }
    
    public static String getTextException() {
    	return textException;
    }
    
    public static String getCallBackUrl() {
    	return CALLBACK_ADDR[getCodeMode()];
    }
    
    public static int getAdFlag() {
    	// For example, AD_FLAG -1 or 0 returns DEFAULT_AD_FLAG (1), while AD_FLAG 3 returns 3.
    	return AD_FLAG > 0 ? AD_FLAG : DEFAULT_AD_FLAG;
    }
    
    public static int getModuleFlag() {
    	// Same fallback rule as getAdFlag, applied to MODULE_FLAG and DEFAULT_MODULE_FLAG.
    	return MODULE_FLAG > 0 ? MODULE_FLAG : DEFAULT_MODULE_FLAG;
    }
}
