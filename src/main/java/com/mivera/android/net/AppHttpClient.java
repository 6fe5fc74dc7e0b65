package com.mivera.android.net;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * An HTTP client that sends the given user agent; close() releases it and throws nothing.
 */
public final class AppHttpClient {

	private final CloseableHttpClient client;

	private AppHttpClient(final CloseableHttpClient client) {
		this.client = client;
	}

	public static AppHttpClient newInstance(final String userAgent) {
		return new AppHttpClient(HttpClients.custom().setUserAgent(userAgent).build());
	}

	public HttpResponse execute(final HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	public void close() {
		try {
			client.close();
		} catch (IOException e) {
			// nothing is left to release
		}
	}
}
