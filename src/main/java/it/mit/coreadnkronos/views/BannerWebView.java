/*
 * A WebView that downloads an HTML fragment off the UI thread and shows it inside a minimal page.
 * When inflated from XML, the constructor reads the url attribute and hands it to loadUrlCustom,
 * which installs a request-logging client and starts the download task. The task fetches the body
 * in the background, then on the UI thread enables JavaScript and loads the wrapped fragment. With
 * the one-argument constructor nothing loads until loadUrlCustom is called.
 */
package it.mit.coreadnkronos.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.mit.coreadnkronos.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class BannerWebView extends WebView {
	/**
	 * Set in every constructor before buildAttributi runs, because buildAttributi reaches the
	 * theme through it.
	 */
	Context ctx;

	public BannerWebView(Context context) {
		super(context);
		ctx = context;
	}

	public BannerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ctx = context;
		buildAttributi(attrs);
	}

	public BannerWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ctx = context;
		buildAttributi(attrs);
	}

	private void buildAttributi(AttributeSet attrs) {
		TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs,
				R.styleable.BannerWebView, 0, 0);
		// The finally block recycles the TypedArray even if starting the load throws; a missing
		// attribute gives a null url.
		try {
			String url = a.getString(R.styleable.BannerWebView_url);
			loadUrlCustom(url);
		} finally {
			a.recycle();
		}
	}

	public void loadUrlCustom(String url) {

		// Each call installs a new client, replacing any earlier one.
		setWebViewClient(new WebViewClient() {
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				// Requests are only logged; returning the default response means nothing is served
				// from here.
				System.out.println("0 LINK: " + url);
				return super.shouldInterceptRequest(view, url);
			}

			// Navigation away from the banner content is blocked
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("1 LINK: " + url);
				return true;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				System.out.println("2 LINK: " + url);
				super.onLoadResource(view, url);
			}
		});
		// Must run on the UI thread; the HTTP work itself happens in doInBackground.
		new GetStringFromUrl().execute(url);
	}

	private class GetStringFromUrl extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... urls) {

			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(urls[0]);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				// The whole body is buffered in memory before it is read.
				BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(
						httpEntity);
				InputStream inputStream = bufferedEntity.getContent();

				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(inputStream));
				StringBuilder stringBuilder = new StringBuilder();
				String bufferedStrChunk = null;

				while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
					// readLine drops line terminators, so "a\r\nb" comes out as "a\nb\n".
					stringBuilder.append(bufferedStrChunk + "\n");
				}

				String data = stringBuilder.toString();
				Log.i("Get URL", "Downloaded string: " + data);
				return data;

			} catch (Exception ex) {
				// Any failure falls through to null, which onPostExecute treats as nothing to
				// show.
				Log.e("Get Url", "Error in downloading: " + ex.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);

			// On null the view keeps whatever it showed before.
			if (data != null) {
				getSettings().setJavaScriptEnabled(true);
				setBackgroundColor(0xFFFF0000);
				clearCache(true);
				// The fragment goes inside a body whose style centers div elements through auto
				// side margins; relative links resolve against the base URL.
				loadDataWithBaseURL("http://www1.news-portal.example/generalapp/",
						"<!DOCTYPE HTML> <html> <head>" + "<style>"
								+ "div{ margin: 0 auto;}"
								+ "</style> </head> <body>" + data
								+ "</body> </html>", "text/html", "UTF-8", "");
			}
		}
	}

}
