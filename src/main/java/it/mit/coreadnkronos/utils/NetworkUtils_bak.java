/*
 * Downloads JSON lists, per-event JSON and media files and an RSS file, and merges the parsed
 * events, articles, photos and videos into in-memory stores. It has three download paths. One
 * starts a background thread with a polling timeout. Another enqueues requests with the system
 * DownloadManager and waits for its completion broadcasts. The third chains AsyncTask jobs through
 * a synchronized queue of url/path pairs. Every path reports back through
 * OnConnectionResultListener or OnDownloadResultListener, and those listeners must be set before a
 * download starts. All instances share one static Context, set by setContext before the first
 * getInstance, and one static event list.
 */
package it.mit.coreadnkronos.utils;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Evento;
import it.mit.coreadnkronos.componenti.Foto;
import it.mit.coreadnkronos.componenti.FotoGallery;
import it.mit.coreadnkronos.componenti.Media;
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

/**
 * Single instance held in a static field. Its callbacks reach the caller through the two listener
 * interfaces, and the event-merging methods work on the static arrlEventi list shared by every
 * instance.
 */
public class NetworkUtils_bak {

	// INTERFACCE
	/**
	 * Listener per connection/connectionLost
	 * */
	public interface OnConnectionResultListener {
		void isConnected();
		void notConnected();
	}
	/**
	 * Listener per downOK/downKO. Invocato quando avvieneil download di tutti i
	 * file necessari al funzionamento dell'app.
	 * 
	 * */
	public interface OnDownloadResultListener {
		void downOk();
		void downKo();
	}

	// PROPRIETA
	public ProgressBar pb;
	/**
	 * Queue of two-element arrays, download URL then local destination path. DownloadTask always
	 * works on element 0, and elaboraFile appends per-event entries to its tail.
	 */
	List<String[]> listaDownload;
	/**
	 * Count of queue entries finished so far. Together with download_totali it drives the optional
	 * ProgressBar pb.
	 */
	int download_corrente;
	int download_totali;

	/**
	 * Holds the path list from whichever elenco file DownloadElenco parses first, until the other
	 * one arrives.
	 */
	ArrayList<String> arrlLinkNews_tmp;
	ArrayList<String> arrlLinkSpeciali_tmp;

	ProgressDialog mProgressDialog;
	/**
	 * Static, so every instance, including one made by reset, sees the same events.
	 */
	private static ArrayList<Evento> arrlEventi = new ArrayList<Evento>();

	private static Context ctx;
	private static NetworkUtils_bak instance;

	/**
	 * Maps a DownloadManager id to the destination file for DownloadNews and DownloadSpeciali;
	 * each of those calls replaces the map.
	 */
	HashMap<Long, File> arrlongs;
	/**
	 * Separate id-to-file maps for the news and special groups in DownloadNewsESpeciali. An id
	 * leaves its map only after a successful completion is handled.
	 */
	HashMap<Long, File> arrlongsNews;
	HashMap<Long, File> arrlongsSpeciali;
	OnConnectionResultListener connListener;
	OnDownloadResultListener downListener;

	DownloadManager dm;

	/**
	 * The argument is not stored. Members read the static ctx, and the file_elenco fields are
	 * built from ctx during construction, so setContext has to run first.
	 */
	private NetworkUtils_bak(Context context) {
	}

	/**
	 * Returns null, after a message on stderr, while no context has been set. Synchronized, so
	 * concurrent first calls build only one instance.
	 */
	public static synchronized NetworkUtils_bak getInstance() {
		if (instance == null) {
			if (ctx == null) {
				System.err
						.println("Nessun context trovato. Chiamare all'inizio setContext");
				return null;
			}
			instance = new NetworkUtils_bak(ctx);
		}
		return instance;
	}

	/**
	 * Replaces the singleton without checking ctx. Listeners set on the previous instance are not
	 * carried over.
	 */
	public static synchronized NetworkUtils_bak reset() {
		instance = new NetworkUtils_bak(ctx);
		return instance;
	}

	public static void setContext(Context mctx) {
		ctx = mctx;
	}

	/**
	 * Controlla la connessione Internet, avvisando di risultato, successo,
	 * fallimento o timeout scadenza, attraverso callback
	 * 
	 * @param timeout
	 *            Timeout in millisecondi
	 * */
	public void isNetworkAvailable(int timeout) {
		// Runs the check with h_conn, so the result reaches connListener on the thread whose
		// Looper h_conn was bound to.
		isNetworkAvailable(h_conn, timeout);
	}

	public void setOnConnectionResultListener(
			OnConnectionResultListener listener) {
		connListener = listener;
	}

