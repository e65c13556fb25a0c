/*
 * Keeps one shared instance, built only after setContext supplies a Context, that downloads files
 * and keeps an in-memory list of events. Connectivity checks and single-file downloads each run a
 * request thread plus a polling thread, then report 1 or 0 through a Handler to the registered
 * listener. The feed refresh is a queue of url/destination pairs drained one AsyncTask at a time:
 * parsing either index file appends two per-event downloads, and once the queue is empty a timer
 * loads events and news from the temp folders and calls downOk or downKo. A static event list,
 * kept newest-first, is merged with articles, videos and photos and searched by article title.
 */
package it.mit.coreadnkronos.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ProgressBar;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Evento;
import it.mit.coreadnkronos.componenti.Foto;
import it.mit.coreadnkronos.componenti.FotoGallery;
import it.mit.coreadnkronos.componenti.Video;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkUtils {
	private static NetworkUtils instance;
	private static Context ctx;
	
	
	/**
	 * Runs on the thread whose Looper was current when the instance was built: what == 1 means
	 * connected, any other value means not connected. connListener must be set before a result
	 * arrives.
	 */
	private Handler h_conn = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what!=1)
				connListener.notConnected();
			else
				connListener.isConnected();
		};
	};
	
	/**
	 * The argument is not stored; members read the static ctx. Field initializers such as
	 * file_elenco run before this body and already use ctx, so setContext must come first.
	 */
	private NetworkUtils(Context ctx) {
		
	}
	
	/**
	 * Prints an error and returns null while no context has been set; otherwise creates the
	 * instance once and then always returns that same one.
	 */
	public synchronized static NetworkUtils getInstance() {
		if(instance==null) {
			if(ctx == null) {
				System.err.println("Nessun context trovato. Chiamare all'inizio setContext");
				return null;
			}
			else
				instance = new NetworkUtils(ctx);
		}
		
		return instance;
	}
	
	/**
	 * Builds a new instance without the null-context check, dropping the old listeners, queue and
	 * counters. arrlEventi is static, so the event list survives.
	 */
	public static synchronized NetworkUtils reset() {
		instance = new NetworkUtils(ctx);
		
		return instance;
	}
	
	public static void setContext(Context mctx) {
		ctx = mctx;
	}
	
	/**
	 * The result goes to connListener through h_conn, on the thread that built the instance.
	 */
	public void isNetworkAvailable(int timeout) {
		isNetworkAvailable(h_conn, timeout);
	}
	
	public void setOnConnectionResultListener(OnConnectionResultListener listener) {
		connListener = listener;
	}
	
	
	/*
	 * Controlla se è attiva la connessione ad Internet. Scrive nell'Handler passato
	 * 1 in caso di connessione, 0 in caso contrario.
	 */
	private void isNetworkAvailable(final Handler handler, final int timeout) {
		
		// The outer thread starts the request on an inner thread and polls the volatile flag every
		// 100 ms. With timeout 250, waited goes 0, 100, 200, 300, so the wait is about 300 ms. A
		// request still running after the deadline keeps going, but only the outer thread sends a
		// message, exactly once, from finally, even if interrupted.
		new Thread()
		{
			private volatile boolean responded = false;
			public void run() {
				new Thread() {
					public void run() {
						HttpGet requestForTest = new HttpGet(Costanti.url("http://rss.agenzia.example/RSS_Ultimora.xml"));
						try {
							// Any HTTP response counts as connected, whatever its status code;
							// every exception leaves responded false and so reports 0.
							new DefaultHttpClient().execute(requestForTest); // can last...
							responded = true;
						}catch (Exception e) {}
					}
				}.start();

				try {
					int waited = 0;
					while(!responded && (waited < timeout)) {
						sleep(100);
						if(!responded ) {
							waited += 100;
						}
					}
				} catch(InterruptedException e) {
				} finally {
					if(!responded) { 
						handler.sendEmptyMessage(0);
					}
					else { 
						handler.sendEmptyMessage(1);
					}
				}
			}
		}.start();

	}



	
	/**
	 * Reports through h_down, so setOnDownloadResultListener must be called first or the callback
	 * has no listener.
	 */
	public void downloadFile (String url, File f, int timeout) {
		downloadFile(h_down, url, f, timeout);
	}
	
	
	private void downloadFile (final Handler handler, final String fileUrl, final File f, final int timeout) {
		// Uses the same request-thread plus polling-thread timeout scheme as isNetworkAvailable,
		// and ends with one message: 1 if the whole file was written within the timeout, 0
		// otherwise.
		new Thread()
		{ 
			private volatile boolean responded = false;
			
			
			public void run() {

				new Thread() {
					public void run() {

						HttpGet request = new HttpGet(fileUrl);
						HttpURLConnection urlConnection;
						try {
							URL url = new URL(fileUrl);


							urlConnection = (HttpURLConnection) url
									.openConnection();

							urlConnection.setRequestMethod("GET");
							urlConnection.setDoOutput(false);

							urlConnection.connect();


							// Any earlier copy is removed before the new content is written.
							if(f.exists()){
								f.delete();
							}


							FileOutputStream fileOutput = new FileOutputStream(f);

							InputStream inputStream = urlConnection
									.getInputStream();

							int totalSize = urlConnection.getContentLength();
							int downloadedSize = 0;

							byte[] buffer = new byte[1024];
							int bufferLength = 0;
							// Copies in 1 KB chunks until read returns -1 at end of stream.
							while ((bufferLength = inputStream.read(buffer)) > 0) {

								fileOutput.write(buffer, 0, bufferLength);
								downloadedSize += bufferLength;

							}
							fileOutput.close();
							// Set only after the stream is fully copied and the file closed, so
							// success never reports a partial file; an exception at any step
							// leaves it false.
							responded = true;

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();

				try {
					int waited = 0;
					while(!responded && (waited < timeout)) {
						sleep(100);
						if(!responded ) {
							waited += 100;
						}
					}
				} catch(InterruptedException e) {
					e.printStackTrace();
				} finally {

					if(!responded) { 
						handler.sendEmptyMessage(0);
					}
					else { 
						handler.sendEmptyMessage(1);
					}
				}
			}
		}.start();
	}
	
	public interface OnConnectionResultListener {
		public void isConnected ();
		public void notConnected ();
	}
	public interface OnDownloadResultListener {
		public void downOk ();
		public void downKo ();
	}
	
	/**
	 * Used by both h_down and DownloadTask; it must be set before a download ends.
	 */
	OnDownloadResultListener downListener;
	/** 
	 * @param listener
	 */
	public void setOnDownloadResultListener(OnDownloadResultListener listener) {
		downListener = listener;
	}
	
	/**
	 * Maps what == 1 to downOk and any other value to downKo.
	 */
	private Handler h_down = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what!=1)
				downListener.downKo();
			else
				downListener.downOk();
		};
	};
	
	/**
	 * Sizes the buffer with available() and reads once, then decodes the bytes as UTF-8. Returns
	 * null if opening or reading fails.
	 */
	public String loadJSONFromFile(File jsonfile) {
	    String json = null;
	    try {
	        InputStream is = new FileInputStream(jsonfile);
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        json = new String(buffer, "UTF-8");
	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	    return json;
	}
	
	/**
	 * Returns false when the file does not exist or could not be deleted.
	 */
	public boolean deleteIfFileExists(File f) {
		return f.delete();
	}
	
	
	/**
	 * Built while the instance is constructed, from the static ctx, so the temp folders are fixed
	 * at that moment.
	 */
	final File file_elenco 				= new File(Costanti.getJsonTmpFolder(ctx).toString(), "elenco.json");
	final File file_elenco_speciali 	= new File(Costanti.getJsonSpecialiTmpFolder(ctx).toString(), "elenco_speciali.json");
	/**
	 * Each entry is {source URL, destination path}. Index 0 is always the entry being downloaded,
	 * and it is removed only after it is processed. The list is synchronized because the timer
	 * thread also reads it.
	 */
	List<String []> listaDownload;
	
	/**
	 * Seeds the queue with the two index files and a third entry, so download_totali starts at 3,
	 * then starts the first task. elaboraFile later adds two entries per listed event.
	 */
	public void NewDownloadElenco() {
		// AZZERIAMO le liste eventi, news, ecc...
		GestoreEventiTmp.reset();
		GestoreNewsTmp.reset();
		
		final Uri LINK_ELENCO =  Uri.parse("http://www.agenzia.example/IAG/elenco.json");
		final Uri LINK_ELENCO_SPECIALI =  Uri.parse("http://www.agenzia.example/IAG/elenco_speciali.json");
		
		listaDownload = Collections.synchronizedList(new ArrayList<String[]>());
		
		listaDownload.add(new String[] {Costanti.url("http://www.agenzia.example/IAG/elenco.json"), file_elenco.getPath()});
		listaDownload.add(new String[] {Costanti.url("http://www.agenzia.example/IAG/elenco_speciali.json"), file_elenco_speciali.getPath()});
		
		listaDownload.add(new String[] {Costanti.url("http://rss.agenzia.example/RSS_Ultimora.xml"), Costanti.getRssFile(ctx).getPath()});
		
		download_totali = listaDownload.size();
		
		
		
		// These arguments do not pick what is fetched: doInBackground always takes the queue head.
		NewDownloader("http://www.agenzia.example/IAG/elenco.json", file_elenco.getPath());
	}
	/**
	 * Optional bar; when set it shows download_corrente out of download_totali.
	 */
	public ProgressBar pb;
	/**
	 * The task is started before the cancel listener is attached. Cancelling the dialog cancels
	 * the task with interruption, which makes the read loop return early and stops the chain.
	 */
	public void NewDownloader(String url, String destination) {

		final Uri LINK_ELENCO =  Uri.parse("http://www.agenzia.example/IAG/elenco.json");
		final Uri LINK_ELENCO_SPECIALI =  Uri.parse("http://www.agenzia.example/IAG/elenco_speciali.json");

		mProgressDialog = new ProgressDialog(ctx);
		mProgressDialog.setMessage("A message");
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(true);

		// execute this when the downloader must be fired
		final DownloadTask downloadTask = new DownloadTask(ctx);
		downloadTask.execute(url, destination);

		mProgressDialog.setOnCancelListener(new DialogInterface
				.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				downloadTask.cancel(true);
			}
		});
	}
	/**
	 * Completed and planned queue entries; elaboraFile raises the total by 2 per event it queues.
	 */
	int download_corrente;
	int download_totali;
	HashMap<Long, File> arrlongs;
	HashMap<Long, File> arrlongsNews;
	HashMap<Long, File> arrlongsSpeciali;
	OnConnectionResultListener connListener;
	ProgressDialog mProgressDialog;
	ArrayList<String>arrlLinkNews_tmp;

	ArrayList<String>arrlLinkSpeciali_tmp;
	
	/**
	 * Each task downloads listaDownload.get(0), ignoring its execute arguments. onPostExecute
	 * processes and removes that entry, then starts the next task, so only one download runs at a
	 * time.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        
        public DownloadTask(Context context) {
            this.context = context;
        }
        
        /**
         * Shows progress before any bytes arrive, for example 2 of 7 after two finished entries.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            
            if(pb!=null) {
            	pb.setMax(download_totali);
    			pb.setProgress(download_corrente);
            }
            
            	
        }
        /**
         * Switches the dialog from indeterminate to a 0 to 100 percentage on the first
         * known-length update.
         */
        protected void onProgressUpdate(Integer... progress) {
        	super.onProgressUpdate(progress);
        	
        	
        	mProgressDialog.setIndeterminate(false);
        	mProgressDialog.setMax(100);
        	mProgressDialog.setProgress(progress[0]);
        }

        /**
         * A non-null result is an error message: it reports downKo and the chain stops, leaving
         * the remaining entries queued. A cancelled task does not reach this method, because
         * AsyncTask calls onCancelled instead.
         */
        protected void onPostExecute(String result) {
        	mProgressDialog.dismiss();
            if (result != null) {
                Log.e("Errore nel Download", "Download error: " + result);
                downListener.downKo();
            }
            else {
            	
            	// ELABORAZIONE DEL FILE ELENCO o ELENCO_SPECIALI
            	elaboraFile(listaDownload.get(0));
            	
            	// Removal must follow elaboraFile, which reads the head entry and appends new
            	// entries at the tail.
            	listaDownload.remove(0);
    			download_corrente++;
    			if(pb!=null) {
		        	pb.setMax(download_totali);
					pb.setProgress(download_corrente);
		        }
            	
            	
            	if(!listaDownload.isEmpty()) {
            		// Empty arguments are enough because doInBackground reads the queue head.
            		DownloadTask downloadTask = new DownloadTask(NetworkUtils.ctx);
					downloadTask.execute("", "");
    			}
            	else {
            		// Ticks start at once and repeat every 100 ms, giving the last files time to
            		// settle before parsing.
            		int startUp = 0;   // start the timer immediately
					int periodo = 100;    // repeat the check every 100 ms

    				final Handler h = new Handler();
    				Timer timer = new Timer();

    				timer.scheduleAtFixedRate(new TimerTask() {
    					int i=0;

    					public void run() 
    					{
    						System.out.println(i++);

    						// i is incremented before this test, so the load runs on the fourth
    						// tick, about 300 ms after scheduling. It is posted to h, created here
    						// on the main thread, so loading and listener calls run there.
    						if(i==4) {
    							h.post(new Runnable() {
    								@Override
    								public void run() {
    									// A qusto punto il download è finito

    									Boolean eventiCaricati = JsonUtils.CaricaEventiDaJsonCompleto(ctx, Costanti.getJsonSpecialiTmpFolder(ctx));
    									Boolean newsCaricate = JsonUtils.CaricaNewsDaJsonCompleto(ctx, Costanti.getJsonTmpFolder(ctx));

    									System.out.println("Il primo Ã¨ "+ eventiCaricati);
    									System.out.println("Il secondo Ã¨ "+ newsCaricate);
    									
    									// Non-short-circuit and; both loads have already run, and
    									// downOk is reported only when both succeed.
    									if(eventiCaricati & newsCaricate )
												downListener.downOk();
    									else
    											downListener.downKo();
    									
    								}
    							});

    						}
    						// Stops ticking on the sixth tick; the posted Runnable does nothing.
    						if (i >= 6)
    						{
    							h.post(new Runnable() {
    								@Override
    								public void run() {
    								}
    							});
    							
    							timer.cancel();
    						}
    						// Restarts the chain from the timer thread if entries appeared in the
    						// queue, and stops the timer.
    						if(!listaDownload.isEmpty()) {
    		        			DownloadTask downloadTask = new DownloadTask(NetworkUtils.ctx);
    	   						downloadTask.execute("", "");
    	   						timer.cancel();
    		        		}
    					     
    					}
    				}, startUp, periodo);
				}
            	
            	
            }
        }

        /**
         * Holds a partial wake lock for the whole transfer, released in the outer finally even
         * after an early return. Returns null on success or when cancelled, and otherwise a
         * message.
         */
        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            InputStreamReader reader = null;
            OutputStreamWriter fileWriter = null;
            HttpURLConnection connection = null;
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wl.acquire();
            try {

                
                // Clears the old file, or creates missing parent folders so the writer can open
                // the path.
                File file_tmp = new File(listaDownload.get(0)[1]);
                if(file_tmp.exists()) {
                	file_tmp.delete();
                }
                else {
                	if(!file_tmp.getParentFile().exists()) {
                		file_tmp.getParentFile().mkdirs();
                	}
                }
                
                	
                try {
                    URL url = new URL(listaDownload.get(0)[0]);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    
                    // expect HTTP 200 OK, so we don't mistakenly save error report 
                    // instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "Server returned HTTP " + connection.getResponseCode() 
                                + " " + connection.getResponseMessage();
                    }
                    
                    

                    
                    // this will be useful to display download percentage
                    
                    // might be -1: server did not report the length
                    int fileLength = connection.getContentLength();
    
                    String contentType = connection.getContentType();
                    
                    System.out.println("Charset: "+contentType);
                    
                    // Charset choice: a declared utf-8 or utf8 wins, then iso-8859-1, then any
                    // json type reads as UTF-8, and everything else reads as ISO-8859-1. For
                    // example, "application/json" gives UTF-8 and "text/xml" gives ISO-8859-1.
                    if(	contentType.toLowerCase().contains("utf-8") ||
                    	contentType.toLowerCase().contains("utf8") 	){
                    	
                    	reader = new InputStreamReader((InputStream) connection.getContent(), "utf-8");
                    }
                    else if ( contentType.toLowerCase().contains("iso-8859-1") ) {
                    	
                    reader = new InputStreamReader((InputStream) connection.getContent(), "iso-8859-1");

                    }
                    else if(contentType.toLowerCase().contains("json")) {
                    	reader = new InputStreamReader((InputStream) connection.getContent(), "utf-8");
                    }
                    else {
                    	 reader = new InputStreamReader((InputStream) connection.getContent(), "iso-8859-1");
                    }
                    
                    // Whatever the source charset, the file is always written as UTF-8.
                    fileWriter = new OutputStreamWriter(new FileOutputStream(listaDownload.get(0)[1]), "UTF-8");
                    
                    char data[] = new char[4096];
                    long total = 0;
                    int count;
                    
                    // Progress counts chars, not bytes: 2048 chars read with a length of 4096
                    // gives 50. A length of -1 or 0 sends no updates.
                    while ((count = reader.read(data)) != -1) {
                    	// allow canceling with back button
                    	if (isCancelled()) {
                            return null;
                        }
                    	total += count;
                    	// publishing the progress....
                    	if (fileLength > 0) // only if total length is known
                    		publishProgress((int) (total * 100 / fileLength));
                    	fileWriter.write(data, 0, count);
                    }
                    fileWriter.close();
                } catch (Exception e) {
                	e.printStackTrace();
                    return e.toString();
                } finally {
                    // Closes the writer and reader if they were opened, ignoring close failures,
                    // then disconnects.
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                        if(fileWriter != null)
                        	fileWriter.close();
                        if(reader != null)
                        	reader.close();
                    }
                    catch (IOException ignored) {
                    }

                    if (connection != null)
                        connection.disconnect();
                }
                
                
            } finally {
                wl.release();
            }
            return null;
        }
    }
	
	
	/**
	 * Chooses by the destination suffix: the events index fills the temp JSON folder and the
	 * specials index fills the specials folder. Any other entry, such as the third one queued at
	 * start, adds nothing.
	 */
	private void elaboraFile(String[] voce) {
		if(voce[1].endsWith("elenco.json")) {
			ArrayList<Evento> arrEv = JsonUtils.decodeEventiFromJson(loadJSONFromFile(new File(voce[1])));
			ArrayList<String> arr_path = new ArrayList<String>();
			
			for(Evento e : arrEv) {
				System.out.println(e.getTitoloEvento());
				arr_path.add(e.getPathEvento());
				
				String path_ev = e.getPathEvento();
				
				File cartella = Costanti.getJsonTmpFolder(ctx);
				String dest_json = cartella.getPath()+"/"+path_ev+"/"+path_ev+".json";
				String dest_media = cartella.getPath()+"/"+path_ev+"/"+path_ev+"_Media.json";
				// An event whose path resolves outside the base folder gets neither of its two
				// files queued and does not count toward download_totali.
				if(!dentroCartella(cartella, dest_json) || !dentroCartella(cartella, dest_media))
					continue;
				
				listaDownload.add(new String [] {Costanti.url("http://www.agenzia.example/IAG/"+path_ev+"/"+path_ev+".json"), dest_json});
				listaDownload.add(new String [] {Costanti.url("http://www.agenzia.example/IAG/"+path_ev+"/"+path_ev+"_Media.json"), dest_media});
				download_totali += 2;
			}
		}
		else if(voce[1].endsWith("elenco_speciali.json")) {
			ArrayList<Evento> arrEv = JsonUtils.decodeEventiFromJson(loadJSONFromFile(new File(voce[1])));
			ArrayList<String> arr_path = new ArrayList<String>();
			
			for(Evento e : arrEv) {
				System.out.println(e.getTitoloEvento());
				arr_path.add(e.getPathEvento());
				
				String path_ev = e.getPathEvento();
				
				File cartella = Costanti.getJsonSpecialiTmpFolder(ctx);
				String dest_json = cartella.getPath()+"/"+path_ev+"/"+path_ev+".json";
				String dest_media = cartella.getPath()+"/"+path_ev+"/"+path_ev+"_Media.json";
				if(!dentroCartella(cartella, dest_json) || !dentroCartella(cartella, dest_media))
					continue;
				
				listaDownload.add(new String [] {Costanti.url("http://www.agenzia.example/IAG/"+path_ev+"/"+path_ev+".json"), dest_json});
				listaDownload.add(new String [] {Costanti.url("http://www.agenzia.example/IAG/"+path_ev+"/"+path_ev+"_Media.json"), dest_media});
				download_totali += 2;
			}
		}
	}
	
	/**
	 * Compares canonical paths with a trailing separator added, so base /a/json does not accept
	 * /a/json2/x.json. Resolving ".." also counts, so /a/json/../x.json is rejected. Any
	 * IOException yields false.
	 */
	private static boolean dentroCartella(File base, String percorso) {
		try {
			String radice = base.getCanonicalPath();
			if(!radice.endsWith(File.separator))
				radice = radice + File.separator;
			return new File(percorso).getCanonicalPath().startsWith(radice);
		} catch (IOException e) {
			return false;
		}
	}
	
	
	
	
	
	
	boolean ultimo=false, downOk=false;
	
	
	
	
	/**Questa classe confronta tutti gli eventi, e li ordina in base alla data 
	 * del loro ultimo articolo
	 */
	private class ComparatoreDataEventi implements Comparator<Evento>{

		/**
		 * Events without a last article sort after dated ones. ordinaEventi then reverses the
		 * list, so they end up first, followed by the newest date.
		 */
		@Override
		public int compare(Evento o1, Evento o2) {
			if(o1.getLastArticolo()==null&& o2.getLastArticolo()==null)
				return 0;
			else if(o1.getLastArticolo()==null)
				return 1;
			else if(o2.getLastArticolo()==null)
				return -1;
			else
				return (o1.getLastArticolo().getDataArticolo().compareTo(o2.getLastArticolo().getDataArticolo()));
		}
		
		
	}
	
	/**
	 * Static, so it is shared by every instance and survives reset().
	 */
	private static ArrayList<Evento> arrlEventi = new ArrayList<Evento>();
	
	
	/**Ottiene l'evento di titolo INPUT nella lista degli eventi
	 * @param titoloEvento
	 * @return
	 */
	public Evento getEvento(String titoloEvento) {
		// Underscores become spaces and titles match ignoring case. The first match is returned,
		// or null when there is none.
		titoloEvento = titoloEvento.replace("_", " ");
		for(int i=0; i<arrlEventi.size(); i++)
			if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(titoloEvento))
				return arrlEventi.get(i);
		return null;
	}
	
	public Evento getEvento(int nEvento) {
		// Throws IndexOutOfBoundsException when nEvento is outside 0 to size-1.
		return arrlEventi.get(nEvento);
	}
	
	/**
	 * An event whose title matches one already stored, ignoring case, is merged into it.
	 * Description and cover are overwritten, and articles, videos and galleries are appended.
	 * Otherwise the event is added, and the list is sorted once at the end.
	 */
	public void addEvento(Evento...ev) {
		for(int i=0; i<ev.length; i++) {
			
			Boolean trovato = false;
			
			for(int ii = 0; ii<arrlEventi.size(); ii++) {
				if(arrlEventi.get(ii).getTitoloEvento().equalsIgnoreCase(ev[i].getTitoloEvento())) {
					trovato = true;
					
					
					arrlEventi.get(ii).setDescrizioneEvento(ev[i].getDescrizioneEvento());
					arrlEventi.get(ii).setCopertinaURLEvento(ev[i].getCopertinaURLEvento());
					arrlEventi.get(ii).addArticolo(ev[i].getArticoli());
					arrlEventi.get(ii).addVideo(ev[i].getVideoGallery());
					arrlEventi.get(ii).addFotoGallery(ev[i].getFotoGallery());
					
					break;
				}
			}
			if(!trovato)
				arrlEventi.add(ev[i]);
		}
		
		ordinaEventi();
	}
	
	
	/**Ordina gli eventi in base alla data del loro ultimo articolo.
	 */
	public void ordinaEventi() {
		
		Collections.sort(arrlEventi, new ComparatoreDataEventi());
		Collections.reverse(arrlEventi);
	}
	
	/**Aggiunge il(i) articolo(i) nell'Evento corrispondente. <br><i>(NECESSITA degli eventi creati)</i>
	 * @param articolo
	 */
	public void addArticolo(Articolo...articolo) {
		
		// Each article goes to the first event whose title matches its event title, ignoring case.
		// Articles with no matching event are dropped.
		for(Articolo art : articolo) {
			
			for(int i=0; i<arrlEventi.size(); i++) {
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())) {
					
					Evento ev = arrlEventi.get(i);
					ev.addArticolo(art);
					
					break;
				}
				
			}
		}
		
		ordinaEventi();
	}
	
	/**Aggiunge il(i) articolo(i) nell'Evento corrispondente. <br><i>(NON NECESSITA degli eventi creati)</i>
	 * @param articolo
	 */
	public void addArticolo_CIECO(Articolo...articolo) {
		
		// The article's event title is rewritten in place with underscores as spaces. When no
		// event matches, a new one is built from that title, the article image and the text, and
		// is added.
		for(Articolo art : articolo) {
			art.setEventTitleArticolo(art.getEventTitleArticolo().replace("_", " "));
			Evento ev = new Evento(art.getEventTitleArticolo(), art.getUrlImg(), art.getTestoArticolo(), "");;
			
			Boolean trovato = false;

			for(int i=0; i<arrlEventi.size(); i++) {
			
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())) {
					
					ev = arrlEventi.get(i);
					trovato = true;
					break;
				}
				
			}
			ev.addArticolo(art);
			if(!trovato) {
				
				
				
				arrlEventi.add(ev);
			}
		}
		
		ordinaEventi();
	}
	
	
	
	/**Aggiunge il(i) video nell'Evento corrispondente. <br><i>(NECESSITA degli eventi creati)</i>
	 * @param video
	 */
	public void addVideo(Video...video) {
		
		// Videos whose event is not yet in the list are dropped. The list is not re-sorted here.
		for(Video v : video) {
			
			for(int i=0; i<arrlEventi.size(); i++) {
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())) {
					
					Evento ev = arrlEventi.get(i);
					
					ev.addVideo(v);
					
					break;
				}
				
			}
		}
	}

	
	/**Aggiunge la(e) foto nell'Evento corrispondente. <br><i>(NECESSITA degli eventi creati)</i>
	 * @param foto
	 */
	public void addFoto(Foto...foto) {
		
		// Groups photos into galleries: a photo joins the first gallery whose last photo has the
		// same body, ignoring case. Otherwise it starts a new gallery on that event.
		for(Foto f : foto) {
			
			for(int i=0; i<arrlEventi.size(); i++) {
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())) {
					
					Evento ev = arrlEventi.get(i);
					
					FotoGallery fg = new FotoGallery();
					
					Boolean trovato_foto = false;
					for (int j = 0; j < ev.getFotoGallery().length; j++) {
						if(ev.getFotoGallery()[j].getLastFoto().getBody().equalsIgnoreCase(f.getBody())) {
							trovato_foto = true;
							fg = ev.getFotoGallery()[j];
							break;
						}
					}
					fg.addFoto(f);
					
					if(!trovato_foto)
						ev.addFotoGallery(fg);
					
					break;
				}
				
			}
		}
	}

	
	

	/**Aggiunge il(i) video nell'Evento corrispondente. <br><i>(NON NECESSITA degli eventi creati)</i>
	 * @param video
	 */
	public void addVideo_CIECO(Video...video) {
		
		// Like addArticolo_CIECO, but the new event uses the video image and body, and the list is
		// not re-sorted.
		for(Video v : video) {
			v.setEventTitle(v.getEventTitle().replace("_", " "));
			Evento ev = new Evento(v.getEventTitle(), v.getUrl_img(), v.getBody(), "");
			
			Boolean trovato = false;
			for(int i=0; i<arrlEventi.size(); i++) {
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())) {
					ev = arrlEventi.get(i);
					trovato = true;
					break;
				}
				
			}
			
			ev.addVideo(v);
			if(!trovato) {
				arrlEventi.add(ev);
			}
		}
	}
	
	/**Aggiunge la(e) foto nell'Evento corrispondente. <br><i>(NON NECESSITA degli eventi creati)</i>
	 * @param foto
	 */
	public void addFoto_CIECO(Foto...foto) {
		
		// For a new event, the photo starts a fresh gallery. For an existing one, it joins a
		// gallery by the same last-photo body rule as addFoto.
		for(Foto f : foto) {
			f.setEventTitle(f.getEventTitle().replace("_", " "));
			Evento ev = new Evento(f.getEventTitle(), f.getUrl(), f.getBody(), "");
			
			Boolean trovato = false;
			for(int i=0; i<arrlEventi.size(); i++) {
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())) {
					ev = arrlEventi.get(i);
					trovato = true;
					
					
					FotoGallery fg = new FotoGallery();
					
					Boolean trovato_foto = false;
					for (int j = 0; j < ev.getFotoGallery().length; j++) {
						if(ev.getFotoGallery()[j].getLastFoto().getBody().equalsIgnoreCase(f.getBody())) {
							trovato_foto = true;
							fg = ev.getFotoGallery()[j];
							break;
						}
					}
					fg.addFoto(f);
					
					if(!trovato_foto)
						ev.addFotoGallery(fg);
					
					break;
				}
				
			}
			if(!trovato) {
				FotoGallery fg = new FotoGallery();
				fg.addFoto(f);
				ev.addFotoGallery(fg);
				arrlEventi.add(ev);
			}
		}
	}
	
	

	/**
	 * Returns the live list, so callers' changes affect the stored events.
	 */
	public ArrayList<Evento> getEventi() {
		return arrlEventi;
	}
	
	/**
	 * Case-insensitive substring match on article titles, in event order. An empty string matches
	 * every article.
	 */
	public ArrayList<Articolo> search(String str) {
		ArrayList<Articolo> arr_tmp = new ArrayList<Articolo>();
		
		for (int i = 0; i < arrlEventi.size(); i++) {
			Articolo[] arts_tmp = arrlEventi.get(i).getArticoli();
			
			for (int j = 0; j < arts_tmp.length; j++) {
				if(arts_tmp[j].getTitoloArticolo().toLowerCase().contains(str.toLowerCase()))
					arr_tmp.add(arts_tmp[j]);
			}
		}
		return arr_tmp; 
	}
	
}
