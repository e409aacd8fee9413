/*
 * Drives each CallJava entry point on a launched Tetris activity and checks three observers: the
 * actions and orders recorded by CsdkServer, the public fields of the shared SDK object, and the
 * native callbacks counted by NativeCalls. Most tests first go through loggedIn, so later steps
 * run against a game that has finished one init and login. Results arrive while the test is
 * polling, so assertions follow Host.await. The SDK and CsdkServer keep static state across tests,
 * so restore puts back the paid flag, the advertised version and the running server after each
 * test.
 */
package com.evvovia.tetris.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.uc.gamesdk.UCGameSDK;

import com.a8.csdk.http.CSDKCustomProgressDialog;
import com.a8.csdk.uc.CSDKGameCenter;
import com.evvovia.tetris.Host;
import com.evvovia.tetris.Tetris;
import com.evvovia.tetris.csdkEngine.DeviceUuidFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import csdkserver.CsdkServer;

import org.cocos2dx.natives.NativeCalls;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The game's SDK calls, each from its CallJava call on a running Tetris. */
@RunWith(RobolectricTestRunner.class)
public class CallJavaSdkTest {
	/**
	 * One SDK instance from defaultSDK, shared by every test; the tests read and set its public
	 * fields directly.
	 */
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();

	/**
	 * Runs after every test, because some tests stop the server, raise newestVersion or set the
	 * paid flag, and these are statics that the next test would otherwise inherit.
	 */
	@After
	public void restore() throws Exception {
		sdk.setPaid(false);
		CsdkServer.newestVersion = 0;
		CsdkServer.start();
	}

	/**
	 * Blocks until the native side has received exactly one loginSuccess, so callers start from a
	 * completed login.
	 */
	private Tetris loggedIn() throws Exception {
		Tetris tetris = Host.launchGame();
		CallJava.onLogin();
		Host.await(() -> NativeCalls.count("loginSuccess") == 1);
		return tetris;
	}

	/**
	 * Waits until a toast with exactly this text has been shown at any point, not only as the
	 * latest toast.
	 */
	private static void awaitToast(String text) throws InterruptedException {
		Host.await(() -> ShadowToast.showedToast(text));
	}

	@Test
	public void onLoginInitsThenLogsIn() throws Exception {
		Tetris tetris = loggedIn();
		// The server must have recorded a startup action carrying the csdkId, and the config's app
		// id must equal the server's CP_ID written as text.
		JsonObject startup = CsdkServer.find(CsdkServer.actions, "dataType", "startup");
		assertEquals("1001", startup.get("csdkId").getAsString());
		assertEquals(String.valueOf(CsdkServer.CP_ID), CSDKGameCenter.getInstance().utils.getCsdkConfigInfo().getAppId());
		assertEquals(CsdkServer.GAME_ID, sdk.gameParams.gameId);
		assertEquals(1, NativeCalls.count("initSuccess"));
		// A progress dialog of the SDK's own dialog type must have been shown at some point during
		// the login flow.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CSDKCustomProgressDialog));
		// loginSuccess receives three arguments: a JSON string with code, token and userId, then
		// the device id, then the same userId again; the token must equal the SDK's session id.
		List<Object> login = NativeCalls.last("loginSuccess");
		JsonObject json = JsonParser.parseString((String) login.get(0)).getAsJsonObject();
		assertEquals("1000", json.get("code").getAsString());
		assertEquals(sdk.getSid(), json.get("token").getAsString());
		assertEquals(DeviceUuidFactory.getDeviceID(tetris), login.get(1));
		assertEquals(json.get("userId").getAsString(), login.get(2));
	}

	@Test
	public void rechargeUnpaidFails() throws Exception {
		loggedIn();
		// Through this call, the third argument "3" reaches the order as goodsId and the fifth,
		// "6", reaches it as the price "6.0".
		CallJava.recharge("42", "7", "3", "金币", "6", "六元礼包", "1");
		awaitToast("支付失败");
		// The last order in the server's list is the one just placed.
		JsonObject order = CsdkServer.orders.get(CsdkServer.orders.size() - 1);
		assertEquals("3", order.get("goodsId").getAsString());
		assertEquals("6.0", order.get("price").getAsString());
		// The CP transaction number handed to the SDK starts with G, and an unpaid SDK never
		// reaches paySuccess.
		assertTrue(sdk.payment.transactionNumCP.startsWith("G"));
		assertEquals(0, NativeCalls.count("paySuccess"));
	}

