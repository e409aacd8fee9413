/*
 * Exercises the push service that MyApp starts, through MyApp's static helpers, PushUtils and
 * UserUtils, reading state back from UserUtils and from the published and reported lists kept by
 * SelreRixManager. The service is shared application state, so a stop is visible to later tests
 * and resume runs after each test. While the service is stopped, PushUtils calls fail into error
 * logs, which logged searches.
 */
package com.evvovia.tetris.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.evvovia.tetris.MyApp;

import io.selrerix.android.manager.SelreRixManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The push service, started by MyApp, through PushUtils and UserUtils. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * The application instance, shared by all tests in this class.
	 */
	private final Context context = MyApp.instance;

	@After
	public void resume() {
		PushUtils.resumePushService(context);
	}

	private static boolean logged(String tag, String message) {
		// Matches only ERROR entries whose message is exactly this text.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.type == Log.ERROR && item.msg.equals(message));
	}

	@Test
	public void gameSubscribesAndSetsItsAlias() throws Exception {
		// queryPushState is true while the service is stopped and false while it runs, so false
		// after onCreate means app start resumed it.
		PushUtils.stopAllPushService(context);
		MyApp.instance.onCreate();
		assertFalse(PushUtils.queryPushState(context));
		MyApp.SubscribeTopic("news");
		MyApp.SubscribeTopic("sale");
		MyApp.UnSubscribeTopic("sale");
		MyApp.setUserAlias("player1");
		// The topics are read as the text of a JSON array, so each name is checked with its quotes
		// to keep it from matching part of a longer name.
		String topics = UserUtils.getTopicArray(context).toString();
		assertTrue(topics.contains("\"news\""));
		assertFalse(topics.contains("\"sale\""));
		assertEquals("player1", UserUtils.getUserAlias(context));
	}

	@Test
	public void pushUtilsSubscribesPublishesAndReports() throws Exception {
		// The array overloads are used here; the stopped-service test uses the single-string
		// overloads.
		PushUtils.scribeTopic(context, new String[] {"a", "b"});
		PushUtils.unScribeTopic(context, new String[] {"a"});
		String topics = UserUtils.getTopicArray(context).toString();
		assertTrue(topics.contains("\"b\"") && !topics.contains("\"a\""));
		PushUtils.sendMsgToUsersByTopic(context, "b", "hi");
		PushUtils.sendMsgToUser(context, "player1", "yo");
		PushUtils.getUserAction(context, "click", "{\"x\":1}");
		// Publishes are recorded as topic:message, messages to a user as @alias:message, and
		// actions as name:data.
		assertTrue(SelreRixManager.published.contains("b:hi"));
		assertTrue(SelreRixManager.published.contains("@player1:yo"));
		assertTrue(SelreRixManager.reported.contains("click:{\"x\":1}"));
	}

	@Test
	public void stoppedServiceFailsThroughOnFailureUntilResumed() throws Exception {
		PushUtils.stopAllPushService(context);
		assertTrue(PushUtils.queryPushState(context));
		// While the service is stopped, subscribe logs a fixed message, and unsubscribe and send
		// log error code 32104.
		PushUtils.scribeTopic(context, "late");
		PushUtils.unScribeTopic(context, "b");
		PushUtils.sendMsgToUser(context, "player1", "lost");
		assertTrue(logged("PushUtils", "订阅失败"));
		assertTrue(logged("PushUtils", "取消订阅失败，错误编码为 : 32104"));
		assertTrue(logged("PushUtils", "消息发送失败，错误编码为:32104"));
		// The failed send publishes nothing.
		assertFalse(SelreRixManager.published.contains("@player1:lost"));
		PushUtils.resumePushService(context);
		assertFalse(PushUtils.queryPushState(context));
		PushUtils.scribeTopic(context, "late");
		assertTrue(UserUtils.getTopicArray(context).toString().contains("\"late\""));
	}

	@Test
	public void userUtilsGivesAliasesOfATopicAndAnAliasState() throws Exception {
		MyApp.setUserAlias("player2");
		MyApp.SubscribeTopic("guild");
		// After setting alias player2 and subscribing to guild, the topic's alias list is exactly
		// that one alias; that alias is online and an unknown alias is offline.
		JSONArray aliases = UserUtils.getAliasArray(context, "guild");
		assertEquals("[\"player2\"]", aliases.toString());
		assertEquals("online", UserUtils.getUserState(context, "player2"));
		assertEquals("offline", UserUtils.getUserState(context, "nobody"));
	}
}
