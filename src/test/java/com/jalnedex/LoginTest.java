/*
 * Tests that a login sets Common's ad and module flags, or keeps them when it fails, and that the
 * server addresses follow RUN_MODE. HTTPS is routed through a local proxy set by system
 * properties. The proxy is either GameServer answering with chosen flags, or a port that was just
 * closed, so the connection is refused.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * JUnit makes a new instance for each test, so these fields hold the flag values from before
	 * that test, and tearDown puts them back.
	 */
	private final int adFlag = Common.AD_FLAG;
	private final int moduleFlag = Common.MODULE_FLAG;
	private ServerSocket server;

	@After
	public void tearDown() throws Exception {
		if (server != null) {
			server.close();
		}
		// Without this, later tests in the same JVM would still send HTTPS to this proxy port.
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		Common.AD_FLAG = adFlag;
		Common.MODULE_FLAG = moduleFlag;
	}

	private static void proxyTo(int port) {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}

	@Test
	public void serverAnswerSetsFlags() throws Exception {
		// Port 0 lets the system pick a free port. The server answers ad_flag 2 and module_flag 3,
		// which the asserts below expect.
		server = GameServer.start(0, 2, 3);
		proxyTo(server.getLocalPort());
		// Building only the splash screen must be enough to start the login.
		Robolectric.buildActivity(LoginActivity.class).setup();
		AppStart.awaitLog(PlatformLoginUtil.TAG, "login answer");
		assertEquals(2, Common.getAdFlag());
		assertEquals(3, Common.getModuleFlag());
	}

	@Test
	public void failedLoginKeepsDefaultsAndGoesOn() throws Exception {
		// Binding a socket and then closing it leaves a port with no listener, so the proxied
		// connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			proxyTo(closed.getLocalPort());
		}
		// The app must still reach MainActivity when the login fails.
		assertEquals(MainActivity.class, AppStart.launch().get().getClass());
		// awaitLog never fails on timeout, so the asserts below are the real check.
		AppStart.awaitLog("LoginActivity", "ConnectException");
		assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
		assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
	}

	@Test
	public void addressesFollowRunMode() {
		int runMode = Common.RUN_MODE;
		String[] hosts = { "https://test.gamestudio.example/api/", "https://game.gamestudio.example/api/" };
		try {
			// RUN_MODE serves as the loop counter: 0 expects the test host and 1 the live host.
			// The finally block restores the old mode even when an assert fails.
			for (Common.RUN_MODE = 0; Common.RUN_MODE < 2; Common.RUN_MODE++) {
				String host = hosts[Common.RUN_MODE];
				assertEquals(host + "get_tp_user_info", Common.getLoginAddr());
				assertEquals(host + "get_notice", Common.getNoticeAddr());
				assertEquals(host + "event", Common.getExceptionAddr());
				assertEquals(host + "pay_tp_cb", Common.getCallBackUrl());
			}
		} finally {
			Common.RUN_MODE = runMode;
		}
	}
}
