/*
 * Drives the CSDK demo activity under Robolectric. Each test resets shared state through Host,
 * opens the demo and waits for its init-success log line. It then clicks a button or calls
 * CSDKGameCenter and waits until the log, CsdkServer's recorded lists, the UCGameSDK fields or the
 * latest dialog or toast show the effect. Waiting goes through Host.await, which idles the main
 * looper on each pass, so results posted back from background requests are delivered before each
 * check.
 */
package com.a8.csdk.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSDK;

import com.a8.csdk.http.CSDKSNSUiDialog;
import com.a8.csdk.http.ToastUtil;
import com.evvovia.kkcq.uc.R;
import com.evvovia.tetris.Host;
import com.google.gson.JsonObject;

import csdkserver.CsdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The CSDK demo screen's buttons, and the SDK's dialogs, through the real CSDKGameCenter. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();
	private MainActivity demo;
	private TextView log;

	@Before
	public void open() throws Exception {
		Host.reset();
		demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		log = demo.findViewById(R.id.tv_log);
		// Every click in a test happens only after init has reported success.
		awaitLog("初始化成功");
	}

	private void awaitLog(String text) throws InterruptedException {
		Host.await(() -> log.getText().toString().contains(text));
	}

	private void click(int id) {
		demo.findViewById(id).performClick();
	}

	@Test
	public void loginShowsTheServersUidAndToken() throws Exception {
		click(R.id.btn_login);
		awaitLog("登录验证成功");
		// (?s) lets . match line breaks, so earlier log lines don't spoil the match. The uid must
		// be digits, and the token must equal the SDK's sid.
		assertTrue(log.getText().toString().matches("(?s).*登录验证成功,uid:\\d+\t token:" + sdk.getSid() + ".*"));
	}

	@Test
	public void enterAndCreateReachTheServer() throws Exception {
		click(R.id.btn_enter);
		click(R.id.btn_create);
		// Both clicks run before the wait, so the two reports may arrive in either order; each
		// report is looked up by its dataType.
		Host.await(() -> CsdkServer.find(CsdkServer.actions, "dataType", "entergame") != null
				&& CsdkServer.find(CsdkServer.actions, "dataType", "createrole") != null);
		assertEquals("10000", CsdkServer.find(CsdkServer.actions, "dataType", "createrole").get("roleId").getAsString());
		assertEquals("修罗吕布", sdk.extendData.getString("roleName"));
	}

	@Test
	public void buyOrdersGoodsAndShowsThePayResult() throws Exception {
		click(R.id.btn_login);
		awaitLog("登录验证成功");
		click(R.id.btn_buy);
		awaitLog("支付失败,订单号：");
		// The last order in the list is the one this buy made, since open cleared the list through
		// Host.reset.
		JsonObject order = CsdkServer.orders.get(CsdkServer.orders.size() - 1);
		assertEquals("金币", order.get("goodsName").getAsString());
		// endsWith ties the logged failure to this exact order id.
		assertTrue(log.getText().toString().endsWith("支付失败,订单号：" + order.get("orderId").getAsString()));
	}

	@Test
	public void floatShowsThenHides() throws Exception {
		click(R.id.btn_float);
		Host.await(() -> sdk.floatButtonVisible);
		click(R.id.btn_float);
		Host.await(() -> !sdk.floatButtonVisible);
	}

	@Test
	public void userCentreOpens() throws Exception {
		// The flag is cleared first so that only this click can set it; the assert follows the
		// click with no wait, so opening must happen synchronously.
		sdk.userCenterShown = false;
		click(R.id.btn_usecenter);
		assertTrue(sdk.userCenterShown);
	}

	@Test
	public void eventReachesTheServer() throws Exception {
		click(R.id.btn_event);
		Host.await(() -> CsdkServer.find(CsdkServer.logs, "logInfo", "进入第二关卡") != null);
		assertEquals("level", CsdkServer.find(CsdkServer.logs, "logInfo", "进入第二关卡").get("logType").getAsString());
	}

	@Test
	public void logoutShowsItsResult() throws Exception {
		click(R.id.btn_logout);
		awaitLog("注销成功");
	}

	@Test
	public void backKeyOpensTheExitPage() throws Exception {
		// Cleared so that a page left over from an earlier test can't satisfy the wait.
		sdk.exitPage = null;
		demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.await(() -> sdk.exitPage != null && sdk.exitPage.isShowing());
	}

	@Test
	public void userSettingsShowOnlyWhatTheSdkHas() throws Exception {
		CSDKGameCenter center = CSDKGameCenter.getInstance();
		center.CSDKShowUserSettings();
		Host.await(() -> ShadowDialog.getLatestDialog() instanceof CSDKSNSUiDialog);
		CSDKSNSUiDialog settings = (CSDKSNSUiDialog) ShadowDialog.getLatestDialog();
		// The bbs and switch buttons are hidden while the user-centre button shows.
		assertEquals(View.GONE, settings.findViewById(R.id.btn_bbs).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.btn_switch).getVisibility());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_usercenter).getVisibility());
		sdk.userCenterShown = false;
		settings.findViewById(R.id.btn_usercenter).performClick();
		assertTrue(sdk.userCenterShown);
		// Opening the user centre also closes the settings dialog.
		assertFalse(settings.isShowing());
		center.CSDKShowUserSettings();
		// Waiting for a dialog other than settings proves the second call built a new dialog
		// instead of showing the old one again.
		Host.await(() -> ShadowDialog.getLatestDialog() != settings);
		CSDKSNSUiDialog again = (CSDKSNSUiDialog) ShadowDialog.getLatestDialog();
		again.findViewById(R.id.btn_logout).performClick();
		awaitLog("注销成功");
		assertFalse(again.isShowing());
	}

	@Test
	public void progressDialogShowsItsMessage() throws Exception {
		CSDKGameCenter center = CSDKGameCenter.getInstance();
		center.showDialog("请稍候");
		// The dialog field starts as null, so the wait checks for null before asking isShowing.
		Host.await(() -> center.csdkCustomProgressDialog != null && center.csdkCustomProgressDialog.isShowing());
		TextView message = center.csdkCustomProgressDialog.findViewById(R.id.tv_loadingmsg);
		assertEquals("请稍候", message.getText().toString());
	}

	@Test
	public void toastUtilShowsTextAndStringResources() throws Exception {
		ToastUtil.init(demo);
		ToastUtil.showMessage("你好");
		Host.await(() -> "你好".equals(ShadowToast.getTextOfLatestToast()));
		ToastUtil.showMessage(R.string.app_name);
		// The int overload resolves a string resource, here app_name.
		Host.await(() -> "俄罗斯方块".equals(ShadowToast.getTextOfLatestToast()));
	}
}
