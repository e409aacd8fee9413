/*
 * Runs ResultFetcher as a Runnable on its own thread against a local JDK HttpServer and checks
 * that getResult holds the response body as text, then null once the server has stopped.
 */
package io.selrerix.android.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ResultFetcherTest {

	/**
	 * join waits at most 10 seconds, and the result is read afterwards whether or not the fetch
	 * has finished.
	 */
	private static String fetchOnItsThread(String url) throws InterruptedException {
		ResultFetcher fetcher = new ResultFetcher(url);
		Thread thread = new Thread(fetcher);
		thread.start();
		thread.join(10000);
		return fetcher.getResult();
	}

	@Test
	public void keepsTheFetchedTextAndNullOnFailure() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/push", exchange -> {
			byte[] body = "推送配置".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			assertEquals("推送配置", fetchOnItsThread(base + "/push"));
		} finally {
			server.stop(0);
		}
		// The same URL after the server stopped: the failed fetch leaves the result null.
		assertNull(fetchOnItsThread(base + "/push"));
	}
}
