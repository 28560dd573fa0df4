/*
 * Builds a Retrofit instance with Gson conversion. The dev flag picks the development base URL,
 * otherwise the production one. Its OkHttp client uses 60-second connect and read timeouts.
 */
package com.studio.advancemusic.editor.v6.store;

import java.util.concurrent.TimeUnit;

class ApiServiceFactory {
	static retrofit2.Retrofit createRestAdapter(boolean isDevMode) {

		String endPointProd = "https://cdn.sample-store.example";
		String endPointDev = "http://dev.sample-store.example";

		return new retrofit2.Retrofit.Builder()
				.baseUrl(isDevMode ? endPointDev : endPointProd)
				.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
				.client(createHttpClient())
				.build();
	}

	/**
	 * A new client is built on every call, and nothing is cached between adapters.
	 */
	private static okhttp3.OkHttpClient createHttpClient() {
		return new okhttp3.OkHttpClient.Builder()
				.connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();
	}

}
