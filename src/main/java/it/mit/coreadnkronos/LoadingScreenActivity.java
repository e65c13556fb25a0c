/*
 * Startup screen that prepares shared state, then moves on to `MainActivity`. It gives its context
 * to `GestoreEventi`, `GestoreNews` and `NetworkUtils` before any loading. It then sets up the
 * image loader, clears its disk cache, shows a banner and tries the local JSON for events and
 * news. When neither loads, it starts a download whose listener decides the outcome. Success
 * merges the temporary managers' data into the main ones and opens MainActivity. Failure offers
 * retry or exit. `DownloadRSS`, `loadJSONFromFile` and `deleteIfFileExists` are helpers that
 * `onCreate` does not call.
 */
package it.mit.coreadnkronos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreEventiTmp;
import it.mit.coreadnkronos.utils.GestoreNews;
import it.mit.coreadnkronos.utils.GestoreNewsTmp;
import it.mit.coreadnkronos.utils.JsonUtils;
import it.mit.coreadnkronos.utils.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadingScreenActivity extends Activity{

	/**
	 * Both fields are set only by DownloadRSS: the system DownloadManager and the id it returns
	 * for the queued request.
	 */
	private DownloadManager dm;
	private long enqueue;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_activity_layout);
        
        ProgressBar progress_bar_loading = (ProgressBar)findViewById(R.id.progress_bar_loading);
        
        // Contexts are handed over before the JSON loads and the download below run.
        GestoreEventi.setContext(this);
		GestoreNews.setContext(this);
        NetworkUtils.setContext(this);
        
        ImageLoaderConfiguration imgConf = new ImageLoaderConfiguration.Builder(this).build();
    	// Universal Image Loader must be initialised before any displayImage call, including the
    	// banner just below.
    	ImageLoader.getInstance().init(imgConf);
    	ImageLoader.getInstance().clearDiscCache();
        
        String banner = getResources().getString(R.string.url_loadingBanner);
		ImageView imgBanner = (ImageView)findViewById(R.id.imgBanner);
		ImageLoader.getInstance().displayImage(banner, imgBanner);
		
        boolean eventiFilesOk = JsonUtils.CaricaEventiDaJsonCompleto(this, null) ;
        boolean newsFilesOk = JsonUtils.CaricaNewsDaJsonCompleto(this, null) ;
        
		// scarica i contenuti solo se nessuno dei due file locali è stato caricato
		if(!eventiFilesOk&!newsFilesOk)
		{
			// Clears the event manager before downloading.
			GestoreEventi.reset();
			NetworkUtils.getInstance().setOnDownloadResultListener(new NetworkUtils.OnDownloadResultListener() {

				@Override
				public void downOk() {
					
					// On success the freshly downloaded temporary events and news are compared
					// into the main managers before MainActivity starts.
					GestoreEventi.getInstance().confrontaEventi(GestoreEventiTmp.getInstance().getEventiTmp());
					GestoreNews.getInstance().confrontaEventi(GestoreNewsTmp.getInstance().getEventiTmp());
					
					Intent i = new Intent(LoadingScreenActivity.this,MainActivity.class);
					startActivity(i);
					// finish removes the loading screen, so Back from MainActivity does not return
					// to it.
					finish();
					
				}

				@Override
				public void downKo() 
				{
					
					AlertDialog.Builder builder = new AlertDialog.Builder(LoadingScreenActivity.this);
					builder.setTitle("Errore");
					builder.setMessage("E' stato riscontrato un errore durante il download dei contenuti, il sistema potrebbe non essere aggiornato, verificare lo stato della connessione ad internet e riprovare ad aggiornare.");

					builder.setPositiveButton("Riprova", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// recreate reruns onCreate, repeating the local load attempt and the
							// download.
							recreate();
						}
					});
					builder.setNegativeButton("Esci", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Exit ends the whole app process, not just this activity.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
					builder.show();
				}
			});
			
			NetworkUtils.getInstance().NewDownloadElenco();
			// The progress bar reaches NetworkUtils through its public field after the download
			// call has been made.
			NetworkUtils.getInstance().pb = progress_bar_loading;
		}
		else
		{
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}
    }

    //scarica l'rss
    public void DownloadRSS()
	{
		dm = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);

		
		// Fixed RSS URL; the file is written to the path from Costanti.getRssFile, with a visible
		// notification, and kept out of the Downloads UI.
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://rss.newsagency.example/RSS_Ultimora.xml"));

		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle("Aggiornamento RSS in corso");

		File f = Costanti.getRssFile(this);
		request.setDestinationUri(Uri.fromFile(f));
		request.setVisibleInDownloadsUi(false);
	
		// enqueue returns the id the DownloadManager gives this request; it is stored in the
		// field.
		enqueue = dm.enqueue(request);

	}
	
  //load contenuti json
  	@SuppressWarnings("deprecation")
  	public String loadJSONFromFile(File file) {
          String json = null;
          try {
  	    InputStream is = new FileInputStream(file);
  	    
  	   // The buffer is sized from available() and filled with one read, then decoded as UTF-8.
  	   int size = is.available();

  	   byte[] buffer = new byte[size];

  	   is.read(buffer);

  	   is.close();

  	    json = new String(buffer, "UTF-8");

  	    return json;

          } catch (IOException ex) {
              ex.printStackTrace();
              // Any IOException prints its stack trace and yields null, so callers must handle a
              // null result.
              return null;
          }
      }	
  	
  	public boolean deleteIfFileExists(File f)
  	{
  		// File.delete returns false both when the file does not exist and when it cannot be
  		// deleted, so callers cannot tell the two apart.
  		return f.delete();
  	}

}