	@Test
	public void rechargePaidSucceeds() throws Exception {
		loggedIn();
		// The paid flag makes the SDK report a successful payment; restore clears it again.
		sdk.setPaid(true);
		CallJava.recharge("42", "7", "3", "金币", "6", "六元礼包", "1");
		Host.await(() -> NativeCalls.count("paySuccess") == 1);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void enterGameAndCreateRoleReachTheServer() throws Exception {
		loggedIn();
		// The await polls for both action records without assuming which of them arrives first.
		CallJava.createRole("r1", "勇者", "1", "2", "二区", "new");
		CallJava.enterGame("r1", "勇者", "5", "2", "二区", "enter");
		Host.await(() -> CsdkServer.find(CsdkServer.actions, "dataType", "entergame") != null
				&& CsdkServer.find(CsdkServer.actions, "dataType", "createrole") != null);
		JsonObject created = CsdkServer.find(CsdkServer.actions, "dataType", "createrole");
		assertEquals("勇者", created.get("roleName").getAsString());
		assertEquals("new", created.get("ext").getAsString());
		JsonObject entered = CsdkServer.find(CsdkServer.actions, "dataType", "entergame");
		assertEquals("5", entered.get("roleLevel").getAsString());
		assertEquals("二区", entered.get("serviceName").getAsString());
		// Entering the game also passes role data to the SDK as extend data of type loginGameRole,
		// carrying the role id from the first argument.
		assertEquals("loginGameRole", sdk.extendDataType);
		assertEquals("r1", sdk.extendData.getString("roleId"));
	}

	@Test
	public void logOutReportsToTheGame() throws Exception {
		loggedIn();
		CallJava.logOut();
		Host.await(() -> NativeCalls.count("logOutSuccess") == 1);
		// After logout the SDK's session id is the empty string.
		assertEquals("", sdk.getSid());
	}

	@Test
	public void userCentreOpens() throws Exception {
		loggedIn();
		// Cleared first so the await proves this call set the flag, not the earlier login; the
		// float button check below uses the same pattern.
		sdk.userCenterShown = false;
		CallJava.userCentre();
		Host.await(() -> sdk.userCenterShown);
	}

	@Test
	public void initTrafficShowsTheFloatButton() throws Exception {
		loggedIn();
		sdk.floatButtonVisible = false;
		CallJava.initTraffic();
		Host.await(() -> sdk.floatButtonVisible);
	}

	@Test
	public void exitGameBeforeInitInitsThenStayGoesOn() throws Exception {
		// Before init, the first exitGame runs the init and login path instead of showing the exit
		// page; only the second call shows it.
		Tetris tetris = Host.launchGame();
		CallJava.exitGame();
		Host.await(() -> NativeCalls.count("loginSuccess") == 1);
		CallJava.exitGame();
		Host.await(() -> sdk.exitPage != null && sdk.exitPage.isShowing());
		// The negative button closes the exit page while the game keeps running, and no exitgame
		// action reaches the server.
		sdk.exitPage.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.await(() -> !sdk.exitPage.isShowing());
		assertFalse(tetris.isFinishing());
		assertNull(CsdkServer.find(CsdkServer.actions, "dataType", "exitgame"));
	}

	@Test
	public void regiestInitSdkAndDiyEventShowTheirToasts() throws Exception {
		Host.launchGame();
		CallJava.regiest();
		awaitToast("注册回调成功");
		CallJava.initSdk();
		awaitToast("初始化回调成功");
		CallJava.diyEvent();
		awaitToast("自定义事件回调成功");
	}

	/**
	 * A failed init still reports initSuccess once, so the count alone cannot tell success from
	 * failure; the alert message and a zero loginSuccess count can.
	 */
	private void assertInitFailed() throws InterruptedException {
		Host.await(() -> NativeCalls.count("initSuccess") == 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("初始化失败，请检查网络!", shadowOf(dialog).getMessage().toString());
		assertEquals(0, NativeCalls.count("loginSuccess"));
	}

	@Test
	public void withoutNetworkInitFails() throws Exception {
		Tetris tetris = Host.launchGame();
		// Clearing the active network info is what makes this init fail.
		shadowOf((ConnectivityManager) tetris.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		CallJava.onLogin();
		assertInitFailed();
	}

	@Test
	public void withoutServerInitFails() throws Exception {
		Host.launchGame();
		CsdkServer.stop();
		CallJava.onLogin();
		assertInitFailed();
	}

	@Test
	public void newerVersionShowsTheUpdatePrompt() throws Exception {
		Tetris tetris = Host.launchGame();
		// With newestVersion set to 2, init shows an update prompt whose message names that
		// version.
		CsdkServer.newestVersion = 2;
		CallJava.onLogin();
		Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("发现新版本 2"));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("以后再说", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The positive button opens that version's download address as a VIEW intent, and init
		// still reports success exactly once.
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.await(() -> !update.isShowing());
		Intent open = shadowOf(tetris).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://sdk-api.example:8088/download/2", open.getDataString());
		assertEquals(1, NativeCalls.count("initSuccess"));
	}

	@Test
	public void refusedOrUnansweredLoginIsNotReported() throws Exception {
		loggedIn();
		CSDKGameCenter center = CSDKGameCenter.getInstance();
		// First case, an empty token: doLoginState must replace the progress dialog with a new one
		// and close it without reporting a second login.
		center.token = "";
		Dialog before = center.csdkCustomProgressDialog;
		center.doLoginState();
		Host.await(() -> center.csdkCustomProgressDialog != before && !center.csdkCustomProgressDialog.isShowing());
		// Second case, a real token but no server: this fails with a network toast, and
		// loginSuccess stays at the single call from loggedIn.
		CsdkServer.stop();
		center.token = sdk.getSid();
		center.doLoginState();
		awaitToast("获取用户信息失败，请检查您的网络设置");
		assertEquals(1, NativeCalls.count("loginSuccess"));
	}

	@Test
	public void refusedOrderFailsWithTheServersMessage() throws Exception {
		loggedIn();
		// Cleared so the final assertNull shows the SDK was never asked to pay.
		sdk.payment = null;
		// With an empty fourth argument the server refuses the order; its message is toasted along
		// with the payment failure, and the order number begins with the first argument, 42.
		CallJava.recharge("42", "7", "3", "", "6", "六元礼包", "1");
		awaitToast("支付失败");
		assertEquals("42", CSDKGameCenter.getInstance().orderNo.substring(0, 2));
		assertTrue(ShadowToast.showedToast("订单缺少商品或价格"));
		assertNull(sdk.payment);
	}
}
