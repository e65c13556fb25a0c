/*
 * Reads the news and special-event feeds from JSON files on disk into the temporary stores
 * GestoreNewsTmp and GestoreEventiTmp, then publishes them to GestoreNews and GestoreEventi. Each
 * loader reads a list file (elenco.json or elenco_speciali.json), checks each listed event's own
 * <path>/<path>.json and records the paths. A second pass then parses the articles and the
 * <path>/<path>_Media.json photos and videos for each recorded path. Most failures reset the
 * temporary store and return false before anything is published. The decode methods parse a single
 * JSON string without touching any store, and loadJSONFromFile with controllaParentesiVuote
 * supplies the text every parser reads.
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

public class JsonUtils {

	/**
	 * Analizza il file json completo contenente gli eventi e ne estritra i dati relazionati
	 * 
	 * @param folderElencoFiles folder dove c'è il file elenco.json
	 * @return false in caso di errore
	 */
	public static boolean CaricaNewsDaJsonCompleto(Context ctx, File folderElencoFiles){
		// update stays true when the caller passes a folder, and the results then go to
		// confrontaEventi. A null folder means loading from Costanti.getJsonFolder, and the live
		// events are replaced by a deep copy.
		boolean update = true;
		if(folderElencoFiles == null){
			update = false;
			folderElencoFiles = Costanti.getJsonFolder(ctx);
		}
		File f_elenco = new File(folderElencoFiles, "elenco.json");
		// A missing list file returns false without resetting GestoreNewsTmp, unlike the failure
		// paths after it.
		if(f_elenco.exists()){

			String json = loadJSONFromFile(f_elenco);

			// Paths of the accepted events, in list order. The second pass walks only these, so
			// events skipped by the Prometeo filter never have their articles or media loaded.
			ArrayList<String> arrlStr = new ArrayList<String>();

			//Verifica del file elenco.JSON
			int i=0;
			// First pass, validation only. Any JSONException here, such as a missing event_* key
			// or a malformed event file, resets the temporary store and aborts the whole load.
			try{
				JSONObject jo = new JSONObject(json);
				JSONArray jarr = jo.getJSONArray("eventi");
				for(i=0; i<jarr.length(); i++){
					JSONObject jotmp = jarr.getJSONObject(i);
					
					//In Prometeo viene caricata solo la sezione Sostenibilità, con o senza accento
					if(!(jotmp.getString("event_title").equals(Costanti.NEWS_SEZIONE.Sostenibilità.name()) | jotmp.getString("event_title").equals("Sostenibilita")) & Costanti.PROMETEO){
						System.out.println("controllato: "+jotmp.getString("event_title"));
					}else{
						String eventTitle = jotmp.getString("event_title");
						// Unaccented titles are mapped to the accented forms, e.g. Attualita
						// becomes Attualità; the same mapping is repeated for articles and media
						// so their event_title agrees with the event's.
						if(eventTitle.equals("Sostenibilita")) eventTitle = "Sostenibilità";
						if(eventTitle.equals("Attualita")) eventTitle = "Attualità";
						Evento ev = new Evento(eventTitle, jotmp.getString("event_img"), jotmp.getString("event_desc"), jotmp.getString("event_path"));
						ev.setAdvURLEvento(jotmp.getString("event_adv"));
						String path = jotmp.getString("event_path");
						arrlStr.add(path); //Serve per non dover ricaricare il file Json
						// Each event lives in a subfolder named after its path, e.g. event_path
						// sport gives sport/sport.json inside the list folder.
						File f_eventoJson = new File(folderElencoFiles, path+"/"+path+".json");
						if(f_eventoJson.exists()){
							String jsonEvento = loadJSONFromFile(f_eventoJson);
							JSONObject joEvento = new JSONObject(jsonEvento);
							JSONArray jarrArticoli = joEvento.getJSONArray("articoli");
							//Eseguo il controllo del file evento solo se ci sono articoli, altrimenti creerei dei problemi a GestoreNews!
							System.out.println("Inizio veririfica news: "+ev.getTitoloEvento());
							// An event file with an empty articoli array fails the whole load
							// rather than skipping that event, so only events with at least one
							// article reach GestoreNewsTmp here.
							if(jarrArticoli.length() > 0){
								GestoreNewsTmp.getInstance().addEventoTmp(ev); //Ora posso inserire l'evento
							}else{
								System.err.println("Nessuna notizia presente in "+ev.getTitoloEvento());
								GestoreNewsTmp.reset();
								return false;
							}
						}else{
							GestoreNewsTmp.reset();
							return false;
						}

					}
				}
				Log.d("Verifica", "Verifica del file elenco completata con successo!");
			}catch(JSONException e){
				e.printStackTrace();
				GestoreNewsTmp.reset();
				return false;
			}

			//Ora posso rielaborare i dati dei file esterni

			for(i=0; i<arrlStr.size(); i++){
				System.out.println("Inizio caricamento news: "+arrlStr.get(i));
				File f_evento = new File(folderElencoFiles, arrlStr.get(i)+"/"+arrlStr.get(i)+".json");
				if(f_evento.exists()){
					json = loadJSONFromFile(f_evento);

					// Declared once per event file, so a channel read from one article is also
					// applied to later articles of the same file that have no channel key.
					String channel = null;

					ArrayList<Articolo> arr = new ArrayList<Articolo>();

					try{
						JSONObject jo = new JSONObject(json);
						JSONArray jarr = jo.getJSONArray("articoli");
						for(int ii=0; ii<jarr.length(); ii++){
							JSONObject jotmp = jarr.getJSONObject(ii);
							// Entries without an id are skipped silently, as are those whose
							// trimmed body is empty; any other missing key throws and aborts the
							// load.
							if(!jotmp.has("id")) continue;
							String id = jotmp.getString("id");
							String eventTitle = jotmp.getString("event_title");
							if(eventTitle.equals("Sostenibilita")) eventTitle = "Sostenibilità";
							if(eventTitle.equals("Attualita")) eventTitle = "Attualità";
							String title = jotmp.getString("title");
							String body = jotmp.getString("body").trim();

							//Controlla se il body è vuoto, in tal caso non aggiungere l'articolo
							if(body.equals("")) continue;

							if(body != null && body.contains("(segue)")){
								// Each (segue) marker becomes a single space, e.g. a trimmed body
								// "Testo (segue)" ends as "Testo  ".
								body = body.replace("(segue)", " ");
							}

							String img = jotmp.getString("img");
							String data = jotmp.getString("data");
							String ora = jotmp.getString("ora");
							if(jotmp.has("channel")){ 
								channel = jotmp.getString("channel");
								// Underscores become spaces, e.g. ultima_ora turns into ultima
								// ora.
								channel = channel.replace("_", " ");
							}
							
							DateTime dt = null;
							try{
								// data is day/month/two-digit-year and ora is hours:minutes; e.g.
								// 25/03/15 and 14:30 give 2015-03-25 14:30:00. A missing part or a
								// non-numeric field throws, which here resets the store and fails
								// the load, whereas decodeArticoliFromJson falls back to the
								// current time.
								dt = new DateTime(Integer.parseInt(data.split("/")[2])+2000, Integer.parseInt(data.split("/")[1]), Integer.parseInt(data.split("/")[0]), Integer.parseInt(ora.split(":")[0]), Integer.parseInt(ora.split(":")[1]), 0, 0);
							}catch(Exception e){
								e.printStackTrace();
								GestoreNewsTmp.reset();
								return false;
							}
							Articolo articolo;
							// The link argument is the literal string URL for every article built
							// here.
							articolo = new Articolo(title, body, img, "URL", id, eventTitle, dt);
							if(channel != null)
								articolo.setChannelArticolo(channel);
							arr.add(articolo);
						}
					}catch(JSONException e){
						e.printStackTrace();
						GestoreNewsTmp.reset();
						return false;
					}

					//Un evento senza articoli viene rimosso
					if(arr.size() == 0) GestoreNewsTmp.getInstance().removeEventoTmp(arrlStr.get(i));

					//Ora aggiunge il gruppo di articoli
					GestoreNewsTmp.getInstance().addArticoloTmp(arr.toArray(new Articolo[arr.size()]));
					
					// When every article was skipped, the lines above have removed the event from
					// GestoreNewsTmp by its path and still passed an empty array to
					// addArticoloTmp. event holds the first article's title only for the log line.
					String event = "niente";
					if(arr.size() > 0) event = arr.get(0).getEventTitleArticolo();

					System.out.println("Aggiunto "+arr.size()+" Articoli a "+event);
					//Ora aggiunge il gruppo di foto e video
					File f_media = new File(folderElencoFiles, arrlStr.get(i)+"/"+arrlStr.get(i)+"_Media.json");
					// A missing media file fails the whole load, so every event folder needs both
					// files even when it has no photos or videos.
					if(f_media.exists()){


						json = loadJSONFromFile(f_media);

						Media m;

						ArrayList<Foto> arrf = new ArrayList<Foto>();
						ArrayList<Video> arrv = new ArrayList<Video>();

						try{
							// Declared outside the loop, so a video without url_img reuses the
							// url_img of the last earlier entry that had one, or the empty string
							// if none did.
							String url_img = "";
							JSONObject jo = new JSONObject(json);
							JSONArray jarr = jo.getJSONArray("media");
							for(int ii=0; ii<jarr.length(); ii++){
								// getJSONObject throws when an entry is not an object, for example
								// null or a plain string. Such entries are skipped here instead of
								// aborting; the special-events loader has no such guard.
								try{
									if(jarr.getJSONObject(ii) == null) continue;
								}catch(Exception e){
									System.err.println("Errore nel parsing recuperabile");
									e.printStackTrace();
									continue;
								}
								JSONObject jotmp = jarr.getJSONObject(ii);
								if(!jotmp.has("id")) continue;

								String id = jotmp.getString("id");
								
								String eventTitle = jotmp.getString("event_title");
								if(eventTitle.equals("Sostenibilita")) eventTitle = "Sostenibilità";
								if(eventTitle.equals("Attualita")) eventTitle = "Attualità";
								String body = jotmp.getString("body");
								String url = jotmp.getString("url");
								if(jotmp.has("url_img")) url_img = jotmp.getString("url_img");
								String data = jotmp.getString("data");
								String ora = jotmp.getString("ora");
								String type = jotmp.getString("type");
								String title = jotmp.getString("title");
								// optString gives an empty string when dida is absent, so the
								// caption is optional while the other keys are required.
								String dida = jotmp.optString("dida");

								DateTime dt = null;
								try{
									dt = new DateTime(Integer.parseInt(data.split("/")[2])+2000, Integer.parseInt(data.split("/")[1]), Integer.parseInt(data.split("/")[0]), Integer.parseInt(ora.split(":")[0]), Integer.parseInt(ora.split(":")[1]), 0, 0);
								}catch(Exception e){
									e.printStackTrace();
									GestoreNewsTmp.reset();
									return false;
								}

								// type is matched case-insensitively: gall becomes a Foto, video
								// becomes a Video, and any other type is dropped.
								if(type.equalsIgnoreCase("gall")){
									arrf.add(new Foto(id, eventTitle, body, url, dt, dida, title));
								}else if(type.equalsIgnoreCase("video")){
									arrv.add(new Video(id, eventTitle, title, body, url, url_img, dt));
								}

							}
						}catch(JSONException e){
							e.printStackTrace();
							GestoreNewsTmp.reset();
							return false;
						}
						m = new Media(arrf, arrv);
						// Only non-empty lists are added, and the log reads get(0), which the
						// isEmpty check guarantees exists.
						if(!m.getFoto().isEmpty()){
							GestoreNewsTmp.getInstance().addFotoTmp(m.getFoto().toArray(new Foto[m.getFoto().size()]));
							System.out.println("Aggiunte "+m.getFoto().size()+" foto a "+m.getFoto().get(0).getEventTitle());
						}
						if(!m.getVideo().isEmpty()){
							GestoreNewsTmp.getInstance().addVideoTmp(m.getVideo().toArray(new Video[m.getVideo().size()]));
							System.out.println("Aggiunti "+m.getVideo().size()+" video a "+m.getVideo().get(0).getEventTitle());
						}
					}else{
						GestoreNewsTmp.reset();
						return false;
					}
				}else{
					GestoreNewsTmp.reset();
					return false;
				}
			}

			// Publishing happens only after every recorded event has loaded. With update the
			// temporary events go to confrontaEventi; otherwise GestoreNews receives a deep copy
			// made by Cloner, so it holds its own objects, separate from those in GestoreNewsTmp.
			if(update){
				GestoreNews.getInstance().confrontaEventi(GestoreNewsTmp.getInstance().getEventiTmp());
			}else{
				Cloner cloner = new Cloner();
				GestoreNews.getInstance().setEventi(cloner.deepClone(GestoreNewsTmp.getInstance().getEventiTmp()));
			}
			
			// Reached only after a successful load; the special-events loader has no such call.
			PrometeoGestoreNewsUtils.sync(ctx);			
			
		}else{
			Log.e("ATTENZIONE", "File "+f_elenco.getPath()+" non esiste!");
			return false;
		}

		return true;
	}

	/**
	 * Analizza il file json completo contenente gli eventi e ne estritra i dati relazionati
	 * 
	 * @param folderElencoFiles folder dove c'è il file elenco_speciali.json
	 * @return false in caso di errore
	 */
	public static boolean CaricaEventiDaJsonCompleto(Context ctx, File folderElencoFiles){
		// Under Prometeo, special events are not loaded at all and the call reports success.
		if(Costanti.PROMETEO) return true;

		// Same null-folder rule as the news loader, with Costanti.getJsonSpecialiFolder as the
		// default folder.
		boolean update = true;
		if(folderElencoFiles == null){
			update = false;
			folderElencoFiles = Costanti.getJsonSpecialiFolder(ctx);
		}
		File f_elenco = new File(folderElencoFiles, "elenco_speciali.json");
		if(f_elenco.exists()){

			String json = loadJSONFromFile(f_elenco);

			ArrayList<String> arrlStr = new ArrayList<String>();
			//Verifica del file elenco.JSON per aggiungere gli eventi
			int i=0;
			try{
				JSONObject jo = new JSONObject(json);
				JSONArray jarr = jo.getJSONArray("eventi");
				for(i=0; i<jarr.length(); i++){
					JSONObject jotmp = jarr.getJSONObject(i);

					// No title filter and no accent mapping here, so every listed event is checked
					// and added.
					Evento ev = new Evento(jotmp.getString("event_title"), jotmp.getString("event_img"), jotmp.getString("event_desc"), jotmp.getString("event_path"));
					ev.setAdvURLEvento(jotmp.getString("event_adv"));
					String path = jotmp.getString("event_path");
					arrlStr.add(path); //Serve per non dover ricaricare il file Json
					File f_eventoJson = new File(folderElencoFiles, path+"/"+path+".json");
					if(f_eventoJson.exists()){
						String jsonEvento = loadJSONFromFile(f_eventoJson);
						JSONObject joEvento = new JSONObject(jsonEvento);
						JSONArray jarrArticoli = joEvento.getJSONArray("articoli");
						System.out.println("Inizio verifica evento: "+ev.getTitoloEvento());
						//Verifica che ogni articolo abbia un titolo
						for(int k=0; k<jarrArticoli.length(); k++){
							JSONObject jotmpArticolo = jarrArticoli.getJSONObject(k);
							// The value is discarded: the call only forces a JSONException, and
							// with it a failed load, when any article lacks a title. Unlike the
							// news loader, an event with zero articles is still added.
							jotmpArticolo.getString("title");
						}	
						GestoreEventiTmp.getInstance().addEventoTmp(ev);
					}else{
						GestoreEventiTmp.reset();
						return false;
					}

				}
				Log.d("Verifica", "Verifica del file elenco completata con successo!");
			}catch(JSONException e){
				e.printStackTrace();
				GestoreEventiTmp.reset();
				return false;
			}

			//Ora posso rielaborare i dati dei file esterni

			for(i=0; i<arrlStr.size(); i++){
				System.out.println("Inizio caricamento evento: "+arrlStr.get(i));
				File f_evento = new File(folderElencoFiles, arrlStr.get(i)+"/"+arrlStr.get(i)+".json");
				if(f_evento.exists()){
					json = loadJSONFromFile(f_evento);

					ArrayList<Articolo> arr = new ArrayList<Articolo>();

					try{
						JSONObject jo = new JSONObject(json);
						JSONArray jarr = jo.getJSONArray("articoli");
						for(int ii=0; ii<jarr.length(); ii++){
							JSONObject jotmp = jarr.getJSONObject(ii);
							if(!jotmp.has("id")) continue;
							String id = jotmp.getString("id");
							String eventTitle = jotmp.getString("event_title");
							if(eventTitle.equalsIgnoreCase("Euro fondi news")) System.out.println("Euro fondi news");
							String title = jotmp.getString("title");
							String body = jotmp.getString("body").trim();

							//Controlla se il body è vuoto, in tal caso non aggiungere l'articolo
							if(body.equals("")) continue;
							if(body != null && body.contains("(segue)")){
								body = body.replace("(segue)", " ");
							}

							String img = jotmp.getString("img");
							String data = jotmp.getString("data");
							String ora = jotmp.getString("ora");
							DateTime dt = null;
							try{
								dt = new DateTime(Integer.parseInt(data.split("/")[2])+2000, Integer.parseInt(data.split("/")[1]), Integer.parseInt(data.split("/")[0]), Integer.parseInt(ora.split(":")[0]), Integer.parseInt(ora.split(":")[1]), 0, 0);
							}catch(Exception e){
								e.printStackTrace();
								GestoreEventiTmp.reset();
								return false;
							}
							Articolo articolo;
							articolo = new Articolo(title, body, img, "URL", id, eventTitle, dt);
							arr.add(articolo);

						}
					}catch(JSONException e){
						e.printStackTrace();
						GestoreEventiTmp.reset();
						return false;
					}

					//Un evento senza articoli viene rimosso
					if(arr.size() == 0) GestoreEventiTmp.getInstance().removeEventoTmp(arrlStr.get(i));

					//Ora aggiunge il gruppo di articoli
					GestoreEventiTmp.getInstance().addArticoloTmp(arr.toArray(new Articolo[arr.size()]));
					
					String event = "niente";
					if(arr.size() > 0) event = arr.get(0).getEventTitleArticolo();

					System.out.println("Aggiunto "+arr.size()+" Articoli a "+event);
					//Ora aggiunge il gruppo di foto e video
					File f_media = new File(folderElencoFiles, arrlStr.get(i)+"/"+arrlStr.get(i)+"_Media.json");
					if(f_media.exists()){


						json = loadJSONFromFile(f_media);

						Media m;

						ArrayList<Foto> arrf = new ArrayList<Foto>();
						ArrayList<Video> arrv = new ArrayList<Video>();

						try{
							String url_img = "";
							JSONObject jo = new JSONObject(json);
							JSONArray jarr = jo.getJSONArray("media");
							for(int ii=0; ii<jarr.length(); ii++){
								// No per-entry guard here, so a non-object entry in media throws
								// and the whole special-events load fails.
								JSONObject jotmp = jarr.getJSONObject(ii);
								if(!jotmp.has("id")) continue;

								String id = jotmp.getString("id");
								// event_title is kept as sent, without the accent mapping the news
								// loader applies.
								String eventTitle = jotmp.getString("event_title");
								String body = jotmp.getString("body");
								String url = jotmp.getString("url");
								if(jotmp.has("url_img")) url_img = jotmp.getString("url_img");
								String data = jotmp.getString("data");
								String ora = jotmp.getString("ora");
								String type = jotmp.getString("type");
								String title = jotmp.getString("title");
								String dida = jotmp.optString("dida");

								DateTime dt = null;
								try{
									dt = new DateTime(Integer.parseInt(data.split("/")[2])+2000, Integer.parseInt(data.split("/")[1]), Integer.parseInt(data.split("/")[0]), Integer.parseInt(ora.split(":")[0]), Integer.parseInt(ora.split(":")[1]), 0, 0);
								}catch(Exception e){
									e.printStackTrace();
									GestoreEventiTmp.reset();
									return false;
								}

								if(type.equalsIgnoreCase("gall")){
									arrf.add(new Foto(id, eventTitle, body, url, dt, dida, title));
								}else if(type.equalsIgnoreCase("video")){
									arrv.add(new Video(id, eventTitle, title, body, url, url_img, dt));
								}

							}
						}catch(JSONException e){
							e.printStackTrace();
							GestoreEventiTmp.reset();
							return false;
						}
						m = new Media(arrf, arrv);
						if(!m.getFoto().isEmpty()){
							GestoreEventiTmp.getInstance().addFotoTmp(m.getFoto().toArray(new Foto[m.getFoto().size()]));
							System.out.println("Aggiunte "+m.getFoto().size()+" foto a "+m.getFoto().get(0).getEventTitle());
						}
						if(!m.getVideo().isEmpty()){
							GestoreEventiTmp.getInstance().addVideoTmp(m.getVideo().toArray(new Video[m.getVideo().size()]));
							System.out.println("Aggiunti "+m.getVideo().size()+" video a "+m.getVideo().get(0).getEventTitle());
						}
					}else{
						GestoreEventiTmp.reset();
						return false;
					}
				}else{
					GestoreEventiTmp.reset();
					return false;
				}
			}

			// Same publish step as for news, but into GestoreEventi.
			if(update){
				GestoreEventi.getInstance().confrontaEventi(GestoreEventiTmp.getInstance().getEventiTmp());
			}else{
				Cloner cloner = new Cloner();
				GestoreEventi.getInstance().setEventi(cloner.deepClone(GestoreEventiTmp.getInstance().getEventiTmp()));
			}
		}else{
			Log.e("ATTENZIONE", "File "+f_elenco.getPath()+" non esiste!");
			return false;
		}

		return true;
	}

	/**
	 * Analizza la stringa JSON e restituisce il contenuto
	 * 
	 * @return arr di Articoli
	 */
	public static ArrayList<Articolo> decodeArticoliFromJson(String json){
		// Touches no store and never fails as a whole. On a JSONException it returns the articles
		// parsed before it, or an empty list if the root or articoli is missing.
		ArrayList<Articolo> arr = new ArrayList<Articolo>();

		try{
			JSONObject jo = new JSONObject(json);
			JSONArray jarr = jo.getJSONArray("articoli");
			for(int i=0; i<jarr.length(); i++){
				JSONObject jotmp = jarr.getJSONObject(i);

				// Every key is required here, and there is no id or empty-body skipping, no trim,
				// no (segue) removal and no accent mapping.
				String id = jotmp.getString("id");
				String eventTitle = jotmp.getString("event_title");
				String title = jotmp.getString("title");
				String body = jotmp.getString("body");
				String img = jotmp.getString("img");
				String data = jotmp.getString("data");
				String ora = jotmp.getString("ora");

				DateTime dt = null;
				try{
					dt = new DateTime(Integer.parseInt(data.split("/")[2])+2000, Integer.parseInt(data.split("/")[1]), Integer.parseInt(data.split("/")[0]), Integer.parseInt(ora.split(":")[0]), Integer.parseInt(ora.split(":")[1]), 0, 0);
				}catch(Exception e){
					e.printStackTrace();
					// A malformed date does not drop the article; it is stamped with the current
					// time in the device's default time zone.
					dt = DateTime.now(TimeZone.getDefault());
				}

				Articolo art = new Articolo(title, body, img, "URL", id, eventTitle, dt);
				arr.add(art);
			}

		}catch(JSONException e){
			e.printStackTrace();
		}

		return arr;
	}

	/**
	 * Analizza la stringa JSON e restituisce la lista dei media
	 * 
	 * @return Media con le foto e i video trovati
	 */
	public static Media decodeMediaFromJson(String json){
		// A Media is returned even on error, holding whatever entries were parsed before a
		// JSONException.
		ArrayList<Foto> arrf = new ArrayList<Foto>();
		ArrayList<Video> arrv = new ArrayList<Video>();
		try{
			String url_img = "";
			JSONObject jo = new JSONObject(json);
			JSONArray jarr = jo.getJSONArray("media");
			for(int i=0; i<jarr.length(); i++){
				JSONObject jotmp = jarr.getJSONObject(i);

				String id = jotmp.getString("id");
				String eventTitle = jotmp.getString("event_title");
				String body = jotmp.getString("body");
				String url = jotmp.getString("url");
				// As in the loaders, url_img keeps its last value across entries that lack the
				// key.
				if(jotmp.has("url_img")) url_img = jotmp.getString("url_img");
				String data = jotmp.getString("data");
				String ora = jotmp.getString("ora");
				String type = jotmp.getString("type");
				String title = jotmp.getString("title");
				String dida = jotmp.optString("dida");

				DateTime dt = null;
				try{
					dt = new DateTime(Integer.parseInt(data.split("/")[2])+2000, Integer.parseInt(data.split("/")[1]), Integer.parseInt(data.split("/")[0]), Integer.parseInt(ora.split(":")[0]), Integer.parseInt(ora.split(":")[1]), 0, 0);
				}catch(Exception e){
					e.printStackTrace();
					dt = DateTime.now(TimeZone.getDefault());
				}

				if(type.equalsIgnoreCase("gall")){
					arrf.add(new Foto(id, eventTitle, body, url, dt, dida, title));
				}else if(type.equalsIgnoreCase("video")){
					arrv.add(new Video(id, eventTitle, title, body, url, url_img, dt));
				}

			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return new Media(arrf, arrv);
	}

	/**
	 * Analizza la stringa JSON e restituisce la lista degli eventi
	 * 
	 * @return lista degli eventi
	 */
	public static ArrayList<Evento> decodeEventiFromJson(String json){
		ArrayList<Evento> eventi = new ArrayList<Evento>();
		try{
			JSONObject jo = new JSONObject(json);
			JSONArray jarr = jo.getJSONArray("eventi");
			for(int i=0; i<jarr.length(); i++){
				JSONObject jotmp = jarr.getJSONObject(i);

				Evento ev = new Evento(jotmp.getString("event_title"), jotmp.getString("event_img"), jotmp.getString("event_desc"), jotmp.getString("event_path"));
				ev.setAdvURLEvento(jotmp.getString("event_adv"));
				//In Prometeo viene aggiunta solo la sezione Sostenibilità, con o senza accento
				if(!Costanti.PROMETEO | ev.getTitoloEvento().equals(Costanti.NEWS_SEZIONE.Sostenibilità.name()) | ev.getTitoloEvento().equals("Sostenibilita")){
					eventi.add(ev);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return eventi;
	}

	/**
	 * Carica il file JSON indicato
	 * @param file file*.json da caricare
	 * @return Null oppure Stringa completa (json)
	 */
	public static String loadJSONFromFile(File file) {

		// Returns null on an IOException, e.g. a missing file; the loaders check exists() before
		// calling.
		String json = null;
		try {
			InputStream is = new FileInputStream(file);
			// The buffer is sized by available() and filled by one read call, then decoded as
			// UTF-8.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");
			// Every file's text passes through the empty-brace cleanup before any parser sees it.
			json = controllaParentesiVuote(json);

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;

	}

	/**
	 * Controlla se esistono delle parentesi vuote senza Body e Attributi
	 * @param testoDaControllare testo json da controllare
	 * @return Controlla se ci sono parentesi vuote e le rimuove
	 */
	public static String controllaParentesiVuote(String testoDaControllare) {

		// Only the exact sequence comma, open brace, one space, close brace is removed; e.g.
		// [{"id":"1"},{ }] becomes [{"id":"1"}], while ,{} or a leading { } with no comma stays.
		if(testoDaControllare.contains(",{ }")){
			testoDaControllare = testoDaControllare.replace(",{ }", "");
		}

		return testoDaControllare;
	}

}
