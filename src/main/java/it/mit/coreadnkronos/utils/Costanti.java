package it.mit.coreadnkronos.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import it.mit.coreadnkronos.R;

import java.io.File;

/**
 * Costanti dell'app: sezioni delle news, cartelle dei contenuti, opzioni delle immagini e
 * indirizzo del server dell'agenzia.
 */
public class Costanti {

	/** Sezioni delle news, nell'ordine in cui GestoreNews le mostra. */
	public enum NEWS_SEZIONE { Attualità, Sostenibilità, Salute, Lavoro }

	public enum PROMETEO_CHANNEL { In_Pubblico }

	/** Questa app non è la versione Prometeo: carica tutte le sezioni e gli speciali. */
	public static final boolean PROMETEO = false;

	/**
	 * Gli indirizzi dell'agenzia passano di qui: la proprietà di sistema "agenzia.server" (per
	 * esempio http://127.0.0.1:8765) sostituisce schema e host; senza di essa l'indirizzo resta
	 * quello dato.
	 */
	public static String url(String indirizzo) {
		String server = System.getProperty("agenzia.server");
		return server == null ? indirizzo : indirizzo.replaceFirst("^http://[^/]+", server);
	}

	public static File getJsonFolder(Context ctx) {
		return new File(ctx.getExternalFilesDir(null), "json");
	}

	public static File getJsonTmpFolder(Context ctx) {
		return new File(ctx.getExternalFilesDir(null), "json_tmp");
	}

	public static File getJsonSpecialiFolder(Context ctx) {
		return new File(ctx.getExternalFilesDir(null), "json_speciali");
	}

	public static File getJsonSpecialiTmpFolder(Context ctx) {
		return new File(ctx.getExternalFilesDir(null), "json_speciali_tmp");
	}

	public static File getRssFile(Context ctx) {
		return new File(ctx.getExternalFilesDir(null), "RSS_Ultimora.xml");
	}

	public static DisplayImageOptions DisplayImageOptions_CACHEINMEMORY = new DisplayImageOptions.Builder()
			.cacheInMemory().build();

	public static DisplayImageOptions displayImageOptions_ERRORE = new DisplayImageOptions.Builder()
			.cacheInMemory().showImageOnFail(R.drawable.segnaposto_adn).build();

	public static ImageLoadingListener imgLoadListener = new ScalaImmagine(ImageView.ScaleType.CENTER_CROP);

	public static ImageLoadingListener imgLoadListenerVideo = new ScalaImmagine(ImageView.ScaleType.CENTER_CROP);

	public static ImageLoadingListener imgLoadListener_CENTER_INSIDE = new ScalaImmagine(ImageView.ScaleType.CENTER_INSIDE);

	/** Dà all'immagine la scala indicata quando è caricata o quando il caricamento fallisce. */
	private static class ScalaImmagine extends SimpleImageLoadingListener {
		private final ImageView.ScaleType scala;

		ScalaImmagine(ImageView.ScaleType scala) {
			this.scala = scala;
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			scala(view);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			scala(view);
		}

		/** The view is null when it was collected before the image came. */
		private void scala(View view) {
			if (view != null)
				((ImageView) view).setScaleType(scala);
		}
	}

	public static void shareVia(Context ctx, String titolo, String testo, String urlImg) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ADNKRONOS - "+titolo);
		shareIntent.putExtra(Intent.EXTRA_TEXT, testo);
		shareIntent.setType("text/plain");
		ctx.startActivity(Intent.createChooser(shareIntent, "Condividi tramite..."));
	}
}
