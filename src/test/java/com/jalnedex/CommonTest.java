/*
 * Unit test of how Common's run mode selects the host behind its four endpoint getters, and of how
 * its flag getters fall back to defaults.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class CommonTest {

	/**
	 * Common's fields are static and shared by every test in the JVM, so each test puts back mode
	 * 1 and flags -1 for the tests that follow.
	 */
	@After
	public void restore() {
		Common.RUN_MODE = 1;
		Common.AD_FLAG = -1;
		Common.MODULE_FLAG = -1;
	}

	@Test
	public void runModePicksAddressesAndFlagsFallBackToDefaults() {
		Common.RUN_MODE = 0;
		assertEquals("http://test.server.example/api/get_tp_user_info", Common.getLoginAddr());
		assertEquals("http://test.server.example/api/get_notice", Common.getNoticeAddr());
		assertEquals("http://test.server.example/api/event", Common.getExceptionAddr());
		assertEquals("http://test.server.example/api/pay_tp_cb", Common.getCallBackUrl());
		Common.RUN_MODE = 1;
		assertEquals("http://game.server.example/api/get_tp_user_info", Common.getLoginAddr());
		assertEquals("http://game.server.example/api/get_notice", Common.getNoticeAddr());
		assertEquals("http://game.server.example/api/event", Common.getExceptionAddr());
		assertEquals("http://game.server.example/api/pay_tp_cb", Common.getCallBackUrl());

		// With the flags not yet set by this test, and again at 0, both getters must give the
		// DEFAULT constants; only the set values 2 and 3 must come back unchanged.
		assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
		assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
		Common.AD_FLAG = 0;
		Common.MODULE_FLAG = 0;
		assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
		assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
		Common.AD_FLAG = 2;
		Common.MODULE_FLAG = 3;
		assertEquals(2, Common.getAdFlag());
		assertEquals(3, Common.getModuleFlag());
	}
}
