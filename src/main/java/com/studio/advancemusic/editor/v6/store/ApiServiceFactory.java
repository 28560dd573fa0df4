package com.studio.advancemusic.editor.v6.store;

import java.util.concurrent.TimeUnit;

class ApiServiceFactory {
	/**
	 * isDevMode picks the dev host, served over plain http, instead of the https production host.
	 * Each call also builds a new client.
	 */
	static h.m createRestAdapter(boolean isDevMode) {

		String endPointProd = "https://cdn.sample-store.example";
		String endPointDev = "http://dev.sample-store.example";

		h.m restAdapter = new h.m.a_2()
				.a(isDevMode ? endPointDev : endPointProd)
				.a(h.a.a.a_2.a())
				.a(createHttpClient())
				.a();

		return restAdapter;
	}

	private static g.w createHttpClient() {
		g.w client = new g.w.a_2()
				.a(60, TimeUnit.SECONDS)
				.b(60, TimeUnit.SECONDS)
				.a();

		return client;
	}

}
