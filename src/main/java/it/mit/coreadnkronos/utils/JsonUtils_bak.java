/*
 * Loads news and special-event content from a folder of JSON files into the app's manager
 * singletons, and decodes the same JSON shapes from strings. Each loader reads an index file
 * (elenco.json or elenco_speciali.json). Each entry of its "eventi" array names an event_path p,
 * and the loader then expects p/p.json with an "articoli" array and p/p_Media.json with a "media"
 * array. Loading makes two passes in index order: the first builds and registers Evento objects
 * while checking each article file, and the second builds Articolo, Foto and Video objects and
 * hands them to a manager as arrays. The "Completo" loaders fill only the temporary managers and
 * touch the main manager only after every file has loaded. Every file read goes through
 * loadJSONFromFile, which strips ",{ }" sequences before parsing.
 */
package it.mit.coreadnkronos.utils;

import android.content.Context;
import android.util.Log;

import com.rits.cloning.Cloner;

import hirondelle.date4j.DateTime;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Evento;
import it.mit.coreadnkronos.componenti.Foto;
import it.mit.coreadnkronos.componenti.Media;
import it.mit.coreadnkronos.componenti.Video;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Insieme di metodi statici per l'utilizzo di JSON nell'app.
 */
public class JsonUtils_bak {

	/**
	 * Loads news from elenco.json into GestoreNewsTmp when tmp is true, otherwise into
	 * GestoreNews. It returns true only after every listed event's article file and media file
	 * have been read. The first missing file, or the first bad date in an article or media entry,
	 * returns false at once. Whatever was already added to the chosen manager stays there, because
	 * only a JSONException in the first pass triggers a reset.
	 */
	public static boolean CaricaNewsDaJson(Context ctx, File dir_elenco,
			boolean tmp) {

		// A null folder falls back to Costanti.getJsonFolder(ctx), so callers can pass null to use
		// the default location.
		if (dir_elenco == null) {
			dir_elenco = Costanti.getJsonFolder(ctx);
		}

		File f_elenco;
		f_elenco = new File(dir_elenco, "elenco.json");

		// When the index file is absent, nothing is parsed; the else branch at the end logs the
		// path and returns false.
		if (f_elenco.exists()) {
			String json = loadJSONFromFile(f_elenco);

			// Holds each event_path in index order; the second pass walks this list, so events
			// that failed or were skipped in the first pass never reach it.
			ArrayList<String> arrlStr = new ArrayList<String>();

			try {
				JSONObject jo = new JSONObject(json);

				// getJSONArray throws JSONException if "eventi" is absent or not an array, which
				// lands in the catch that resets the chosen manager.
				JSONArray jarr = jo.getJSONArray("eventi");

				for (int i = 0; i < jarr.length(); i++) {
					JSONObject jotmp = jarr.getJSONObject(i);

					// Each getString here throws JSONException if its key is absent, so an index
					// entry needs event_title, event_img, event_desc, event_path and event_adv.
					Evento ev = new Evento(jotmp.getString("event_title"),
							jotmp.getString("event_img"),
							jotmp.getString("event_desc"),
							jotmp.getString("event_path"));
					ev.setAdvURLEvento(jotmp.getString("event_adv"));

					// The path serves both as folder name and as file base name: for path "x" the
					// article file is dir_elenco/x/x.json.
					String path = jotmp.getString("event_path");

					arrlStr.add(path);

					File f_eventoElenco = new File(dir_elenco, path + "/"
							+ path + ".json");

					// This first pass only checks that the article file exists and parses with a
					// "title" in each entry; the titles are printed, and no Articolo is stored
					// yet.
					if (f_eventoElenco.exists()) {
						String jsonEvento = loadJSONFromFile(f_eventoElenco);

						JSONObject joEvento = new JSONObject(jsonEvento);

						JSONArray jarrArticoli = joEvento
								.getJSONArray("articoli");

						for (int k = 0; k < jarrArticoli.length(); k++) {

							JSONObject jotmpArticolo = jarrArticoli
									.getJSONObject(k);

							String title = jotmpArticolo.getString("title");

							System.out.println(title);
						}
					} else {
						// A missing article file ends the whole load here, with no reset of the
						// manager.
						return false;
					}

					// The event is registered only after its article file has passed the check
					// above.
					if (tmp)
						GestoreNewsTmp.getInstance().addEventoTmp(ev);
					else
						GestoreNews.getInstance().addEvento(ev);
				}

				Log.d("Verifica", "Verifica del file elenco completata con successo!");

			} catch (JSONException e) {
				// Any JSON error in the index or in an article file during the first pass clears
				// the manager chosen by tmp before returning false.
				e.printStackTrace();
				if (tmp) {
					GestoreNewsTmp.reset();
				} else {
					GestoreNews.reset();
				}
				return false;
			}

			// Second pass: for each recorded path, articles are read first and media second, and
			// both files are required.
			for (int i = 0; i < arrlStr.size(); i++) {

				//FILE ARTICOLO <EVENTO>.json
				File f_evento = new File(dir_elenco, arrlStr.get(i) + "/"
						+ arrlStr.get(i) + ".json");
				if (f_evento.exists()) {

					json = loadJSONFromFile(f_evento);

					ArrayList<Articolo> arr = new ArrayList<Articolo>();
					try {
						JSONObject jo = new JSONObject(json);

						JSONArray jarr = jo.getJSONArray("articoli");

						for (int j = 0; j < jarr.length(); j++) {
							JSONObject jotmp = jarr.getJSONObject(j);

							String id = jotmp.getString("id");
							String eventTitle = jotmp
									.getString("event_title");
							String title = jotmp.getString("title");
							String body = jotmp.getString("body");
							String img = jotmp.getString("img");							
							
							// Every article gets the literal "URL" as its url; no url field is
							// read from the article JSON.
							String url = "URL";

							String data = jotmp.getString("data");

							String ora = jotmp.getString("ora");

							DateTime dt;
							try {
								// The date is read as day/month/two-digit year and the time as
								// hour:minute, with 2000 added to the year; "05/03/17" and "14:30"
								// give 2017-03-05 14:30:00. Too few parts or a non-number throws,
								// and the catch returns false.
								dt = new DateTime(Integer.parseInt(data
										.split("/")[2]) + 2000, Integer.parseInt(data
										.split("/")[1]), Integer.parseInt(data
										.split("/")[0]), Integer.parseInt(ora
										.split(":")[0]), Integer.parseInt(ora
										.split(":")[1]), 0,0);
							} catch (Exception e) {
								e.printStackTrace();
								return false;
							}
							
							Articolo articolo = new Articolo(title, body, img,
									url, id, eventTitle, dt);
							arr.add(articolo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						
						return false;
					}

					// All articles of one event are handed over in a single call as an array, in
					// file order.
					if (tmp)
						GestoreNewsTmp.getInstance().addArticoloTmp(
								arr.toArray(new Articolo[arr.size()]));
					else
						GestoreNews.getInstance().addArticolo(
								arr.toArray(new Articolo[arr.size()]));

					// The first article's event title labels the log line; "niente" is used when
					// the file had no articles.
					String event;
					if (arr.size() > 0)
						event = arr.get(0).getEventTitleArticolo();
					else
						event = "niente";

					System.out.println("Aggiunto " + arr.size()
							+ " Articoli a " + event);
				}
				else
				{
					// A missing article file in the second pass returns false, leaving earlier
					// events' articles in the manager.
					return false;
				}

				// FILE MEDIA <EVENTO>_Media.json
				File f_media = new File(dir_elenco, arrlStr.get(i) + "/"
						+ arrlStr.get(i) + "_Media.json");
				// The media file is mandatory: its absence returns false even when the article
				// file loaded.
				if (f_media.exists()) {

					json = loadJSONFromFile(f_media);

					ArrayList<Foto> arrf = new ArrayList<Foto>();
					ArrayList<Video> arrv = new ArrayList<Video>();
					try {
						// url_img is declared outside the entry loop, so a video entry without
						// "url_img" reuses the value from the last entry that had one, or "" if
						// none did.
						String url_img = "";
						JSONObject jo = new JSONObject(json);

						JSONArray jarr = jo.getJSONArray("media");

						for (int j = 0; j < jarr.length(); j++) {
							JSONObject jotmp = jarr.getJSONObject(j);

							String id = jotmp.getString("id");
							String eventTitle = jotmp
									.getString("event_title");
							String body = jotmp.getString("body");
							String url = jotmp.getString("url");
							
							if(jotmp.has("url_img"))
								url_img = jotmp.getString("url_img");
							
							String data = jotmp.getString("data");

							String ora = jotmp.getString("ora");
							String type = jotmp.getString("type");
							String title = jotmp.getString("title");
							String dida = jotmp.getString("dida");

							DateTime dt;
							try {
								dt = new DateTime(Integer.parseInt(data
										.split("/")[2]) + 2000, Integer.parseInt(data
										.split("/")[1]), Integer.parseInt(data
										.split("/")[0]), Integer.parseInt(ora
										.split(":")[0]), Integer.parseInt(ora
										.split(":")[1]), 0,0);
							} catch (Exception e) {
								e.printStackTrace();
								return false;
							}
							// type is matched ignoring case: "gall" makes a Foto and "video" makes
							// a Video; any other type is read but dropped.
							if (type.equalsIgnoreCase("gall")) {
								arrf.add(new Foto(id, eventTitle, body, url,
										dt, dida, title));
							} else if (type.equalsIgnoreCase("video")) {
								arrv.add(new Video(id, eventTitle, title, body,
										url, url_img, dt));
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
						
						return false;
					}

					// The two lists are wrapped in a Media only to be read back through getFoto
					// and getVideo below.
					Media m = new Media(arrf, arrv);
					// Only non-empty lists are passed on, which also keeps get(0) in the log
					// message within range.
					if (!m.getFoto().isEmpty()) {
						if (tmp)
							GestoreNewsTmp.getInstance()
									.addFotoTmp(
											m.getFoto().toArray(
													new Foto[m.getFoto()
															.size()]));
						else
							GestoreNews.getInstance()
									.addFoto(
											m.getFoto().toArray(
													new Foto[m.getFoto().size()]));

						System.out.println("Aggiunte " + m.getFoto().size()
								+ " foto a "
								+ m.getFoto().get(0).getEventTitle());
					}

					if (!m.getVideo().isEmpty()) {
						if (tmp)
							GestoreNewsTmp.getInstance()
									.addVideoTmp(
											m.getVideo().toArray(
													new Video[m.getVideo()
															.size()]));
						else
							GestoreNews.getInstance()
									.addVideo(
											m.getVideo().toArray(
													new Video[m.getVideo().size()]));

						System.out.println("Aggiunti " + m.getVideo().size()
								+ " video a "
								+ m.getVideo().get(0).getEventTitle());
					}
					
				}
				else
				{
					return false;
				}

			}
		} else {
			Log.e("ATTENZIONE", "File " + f_elenco.getPath() + " non esiste!");

			return false;
		}

		return true;

	}
	
	/**
	 * Loads news from elenco.json into GestoreNewsTmp only. When it succeeds, it updates
	 * GestoreNews and then calls PrometeoGestoreNewsUtils.sync(ctx). Every failure path returns
	 * false before GestoreNews is touched, and most of them reset GestoreNewsTmp first.
	 */
	public static boolean CaricaNewsDaJsonCompleto(Context ctx, File dir_elenco) {
			// temp records whether the caller supplied a folder: a given folder (temp true) leads
			// to confrontaEventi at the end, while the default folder (temp false) replaces
			// GestoreNews's events with a deep clone.
			boolean temp=true;
		
			if (dir_elenco == null) {
				dir_elenco = Costanti.getJsonFolder(ctx);
				temp=false;
			}

			File f_elenco;
		
			f_elenco = new File(dir_elenco, "elenco.json");

			if (f_elenco.exists()) {
			
			String json = loadJSONFromFile(f_elenco);

			ArrayList<String> arrlStr = new ArrayList<String>();

			try {
				JSONObject jo = new JSONObject(json);

				JSONArray jarr = jo.getJSONArray("eventi");

				for (int i = 0; i < jarr.length(); i++) {
					
					// With `&` both operands are evaluated, so event_title must be present even
					// when PROMETEO is false. The filter compares the raw title before the accent
					// mapping below. Under PROMETEO only a title spelled like the enum constant's
					// name(), or the same without the accent, passes.
					JSONObject jotmp = jarr.getJSONObject(i);
					// in Prometeo viene caricata solo la sezione Sostenibilità
					if(Costanti.PROMETEO & !(jotmp
							.getString("event_title").equals(Costanti.NEWS_SEZIONE.Sostenibilità.name()) | jotmp.getString("event_title").equals("Sostenibilita"))){
						// A skipped event is only logged; its path is not recorded, so the second
						// pass never opens its folder.
						System.out.println("controllato: "+jotmp.getString("event_title"));
					}
					else
					{
						
					String eventTitle = jotmp
							.getString("event_title");
					// Only these two exact unaccented titles are mapped to their accented forms;
					// any other title is kept as written.
					if(eventTitle.equals("Sostenibilita"))
						eventTitle="Sostenibilità";
					if(eventTitle.equals("Attualita"))
						eventTitle="Attualità";
					Evento ev = new Evento(eventTitle,
							jotmp.getString("event_img"),
							jotmp.getString("event_desc"),
							jotmp.getString("event_path"));
					ev.setAdvURLEvento(jotmp.getString("event_adv"));
					String path = jotmp.getString("event_path");

					arrlStr.add(path);

					File f_eventoElenco = new File(dir_elenco, path + "/"
							+ path + ".json");

					if (f_eventoElenco.exists()) {
						String jsonEvento = loadJSONFromFile(f_eventoElenco);

						JSONObject joEvento = new JSONObject(jsonEvento);

						JSONArray jarrArticoli = joEvento
								.getJSONArray("articoli");
						
							System.out.println("Inizio veririfica news: "+ev.getTitoloEvento());
							// An event whose "articoli" array is empty aborts the whole load:
							// GestoreNewsTmp is reset and false is returned. The event is added to
							// the temporary manager only when the array has at least one entry.
							if (jarrArticoli.length() > 0) {
								GestoreNewsTmp.getInstance().addEventoTmp(ev);
							}
							else
							{
								System.err.println("Nessuna notizia presente in "+ev.getTitoloEvento());
								GestoreNewsTmp.reset();
								return false;
							}
					} else {
						// A missing article file in the first pass returns false without resetting
						// GestoreNewsTmp, unlike the other failures here.
						return false;
					}
					
					}
				}

				Log.d("Verifica", "Verifica del file elenco completata con successo!");

			} catch (JSONException e) {
				e.printStackTrace();
					// A JSONException anywhere in the first pass clears GestoreNewsTmp so no
					// partial event list survives.
					GestoreNewsTmp.reset();
				return false;
			}

			// Second pass over the recorded paths; each event needs both its article file and its
			// media file.
			for (int i = 0; i < arrlStr.size(); i++) {
				
				//FILE ARTICOLO <EVENTO>.json
				System.out.println("Inizio caricamento news: "+ arrlStr.get(i));
				File f_evento = new File(dir_elenco, arrlStr.get(i) + "/"
						+ arrlStr.get(i) + ".json");
				if (f_evento.exists()) {

					json = loadJSONFromFile(f_evento);
					// channel is declared once per article file, outside the entry loop. Once an
					// entry sets it, later entries without "channel" keep that value. For example,
					// if the first entry has "a_b" and the second has none, both get "a b".
					String channel = null;
					ArrayList<Articolo> arr = new ArrayList<Articolo>();
					try {
						JSONObject jo = new JSONObject(json);

						JSONArray jarr = jo.getJSONArray("articoli");

						for (int j = 0; j < jarr.length(); j++) {
							JSONObject jotmp = jarr.getJSONObject(j);

							// Entries without "id" are skipped silently instead of throwing.
							if(jotmp.has("id")){
								String id = jotmp.getString("id");
								// i titoli senza accento vengono normalizzati
								String eventTitle = jotmp
										.getString("event_title");	
								if(eventTitle.equals("Sostenibilita"))
									eventTitle="Sostenibilità";
								if(eventTitle.equals("Attualita"))
									eventTitle="Attualità";
									
								String title = jotmp.getString("title");
								
								// body is trimmed before the empty check, so a body of only spaces
								// also skips the entry, and the stored body is the trimmed text.
								String body = jotmp.getString("body").trim();
								// gli articoli con body vuoto vengono saltati
								if (body.equals(""))
									continue;
								
								String img = jotmp.getString("img");

								String data = jotmp.getString("data");

								String ora = jotmp.getString("ora");
								// canale opzionale dell'articolo
								if(jotmp.has("channel"))
								{
										channel = jotmp
										.getString("channel");
									// Every underscore in the channel becomes a space, so "a_b_c"
									// is stored as "a b c".
									channel=channel.replace("_",	" ");
								}
								DateTime dt;
								try {
								// Same day/month/two-digit-year and hour:minute parsing as the
								// other loaders; a malformed value returns false here without
								// resetting GestoreNewsTmp.
								dt = new DateTime(Integer.parseInt(data
									.split("/")[2]) + 2000, Integer.parseInt(data
									.split("/")[1]), Integer.parseInt(data
									.split("/")[0]), Integer.parseInt(ora
									.split(":")[0]), Integer.parseInt(ora
									.split(":")[1]), 0,0);
								} catch (Exception e) {
									e.printStackTrace();
									return false;
								}
								// url is always the literal "URL", as in the other article
								// loaders.
								Articolo articolo = new Articolo(title, body, img,
										"URL", id, eventTitle, dt);
								if(channel!=null)
								articolo.setChannelArticolo(channel);
								
								arr.add(articolo);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						GestoreNewsTmp.reset();
						return false;
					}
				
					// When every entry was filtered out, the event is removed from the temporary
					// manager by its path. addArticoloTmp is still called below with an empty
					// array.
					if(arr.size()==0 ){
						GestoreNewsTmp.getInstance().removeEventoTmp(arrlStr.get(i));
					}
						GestoreNewsTmp.getInstance().addArticoloTmp(
								arr.toArray(new Articolo[arr.size()]));

					String event;
					if (arr.size() > 0)
						event = arr.get(0).getEventTitleArticolo();
					else
						event = "niente";

					System.out.println("Aggiunto " + arr.size()
							+ " Articoli a " + event);
				}
				else
				{
					// A missing article file in the second pass resets GestoreNewsTmp and returns
					// false.
					GestoreNewsTmp.reset();
					return false;
				}

				// FILE MEDIA <EVENTO>_Media.json
				File f_media = new File(dir_elenco, arrlStr.get(i) + "/"
						+ arrlStr.get(i) + "_Media.json");
				if (f_media.exists()) {

					json = loadJSONFromFile(f_media);

					ArrayList<Foto> arrf = new ArrayList<Foto>();
					ArrayList<Video> arrv = new ArrayList<Video>();
					try {
						String url_img = "";
						JSONObject jo = new JSONObject(json);

						JSONArray jarr = jo.getJSONArray("media");

						for (int j = 0; j < jarr.length(); j++) {
							// An entry that cannot be read as a JSONObject, for example a bare
							// string or number, throws here. It is logged and skipped, so one bad
							// media entry does not abort the file.
							try {
							if(jarr.getJSONObject(j)==null)
								continue;
							}
							catch (Exception e)
							{
								System.err.println("Errore nel parsing recuperabile");
								e.printStackTrace();
								continue;
							}
							JSONObject jotmp = jarr.getJSONObject(j);
							
							// i media senza id vengono saltati
							if(jotmp.has("id")){
								
							
								// Media entries without "id" are skipped; those with one need
								// every field below, or the JSONException resets and returns
								// false.
								String id = jotmp.getString("id");
								// i titoli senza accento vengono normalizzati
								String eventTitle = jotmp
										.getString("event_title");
								// Event titles of media get the same two accent mappings as events
								// and articles, so all three carry the same title.
								if(eventTitle.equals("Sostenibilita"))
									eventTitle="Sostenibilità";
								if(eventTitle.equals("Attualita"))
									eventTitle="Attualità";
								String body = jotmp.getString("body");
								String url = jotmp.getString("url");
								
								// url_img lives outside the entry loop, so a video without it
								// inherits the previous entry's value.
								if(jotmp.has("url_img"))
									url_img = jotmp.getString("url_img");
								
								String data = jotmp.getString("data");
		
								String ora = jotmp.getString("ora");
								String type = jotmp.getString("type");
								String title = jotmp.getString("title");
								String dida = jotmp.getString("dida");
		
								DateTime dt;
								try {
									dt = new DateTime(Integer.parseInt(data
											.split("/")[2]) + 2000, Integer.parseInt(data
											.split("/")[1]), Integer.parseInt(data
											.split("/")[0]), Integer.parseInt(ora
											.split(":")[0]), Integer.parseInt(ora
											.split(":")[1]), 0,0);
								} catch (Exception e) {
									e.printStackTrace();
									// A malformed media date returns false without resetting
									// GestoreNewsTmp.
									return false;
								}
								if (type.equalsIgnoreCase("gall")) {
									arrf.add(new Foto(id, eventTitle, body, url,
											dt, dida, title));
								} else if (type.equalsIgnoreCase("video")) {
									arrv.add(new Video(id, eventTitle, title, body,
											url, url_img, dt));
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						GestoreNewsTmp.reset();
						return false;
					}

					// Photos and videos go to the temporary manager only when their list is
					// non-empty.
					Media m = new Media(arrf, arrv);
					if (!m.getFoto().isEmpty()) {
						
							GestoreNewsTmp.getInstance()
									.addFotoTmp(
											m.getFoto().toArray(
													new Foto[m.getFoto()
															.size()]));

						System.out.println("Aggiunte " + m.getFoto().size()
								+ " foto a "
								+ m.getFoto().get(0).getEventTitle());
					}

					if (!m.getVideo().isEmpty()) {
						
							GestoreNewsTmp.getInstance()
									.addVideoTmp(
											m.getVideo().toArray(
													new Video[m.getVideo()
															.size()]));

						System.out.println("Aggiunti " + m.getVideo().size()
								+ " video a "
								+ m.getVideo().get(0).getEventTitle());
					}
					
				}
				else
				{
					// A missing media file resets GestoreNewsTmp and returns false, so every event
					// must ship both files.
					GestoreNewsTmp.reset();
					return false;
				}

			}
	
		} else {
			Log.e("ATTENZIONE", "File " + f_elenco.getPath() + " non esiste!");

			return false;
		}
			
			// Runs only after both passes succeed. A caller-supplied folder hands the temporary
			// events to GestoreNews.confrontaEventi, and the default folder replaces GestoreNews's
			// events outright.
			if(temp){
				GestoreNews.getInstance().confrontaEventi(GestoreNewsTmp.getInstance().getEventiTmp());
			}
			else{
				// Cloner.deepClone copies the whole object graph, so GestoreNews ends up with its
				// own Evento objects instead of the ones GestoreNewsTmp keeps.
				Cloner cloner=new Cloner();
				GestoreNews.getInstance().setEventi(cloner.deepClone(GestoreNewsTmp.getInstance().getEventiTmp()));
			
			}

			// The sync runs only on the success path, after GestoreNews has been updated.
			PrometeoGestoreNewsUtils.sync(ctx);
			
			return true;
		
	}
	
	
	/*Costruisce l'albero di GestoreEventi a partire dai file degli speciali*/
	public static boolean CaricaEventiDaJsonCompleto(Context ctx, File dir_elenco) {
		// The whole body runs only when Costanti.PROMETEO is false; when it is true, the method
		// reads nothing and returns true.
		if(!Costanti.PROMETEO){
			// As in the news loader, temp is true for a caller-supplied folder and false when the
			// default specials folder is used.
			boolean temp = true;

			if (dir_elenco == null) {
				dir_elenco = Costanti.getJsonSpecialiFolder(ctx);
				temp=false;
			}

			File f_elenco;
			// Special events use their own index file, elenco_speciali.json, in the folder from
			// getJsonSpecialiFolder.
			f_elenco = new File(dir_elenco, "elenco_speciali.json");

			if (f_elenco.exists()) {
				String json = loadJSONFromFile(f_elenco);

				ArrayList<String> arrlStr = new ArrayList<String>();

				try {
					JSONObject jo = new JSONObject(json);
					// recupera tutti gli eventi presenti nel file elenco_speciali.json
					JSONArray jarr = jo.getJSONArray("eventi");
					// per ogni evento si crea un oggetto evento 
					for (int i = 0; i < jarr.length(); i++) {
						JSONObject jotmp = jarr.getJSONObject(i);

						Evento ev = new Evento(jotmp.getString("event_title"),
								jotmp.getString("event_img"),
								jotmp.getString("event_desc"),
								jotmp.getString("event_path"));
						ev.setAdvURLEvento(jotmp.getString("event_adv"));

						String path = jotmp.getString("event_path");
						
						//path dell'evento identificativo nella struttura (folder dell'evento)
						arrlStr.add(path);

						File f_eventoElenco = new File(dir_elenco, path + "/"
								+ path + ".json");
						
						// si verifica l'esistenza dei file articolo 
						if (f_eventoElenco.exists()) {
							String jsonEvento = loadJSONFromFile(f_eventoElenco);

							JSONObject joEvento = new JSONObject(jsonEvento);

							JSONArray jarrArticoli = joEvento
									.getJSONArray("articoli");
							
							System.out.println("Inizio verifica evento: "+ev.getTitoloEvento());
							// verifica consistenza titoli articoli presenti
							for (int k = 0; k < jarrArticoli.length(); k++) {

								JSONObject jotmpArticolo = jarrArticoli
										.getJSONObject(k);

								// The result is discarded: the call only checks that every entry
								// has a "title", throwing JSONException otherwise, which resets
								// GestoreEventiTmp.
								jotmpArticolo.getString("title");

							}
						} else {
							// A missing article file in the first pass returns false without a
							// reset.
							return false;
						}

						// Registered only after the article file check passes, and always into the
						// temporary manager.
						GestoreEventiTmp.getInstance().addEventoTmp(ev);
					}

					Log.d("Verifica", "Verifica del file elenco completata con successo!");

				} catch (JSONException e) {
					e.printStackTrace();
						GestoreEventiTmp.reset();
					return false;
				}

				// FILE ARTICOLO <EVENTO>.json 
				for (int i = 0; i < arrlStr.size(); i++) {
					// Here the media file is handled inside the article branch, so it is looked at
					// only when the article file exists.
					System.out.println("Inizio caricamento evento: "+ arrlStr.get(i));
					
					File f_evento = new File(dir_elenco, arrlStr.get(i) + "/"
							+ arrlStr.get(i) + ".json");
					if (f_evento.exists()) {

						json = loadJSONFromFile(f_evento);

						ArrayList<Articolo> arr = new ArrayList<Articolo>();
						try {
							JSONObject jo = new JSONObject(json);

							JSONArray jarr = jo.getJSONArray("articoli");

							for (int j = 0; j < jarr.length(); j++) {
								JSONObject jotmp = jarr.getJSONObject(j);

								// Entries without "id" are skipped, and so are those whose trimmed
								// body is empty.
								if(jotmp.has("id")){
									String id = jotmp.getString("id");
									String eventTitle = jotmp
											.getString("event_title");
									String title = jotmp.getString("title");
									String body = jotmp.getString("body").trim();
									
									//skip articoli con corpo vuoto
									if (body.equals(""))
										continue;
									
									String img = jotmp.getString("img");

									// Every article gets the literal "URL" as its url.
									String url = "URL";
									String data = jotmp.getString("data");

									String ora = jotmp.getString("ora");

									DateTime dt;
									try {
										dt = new DateTime(Integer.parseInt(data
												.split("/")[2]) + 2000, Integer.parseInt(data
												.split("/")[1]), Integer.parseInt(data
												.split("/")[0]), Integer.parseInt(ora
												.split(":")[0]), Integer.parseInt(ora
												.split(":")[1]), 0,0);
									} catch (Exception e) {
										e.printStackTrace();
										// A malformed article date returns false without resetting
										// GestoreEventiTmp.
										return false;
									}
									Articolo articolo = new Articolo(title, body,
											img, url, id, eventTitle, dt);
									arr.add(articolo);
								}
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							GestoreEventiTmp.reset();
							return false;
						}

						// When no article survived, the event is removed from GestoreEventiTmp by
						// its path before the empty array is added.
						if(arr.size()==0 ){
							GestoreEventiTmp.getInstance().removeEventoTmp(arrlStr.get(i));
						}
						GestoreEventiTmp.getInstance().addArticoloTmp(
									arr.toArray(new Articolo[arr.size()]));

						String event;
						if (arr.size() > 0)
							event = arr.get(0).getEventTitleArticolo();
						else
							event = "niente";

						System.out.println("Aggiunto " + arr.size()
								+ " Articoli a " + event);
						File f_media = new File(dir_elenco, arrlStr.get(i) + "/"
								+ arrlStr.get(i) + "_Media.json");
						if (f_media.exists()) {

							json = loadJSONFromFile(f_media);

							ArrayList<Foto> arrf = new ArrayList<Foto>();
							ArrayList<Video> arrv = new ArrayList<Video>();
							try {
								// url_img is shared across entries, so a video without it reuses
								// the last value read, starting from "".
								String url_img = "";
								JSONObject jo = new JSONObject(json);

								JSONArray jarr = jo.getJSONArray("media");

								for (int j = 0; j < jarr.length(); j++) {
									JSONObject jotmp = jarr.getJSONObject(j);
									if(jotmp.has("id")){
										String id = jotmp.getString("id");
										String eventTitle = jotmp
												.getString("event_title");
										
										String body = jotmp.getString("body");
										String url = jotmp.getString("url");

										if(jotmp.has("url_img"))
											url_img = jotmp.getString("url_img");

										String data = jotmp.getString("data");

										String ora = jotmp.getString("ora");
										String type = jotmp.getString("type");
										String title = jotmp.getString("title");
										String dida = jotmp.getString("dida");

										DateTime dt;
										try {
											dt = new DateTime(Integer.parseInt(data
													.split("/")[2]) + 2000, Integer.parseInt(data
													.split("/")[1]), Integer.parseInt(data
													.split("/")[0]), Integer.parseInt(ora
													.split(":")[0]), Integer.parseInt(ora
													.split(":")[1]), 0,0);
										} catch (Exception e) {
											// Unlike the article date failure above, a bad media
											// date resets GestoreEventiTmp before returning false.
											e.printStackTrace();
											GestoreEventiTmp.reset();
											return false;
										}
										if (type.equalsIgnoreCase("gall")) {
											arrf.add(new Foto(id, eventTitle, body,
													url, dt, dida, title));
										} else if (type.equalsIgnoreCase("video")) {
											arrv.add(new Video(id, eventTitle, title,
													body, url, url_img, dt));
										}
									}
								}
							} catch (JSONException e) {
								// A JSONException in the media file returns false without a reset.
								e.printStackTrace();
								return false;
							}

							Media m = new Media(arrf, arrv);
							if (!m.getFoto().isEmpty()) {
								
									GestoreEventiTmp.getInstance()
											.addFotoTmp(
													m.getFoto().toArray(
															new Foto[m.getFoto()
																	.size()]));

								System.out.println("Aggiunte " + m.getFoto().size()
										+ " foto a "
										+ m.getFoto().get(0).getEventTitle());
							}

							if (!m.getVideo().isEmpty()) {
							
									GestoreEventiTmp.getInstance()
											.addVideoTmp(
													m.getVideo().toArray(
															new Video[m.getVideo()
																	.size()]));

								System.out.println("Aggiunti " + m.getVideo().size()
										+ " video a "
										+ m.getVideo().get(0).getEventTitle());
							}
			
						}
						else
						{
							// A missing media file resets GestoreEventiTmp and returns false.
							GestoreEventiTmp.reset();
							return false;
						}
					}
					else
					{
						
							GestoreEventiTmp.reset();
							return false;
					}
				}
				
				// Same final step as the news loader: merge through confrontaEventi for a
				// caller-supplied folder, or replace GestoreEventi's events with a deep clone for
				// the default one.
				if(temp){
					GestoreEventi.getInstance().confrontaEventi(GestoreEventiTmp.getInstance().getEventiTmp());
				}
				else{
					Cloner cloner=new Cloner();
					GestoreEventi.getInstance().setEventi(cloner.deepClone(GestoreEventiTmp.getInstance().getEventiTmp()));
				}
		
			} else {
				Log.e("ATTENZIONE", "File " + f_elenco.getPath() + " non esiste!");

				return false;
			}
			}
		// Also reached directly when PROMETEO is true, so true then means nothing was loaded.
		return true;
	}
	// ===============================


	public static boolean CaricaEventiDaJson(Context ctx, File dir_elenco,
			boolean tmp) {

		// Loads special events from elenco_speciali.json into GestoreEventiTmp or GestoreEventi,
		// chosen by tmp, in the same two passes as CaricaNewsDaJson. Entries are not filtered:
		// every article and media entry must carry all its fields, and the first error or missing
		// file returns false.
		if (dir_elenco == null) {
			dir_elenco = Costanti.getJsonSpecialiFolder(ctx);
		}

		File f_elenco;
		f_elenco = new File(dir_elenco, "elenco_speciali.json");

		if (f_elenco.exists()) {
			String json = loadJSONFromFile(f_elenco);

			ArrayList<String> arrlStr = new ArrayList<String>();

			try {
				JSONObject jo = new JSONObject(json);

				JSONArray jarr = jo.getJSONArray("eventi");

				for (int i = 0; i < jarr.length(); i++) {
					JSONObject jotmp = jarr.getJSONObject(i);

					Evento ev = new Evento(jotmp.getString("event_title"),
							jotmp.getString("event_img"),
							jotmp.getString("event_desc"),
							jotmp.getString("event_path"));
					ev.setAdvURLEvento(jotmp.getString("event_adv"));
					String path = jotmp.getString("event_path");
					arrlStr.add(path);

					File f_eventoElenco = new File(dir_elenco, path + "/"
							+ path + ".json");
					///ARTICOLO
					if (f_eventoElenco.exists()) {
						String jsonEvento = loadJSONFromFile(f_eventoElenco);

						JSONObject joEvento = new JSONObject(jsonEvento);

						JSONArray jarrArticoli = joEvento
								.getJSONArray("articoli");
						
							System.out.println("Inizio caricamento evento: "+ev.getTitoloEvento());
						
						for (int k = 0; k < jarrArticoli.length(); k++) {

							JSONObject jotmpArticolo = jarrArticoli
									.getJSONObject(k);

							// The value is ignored; the call only checks that a "title" is
							// present, which throws JSONException otherwise.
							jotmpArticolo.getString("title");

						}
					} else {
						return false;
					}

					// The event reaches a manager only after its article file has been checked.
					if (tmp)
						GestoreEventiTmp.getInstance().addEventoTmp(ev);
					else
						GestoreEventi.getInstance().addEvento(ev);
				}
				Log.d("Verifica", "Verifica del file elenco completata con successo!");

			} catch (JSONException e) {
				// Only a JSON error in the first pass resets the chosen manager; later failures
				// leave what was added.
				e.printStackTrace();
				if (tmp) {
					GestoreEventiTmp.reset();
				} else {
					GestoreEventi.reset();
				}
				return false;
			}

			for (int i = 0; i < arrlStr.size(); i++) {

				//ARTICOLO
				File f_evento = new File(dir_elenco, arrlStr.get(i) + "/"
						+ arrlStr.get(i) + ".json");
				if (f_evento.exists()) {

					json = loadJSONFromFile(f_evento);

					ArrayList<Articolo> arr = new ArrayList<Articolo>();
					try {
						JSONObject jo = new JSONObject(json);

						JSONArray jarr = jo.getJSONArray("articoli");

						for (int j = 0; j < jarr.length(); j++) {
							JSONObject jotmp = jarr.getJSONObject(j);

							String id = jotmp.getString("id");
							String eventTitle = jotmp
									.getString("event_title");
							String title = jotmp.getString("title");
							String body = jotmp.getString("body");
							String img = jotmp.getString("img");								

						// The url is the fixed literal "URL" for every article.
						String url = "URL";

							// DATA
							String data = jotmp.getString("data");

							String ora = jotmp.getString("ora");

							DateTime dt;
							
							try {
								// "data" is read as day/month/two-digit year plus 2000, and "ora"
								// as hour:minute; "31/12/16" with "23:05" gives 2016-12-31
								// 23:05:00.
								dt = new DateTime(Integer.parseInt(data
										.split("/")[2]) + 2000, Integer.parseInt(data
										.split("/")[1]), Integer.parseInt(data
										.split("/")[0]), Integer.parseInt(ora
										.split(":")[0]), Integer.parseInt(ora
										.split(":")[1]), 0,0);
							} catch (Exception e) {
								e.printStackTrace();
								return false;
							}
							Articolo articolo = new Articolo(title, body, img,
									url, id, eventTitle, dt);

							arr.add(articolo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A JSON error in the second pass returns false and leaves earlier
						// additions in the manager.
						return false;
					}

					if (tmp)
						GestoreEventiTmp.getInstance().addArticoloTmp(
								arr.toArray(new Articolo[arr.size()]));
					else
						GestoreEventi.getInstance().addArticolo(
								arr.toArray(new Articolo[arr.size()]));

					String event;
					if (arr.size() > 0)
						event = arr.get(0).getEventTitleArticolo();
					else
						event = "niente";

					System.out.println("Aggiunto " + arr.size()
							+ " Articoli a " + event);
				} else {
					return false;
				}

				// MEDIA
				File f_media = new File(dir_elenco, arrlStr.get(i) + "/"
						+ arrlStr.get(i) + "_Media.json");
				if (f_media.exists()) {

					json = loadJSONFromFile(f_media);

					ArrayList<Foto> arrf = new ArrayList<Foto>();
					ArrayList<Video> arrv = new ArrayList<Video>();
					try {
						// url_img is declared before the loop, so videos without it reuse the
						// previous entry's value.
						String url_img = "";
						JSONObject jo = new JSONObject(json);

						JSONArray jarr = jo.getJSONArray("media");

						for (int j = 0; j < jarr.length(); j++) {
							JSONObject jotmp = jarr.getJSONObject(j);

							String id = jotmp.getString("id");
							String eventTitle = jotmp
									.getString("event_title");
							String body = jotmp.getString("body");
							String url = jotmp.getString("url");
							if(jotmp.has("url_img"))
								url_img = jotmp.getString("url_img");
							// DATA
							String data = jotmp.getString("data");

							String ora = jotmp.getString("ora");
							String type = jotmp.getString("type");
							String title = jotmp.getString("title");
							String dida = jotmp.getString("dida");

							DateTime dt;
							try {
								dt = new DateTime(Integer.parseInt(data
										.split("/")[2]) + 2000, Integer.parseInt(data
										.split("/")[1]), Integer.parseInt(data
										.split("/")[0]), Integer.parseInt(ora
										.split(":")[0]), Integer.parseInt(ora
										.split(":")[1]), 0,0);
							} catch (Exception e) {
								e.printStackTrace();
								return false;
							}
							// "gall" entries become photos and "video" entries become videos,
							// ignoring case; other types are dropped.
							if (type.equalsIgnoreCase("gall")) {
								arrf.add(new Foto(id, eventTitle, body, url,
										dt, dida, title));
							} else if (type.equalsIgnoreCase("video")) {
								arrv.add(new Video(id, eventTitle, title, body,
										url, url_img, dt));
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
						return false;
					}

					Media m = new Media(arrf, arrv);
					if (!m.getFoto().isEmpty()) {
						if (tmp)
							GestoreEventiTmp.getInstance()
									.addFotoTmp(
											m.getFoto().toArray(
													new Foto[m.getFoto()
															.size()]));
						else
							GestoreEventi.getInstance()
									.addFoto(
											m.getFoto().toArray(
													new Foto[m.getFoto().size()]));

						System.out.println("Aggiunte " + m.getFoto().size()
								+ " foto a " + m.getFoto().get(0).getEventTitle());
					}

					if (!m.getVideo().isEmpty()) {
						if (tmp)
							GestoreEventiTmp.getInstance()
									.addVideoTmp(
											m.getVideo().toArray(
													new Video[m.getVideo()
															.size()]));
						else
							GestoreEventi.getInstance()
									.addVideo(
											m.getVideo().toArray(
													new Video[m.getVideo().size()]));

						System.out.println("Aggiunti " + m.getVideo().size()
								+ " video a " + m.getVideo().get(0).getEventTitle());
					}
				} else {
					return false;
				}

			}
		} else {
			Log.e("ATTENZIONE", "File " + f_elenco.getPath() + " non esiste!");

			return false;
		}

		return true;

	}
	// DECODE FROM JSON

	
public static ArrayList<Articolo> decodeArticoliFromJson(String json) {
	// Decodes the "articoli" array of a JSON string into Articolo objects, using the same field
	// names as the file loaders. A JSONException stops decoding and returns the articles built
	// before it, or an empty list if the top level is bad.
	ArrayList<Articolo> arr = new ArrayList<Articolo>();
	try {
		JSONObject jo = new JSONObject(json);

		JSONArray jarr = jo.getJSONArray("articoli");

		for (int i = 0; i < jarr.length(); i++) {
			JSONObject jotmp = jarr.getJSONObject(i);

			String id = jotmp.getString("id");
			String eventTitle = jotmp.getString("event_title");
			String title = jotmp.getString("title");
			String body = jotmp.getString("body");
			String img = jotmp.getString("img");

			// url is the literal "URL" here too.
			String url = "URL";

			String data = jotmp.getString("data");

			String ora = jotmp.getString("ora");
			DateTime dt;
			try {
				dt = new DateTime(Integer.parseInt(data
						.split("/")[2]) + 2000, Integer.parseInt(data
						.split("/")[1]), Integer.parseInt(data
						.split("/")[0]), Integer.parseInt(ora
						.split(":")[0]), Integer.parseInt(ora
						.split(":")[1]), 0,0);
			} catch (Exception e) {
				e.printStackTrace();
				// A malformed date does not fail the decode: the article gets the current time in
				// the device's default time zone.
				dt = DateTime.now(TimeZone.getDefault());
			}
			Articolo art = new Articolo(title, body, img, url, id, eventTitle, dt);

			arr.add(art);
		}
		// Both returns hand back the same list; this one is reached when every entry decoded.
		return arr;
	} catch (JSONException e) {
		e.printStackTrace();
	}

	return arr;
}

/**
 * Decodes the "media" array of a JSON string into a Media holding separate photo and video lists.
 * It keeps entries up to the first JSONException and never returns null.
 */
public static Media decodeMediaFromJson(String json) {
	ArrayList<Foto> arrf = new ArrayList<Foto>();
	ArrayList<Video> arrv = new ArrayList<Video>();
	try {
		// url_img is shared across entries, so a video without it gets the previous entry's value,
		// or "" if none came before.
		String url_img = "";
		JSONObject jo = new JSONObject(json);

		JSONArray jarr = jo.getJSONArray("media");

		for (int j = 0; j < jarr.length(); j++) {
			JSONObject jotmp = jarr.getJSONObject(j);

			String id = jotmp.getString("id");
			String eventTitle = jotmp.getString("event_title");
			String body = jotmp.getString("body");
			String url = jotmp.getString("url");
			if(jotmp.has("url_img"))
				url_img = jotmp.getString("url_img");
			// DATA
			String data = jotmp.getString("data");

			String ora = jotmp.getString("ora");
			String type = jotmp.getString("type");
			String title = jotmp.getString("title");
			String dida = jotmp.getString("dida");

			DateTime dt;
			try {
				dt = new DateTime(Integer.parseInt(data
						.split("/")[2]) + 2000, Integer.parseInt(data
						.split("/")[1]), Integer.parseInt(data
						.split("/")[0]), Integer.parseInt(ora
						.split(":")[0]), Integer.parseInt(ora
						.split(":")[1]), 0,0);
			} catch (Exception e) {
				e.printStackTrace();
				// A malformed date falls back to the current time in the default time zone, as in
				// decodeArticoliFromJson.
				dt = DateTime.now(TimeZone.getDefault());
			}
			// Only "gall" and "video" types, compared ignoring case, are kept.
			if (type.equalsIgnoreCase("gall")) {
				arrf.add(new Foto(id, eventTitle, body, url,
						dt, dida, title));
			} else if (type.equalsIgnoreCase("video")) {
				arrv.add(new Video(id, eventTitle, title, body,
						url, url_img, dt));
			}

		}
	} catch (JSONException e) {
		e.printStackTrace();
	}

	// Built after the catch, so a Media is returned even when parsing stopped early.
	return new Media(arrf, arrv);
}

/**
 * Under Costanti.PROMETEO only the Sostenibilità event is kept, read with or without the accent.
 * A JSONException returns the events gathered so far.
 */
public static ArrayList<Evento> decodeEventiFromJson(String json) {
	ArrayList<Evento> eventi = new ArrayList<Evento>();
	try {
		JSONArray jarr = new JSONObject(json).getJSONArray("eventi");
		
		for (int i = 0; i < jarr.length(); i++) {
			JSONObject jotmp = jarr.getJSONObject(i);
			// The Evento is built, and event_adv read, before the PROMETEO filter, so even entries
			// that will be dropped must carry all five keys or the loop stops.
			Evento ev = new Evento(jotmp.getString("event_title"),
					jotmp.getString("event_img"),
					jotmp.getString("event_desc"),
					jotmp.getString("event_path"));
			ev.setAdvURLEvento(jotmp.getString("event_adv"));
			
			// in Prometeo viene mantenuta solo la sezione 'Sostenibilità'
			if (!Costanti.PROMETEO | ev.getTitoloEvento().equals(Costanti.NEWS_SEZIONE.Sostenibilità.name()) | ev.getTitoloEvento().equals("Sostenibilita"))
				eventi.add(ev);

		}

		return eventi;
	} catch (JSONException e) {
		e.printStackTrace();
	}

	return eventi;
}

// ==========================================================

/**
 * Carica il JSON da file.
 * 
 * @param file
 *            da utilizzare per il caricamento del JSON.
 * @return una stringa con il JSON caricato o null in caso di errore.
 */
public static String loadJSONFromFile(File file) {

	String json;
	try {

		// The buffer is sized from available() and filled by one read call; the bytes are then
		// decoded as UTF-8.
		InputStream is = new FileInputStream(file);

		int size = is.available();
		byte[] buffer = new byte[size];
		is.read(buffer);
		is.close();

		json = new String(buffer, "UTF-8");

	} catch (IOException ex) {
		ex.printStackTrace();
		// On an IOException the caller gets null, and the ",{ }" cleanup below is skipped.
		return null;
	}

	/*
	 * Rimuove dal json gli eventuali oggetti vuoti preceduti da una virgola
	 */

	json = controllaParentesiVuote(json);

	// The returned text has every ",{ }" sequence already removed.
	return json;

}

	/*
	 * Metodo che ricerca all'interno della stringa un json errato se lo trova
	 * restituisce una stringa corretta altrimenti restituisce la stessa stinga
	 * in entrata
	 */
	public static String controllaParentesiVuote(String testoDaControllare) {

		/*
		 * Se la stringa contiene ",{ }" restituisce il testo senza quella
		 * sequenza
		 */
		if (testoDaControllare.contains(",{ }")) {
			// Removes every occurrence of the exact sequence comma, open brace, one space, close
			// brace. For example, [{"a":1},{ }] becomes [{"a":1}], while ",{}" without the space
			// is left as it is.
			return testoDaControllare.replace(",{ }", "");
		} else {

			// Text without the sequence is returned unchanged, as the same instance.
			return testoDaControllare;
		}

	}


}
