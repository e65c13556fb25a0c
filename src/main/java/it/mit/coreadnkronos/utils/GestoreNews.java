/*
 * Keeps a single process-wide list of events, each holding articles, videos and photo galleries,
 * and offers lookups, merges and a search over it. Items are attached to an event when their title
 * matches the event's title, ignoring case. The _CIECO variants turn underscores in that title
 * into spaces and create the event when none matches, while the plain variants drop items whose
 * event is absent. setContext must run before getInstance, which otherwise returns null.
 * confrontaEventi diffs a freshly loaded list against the stored one, reports what is new, swaps
 * in a deep copy of the new list and then calls FilesUtils.MoveTmpToMain.
 */
package it.mit.coreadnkronos.utils;

import android.content.Context;
import android.util.Log;

import com.rits.cloning.Cloner;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Evento;
import it.mit.coreadnkronos.componenti.Foto;
import it.mit.coreadnkronos.componenti.FotoGallery;
import it.mit.coreadnkronos.componenti.Nuove;
import it.mit.coreadnkronos.componenti.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GestoreNews {

	/**
	 * Static, so every instance, including the one returned by reset, reads and writes the same
	 * list; reset empties it in place.
	 */
	private static ArrayList<Evento> arrlEventi=new ArrayList<Evento>();
	private static GestoreNews instance;
	private static Context ctx;
	/**
	 * Result of the last confrontaEventi call on this instance; it starts empty and is replaced on
	 * each comparison, so getNuove returns only the latest diff.
	 */
	Nuove ntmp=new Nuove();
	
	private GestoreNews(Context ctx) {
		
	}

    /**
     * Lazily creates the singleton. Without a prior setContext it prints to standard error and
     * returns null rather than throwing, so callers must handle null.
     */
    public synchronized static GestoreNews getInstance() {
        if (instance == null) {
        	if(ctx==null){
        		System.err.println("Nessun context trovato. Chiamare all'inizio setContext");
        		return null;
        	}
            instance = new GestoreNews(ctx);
        }
        return instance;
    }
    
    /**
     * Replaces the singleton and empties the shared list in place, so lists obtained earlier from
     * getEventi also become empty. The previous getNuove result goes with the old instance.
     */
    public synchronized static GestoreNews reset(){
    	instance = new GestoreNews(ctx);
    	arrlEventi.clear();
    	return instance;
    }

    /**
     * Passes the same context on to GestoreNewsTmp and GestoreFavoriti, so one call prepares all
     * three.
     */
    public static void setContext(Context mctx){
        ctx = mctx;
        GestoreNewsTmp.setContext(mctx);
        GestoreFavoriti.setContext(mctx);
    }
	
	/**
	 * Underscores in the argument become spaces, so "Foo_bar" matches an event titled "foo bar"
	 * because the comparison ignores case. Returns the first match in list order, or null.
	 */
	public Evento getEvento(String titoloEvento){
    	String tmp=titoloEvento;
		tmp = tmp.replace("_", " ");
    	
		for(int i=0;i<arrlEventi.size();i++){
    		if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(tmp)){
    			return arrlEventi.get(i);
    		}
    	}
    	return null;
	}
	
	/**
	 * Indexes the current sorted order and throws IndexOutOfBoundsException outside 0..size-1.
	 */
	public Evento getEvento(int nEvento){
		return arrlEventi.get(nEvento);
	}
	
	
	
	/**
	 * An event whose title matches an existing one, ignoring case, overwrites that event's
	 * description and cover URL and appends its articles, videos and galleries. Otherwise the
	 * event is stored as is. The list is sorted once, after all arguments are handled.
	 */
	public void addEvento(Evento... ev){
		for(int i=0;i<ev.length; i++){
			Boolean trovato=false;
			for(int ii=0;ii<arrlEventi.size();ii++){
				// Titles are compared directly here, with no underscore replacement as in
				// getEvento.
				if(arrlEventi.get(ii).getTitoloEvento().equalsIgnoreCase(ev[i].getTitoloEvento())){
					arrlEventi.get(ii).setDescrizioneEvento(ev[i].getDescrizioneEvento());
					arrlEventi.get(ii).setCopertinaURLEvento(ev[i].getCopertinaURLEvento());
					
					arrlEventi.get(ii).addArticolo(ev[i].getArticoli());
					arrlEventi.get(ii).addVideo(ev[i].getVideoGallery());
					arrlEventi.get(ii).addFotoGallery(ev[i].getFotoGallery());

					trovato=true;
					break;
				}
			}
			if(!trovato)
				arrlEventi.add(ev[i]);
		}
		
		ordinaEventi();
	}

	public void ordinaEventi(){
		Collections.sort(arrlEventi,new ComparatoreNomeEventi());
	}
	
	
	// Orders events by a fixed sequence of title prefixes; unknown titles come first
	private class ComparatoreNomeEventi implements Comparator<Evento> {
	    
		/**
		 * Ranks titles by case-sensitive prefix: "Att"=0, "Sos"=1, "Sal"=2, "Aki"=3, "Lav"=4. For
		 * example, "Sal..." against "Att..." gives 2-0=2, so the "Att" event sorts first. Two
		 * unranked titles give 0, and because Collections.sort is stable they keep their insertion
		 * order.
		 */
		public int compare(Evento o1, Evento o2) {
	    	int num_a=-1;
	        
	    	int num_b=-1;
	        
	        if(o1.getTitoloEvento().startsWith("Att"))
	        	num_a=0;
	        else if(o1.getTitoloEvento().startsWith("Sos"))
	        	num_a=1;
	        else if(o1.getTitoloEvento().startsWith("Sal"))
	        	num_a=2;
	        else if(o1.getTitoloEvento().startsWith("Aki"))
	        	num_a=3;
	        else if(o1.getTitoloEvento().startsWith("Lav"))
	        	num_a=4;
	        
	        if(o2.getTitoloEvento().startsWith("Att"))
	        	num_b=0;
	        else if(o2.getTitoloEvento().startsWith("Sos"))
	        	num_b=1;
	        else if(o2.getTitoloEvento().startsWith("Sal"))
	        	num_b=2;
	        else if(o2.getTitoloEvento().startsWith("Aki"))
	        	num_b=3;
	        else if(o2.getTitoloEvento().startsWith("Lav"))
	        	num_b=4;
	        
	        

	        return num_a-num_b;
	    }
	}
	
	public void addArticolo_CIECO(Articolo... articolo){
		for(Articolo art:articolo){
			// The title is rewritten on the article object itself, so the caller's article keeps
			// the spaced title afterwards.
			art.setEventTitleArticolo(art.getEventTitleArticolo().replace("_", " "));
			// Candidate event built from the article's image and text; it is used only when no
			// stored event has the same title.
			Evento ev= new Evento(	art.getEventTitleArticolo(),
					art.getUrlImg(),
					art.getTestoArticolo(),
					"");
			Boolean trovato=false;
			for(int i=0;i<arrlEventi.size();i++){
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())){
					ev=arrlEventi.get(i);
					trovato=true;
					break;
				}
			}
			ev.addArticolo(art);
			if(!trovato)
				arrlEventi.add(ev);
		}
		
		ordinaEventi();
	}
	
	/**
	 * Unlike addArticolo_CIECO, an article whose title matches no stored event is discarded. Each
	 * article goes only to the first matching event.
	 */
	public void addArticolo(Articolo... articolo){
		for(Articolo art:articolo)
			for(int i=0;i<arrlEventi.size();i++){
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())){
					Evento ev=arrlEventi.get(i);
					ev.addArticolo(art);
					break;
				}
			}
		ordinaEventi();
	}
	
	/**
	 * Scans events in list order and returns the first article whose title matches, ignoring case,
	 * or null. confrontaEventi relies on this to decide whether an article is new.
	 */
	public Articolo getArticolo(String titoloArticolo){
		Articolo arts_tmp[];
		for(int i=0;i<arrlEventi.size();i++){
			arts_tmp=arrlEventi.get(i).getArticoli();
			for(int j=0;j<arts_tmp.length;j++)
				if(arts_tmp[j].getTitoloArticolo().equalsIgnoreCase(titoloArticolo)){
					return arts_tmp[j];
				}
		}
		
		return null;
	}
	
	/**
	 * A gallery is identified by the body text of its last photo, compared case-insensitively
	 * across all events.
	 */
	public FotoGallery getFotoGallery(String bodyFoto){
		FotoGallery fg_tmp[];
		for(int i=0;i<arrlEventi.size();i++){
			fg_tmp=arrlEventi.get(i).getFotoGallery();
			for(int j=0;j<fg_tmp.length;j++)
				if(fg_tmp[j].getLastFoto().getBody().toLowerCase().equals(bodyFoto.toLowerCase())){
					return fg_tmp[j];
				}
		}
		return null;
	}
	
	/**
	 * A video is identified by its body text, compared case-insensitively across all events.
	 */
	public Video getVideo(String bodyVideo){
		Video arrVid_tmp[];
		for(int i=0;i<arrlEventi.size();i++){
			arrVid_tmp=arrlEventi.get(i).getVideoGallery();
			for(int j=0;j<arrVid_tmp.length;j++)
				if(arrVid_tmp[j].getBody().toLowerCase().equals(bodyVideo.toLowerCase())){
					return arrVid_tmp[j];
				}
		}
		return null;
	}
	
	
	/**
	 * There is no break after a match, so a video is added to every event whose title matches.
	 * Unmatched videos are discarded, and the list is not re-sorted.
	 */
	public void addVideo(Video... video){
		for(Video v:video)
			for(int i=0;i<arrlEventi.size();i++){
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())){
					Evento ev=arrlEventi.get(i);
					ev.addVideo(v);
				}
			}		
	}
	
	/**
	 * A photo joins the gallery whose last photo has the same body. Otherwise a new gallery
	 * holding the photo is attached to the first matching event. Photos with no matching event are
	 * discarded.
	 */
	public void addFoto(Foto... foto){
		for(Foto f:foto)
			for(int i=0;i<arrlEventi.size();i++){
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())){
					Evento ev=arrlEventi.get(i);
					FotoGallery fg=new FotoGallery();
					Boolean trovato_foto=false;
					for(int j=0;j<ev.getFotoGallery().length;j++)
						if(ev.getFotoGallery()[j].getLastFoto().getBody().equalsIgnoreCase(f.getBody())){
							fg = ev.getFotoGallery()[j];
							trovato_foto=true;
							break;
						}
					fg.addFoto(f);
					if(!trovato_foto)
						ev.addFotoGallery(fg);
					
					break;
				}
			}		
	}
	
	/**
	 * Matches the same way as addArticolo_CIECO but does not re-sort, so a newly created event
	 * stays at the end until ordinaEventi runs.
	 */
	public void addVideo_CIECO(Video... video){
		for(Video v:video){
			v.setEventTitle(v.getEventTitle().replace("_", " "));
			Evento ev= new Evento(	v.getEventTitle(),
									v.getUrl_img(),
									v.getBody(),
									"");
			Boolean trovato=false;
			for(int i=0;i<arrlEventi.size();i++){
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())){
					ev=arrlEventi.get(i);
					trovato=true;
					break;
				}
			}
			ev.addVideo(v);
			if(!trovato)
				arrlEventi.add(ev);
		}
		
	}
	
	
	/**
	 * For a known title, the photo joins the gallery whose last photo has the same body, or starts
	 * a new gallery. For an unknown title, a new event is built from the photo's URL and body and
	 * given a one-photo gallery. No sort follows.
	 */
	public void addFoto_CIECO(Foto... foto){
		for(Foto f:foto){
			f.setEventTitle(f.getEventTitle().replace("_", " "));
			Evento ev= new Evento(	f.getEventTitle(),
									f.getUrl(),
									f.getBody(),
									"");
			Boolean trovato=false;
			for(int i=0;i<arrlEventi.size();i++){
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())){
					ev=arrlEventi.get(i);
					trovato=true;
					FotoGallery fg=new FotoGallery();
					Boolean trovato_foto=false;
					for(int j=0;j<ev.getFotoGallery().length;j++)
						if(ev.getFotoGallery()[j].getLastFoto().getBody().equalsIgnoreCase(f.getBody())){
							fg = ev.getFotoGallery()[j];
							trovato_foto=true;
							break;
						}
					fg.addFoto(f);
					if(!trovato_foto)
						ev.addFotoGallery(fg);
					break;
				}
			}
			if(!trovato){
				FotoGallery fg=new FotoGallery();
				fg.addFoto(f);
				ev.addFotoGallery(fg);
				arrlEventi.add(ev);
			}
		}
		
	}
	
	private class ComparatoreDataEventi implements Comparator<Evento> {
	    
		/**
		 * Events without a last article sort after those that have one; the rest are ordered
		 * ascending by the date of their last article.
		 */
		public int compare(Evento o1, Evento o2) {
	        if(o1.getLastArticolo()==null && o2.getLastArticolo()==null)
	        	return 0;
	        
	        else if(o1.getLastArticolo()==null)
	        	return 1;
	        else if(o2.getLastArticolo()==null)
	        	return -1;
	    
	        else
	        	return o1.getLastArticolo().getDataArticolo().compareTo(o2.getLastArticolo().getDataArticolo());
	    }
	}
	
	/**
	 * Returns the live shared list, not a copy, so a caller's changes affect every instance.
	 */
	public ArrayList<Evento> getEventi(){
		return arrlEventi;
	}
	
	/**
	 * Replaces the shared list for all instances; the list passed in is stored itself and is later
	 * edited in place.
	 */
	public void setEventi(ArrayList<Evento> arrlEventi){
		GestoreNews.arrlEventi = arrlEventi;
	}
	
	/**
	 * Matches the query as a case-insensitive substring of each article's title or text; an
	 * article matching both is added once. An empty query matches every article.
	 */
	public ArrayList<Articolo> search(String str){
		ArrayList<Articolo> arr_tmp=new ArrayList<Articolo>();
		Articolo arts_tmp[];
		for(int i=0;i<arrlEventi.size();i++){
			arts_tmp=arrlEventi.get(i).getArticoli();
			for(int j=0;j<arts_tmp.length;j++)
				if((arts_tmp[j].getTitoloArticolo().toLowerCase().contains(str.toLowerCase()))
												||
					(arts_tmp[j].getTestoArticolo().toLowerCase().contains(str.toLowerCase()))
												)
					arr_tmp.add(arts_tmp[j]);
		}
		return arr_tmp;
	}
	
	/**
	 * An incoming event with an unknown title counts as wholly new. For a known title, only its
	 * articles, galleries and videos are checked, and each is looked up across all stored events,
	 * not just the one with that title.
	 */
	public Nuove confrontaEventi(ArrayList<Evento> arrltmp){
		ntmp=new Nuove();
		
		for(int i=0; i<arrltmp.size(); i++){
			if(getEvento(arrltmp.get(i).getTitoloEvento())!=null){
				for(int j=0; j<arrltmp.get(i).getArticoli().length; j++){
					if(getArticolo(arrltmp.get(i).getArticoli()[j].getTitoloArticolo())==null){
						ntmp.addArt(arrltmp.get(i).getArticoli()[j]);
						Log.d("ConfrontaEventi", "Nuovo Articolo: "+arrltmp.get(i).getArticoli()[j].getTitoloArticolo());
					}
				}
				
				for(int j=0; j<arrltmp.get(i).getFotoGallery().length; j++){
					if(getFotoGallery(arrltmp.get(i).getFotoGallery()[j].getLastFoto().getBody())==null){
						ntmp.addFG(arrltmp.get(i).getFotoGallery()[j]);
						Log.d("ConfrontaEventi", "Nuova FotoGallery: "+arrltmp.get(i).getFotoGallery()[j].getLastFoto().getBody());
					}
				}
				
				for(int j=0; j<arrltmp.get(i).getVideoGallery().length; j++){
					if(getVideo(arrltmp.get(i).getVideoGallery()[j].getBody())==null){
						ntmp.addVid(arrltmp.get(i).getVideoGallery()[j]);
						Log.d("ConfrontaEventi", "Nuovo Video: "+arrltmp.get(i).getVideoGallery()[j].getBody());
					}
				}
			}else{
				ntmp.addEv(arrltmp.get(i));
				Log.d("ConfrontaEventi", "Nuovo Evento: "+arrltmp.get(i).getTitoloEvento());
			}
		}
		
		Log.d("RisultatoConfrontaEventi", "Nuovi Eventi: "+ntmp.getArrlEv().size());
		Log.d("RisultatoConfrontaEventi", "Nuovi Articoli: "+ntmp.getArrlArt().size());
		Log.d("RisultatoConfrontaEventi", "Nuove FotoGallery: "+ntmp.getArrlFG().size());
		Log.d("RisultatoConfrontaEventi", "Nuovi Video: "+ntmp.getArrlVid().size());
		
		Cloner cloner=new Cloner();
		// The stored list becomes a deep copy, so later edits to the argument do not reach it.
		// Lists returned by earlier getEventi calls still point to the old list.
		arrlEventi=cloner.deepClone(arrltmp);
		
		// Called only after the stored list has been replaced.
		FilesUtils.MoveTmpToMain(ctx);
		
		return ntmp;
	}
	
	/**
	 * Returns the last confrontaEventi result, or an empty Nuove if none has run on this instance.
	 */
	public Nuove getNuove(){
		return ntmp;
	}
	
	/**
	 * Collects the videos of every event, in list order, into a new list; the Video objects are
	 * shared with the stored events.
	 */
	public ArrayList<Video> getAllVideo(){
		ArrayList<Video> videos=new ArrayList<Video>();
		Video v[];
		for(int i=0;i<arrlEventi.size();i++){
			v=arrlEventi.get(i).getVideoGallery();
			
			for(int j=0;j<v.length;j++)
				videos.add(v[j]);
		}
		
		return videos;
	}
}