	/**
	 * An outer thread starts an inner worker that sends one GET and then polls the worker's flag
	 * every 100 ms until the timeout runs out. The caller hears back exactly once, with message 1
	 * when the request completed and 0 otherwise.
	 */
	private void isNetworkAvailable(final Handler handler, final int timeout) {
		Thread t = new Thread() {

			// Written by the inner worker and read by the polling loop, so it is volatile to make
			// the write visible across threads.
			private volatile boolean responded = false;

			@Override
			public void run() {
				// Thread senza timeout per permettere il timeout
				// al chiamate della funzione

				new Thread() {
					@Override
					public void run() {
						HttpGet requestForTest = new HttpGet(
								"http://rss.agenzia.example/RSS_Ultimora.xml");

						try {
							// Any completed HTTP exchange sets responded, whatever the status
							// code. Only an exception leaves it false.
							new DefaultHttpClient().execute(requestForTest); // can
																				// last...
							responded = true;
						} catch (Exception e) {
						}
					}
				}.start();

				try {
					int waited = 0;
					// Example: with timeout 1000 the loop sleeps at most ten times, about one
					// second, before giving up. A timeout of 0 or less skips the wait and reports
					// not connected unless the flag is already set.
					while (!responded && (waited < timeout)) {
						sleep(100);
						if (!responded) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs in finally, so an interrupt during sleep still sends a result, reported
					// as failure unless the request had already finished.
					if (!responded) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			}
		};
		t.start();
	}

	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that builds the
	 * instance. connListener must be non-null before a result arrives.
	 */
	private Handler h_conn = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				connListener.notConnected();
				break;
			case 1:
				connListener.isConnected();
				break;
			default:
				connListener.notConnected();
				break;
			}
		}

	};

	// DOWNLOADER
	/**
	 * Fa partire il download
	 * 
	 * @param urlStr
	 *            URL di download
	 * @param f
	 *            {@code File} di destinazione
	 * @param timeout
	 *            Timeout in millisecondi
	 * */
	public void downloadFile(String urlStr, File f, int timeout) {
		// Results go through h_down to downListener, which must be set with
		// setOnDownloadResultListener beforehand.
		downloadFile(h_down, urlStr, f, timeout);
	}

	/**
	 * Same timeout scheme as the connection check. The inner thread streams the response body into
	 * f, and the outer thread polls and posts 1 for completion or 0 for timeout or error.
	 */
	private void downloadFile(final Handler handler, final String url,
			final File f, final int timeout) {
		Thread t = new Thread() {

			private volatile boolean responded = false;

			@Override
			public void run() {
				// Thread senza timeout per permettere il timeout
				// al chiamate della funzione
				new Thread() {
					@Override
					public void run() {

						HttpGet requestForTest = new HttpGet(url);

						try {
							URL myFileUrl = new URL(url);
							HttpURLConnection conn = (HttpURLConnection) myFileUrl
									.openConnection();
							conn.setRequestMethod("GET");
							conn.setDoOutput(false);
							conn.connect();

							// Any old copy is removed first so the new body is not mixed with
							// earlier contents.
							if (f.exists()) {
								f.delete();
							}

							FileOutputStream fos = new FileOutputStream(
									f);
							InputStream is = conn.getInputStream();

							@SuppressWarnings("unused")
							int totalSize = conn.getContentLength();
							int downloadedSize = 0;
							byte[] buffer = new byte[1024];
							int bufferLength = 0;

							// Copies 1024-byte chunks until read returns -1 at end of stream.
							while ((bufferLength = is.read(buffer)) > 0) {
								fos.write(buffer, 0, bufferLength);
								downloadedSize += bufferLength;
							}
							fos.close();

							// Set only after the whole body is written and the file closed. An
							// exception anywhere above leaves it false, and the timeout path then
							// reports downKo.
							responded = true;
							return;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();

				try {
					int waited = 0;
					while (!responded && (waited < timeout)) {
						sleep(100);
						if (!responded) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (!responded) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			}
		};
		t.start();

	}

	/**
	 * Maps the worker's message codes to downListener: 1 gives downOk, and 0 or any other code
	 * gives downKo.
	 */
	private Handler h_down = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				downListener.downKo();
				break;
			case 1:
				downListener.downOk();
				break;
			default:
				downListener.downKo();
				break;
			}
		}

	};

	public void setOnDownloadResultListener(OnDownloadResultListener listener) {
		downListener = listener;
	}

	/**
	 * Turns true when the first of the two elenco files has been parsed, so that the second one
	 * triggers the per-event downloads.
	 */
	boolean ultimo = false;
	/**
	 * Handshake between the news and special groups: the first group to finish sets it true, and
	 * the second group unregisters its receiver and calls downOk on the listener.
	 */
	boolean downOk = false;

	/**
	 * Enqueues the two elenco JSON downloads and registers a receiver for completion broadcasts.
	 * Each file is parsed into Evento objects and reduced to their paths. When both have arrived,
	 * DownloadNewsESpeciali is started with the two path lists.
	 */
	public void DownloadElenco() {
		arrlLinkNews_tmp = new ArrayList<String>();
		arrlLinkSpeciali_tmp = new ArrayList<String>();
		ultimo = false;

		// The service reference is kept in dm because the receivers below query download status
		// through it.
		dm = (DownloadManager) ctx
				.getSystemService(Context.DOWNLOAD_SERVICE);

		// richiesta per l'elenco delle notizie
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse("http://www.agenzia.example/IAG/elenco.json"));

		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle("Scaricamento elenco notizie");
		final File f_elenco = new File(Costanti.getJsonTmpFolder(ctx)
				.toString(), "elenco.json");
		request.setDestinationUri(Uri.fromFile(f_elenco));
		// Any previous copy is deleted before the request is queued, and the log records whether a
		// delete took place.
		Log.d("Cancellamento file", "Il file " + f_elenco
				+ " Ã¨ stato cancellato? " + deleteIfFileExists(f_elenco));
		request.setVisibleInDownloadsUi(false);

		// richiesta per l'elenco degli speciali
		DownloadManager.Request requestSpeciali = new DownloadManager.Request(
				Uri.parse("http://www.agenzia.example/IAG/elenco_speciali.json"));

		requestSpeciali
				.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		requestSpeciali.setTitle("Scaricamento elenco notizie");
		final File f_elenco_speciali = new File(Costanti.getJsonSpecialiTmpFolder(ctx)
				.toString(), "elenco_speciali.json");
		requestSpeciali.setDestinationUri(Uri.fromFile(f_elenco_speciali));
		Log.d("Cancellamento file", "Il file " + f_elenco_speciali
				+ " Ã¨ stato cancellato? " + deleteIfFileExists(f_elenco_speciali));
		requestSpeciali.setVisibleInDownloadsUi(false);

		// The ids returned here are how the receiver tells the two completions apart from any
		// other download on the device.
		final long downloadId = dm.enqueue(request);
		final long downloadIdSpeciali = dm.enqueue(requestSpeciali);

		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
					long receivedId = intent.getLongExtra(
							DownloadManager.EXTRA_DOWNLOAD_ID, 0);

					// Completions for ids other than the two queued here fall through both
					// branches and are ignored.
					if (receivedId == downloadId) {

						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(downloadId);
						Cursor c = dm.query(query);
						// The status is read from the DownloadManager row for this id. Only
						// STATUS_SUCCESSFUL goes on to parsing, so a failed download ends with no
						// callback at all.
						if (c.moveToFirst()) {
							int columnIndex = c
									.getColumnIndex(DownloadManager.COLUMN_STATUS);
							int status = c.getInt(columnIndex);
							if (DownloadManager.STATUS_SUCCESSFUL == status) {

								System.out.println(f_elenco.toString());
								if (f_elenco.exists()) {
									ArrayList<Evento> arrEv = JsonUtils
											.decodeEventiFromJson(loadJSONFromFile(f_elenco));
									ArrayList<String> arr_path = new ArrayList<String>();

									for (Evento e : arrEv) {
										System.out.println(e.getTitoloEvento());
										arr_path.add(e.getPathEvento());
									}
									// Example: if the special list finishes first, its paths go to
									// arrlLinkSpeciali_tmp and ultimo becomes true. When the news
									// list then completes, this branch unregisters the receiver
									// and passes both path lists on.
									if (ultimo) {
										ctx.unregisterReceiver(this);
										DownloadNewsESpeciali(
												arr_path,
												arrlLinkSpeciali_tmp);
										downOk = false;

									} else {
										ultimo = true;
										arrlLinkNews_tmp = arr_path;
									}
								} else {
									// A successful status with no file on disk shows a toast and
									// unregisters the receiver. The other elenco file is then no
									// longer handled.
									Toast.makeText(
											ctx,
											"Errore nel download dell'elenco delle notizie. Riprovare",
											Toast.LENGTH_SHORT).show();
									ctx.unregisterReceiver(this);
								}
							}
						}
						c.close();
					} else if (receivedId == downloadIdSpeciali) {

						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(downloadIdSpeciali);
						Cursor c = dm.query(query);
						if (c.moveToFirst()) {
							int columnIndex = c
									.getColumnIndex(DownloadManager.COLUMN_STATUS);
							int status = c.getInt(columnIndex);
							if (DownloadManager.STATUS_SUCCESSFUL == status) {

								System.out.println(f_elenco_speciali.toString());
								if (f_elenco_speciali.exists()) {
									ArrayList<Evento> arrEv = JsonUtils
											.decodeEventiFromJson(loadJSONFromFile(f_elenco_speciali));
									ArrayList<String> arr_path = new ArrayList<String>();

									for (Evento e : arrEv) {
										System.out.println(e.getTitoloEvento());
										arr_path.add(e.getPathEvento());
									}
									// Mirror of the news branch. The news paths come from
									// arrlLinkNews_tmp, and downOk is cleared before the per-event
									// downloads start.
									if (ultimo) {
										ctx.unregisterReceiver(this);
										downOk = false;
										DownloadNewsESpeciali(
												arrlLinkNews_tmp,
												arr_path);

									} else {
										ultimo = true;
										arrlLinkSpeciali_tmp = arr_path;
									}
								} else {
									Toast.makeText(
											ctx,
											"Errore nel download dell'elenco degli speciali. Riprovare",
											Toast.LENGTH_SHORT).show();
									ctx.unregisterReceiver(this);
								}
							}
						}
						c.close();
					}
				}
			}
		};
		ctx.registerReceiver(receiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	/**
	 * For each event path, enqueues a main JSON file and a _Media.json file into the news or
	 * special temp folder and records id to file in arrlongsNews or arrlongsSpeciali. One receiver
	 * parses each completed file into the matching temp store. Each group, once empty, is loaded
	 * from its folder. Only after both groups finish does downListener.downOk fire.
	 */
	public void DownloadNewsESpeciali(final ArrayList<String> arrlLinkNews,
			final ArrayList<String> arrlLinkSpeciali) {
		// New maps per call, so ids from an earlier run are not recognized by this receiver.
		arrlongsNews = new HashMap<>();
		arrlongsSpeciali = new HashMap<>();

		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
					long downloadId = intent.getLongExtra(
							DownloadManager.EXTRA_DOWNLOAD_ID, 0);

					// Membership in a map decides which group and which temp store a completion
					// belongs to.
					if (arrlongsNews.containsKey(downloadId)) {
						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(downloadId);
						Cursor c = dm.query(query);
						if (c.moveToFirst()) {
							int columnIndex = c
									.getColumnIndex(DownloadManager.COLUMN_STATUS);
							int status = c.getInt(columnIndex);
							// A failure calls downKo and logs the DownloadManager reason code. The
							// id stays in the map, so this group never reaches the empty-map step.
							if (DownloadManager.STATUS_FAILED == status) {
								downListener.downKo();
								// Retrieve the reason of failure
								int columnReason = c
										.getColumnIndex(DownloadManager.COLUMN_REASON);
								int reason = c.getInt(columnReason);
								android.util.Log.e("DOWNLOAD FALLITO",
										arrlongsNews.get(downloadId).getName()
												+ " motivo: " + reason);

							}
							if (DownloadManager.STATUS_SUCCESSFUL == status) {
								// Files whose name starts with "evento" are not parsed here but
								// are still removed from the map below, so they count toward
								// completion.
								if (!arrlongsNews.get(downloadId).getName()
										.startsWith("evento")) {
									// The name suffix decides the decoder: _Media.json goes to
									// decodeMediaFromJson, and anything else is decoded as a list
									// of articles.
									if (arrlongsNews.get(downloadId).getName()
											.endsWith("Media.json")) {
										// A missing file stops the receiver for both groups and
										// shows a toast; neither downOk nor downKo is called.
										if (!arrlongsNews.get(downloadId)
												.exists()) {
											Toast.makeText(
													ctx,
													"Errore nel download dei file. Riprovare",
													Toast.LENGTH_SHORT).show();
											ctx.unregisterReceiver(this);
											return;
										}
										Media m = JsonUtils
												.decodeMediaFromJson(loadJSONFromFile(arrlongsNews
														.get(downloadId)));

										// Empty lists are skipped. The log line reads the event
										// title from element 0, so it runs only when at least one
										// photo exists.
										if (!m.getFoto().isEmpty()) {
											GestoreNewsTmp.getInstance()
													.addFotoTmp(
															m.getFoto()
																	.toArray(
																			new Foto[m
																					.getFoto()
																					.size()]));
											System.out
													.println("Aggiunte "
															+ m.getFoto()
																	.size()
															+ " foto a "
															+ m.getFoto()
																	.get(0)
																	.getEventTitle());
										}
										if (!m.getVideo().isEmpty()) {
											GestoreNewsTmp
													.getInstance()
													.addVideoTmp(
															m.getVideo()
																	.toArray(
																			new Video[m
																					.getVideo()
																					.size()]));
											System.out.println("Aggiunti "
													+ m.getVideo().size()
													+ " video a "
													+ m.getVideo().get(0)
															.getEventTitle());
										}
										System.out.println("Aggiunti Media");

									} else {
										ArrayList<Articolo> art = JsonUtils
												.decodeArticoliFromJson(loadJSONFromFile(arrlongsNews
														.get(downloadId)));
										GestoreNewsTmp.getInstance()
												.addArticoloTmp(
														art.toArray(new Articolo[art
																.size()]));

										if (!art.isEmpty())
											System.out.println("Aggiunto "
													+ art.size()
													+ " articoli a "
													+ art.get(0)
															.getEventTitleArticolo());
									}
								}
								// Removing the id before the empty check makes the last completion
								// in the group the one that triggers loading.
								arrlongsNews.remove(downloadId);
								if (arrlongsNews.isEmpty()) {
									android.util.Log.e("NEWS", "FINITI TUTTI!");
									// Loads every file in the news temp folder. A false result
									// calls downKo and does not touch downOk.
									if (JsonUtils_bak.CaricaNewsDaJson(
											ctx,
											Costanti.getJsonTmpFolder(ctx),
											true)) {
										GestoreNews.getInstance().getEventi();
										// When the special group has not finished yet, this only
										// records completion and keeps the receiver registered for
										// the remaining special downloads.
										if (!downOk) {
											downOk = true;

										} else {
											ctx.unregisterReceiver(this);
											downListener.downOk();
										}
									} else {
										downListener.downKo();
									}
								}
							}
						}

					} else if (arrlongsSpeciali.containsKey(downloadId)) {
						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(downloadId);
						Cursor c = dm.query(query);
						if (c.moveToFirst()) {
							int columnIndex = c
									.getColumnIndex(DownloadManager.COLUMN_STATUS);
							int status = c.getInt(columnIndex);
							if (DownloadManager.STATUS_FAILED == status) {
								downListener.downKo();
								// Retrieve the reason of failure
								int columnReason = c
										.getColumnIndex(DownloadManager.COLUMN_REASON);
								int reason = c.getInt(columnReason);
								android.util.Log.e("DOWNLOAD FALLITO",
										arrlongsSpeciali.get(downloadId)
												.getName()
												+ " motivo: " + reason);
							}
							if (DownloadManager.STATUS_SUCCESSFUL == status) {
								if (!arrlongsSpeciali.get(downloadId).getName()
										.startsWith("evento")) {
									if (arrlongsSpeciali.get(downloadId)
											.getName().endsWith("Media.json")) {
										if (!arrlongsSpeciali.get(downloadId)
												.exists()) {
											Toast.makeText(
													ctx,
													"Errore nel download dei file. Riprovare",
													Toast.LENGTH_SHORT).show();
											ctx.unregisterReceiver(this);
											return;
										}
										Media m = JsonUtils
												.decodeMediaFromJson(loadJSONFromFile(arrlongsSpeciali
														.get(downloadId)));

										if (!m.getFoto().isEmpty()) {
											GestoreEventiTmp.getInstance()
													.addFotoTmp(
															m.getFoto()
																	.toArray(
																			new Foto[m
																					.getFoto()
																					.size()]));
											System.out
													.println("Aggiunte "
															+ m.getFoto()
																	.size()
															+ " foto a "
															+ m.getFoto()
																	.get(0)
																	.getEventTitle());
										}
										if (!m.getVideo().isEmpty()) {
											GestoreEventiTmp
													.getInstance()
													.addVideoTmp(
															m.getVideo()
																	.toArray(
																			new Video[m
																					.getVideo()
																					.size()]));
											System.out.println("Aggiunti "
													+ m.getVideo().size()
													+ " video a "
													+ m.getVideo().get(0)
															.getEventTitle());
										}
										System.out.println("Aggiunti Media");

									} else {
										ArrayList<Articolo> art = JsonUtils
												.decodeArticoliFromJson(loadJSONFromFile(arrlongsSpeciali
														.get(downloadId)));
										GestoreEventiTmp.getInstance()
												.addArticoloTmp(
														art.toArray(new Articolo[art
																.size()]));

										if (!art.isEmpty())
											System.out.println("Aggiunto "
													+ art.size()
													+ " articoli a "
													+ art.get(0)
															.getEventTitleArticolo());
									}
								}
								arrlongsSpeciali.remove(downloadId);
								if (arrlongsSpeciali.isEmpty()) {
									android.util.Log.d("EVENTI_SPECIALI",
											"FINITI TUTTI!");
									// Loads the special temp folder through CaricaEventiDaJson.
									// Success takes part in the same downOk handshake as the news
									// group.
									if (JsonUtils_bak.CaricaEventiDaJson(ctx,
											Costanti.getJsonSpecialiTmpFolder(ctx),
											true)) {
										GestoreEventi.getInstance().getEventi();
										if (!downOk) {
											downOk = true;

										} else {
											ctx.unregisterReceiver(this);
											downListener.downOk();
										}
									} else {
										downListener.downKo();
									}
								}
							}
						}
					}

				}

			}
		};
		// The receiver is registered before any request is queued, so no completion from this call
		// can arrive while it is unregistered.
		ctx.registerReceiver(receiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		// Each path p produces the pair p/p.json and p/p_Media.json under the news temp folder.
		for (int i = 0; i < arrlLinkNews.size(); i++) {
			// A path whose files would resolve outside the temp folder, for example one containing
			// "..", is skipped and gets no download.
			if (!restaNellaCartella(Costanti.getJsonTmpFolder(ctx),
					arrlLinkNews.get(i) + "/" + arrlLinkNews.get(i) + ".json")
					|| !restaNellaCartella(Costanti.getJsonTmpFolder(ctx),
							arrlLinkNews.get(i) + "/" + arrlLinkNews.get(i)
									+ "_Media.json")) {
				continue;
			}
			// Fetches the same system service again and keeps it in dm, which the receiver uses
			// for its status queries.
			dm = (DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse("http://www.agenzia.example/IAG/"
							+ arrlLinkNews.get(i) + "/"
							+ arrlLinkNews.get(i) + ".json"));

			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setTitle("Scaricamento evento");
			File f_evento = new File(
					Costanti.getJsonTmpFolder(ctx).toString(),
					arrlLinkNews.get(i) + "/" + arrlLinkNews.get(i)
							+ ".json");

			// Deletes an old copy, or creates the per-event subfolder when it is missing, so the
			// destination has an existing parent directory.
			if (f_evento.exists()) {
				f_evento.delete();
			} else if (!f_evento.getParentFile().exists()) {
				f_evento.getParentFile().mkdirs();
			}
			request.setDestinationUri(Uri.fromFile(f_evento));

			request.setVisibleInDownloadsUi(false);
			deleteIfFileExists(f_evento);

			// The id returned by enqueue becomes the map key that the receiver looks up on
			// completion.
			arrlongsNews.put(dm.enqueue(request), f_evento);

			dm = (DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request requestMedia = new DownloadManager.Request(
					Uri.parse("http://www.agenzia.example/IAG/"
							+ arrlLinkNews.get(i) + "/"
							+ arrlLinkNews.get(i) + "_Media.json"));

			requestMedia
					.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			requestMedia.setTitle("Scaricamento immagini e video");
			// f_evento is reused for the media destination. The map entry added above keeps its
			// own reference to the earlier File.
			f_evento = new File(
					Costanti.getJsonTmpFolder(ctx).toString(),
					arrlLinkNews.get(i) + "/" + arrlLinkNews.get(i)
							+ "_Media.json");

			requestMedia.setDestinationUri(Uri.fromFile(f_evento));

			requestMedia.setVisibleInDownloadsUi(false);
			deleteIfFileExists(f_evento);

			if (f_evento.exists()) {
				f_evento.delete();
			} else if (!f_evento.getParentFile().exists()) {
				f_evento.getParentFile().mkdirs();
			}
			arrlongsNews.put(dm.enqueue(requestMedia), f_evento);
		}
		// Same two downloads per path as the news loop, rooted in the special temp folder and
		// recorded in arrlongsSpeciali.
		for (int i = 0; i < arrlLinkSpeciali.size(); i++) {
			if (!restaNellaCartella(Costanti.getJsonSpecialiTmpFolder(ctx),
					arrlLinkSpeciali.get(i) + "/" + arrlLinkSpeciali.get(i)
							+ ".json")
					|| !restaNellaCartella(
							Costanti.getJsonSpecialiTmpFolder(ctx),
							arrlLinkSpeciali.get(i) + "/"
									+ arrlLinkSpeciali.get(i) + "_Media.json")) {
				continue;
			}
			dm = (DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse("http://www.agenzia.example/IAG/"
							+ arrlLinkSpeciali.get(i) + "/"
							+ arrlLinkSpeciali.get(i) + ".json"));

			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setTitle("Scaricamento evento");
			File f_evento = new File(
					Costanti.getJsonSpecialiTmpFolder(ctx).toString(),
					arrlLinkSpeciali.get(i) + "/"
							+ arrlLinkSpeciali.get(i) + ".json");

			if (f_evento.exists()) {
				f_evento.delete();
			} else if (!f_evento.getParentFile().exists()) {
				f_evento.getParentFile().mkdirs();
			}
			request.setDestinationUri(Uri.fromFile(f_evento));

			request.setVisibleInDownloadsUi(false);
			deleteIfFileExists(f_evento);

			arrlongsSpeciali.put(dm.enqueue(request), f_evento);

			dm = (DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request requestMedia = new DownloadManager.Request(
					Uri.parse("http://www.agenzia.example/IAG/"
							+ arrlLinkSpeciali.get(i) + "/"
							+ arrlLinkSpeciali.get(i) + "_Media.json"));

			requestMedia
					.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			requestMedia.setTitle("Scaricamento immagini e video");
			f_evento = new File(
					Costanti.getJsonSpecialiTmpFolder(ctx).toString(),
					arrlLinkSpeciali.get(i) + "/" + arrlLinkSpeciali.get(i)
							+ "_Media.json");

			requestMedia.setDestinationUri(Uri.fromFile(f_evento));

			requestMedia.setVisibleInDownloadsUi(false);

			if (f_evento.exists()) {
				f_evento.delete();
			} else if (!f_evento.getParentFile().exists()) {
				f_evento.getParentFile().mkdirs();
			}

			deleteIfFileExists(f_evento);

			arrlongsSpeciali.put(dm.enqueue(requestMedia), f_evento);
		}
	}

	/**
	 * Single-group variant for news paths only. It shares arrlongs with DownloadSpeciali, and it
	 * calls downListener.downOk only if downOk was already true when its last file is handled;
	 * otherwise it sets downOk and waits.
	 */
	public void DownloadNews(final ArrayList<String> arrlStr) {
		// Replaces the shared map. A DownloadSpeciali call made while this one is running would
		// replace it again.
		arrlongs = new HashMap<>();
		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
					long downloadId = intent.getLongExtra(
							DownloadManager.EXTRA_DOWNLOAD_ID, 0);

					if (arrlongs.containsKey(downloadId)) {
						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(downloadId);
						Cursor c = dm.query(query);
						if (c.moveToFirst()) {
							int columnIndex = c
									.getColumnIndex(DownloadManager.COLUMN_STATUS);
							int status = c.getInt(columnIndex);
							// A failure calls downKo, and the id stays in arrlongs, so the
							// completion step never runs for this call.
							if (DownloadManager.STATUS_FAILED == status) {
								downListener.downKo();
								// Retrieve the reason of failure
								int columnReason = c
										.getColumnIndex(DownloadManager.COLUMN_REASON);
								int reason = c.getInt(columnReason);
								android.util.Log.e("DOWNLOAD FALLITO",
										arrlongs.get(downloadId).getName()
												+ " motivo: " + reason);

							}
							if (DownloadManager.STATUS_SUCCESSFUL == status) {
								if (!arrlongs.get(downloadId).getName()
										.startsWith("evento")) {
									if (arrlongs.get(downloadId).getName()
											.endsWith("Media.json")) {
										if (!arrlongs.get(downloadId).exists()) {
											Toast.makeText(
													ctx,
													"Errore nel download dei file. Riprovare",
													Toast.LENGTH_SHORT).show();
											ctx.unregisterReceiver(this);
											return;
										}
										Media m = JsonUtils
												.decodeMediaFromJson(loadJSONFromFile(arrlongs
														.get(downloadId)));

										if (!m.getFoto().isEmpty()) {
											GestoreNewsTmp.getInstance()
													.addFotoTmp(
															m.getFoto()
																	.toArray(
																			new Foto[m
																					.getFoto()
																					.size()]));
											System.out
													.println("Aggiunte "
															+ m.getFoto()
																	.size()
															+ " foto a "
															+ m.getFoto()
																	.get(0)
																	.getEventTitle());
										}
										if (!m.getVideo().isEmpty()) {
											GestoreNewsTmp
													.getInstance()
													.addVideoTmp(
															m.getVideo()
																	.toArray(
																			new Video[m
																					.getVideo()
																					.size()]));
											System.out.println("Aggiunti "
													+ m.getVideo().size()
													+ " video a "
													+ m.getVideo().get(0)
															.getEventTitle());
										}
										System.out.println("Aggiunti Media");

									} else {
										ArrayList<Articolo> art = JsonUtils
												.decodeArticoliFromJson(loadJSONFromFile(arrlongs
														.get(downloadId)));
										GestoreNewsTmp.getInstance()
												.addArticoloTmp(
														art.toArray(new Articolo[art
																.size()]));

										if (!art.isEmpty())
											System.out.println("Aggiunto "
													+ art.size()
													+ " articoli a "
													+ art.get(0)
															.getEventTitleArticolo());
									}
								}
								arrlongs.remove(downloadId);
								if (arrlongs.isEmpty()) {
									android.util.Log.e("NEWS", "FINITI TUTTI!");
									// Runs once, when the last queued id has been removed, and
									// loads the whole news temp folder.
									if (JsonUtils_bak.CaricaNewsDaJson(
											ctx,
											Costanti.getJsonTmpFolder(ctx),
											true)) {
										GestoreNews.getInstance().getEventi();
										// Example: on a fresh instance downOk is false, so this
										// sets it true and the receiver stays registered with no
										// listener call. A second group finishing later takes the
										// else branch.
										if (!downOk) {
											downOk = true;

										} else {
											ctx.unregisterReceiver(this);
											downListener.downOk();
										}
									} else {
										downListener.downKo();
									}
								}
							}
						}

					}

				}

			}
		};
		ctx.registerReceiver(receiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		// For each path p, two downloads land in p/p.json and p/p_Media.json under the news temp
		// folder. Paths that fail the folder check are skipped.
		for (int i = 0; i < arrlStr.size(); i++) {
			if (!restaNellaCartella(Costanti.getJsonTmpFolder(ctx),
					arrlStr.get(i) + "/" + arrlStr.get(i) + ".json")
					|| !restaNellaCartella(Costanti.getJsonTmpFolder(ctx),
							arrlStr.get(i) + "/" + arrlStr.get(i)
									+ "_Media.json")) {
				continue;
			}
			dm = (DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse("http://www.agenzia.example/IAG/"
							+ arrlStr.get(i) + "/" + arrlStr.get(i)
							+ ".json"));

			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setTitle("Scaricamento evento");
			File f_evento = new File(
					Costanti.getJsonTmpFolder(ctx).toString(),
					arrlStr.get(i) + "/" + arrlStr.get(i) + ".json");

			if (f_evento.exists()) {
				f_evento.delete();
			} else if (!f_evento.getParentFile().exists()) {
				f_evento.getParentFile().mkdirs();
			}
			request.setDestinationUri(Uri.fromFile(f_evento));

			request.setVisibleInDownloadsUi(false);
			deleteIfFileExists(f_evento);

			arrlongs.put(dm.enqueue(request), f_evento);

			dm = (DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request requestMedia = new DownloadManager.Request(
					Uri.parse("http://www.agenzia.example/IAG/"
							+ arrlStr.get(i) + "/" + arrlStr.get(i)
							+ "_Media.json"));

			requestMedia
					.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			requestMedia.setTitle("Scaricamento immagini e video");
			f_evento = new File(
					Costanti.getJsonTmpFolder(ctx).toString(),
					arrlStr.get(i) + "/" + arrlStr.get(i)
							+ "_Media.json");

			requestMedia.setDestinationUri(Uri.fromFile(f_evento));

			requestMedia.setVisibleInDownloadsUi(false);
			deleteIfFileExists(f_evento);

			arrlongs.put(dm.enqueue(requestMedia), f_evento);
		}
	}

	/**
	 * Same flow as DownloadNews, but the files are saved under the special temp folder, parsed
	 * into GestoreEventiTmp, and loaded with CaricaEventiDaJson.
	 */
	public void DownloadSpeciali(final ArrayList<String> arrlStr) {
		// Also replaces the shared arrlongs map, the same field DownloadNews uses.
		arrlongs = new HashMap<>();
		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
					long downloadId = intent.getLongExtra(
							DownloadManager.EXTRA_DOWNLOAD_ID, 0);

					if (arrlongs.containsKey(downloadId)) {
						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(downloadId);
						Cursor c = dm.query(query);
						if (c.moveToFirst()) {
							int columnIndex = c
									.getColumnIndex(DownloadManager.COLUMN_STATUS);
							int status = c.getInt(columnIndex);
							if (DownloadManager.STATUS_FAILED == status) {
								downListener.downKo();
								// Retrieve the reason of failure
								int columnReason = c
										.getColumnIndex(DownloadManager.COLUMN_REASON);
								int reason = c.getInt(columnReason);
								android.util.Log.e("DOWNLOAD FALLITO",
										arrlongs.get(downloadId).getName()
												+ " motivo: " + reason);
							}
							if (DownloadManager.STATUS_SUCCESSFUL == status) {
								if (!arrlongs.get(downloadId).getName()
										.startsWith("evento")) {
									if (arrlongs.get(downloadId).getName()
											.endsWith("Media.json")) {
										if (!arrlongs.get(downloadId).exists()) {
											Toast.makeText(
													ctx,
													"Errore nel download dei file. Riprovare",
													Toast.LENGTH_SHORT).show();
											ctx.unregisterReceiver(this);
											return;
										}
										Media m = JsonUtils
												.decodeMediaFromJson(loadJSONFromFile(arrlongs
														.get(downloadId)));

										if (!m.getFoto().isEmpty()) {
											GestoreEventiTmp.getInstance()
													.addFotoTmp(
															m.getFoto()
																	.toArray(
																			new Foto[m
																					.getFoto()
																					.size()]));
											System.out
													.println("Aggiunte "
															+ m.getFoto()
																	.size()
															+ " foto a "
															+ m.getFoto()
																	.get(0)
																	.getEventTitle());
										}
										if (!m.getVideo().isEmpty()) {
											GestoreEventiTmp
													.getInstance()
													.addVideoTmp(
															m.getVideo()
																	.toArray(
																			new Video[m
																					.getVideo()
																					.size()]));
											System.out.println("Aggiunti "
													+ m.getVideo().size()
													+ " video a "
													+ m.getVideo().get(0)
															.getEventTitle());
										}
										System.out.println("Aggiunti Media");

									} else {
										ArrayList<Articolo> art = JsonUtils
												.decodeArticoliFromJson(loadJSONFromFile(arrlongs
														.get(downloadId)));
										GestoreEventiTmp.getInstance()
												.addArticoloTmp(
														art.toArray(new Articolo[art
																.size()]));

										if (!art.isEmpty())
											System.out.println("Aggiunto "
													+ art.size()
													+ " articoli a "
													+ art.get(0)
															.getEventTitleArticolo());
									}
								}
								arrlongs.remove(downloadId);
								if (arrlongs.isEmpty()) {
									android.util.Log.d("EVENTI_SPECIALI",
											"FINITI TUTTI!");
									// Loads the whole special temp folder once every queued id has
									// been handled.
									if (JsonUtils_bak.CaricaEventiDaJson(ctx,
											Costanti.getJsonSpecialiTmpFolder(ctx),
											true)) {
										GestoreEventi.getInstance().getEventi();
										if (!downOk) {
											downOk = true;

										} else {
											ctx.unregisterReceiver(this);
											downListener.downOk();
										}
									} else {
										downListener.downKo();
									}
								}
							}
						}
					}
				}
			}
		};
		ctx.registerReceiver(receiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		// Paths whose files would resolve outside the special temp folder are skipped.
		for (int i = 0; i < arrlStr.size(); i++) {
			if (!restaNellaCartella(Costanti.getJsonSpecialiTmpFolder(ctx),
					arrlStr.get(i) + "/" + arrlStr.get(i) + ".json")
					|| !restaNellaCartella(
							Costanti.getJsonSpecialiTmpFolder(ctx),
							arrlStr.get(i) + "/" + arrlStr.get(i)
									+ "_Media.json")) {
				continue;
			}
			dm = (DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse("http://www.agenzia.example/IAG/"
							+ arrlStr.get(i) + "/" + arrlStr.get(i)
							+ ".json"));

			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setTitle("Scaricamento evento");
			File f_evento = new File(
					Costanti.getJsonSpecialiTmpFolder(ctx).toString(),
					arrlStr.get(i) + "/" + arrlStr.get(i) + ".json");

			if (f_evento.exists()) {
				f_evento.delete();
			} else if (!f_evento.getParentFile().exists()) {
				f_evento.getParentFile().mkdirs();
			}
			request.setDestinationUri(Uri.fromFile(f_evento));

			request.setVisibleInDownloadsUi(false);
			deleteIfFileExists(f_evento);

			arrlongs.put(dm.enqueue(request), f_evento);

			dm = (DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request requestMedia = new DownloadManager.Request(
					Uri.parse("http://www.agenzia.example/IAG/"
							+ arrlStr.get(i) + "/" + arrlStr.get(i)
							+ "_Media.json"));

			requestMedia
					.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			requestMedia.setTitle("Scaricamento immagini e video");
			f_evento = new File(
					Costanti.getJsonSpecialiTmpFolder(ctx).toString(),
					arrlStr.get(i) + "/" + arrlStr.get(i)
							+ "_Media.json");

			requestMedia.setDestinationUri(Uri.fromFile(f_evento));

			requestMedia.setVisibleInDownloadsUi(false);
			deleteIfFileExists(f_evento);

			arrlongs.put(dm.enqueue(requestMedia), f_evento);
		}
	}

	// UTILS
	/**
	 * Carica un file JSON da un {@code File} locale
	 * 
	 * @param {@code file} File da caricare
	 * @return Restituisce un {@code String} contenente lo stream del file JSON,
	 *         se presente, {@code null} altrimenti
	 * */
	@SuppressWarnings("deprecation")
	public String loadJSONFromFile(File file) {
		// Returns null when the file cannot be opened or read. Callers pass the result straight to
		// the JsonUtils decoders.
		String json = null;
		try {
			FileInputStream is = new FileInputStream(file);
			// Sizes the buffer from available(), which for a local file stream is the byte count
			// left in the file, and reads it with a single read call.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// The bytes are decoded as UTF-8, the same charset DownloadTask uses when it writes
			// its files.
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Cancella un file
	 * 
	 * @param {@code f} File da cancellare
	 * @return Restituisce true se il file è stato cancellato, false altrimenti
	 * */
	public boolean deleteIfFileExists(File f) {
		// Returns false both when the file does not exist and when the delete fails.
		return f.delete();
	}

	/**
	 * Returns true only when base joined with percorso still resolves inside base after
	 * canonicalization. Example: with base /d/tmp, "a/a.json" becomes /d/tmp/a/a.json and passes,
	 * while "../x.json" becomes /d/x.json and fails.
	 */
	private static boolean restaNellaCartella(File base, String percorso) {
		try {
			// The trailing separator stops a sibling folder from passing as a prefix: /d/tmp2/x
			// does not start with "/d/tmp/".
			String basePath = base.getCanonicalPath() + File.separator;
			return new File(base, percorso).getCanonicalPath().startsWith(
					basePath);
		} catch (IOException e) {
			// A path that cannot be canonicalized is treated as outside the folder, and callers
			// skip it.
			return false;
		}
	}

	// GESTIONE EVENTI

	/**
	 * Cerca in lista il {@code Evento} con il {@code titoloEvento} richiesto
	 * 
	 * @param titoloEvento
	 *            Titolo dell'evento da cercare
	 * @return Restituisce un {@code Evento} con il titolo richiesto, se
	 *         presente, <code>null</code> altrimenti
	 */
	public Evento getEvento(String titoloEvento) {
		// Underscores become spaces before a case-insensitive comparison, so "roma_capitale" finds
		// an event titled "Roma Capitale". The first match in list order is returned.
		String tmp = titoloEvento;
		tmp = tmp.replace("_", " ");
		for (int i = 0; i < arrlEventi.size(); i++) {
			if (arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(tmp))
				return arrlEventi.get(i);
		}
		return null;
	}

	/**
	 * Richiede un Evento
	 * 
	 * @param nEvento
	 *            Indice dell'evento da richiedere
	 * */
	public Evento getEvento(int nEvento) {
		// No bounds check, so an index outside 0..size-1 throws IndexOutOfBoundsException.
		return arrlEventi.get(nEvento);
	}

	/**
	 * Aggiunge uno o più eventi alla Struttura Dati. Se già presente, l'evento
	 * viene mergiato con l'evento già salvato in struttura
	 * 
	 * @param ev
	 *            Eventi da aggiungere alla Struttura Dati
	 * */
	public void addEvento(Evento... ev) {
		// Titles match case-insensitively, without the underscore rewrite. On a match the stored
		// event takes the incoming description and cover URL and gains its articles, videos and
		// galleries; otherwise the incoming object is added as it is.
		for (int i = 0; i < ev.length; i++) {
			int ii = 0;
			Boolean trovato = false;
			for (; ii < arrlEventi.size(); ii++) {
				if (arrlEventi.get(ii).getTitoloEvento()
						.equalsIgnoreCase(ev[i].getTitoloEvento())) {
					trovato = true;
					arrlEventi.get(ii).setDescrizioneEvento(
							ev[i].getDescrizioneEvento());
					arrlEventi.get(ii).setCopertinaURLEvento(
							ev[i].getCopertinaURLEvento());
					arrlEventi.get(ii).addArticolo(ev[i].getArticoli());
					arrlEventi.get(ii).addVideo(ev[i].getVideoGallery());
					arrlEventi.get(ii).addFotoGallery(ev[i].getFotoGallery());
					break;
				}
			}
			if (!trovato) {
				arrlEventi.add(ev[i]);
			}
		}
		// Re-sorted after each batch so the list stays newest-first for readers of getEventi.
		ordinaEventi();

	}

	/**
	 * Ordina gli eventi per data
	 * 
	 * */
	public void ordinaEventi() {
		// Sorts ascending by newest article date, with events that have no articles last, then
		// reverses the list. Example: dates 1 Jan, none, 5 Jan end up as 5 Jan, 1 Jan, none after
		// sorting, and the reversal puts the event with no articles first.
		Collections.sort(arrlEventi, new ComparatoreDataEventi());
		Collections.reverse(arrlEventi);
	}

	/**
	 * Aggiunge uno o più articoli alla Struttura Dati. Gli articoli vengono
	 * aggiunti all'evento corrispondente se già presente in struttura.
	 * 
	 * @param articolo
	 *            Articoli da aggiungere alla Struttura Dati
	 * */
	public void addArticolo(Articolo... articolo) {
		// An article is attached only to an existing event with the same title, compared
		// case-insensitively; articles with no matching event are dropped.
		for (Articolo art : articolo) {
			for (int i = 0; i < arrlEventi.size(); i++) {
				if (arrlEventi.get(i).getTitoloEvento()
						.equalsIgnoreCase(art.getEventTitleArticolo())) {
					Evento ev = arrlEventi.get(i);
					ev.addArticolo(art);
					break;
				}
			}
		}
		ordinaEventi();

	}

	/**
	 * Aggiunge uno o più articoli alla Struttura Dati, anche se non esistente
	 * un Evento con titolo corrispondente in struttura.
	 * 
	 * @param articolo
	 *            Articoli da aggiungere alla Struttura Dati
	 * */
	public void addArticolo_CIECO(Articolo... articolo) {
		// Rewrites underscores to spaces in the article's own event title, so the article object
		// itself is changed.
		for (Articolo art : articolo) {
			art.setEventTitleArticolo(art.getEventTitleArticolo().replace("_",
					" "));
			// Candidate event built from the article's image URL and text. It is kept only when no
			// stored title matches.
			Evento ev = new Evento(art.getEventTitleArticolo(),
					art.getUrlImg(), art.getTestoArticolo(), "");
			int i = 0;
			Boolean trovato = false;
			for (; i < arrlEventi.size(); i++) {
				if (arrlEventi.get(i).getTitoloEvento()
						.equalsIgnoreCase(art.getEventTitleArticolo())) {
					ev = arrlEventi.get(i);
					trovato = true;
					break;
				}
			}
			// Added in both cases: to the matching stored event, or to the new candidate that is
			// then appended.
			ev.addArticolo(art);
			if (!trovato)
				arrlEventi.add(ev);
		}
		ordinaEventi();
	}

	/**
	 * Aggiunge uno o più video alla Struttura Dati. I video vengono aggiunti
	 * all'evento corrispondente se già presente in struttura.
	 * 
	 * @param video
	 *            Video da aggiungere alla Struttura Dati
	 * */
	public void addVideo(Video... video) {
		// Attaches each video to the first event whose title matches case-insensitively. Unmatched
		// videos are dropped, and the list is not re-sorted.
		for (Video v : video) {
			for (int i = 0; i < arrlEventi.size(); i++) {
				if (arrlEventi.get(i).getTitoloEvento()
						.equalsIgnoreCase(v.getEventTitle())) {
					Evento ev = arrlEventi.get(i);
					ev.addVideo(v);
					break;
				}
			}
		}

	}

	/**
	 * Aggiunge una o più foto alla Struttura Dati. Le foto vengono aggiunte
	 * all'evento corrispondente se già presente in struttura.
	 * 
	 * @param foto
	 *            Foto da aggiungere alla Struttura Dati
	 * */
	public void addFoto(Foto... foto) {
		// Adds a photo only to an existing event with a matching title. Inside that event the
		// photo joins a gallery as described below.
		for (Foto f : foto) {
			int i = 0;
			for (; i < arrlEventi.size(); i++) {
				if (arrlEventi.get(i).getTitoloEvento()
						.equalsIgnoreCase(f.getEventTitle())) {
					Evento ev = arrlEventi.get(i);
					FotoGallery fg = new FotoGallery();
					Boolean trovato_foto = false;
					// A gallery matches when the body of its last photo equals this photo's body,
					// ignoring case. Without a match, a new single-photo gallery is added to the
					// event.
					for (int j = 0; j < ev.getFotoGallery().length; j++) {
						if (ev.getFotoGallery()[j].getLastFoto().getBody()
								.equalsIgnoreCase(f.getBody())) {
							fg = ev.getFotoGallery()[j];
							trovato_foto = true;
							break;
						}
					}
					fg.addFoto(f);
					if (!trovato_foto)
						ev.addFotoGallery(fg);

					break;
				}
			}
		}
	}

	/**
	 * Aggiunge uno o più video alla Struttura Dati, anche se non esistente un
	 * Evento con titolo corrispondente in struttura.
	 * 
	 * @param video
	 *            Video da aggiungere alla Struttura Dati
	 * */
	public void addVideo_CIECO(Video... video) {
		// Like addArticolo_CIECO for videos: the title is rewritten in place, a new event is built
		// from the video's image URL and body when nothing matches, and no re-sort follows.
		for (Video v : video) {
			v.setEventTitle(v.getEventTitle().replace("_", " "));
			Evento ev = new Evento(v.getEventTitle(), v.getUrl_img(),
					v.getBody(), "");
			int i = 0;
			Boolean trovato = false;
			for (; i < arrlEventi.size(); i++) {
				if (arrlEventi.get(i).getTitoloEvento()
						.equalsIgnoreCase(v.getEventTitle())) {
					ev = arrlEventi.get(i);
					trovato = true;
					break;
				}
			}
			ev.addVideo(v);
			if (!trovato)
				arrlEventi.add(ev);
		}
	}

	/**
	 * Aggiunge una o più foto alla Struttura Dati, anche se non esistente un
	 * Evento con titolo corrispondente in struttura.
	 * 
	 * @param foto
	 *            Foto da aggiungere alla Struttura Dati
	 * */
	public void addFoto_CIECO(Foto... foto) {
		// With no match, the new Evento is built from the photo's URL and body and gets a new
		// gallery holding the photo. The gallery grouping runs only for an event that already
		// exists.
		for (Foto f : foto) {

			// The underscore rewrite changes the photo object itself before the titles are
			// compared.
			f.setEventTitle(f.getEventTitle().replace("_", " "));
			Evento ev = new Evento(f.getEventTitle(), f.getUrl(), f.getBody(),
					"");
			int i = 0;
			Boolean trovato = false;
			for (; i < arrlEventi.size(); i++) {
				if (arrlEventi.get(i).getTitoloEvento()
						.equalsIgnoreCase(f.getEventTitle())) {
					ev = arrlEventi.get(i);
					trovato = true;

					FotoGallery fg = new FotoGallery();
					Boolean trovato_foto = false;
					for (int j = 0; j < ev.getFotoGallery().length; j++) {
						if (ev.getFotoGallery()[j].getLastFoto().getBody()
								.equalsIgnoreCase(f.getBody())) {
							fg = ev.getFotoGallery()[j];
							trovato_foto = true;
							break;
						}
					}
					fg.addFoto(f);
					if (!trovato_foto)
						ev.addFotoGallery(fg);
					break;
				}
			}
			if (!trovato) {
				FotoGallery fg = new FotoGallery();
				fg.addFoto(f);
				ev.addFotoGallery(fg);
				arrlEventi.add(ev);
			}
		}
	}

	/**
	 * Restituisce gli eventi salvati in struttura
	 * 
	 * @return Array list contenente gli eventi
	 * */
	public ArrayList<Evento> getEventi() {
		// Returns the live static list itself, so changes made by the caller affect every
		// instance.
		return arrlEventi;
	}

	/**
	 * Effettua la ricerca in struttura di testo. Cerca in ogni articolo, se
	 * salvato in struttura.
	 * 
	 * @param str
	 *            Stringa da cercare
	 * @return Articoli contenenti str
	 * */
	public ArrayList<Articolo> search(String str) {
		// Case-insensitive substring match on article titles only, collected in event order. An
		// empty query matches every article.
		ArrayList<Articolo> arr_tmp = new ArrayList<Articolo>();
		Articolo[] arts_tmp;
		for (int i = 0; i < arrlEventi.size(); i++) {
			arts_tmp = arrlEventi.get(i).getArticoli();
			for (int j = 0; j < arts_tmp.length; j++) {
				if (arts_tmp[j].getTitoloArticolo().toLowerCase()
						.contains(str.toLowerCase()))
					arr_tmp.add(arts_tmp[j]);
			}
		}
		return arr_tmp;
	}

	/**
	 * Comparatore per eventi in base alla data dell'articolo più recente
	 * */
	private class ComparatoreDataEventi implements Comparator<Evento> {
		@Override
		public int compare(Evento o1, Evento o2) {
			// Returns 0 when both events have no article and 1 when only o1 lacks one, so
			// article-less events sort last; otherwise it compares the two article dates.
			return (o1.getLastArticolo() == null && o2.getLastArticolo() == null) ? 0
					: (o1.getLastArticolo() == null ? 1
							: (o2.getLastArticolo() == null ? -1 : o1
									.getLastArticolo().getDataArticolo()
									.compareTo(o2.getLastArticolo()
											.getDataArticolo())));
		}
	}

	/**
	 * Clears both temp stores, queues the two elenco files and the RSS file in that order, and
	 * starts the AsyncTask chain on the first entry. Per-event downloads are appended to the queue
	 * by elaboraFile as each elenco file is processed.
	 */
	public void NewDownloadElenco() {
		GestoreEventiTmp.reset();
		GestoreNewsTmp.reset();
		Uri uri1 = Uri.parse("http://www.agenzia.example/IAG/elenco.json");
		Uri uri2 = Uri.parse("http://www.agenzia.example/IAG/elenco_speciali.json");
		// Synchronized because the queue is read on AsyncTask background threads, the UI thread
		// and the Timer thread.
		listaDownload = Collections
				.synchronizedList(new ArrayList<String[]>());

		listaDownload.add(
				new String[] { "http://www.agenzia.example/IAG/elenco.json",
						file_elenco.getPath() });

		listaDownload.add(new String[] {
				"http://www.agenzia.example/IAG/elenco_speciali.json",
				file_elenco_speciali.getPath() });

		listaDownload.add(new String[] { "http://rss.agenzia.example/RSS_Ultimora.xml",
				Costanti.getRssFile(ctx).getPath() });
		// Starts at 3 and grows by 2 for each event that elaboraFile queues.
		download_totali = listaDownload.size();
		NewDownloader("http://www.agenzia.example/IAG/elenco.json",
				file_elenco.getPath());

	}

	/**
	 * Builds a progress dialog and runs one DownloadTask. Cancelling the dialog cancels the task,
	 * which then ends the chain without calling the listener.
	 */
	public void NewDownloader(String url, String save) {

		Uri uri1 = Uri.parse("http://www.agenzia.example/IAG/elenco.json");
		Uri uri2 = Uri.parse("http://www.agenzia.example/IAG/elenco_speciali.json");

		mProgressDialog = new ProgressDialog(ctx);
		mProgressDialog.setMessage("A message");
		mProgressDialog.setIndeterminate(true);
		mProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(true);

		// execute this when the downloader must be fired
		final DownloadTask downloadTask = new DownloadTask(ctx);
		// The task takes its URL and path from the head of listaDownload, not from these
		// arguments, so the head must be the entry meant here.
		downloadTask.execute(url, save);

		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				downloadTask.cancel(true);
			}
		});
	}

	/**
	 * Initialized when the instance is constructed, from the static ctx, so their paths follow the
	 * temp folders as they were at that moment.
	 */
	final File file_elenco = new File(Costanti.getJsonTmpFolder(ctx)
			.toString(), "elenco.json");
	final File file_elenco_speciali = new File(
			Costanti.getJsonSpecialiTmpFolder(ctx).toString(),
			"elenco_speciali.json");

	/**
	 * Downloads the head of listaDownload on a background thread. On success onPostExecute
	 * processes and removes that entry, then starts a new task while entries remain. Once the
	 * queue is empty, both temp folders are loaded and the listener is told the result.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {

		private Context context;

		public DownloadTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// pb is optional. When a caller has set it, it shows finished entries against the
			// current total.
			if (pb != null) {
				pb.setMax(download_totali);
				pb.setProgress(download_corrente);
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			// if we get here, length is known, now set indeterminate to false
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// A non-null result is error text from doInBackground. The chain stops here with
			// downKo, leaving the remaining queue entries unprocessed.
			if (result != null) {
				Log.e("Errore nel Download", "Download error: " + result);
				downListener.downKo();
			} else {

				// Parsed before removal because elaboraFile may append new entries for the events
				// it finds.
				elaboraFile(listaDownload.get(0));

				listaDownload.remove(0);

				download_corrente++;
				if (pb != null) {
					pb.setMax(download_totali);
					pb.setProgress(download_corrente);

				}
				// Each following task is started with empty arguments because doInBackground reads
				// the queue head.
				if (!listaDownload.isEmpty()) {
					DownloadTask downloadTask = new DownloadTask(ctx);
					downloadTask.execute("", "");
				} else {
					
					// When the queue is empty, a timer ticks every 100 ms on its own thread, and
					// the posted work runs on the thread whose Looper h was bound to.
					int startUp = 0;  // start timerTask immediately
					int periodo = 100;  // repeat every 100 ms
					
					final Handler h = new Handler();
					Timer timer = new Timer();
					TimerTask timerTask = new TimerTask() {
						int i = 0;

						@Override
						public void run() {
							System.out.println(i++);
							// The first tick runs at once, so i reaches 4 about 300 ms after the
							// timer starts. That tick posts the folder loading to h.
							if (i==4) {
								h.post(new Runnable() {
									@Override
									public void run() {
									// Both folders are loaded before either result is checked, so
									// each load runs even if the other fails.
									Boolean eventiCaricati = JsonUtils.CaricaEventiDaJsonCompleto(ctx,
											Costanti.getJsonSpecialiTmpFolder(ctx));
									Boolean newsCaricate = JsonUtils.CaricaNewsDaJsonCompleto(ctx,
											Costanti.getJsonTmpFolder(ctx));

									System.out.println("Il primo Ã¨ " + eventiCaricati);
									System.out.println("Il secondo Ã¨ " + newsCaricate);
									if (eventiCaricati & newsCaricate) {
										downListener.downOk();
									} else {
										downListener.downKo();
									}
									}
								});
							}
							
							
							// At about 500 ms the timer stops, so the loading above is posted once
							// at most.
							if (i>=6) {
								h.post(new Runnable() {
									@Override
									public void run() {
									}
								});
								timer.cancel();
							}
							// An entry appearing in the queue before the timer stops starts a new
							// task and ends this timer.
							if (!listaDownload.isEmpty()) {
								DownloadTask downloadTask = new DownloadTask(
										ctx);
								downloadTask.execute("", "");
								timer.cancel();
							}
						}
					};
					timer.scheduleAtFixedRate(timerTask, startUp, periodo);
				}
			}
		}

		@Override
		protected String doInBackground(String... sUrl) {

			// take CPU lock to prevent CPU from going off if the user
			// presses the power button during download
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			// A partial wake lock keeps the CPU running while the screen is off. It is released in
			// the outer finally on every return path.
			PowerManager.WakeLock mWakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
			mWakeLock.acquire();
			try {

				// Reads the head entry: index 0 is the URL, index 1 the destination path. An old
				// copy is deleted, or missing parent folders are created.
				File file_tmp = new File(listaDownload.get(0)[1]);
				if (file_tmp.exists()) {
					file_tmp.delete();
				} else if (!file_tmp.getParentFile().exists()) {
					file_tmp.getParentFile().mkdirs();
				}
				InputStream input = null;
				OutputStream output = null;
				OutputStreamWriter out = null;
				InputStreamReader in = null;

				HttpURLConnection connection = null;
				try {
					URL url = new URL(listaDownload.get(0)[0]);
					connection = (HttpURLConnection) url.openConnection();
					connection.connect();

					// expect HTTP 200 OK, so we don't mistakenly save error
					// report
					// instead of the file
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						// Any status other than 200 returns the code and message as error text, so
						// no error page is written as data.
						return "Server returned HTTP "
								+ connection.getResponseCode() + " "
								+ connection.getResponseMessage();
					}

					// this will be useful to display download percentage
					// might be -1: server did not report the length
					int fileLength = connection.getContentLength();
					// The charset is read from the Content-Type header. If it contains "utf-8" or
					// "utf8", or is a json type not declared ISO-8859-1, the body is read as UTF-8,
					// otherwise as ISO-8859-1; the copy on disk
					// is always written as UTF-8. Example: "application/json; charset=UTF-8" is
					// read as UTF-8. A missing header throws inside the try and comes back as
					// error text.
					String charset = connection.getContentType();

					System.out.println("Charset: " + charset);

					// download the file
					if (charset.toLowerCase().contains("utf-8")
							| charset.toLowerCase().contains("utf8")) {
						in = new InputStreamReader(
								(InputStream) connection.getContent(), "utf-8");

					} else if (charset.toLowerCase().contains("iso-8859-1")) {

						in = new InputStreamReader(
								(InputStream) connection.getContent(),
								"iso-8859-1");
					} else if (charset.toLowerCase().contains("json")) {
						in = new InputStreamReader(
								(InputStream) connection.getContent(), "utf-8");
					} else
						in = new InputStreamReader(
								(InputStream) connection.getContent(),
								"iso-8859-1");

					// Writes the decoded characters as UTF-8 to the destination path of the head
					// entry.
					out = new OutputStreamWriter(new FileOutputStream(
							listaDownload.get(0)[1]), "UTF-8");

					char data[] = new char[4096];
					long total = 0;
					int count;
					while ((count = in.read(data)) != -1) {
						// allow canceling with back button
						if (isCancelled()) {
							// When cancelled, the partial file is closed and null returned.
							// AsyncTask then calls onCancelled instead of onPostExecute, so the
							// chain does not continue.
							out.close();
							return null;
						}
						// Counts decoded characters. Example: with a Content-Length of 8192 and
						// 2048 characters read so far, progress is 2048*100/8192 = 25.
						total += count;
						// publishing the progress....
						if (fileLength > 0) {
							// only if total length is known
							publishProgress((int) (total * 100 / fileLength));
						}
						out.write(data, 0, count);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The exception text becomes the task result, which onPostExecute treats as
					// failure.
					return e.toString();
				} finally {
					try {
						if (output != null)
							output.close();
						if (input != null)
							input.close();
						if (out != null)
							out.close();
						if (in != null)
							in.close();
					} catch (IOException ignored) {
					}

					// The connection is closed on success, on error and on cancel.
					if (connection != null)
						connection.disconnect();
				}
			} finally {
				mWakeLock.release();
			}
			// Null means success to onPostExecute.
			return null;
		}
	}

	/**
	 * Decides by the path suffix of the finished entry. An elenco file adds two downloads per
	 * listed event; a path ending in neither file name is dropped from the queue without parsing.
	 */
	private void elaboraFile(String[] voce) {
		if (voce[1].endsWith("elenco.json")) {
			ArrayList<Evento> arrEv = JsonUtils
					.decodeEventiFromJson(loadJSONFromFile(new File(voce[1])));
			ArrayList<String> arr_path = new ArrayList<String>();
			for (Evento e : arrEv) {
				System.out.println(e.getTitoloEvento());
				arr_path.add(e.getPathEvento());

				String path_ev = e.getPathEvento();

				// Events whose files would resolve outside the news temp folder are skipped and
				// add nothing to the queue.
				if (!restaNellaCartella(Costanti.getJsonTmpFolder(ctx),
						path_ev + "/" + path_ev + ".json")
						|| !restaNellaCartella(Costanti.getJsonTmpFolder(ctx),
								path_ev + "/" + path_ev + "_Media.json")) {
					continue;
				}

				// Appended at the tail, so event files are fetched after the entries already
				// queued, such as the RSS file. The destination mirrors the folder layout the
				// older download methods use.
				listaDownload
						.add(new String[] {
								"http://www.agenzia.example/IAG/" + path_ev + "/"
										+ path_ev + ".json",
								Costanti.getJsonTmpFolder(ctx).getPath() + "/"
										+ path_ev + "/" + path_ev + ".json" });
				listaDownload.add(new String[] {
						"http://www.agenzia.example/IAG/" + path_ev + "/"
								+ path_ev + "_Media.json",
						Costanti.getJsonTmpFolder(ctx).getPath() + "/"
								+ path_ev + "/" + path_ev + "_Media.json" });
				// Example: an elenco listing 5 events that all pass the check raises the total
				// from 3 to 13.
				download_totali += 2;
			}

		} else if (voce[1].endsWith("elenco_speciali.json")) {
			// Same expansion for the special list, with destinations under the special temp
			// folder.
			ArrayList<Evento> arrEv = JsonUtils
					.decodeEventiFromJson(loadJSONFromFile(new File(voce[1])));
			ArrayList<String> arr_path = new ArrayList<String>();
			for (Evento e : arrEv) {
				System.out.println(e.getTitoloEvento());
				arr_path.add(e.getPathEvento());
				String path_ev = e.getPathEvento();

				// Events whose files would resolve outside the special temp folder are skipped.
				if (!restaNellaCartella(Costanti.getJsonSpecialiTmpFolder(ctx),
						path_ev + "/" + path_ev + ".json")
						|| !restaNellaCartella(
								Costanti.getJsonSpecialiTmpFolder(ctx),
								path_ev + "/" + path_ev + "_Media.json")) {
					continue;
				}

				listaDownload
						.add(new String[] {
								"http://www.agenzia.example/IAG/" + path_ev + "/"
										+ path_ev + ".json",
								Costanti.getJsonSpecialiTmpFolder(ctx).getPath()
										+ "/" + path_ev + "/" + path_ev
										+ ".json" });
				listaDownload.add(new String[] {
						"http://www.agenzia.example/IAG/" + path_ev + "/"
								+ path_ev + "_Media.json",
						Costanti.getJsonSpecialiTmpFolder(ctx).getPath()
								+ "/" + path_ev + "/" + path_ev + "_Media.json" });
				// Keeps the ProgressBar total in step with the queued event files.
				download_totali += 2;
			}
		}

	}

}
