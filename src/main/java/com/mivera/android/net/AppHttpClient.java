/*
 * Wraps a client built on a BasicHttpClientConnectionManager. That manager keeps a single
 * connection, and its registry has only the http scheme, so https requests have no socket factory.
 * Callers create it with newInstance, run requests through execute and end with close.
 */
package com.mivera.android.net;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * An HTTP client that sends the given user agent; close() releases it and throws nothing. It
 * speaks plain HTTP: Android's own copies of the org.apache.http.conn.ssl classes stand in the way
 * of httpclient's TLS socket factory.
 */
public final class AppHttpClient {

	private final CloseableHttpClient client;

	private AppHttpClient(final CloseableHttpClient client) {
		this.client = client;
	}

	public static AppHttpClient newInstance(final String userAgent) {
		return new AppHttpClient(HttpClients.custom().setUserAgent(userAgent)
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder
						.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
				.build());
	}

	public HttpResponse execute(final HttpUriRequest request) throws IOException {
		// The caller owns the response and must consume its entity before the next execute,
		// because the single connection is otherwise still leased.
		return client.execute(request);
	}

	public void close() {
		try {
			// An IOException from close is swallowed, so callers can call it from finally blocks
			// without handling.
			client.close();
		} catch (IOException e) {
			// nothing is left to release
		}
	}
}
