package csdkserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Stand-in for the CSDK server (a game's server, reached as sdk-api.example:8088 through the
 * hosts file given to the JVM). It serves the five calls that CsdkConstant names, on
 * 127.0.0.1:8088, and keeps the records it receives so that a run can read them.
 */
public class CsdkServer {
	public static final int PORT = 8088;
	/** This game's registration on the server: its cp id, game id and server id. */
	public static final int CP_ID = 1001;
	public static final int GAME_ID = 5001;
	public static final int SERVER_ID = 1;

	/** Each user/action record received. */
	public static final List<JsonObject> actions = new CopyOnWriteArrayList<JsonObject>();
	/** Each saveapplog record received. */
	public static final List<JsonObject> logs = new CopyOnWriteArrayList<JsonObject>();
	/** Each order received by clientpayrequest2. */
	public static final List<JsonObject> orders = new CopyOnWriteArrayList<JsonObject>();
	/** Clients whose versionCode is below this are told to update. */
	public static volatile int newestVersion = 0;

	private static final Map<String, String> userIds = new ConcurrentHashMap<String, String>();
	private static final AtomicInteger nextUserId = new AtomicInteger(100001);
	private static final AtomicInteger nextOrderId = new AtomicInteger(1);
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		serve("/index.php/csdk/appinit", CsdkServer::appInit);
		serve("/index.php/user/action", request -> keep(actions, request));
		serve("/index.php/csdk/saveapplog", request -> keep(logs, request));
		serve("/index.php/pay/clientpayrequest2", CsdkServer::payRequest);
		serve("/index.php/user/loginoauth", CsdkServer::loginOauth);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The last record of that list whose field has that value, or null. */
	public static JsonObject find(List<JsonObject> records, String field, String value) {
		JsonObject found = null;
		for (JsonObject record : records) {
			if (record.has(field) && value.equals(record.get(field).getAsString())) {
				found = record;
			}
		}
		return found;
	}

	private static JsonObject appInit(JsonObject request) {
		JsonObject answer = new JsonObject();
		int version = Integer.parseInt(text(request, "versionCode", "0"));
		if (version < newestVersion) {
			answer.addProperty("respCode", "202");
			answer.addProperty("respMsg", "发现新版本 " + newestVersion + "，请更新后进入游戏");
			answer.addProperty("myUrl", "http://sdk-api.example:" + PORT + "/download/" + newestVersion);
			answer.addProperty("ext1", "立即更新");
			answer.addProperty("ext2", "以后再说");
			return answer;
		}
		answer.addProperty("respCode", "200");
		answer.addProperty("appId", String.valueOf(CP_ID));
		answer.addProperty("appKey", String.valueOf(GAME_ID));
		answer.addProperty("serverId", String.valueOf(SERVER_ID));
		answer.addProperty("payNotifyUrl", "http://sdk-api.example:" + PORT + "/index.php/pay/notify");
		return answer;
	}

	private static JsonObject loginOauth(JsonObject request) {
		JsonObject answer = new JsonObject();
		String token = text(request, "token", "");
		if (token.isEmpty()) {
			answer.addProperty("code", "1001");
			answer.addProperty("msg", "登录验证失败");
			return answer;
		}
		answer.addProperty("code", "1000");
		answer.addProperty("userId", userIds.computeIfAbsent(token, t -> String.valueOf(nextUserId.getAndIncrement())));
		answer.addProperty("token", token);
		return answer;
	}

	private static JsonObject payRequest(JsonObject request) {
		orders.add(request);
		JsonObject answer = new JsonObject();
		String goodsId = text(request, "goodsId", "");
		String goodsName = text(request, "goodsName", "");
		if (goodsId.isEmpty() || goodsName.isEmpty() || text(request, "price", "").isEmpty()) {
			answer.addProperty("code", "1001");
			answer.addProperty("msg", "订单缺少商品或价格");
			return answer;
		}
		answer.addProperty("code", "1000");
		answer.addProperty("gameOrderId", String.format("G%08d", nextOrderId.getAndIncrement()));
		answer.addProperty("waresId", goodsId);
		answer.addProperty("waresName", goodsName);
		return answer;
	}

	private static JsonObject keep(List<JsonObject> records, JsonObject request) {
		records.add(request);
		JsonObject answer = new JsonObject();
		answer.addProperty("code", "1000");
		return answer;
	}

	private static String text(JsonObject request, String field, String otherwise) {
		JsonElement value = request.get(field);
		return (value == null || value.isJsonNull()) ? otherwise : value.getAsString();
	}

	private static void serve(String path, final Function<JsonObject, JsonObject> handler) {
		server.createContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				int status = 200;
				JsonObject answer;
				try {
					answer = handler.apply(JsonParser.parseString(body).getAsJsonObject());
				} catch (RuntimeException e) {
					status = 400;
					answer = new JsonObject();
					answer.addProperty("msg", "bad request");
				}
				byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(status, out.length);
				try (OutputStream stream = exchange.getResponseBody()) {
					stream.write(out);
				}
			}
		});
	}
}
