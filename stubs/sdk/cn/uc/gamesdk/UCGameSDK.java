package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the sign-in and billing SDK. It signs in at once with a new session id, keeps
 * what the game hands it, and answers every payment unpaid (the pay window closed) unless a
 * test has called setPaid(true). It is no sign-in or billing service.
 */
public class UCGameSDK {
	private static final UCGameSDK SDK = new UCGameSDK();

	private UCCallbackListener<String> logoutListener;
	private String sid = "";
	private boolean paid = false;
	public GameParamInfo gameParams;
	public UCOrientation orientation;
	public UCLoginFaceType loginFace;
	public boolean floatButtonCreated;
	public boolean floatButtonVisible;
	public boolean userCenterShown;
	public String extendDataType;
	public JSONObject extendData;
	public PaymentInfo payment;
	public AlertDialog exitPage;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	/** Only a test's own call sets payments paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutListener = checked(listener);
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType face) {
		loginFace = face;
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo params,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checked(listener);
		gameParams = params;
		listener.callback(0, "初始化成功");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checked(listener);
		sid = UUID.randomUUID().toString();
		listener.callback(0, "登录成功");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		checked(logoutListener);
		sid = "";
		logoutListener.callback(0, "注销成功");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checked(listener);
		if (activity == null) {
			throw new UCFloatButtonCreateException("no activity");
		}
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		floatButtonVisible = visible;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonVisible = false;
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checked(listener);
		userCenterShown = true;
	}

	public void submitExtendData(String type, JSONObject data) {
		extendDataType = type;
		extendData = data;
	}

	public void pay(Activity activity, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		checked(listener);
		payment = info;
		if (paid) {
			listener.callback(0, new OrderInfo(info.transactionNumCP, info.amount));
		}
		listener.callback(-500, null);
	}

	/** The exit page: exit answers -702, stay answers -703. */
	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		exitPage = new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-702, "退出");
					}
				})
				.setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(-703, "继续游戏");
					}
				})
				.create();
		exitPage.show();
	}

	private static <T> T checked(T listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		return listener;
	}
}
