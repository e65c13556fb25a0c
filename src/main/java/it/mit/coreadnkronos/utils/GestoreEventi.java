/*
 * Keeps the app's in-memory catalogue of events in one static list shared by every instance of the
 * class; each event holds articles, photo galleries and videos. The plain add methods attach items
 * only to events already present, while the _CIECO variants create the event from the item's own
 * fields when no title matches. Titles are matched ignoring case, and the title lookup and _CIECO
 * methods first turn underscores into spaces. confrontaEventi records what a freshly loaded list
 * adds to the current one, then replaces the catalogue with a deep copy of that list. setContext
 * must run before getInstance.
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

public class GestoreEventi {
	private static GestoreEventi instance;
	/**
	 * Passed to FilesUtils at the end of confrontaEventi.
	 */
	private static Context ctx;
	
	
	/**
	 * Static, so an instance created by reset still sees this same list unless it is cleared.
	 */
	private static ArrayList<Evento> arrlEventi=new ArrayList<Evento>();
	/**
	 * Result of the latest confrontaEventi, and an empty Nuove before the first one.
	 */
	Nuove ntmp=new Nuove();
    
	private GestoreEventi(Context ctx){
		
    }
    
	/**
	 * Prints to standard error and returns null when no context has been set, so callers must
	 * check the result.
	 */
	public static synchronized GestoreEventi getInstance() {
	    if (instance == null) {
	        if (ctx == null)
	        {
	        	System.err.println("Nessun context trovato. Chiamare all'inizio setContext");
	            return null;
	        }
	        instance = new GestoreEventi(ctx);
	        
	    }
	    
	    return instance;
	}
	
	/**
	 * Replaces the singleton and empties the shared list, keeping the context.
	 */
	public static synchronized GestoreEventi reset(){
		instance=new GestoreEventi(ctx);
		arrlEventi.clear();
				
		return instance;
	}
	
	
	 
	 
	/**
	 * One call sets the context for this class, GestoreEventiTmp and GestoreFavoriti.
	 */
	public static void setContext(Context mctx){
		ctx = mctx;
		GestoreEventiTmp.setContext(mctx);
		GestoreFavoriti.setContext(mctx);
	}
	
	
	
	/**
	 * Underscores become spaces before the case-insensitive match, so "Festa_Nazionale" finds an
	 * event titled "festa nazionale"; returns the first match or null.
	 */
	public Evento getEvento(String titoloEvento){
		String tmp=titoloEvento;
		Evento evento=null;
		tmp=tmp.replace("_", " ");
		
		for(int i=0;i<arrlEventi.size();i++)
			if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(tmp)){
				evento=arrlEventi.get(i);
				break;
			}
		
		return evento;
		
	}

	/**
	 * Indexes the current sorted order; an out-of-range index throws IndexOutOfBoundsException.
	 */
	public Evento getEvento(int nEvento){
		return arrlEventi.get(nEvento);
				
		
	}
	
    /**
     * An event whose title matches an existing one is merged into it: description and cover URL
     * are overwritten, while articles, videos and galleries are appended. Unmatched events are
     * added whole, and the list is sorted once at the end.
     */
    public void addEvento(Evento... ev){	    	    	
    	 for(int i=0;i<ev.length;i++){		
    		 Boolean trovato=false;
	    	 for(int ii=0;ii<arrlEventi.size();ii++){
		 	    		 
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
	    	 
	    	 if(!trovato){
	    		 arrlEventi.add(ev[i]);	    
	    	 }
    	 }
    	 
    	 ordinaEventi();
    	
    }
    
    /**
     * The comparator sorts by the date of each event's last article, oldest first, with events
     * that have no articles last; the reverse then gives newest first with those events at the
     * front. For example, older, newer, none becomes none, newer, older.
     */
    public void ordinaEventi()
    {
    	Collections.sort(arrlEventi,new ComparatoreDataEventi());
		Collections.reverse(arrlEventi);
    }
    public void addArticolo_CIECO(Articolo... articolo){
    	for(Articolo art:articolo){
    		// Changes the caller's article, so its stored event title takes the spaced form used
    		// for lookup.
    		art.setEventTitleArticolo(art.getEventTitleArticolo().replace("_", " "));
    		   		
			// Fallback event built from the article's title, image and text, used only if no title
			// matches.
			Evento ev=new Evento(art.getEventTitleArticolo(), art.getUrlImg(), art.getTestoArticolo(), "");
			Boolean trovato=false;
			
    		for(int i=0;i<arrlEventi.size();i++)
    			if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())){
    				ev=arrlEventi.get(i);
    				trovato=true;
    				break;

    			}
    		
    		ev.addArticolo(art);
    		
    		if(!trovato)
    			arrlEventi.add(ev);	    
    		
    	}
    	ordinaEventi();
    	
    }
    
    /**
     * Articles whose event title matches no event are skipped, and no underscore conversion is
     * done here.
     */
    public void addArticolo(Articolo... articolo){

    	for(Articolo art:articolo){   		
    		
    		for(int i=0;i<arrlEventi.size();i++)
    			if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())){
    				Evento ev=arrlEventi.get(i);
    				ev.addArticolo(art);
    				break;

    			}
    		
    		
    		
    	}
    	ordinaEventi();
    	
    }
    
    
	public Articolo getArticolo(String titoloArticolo){
		for(int i=0;i<arrlEventi.size();i++){
			Articolo[] arts_tmp=arrlEventi.get(i).getArticoli();
			for(int j=0;j<arts_tmp.length;j++)
				if(arts_tmp[j].getTitoloArticolo().toLowerCase().equals(titoloArticolo.toLowerCase()))
					return arts_tmp[j];
		}
		
		return null;
	}
	
	/**
	 * A gallery is identified by the body of its last photo, the same key addFoto uses to group
	 * photos.
	 */
	public FotoGallery getFotoGallery(String bodyFoto){
		for(int i=0;i<arrlEventi.size();i++){
			FotoGallery[] fg_tmp=arrlEventi.get(i).getFotoGallery();
			for(int j=0;j<fg_tmp.length;j++)
				if(fg_tmp[j].getLastFoto().getBody().toLowerCase().equals(bodyFoto.toLowerCase()))
					return fg_tmp[j];
		}
		
		return null;
	}

	public Video getVideo(String bodyVideo){
		for(int i=0;i<arrlEventi.size();i++){
			Video[] arrVid_tmp=arrlEventi.get(i).getVideoGallery();
			for(int j=0;j<arrVid_tmp.length;j++)
				if(arrVid_tmp[j].getBody().toLowerCase().equals(bodyVideo.toLowerCase()))
					return arrVid_tmp[j];
		}

		return null;
	}
    /**
     * Adds the video to each event whose title matches ignoring case, and does not sort the list.
     */
    public void addVideo(Video... video){
    	for(Video v:video){
			
			for(int i=0;i<arrlEventi.size();i++)
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())){
					Evento ev=arrlEventi.get(i);
					ev.addVideo(v);
				}
    	}
    	
    }
    
    /**
     * A photo joins the gallery of the first matching event whose last photo has the same body,
     * ignoring case; otherwise it starts a new gallery. Photos whose event title matches no event
     * are skipped.
     */
    public void addFoto(Foto... foto){
    	for(Foto f : foto){
    		for(int i=0;i<arrlEventi.size();i++)
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())){
					Evento ev=arrlEventi.get(i);
					FotoGallery fg=new FotoGallery();
	    			
					Boolean trovato_foto=false;
					for(int j=0;j<ev.getFotoGallery().length;j++)
						if(ev.getFotoGallery()[j].getLastFoto().getBody().equalsIgnoreCase(f.getBody())){
							fg=ev.getFotoGallery()[j];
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
    
    public void addVideo_CIECO(Video... video){
    	for(Video v:video){
    		v.setEventTitle(v.getEventTitle().replace("_", " "));
        	Evento ev=new Evento(v.getEventTitle(), v.getUrl_img(), v.getBody(), "");
			Boolean trovato=false;
			
			for(int i=0;i<arrlEventi.size();i++)
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())){
					ev=arrlEventi.get(i);
					trovato=true;
					break;
				}
			
			ev.addVideo(v);
			if(!trovato)
				arrlEventi.add(ev);	
    	}
    	
    }
    
    /**
     * An existing event gets the photo grouped as in addFoto; otherwise a new event is built from
     * the photo's URL and body with a one-photo gallery.
     */
    public void addFoto_CIECO(Foto... foto){
    	for(Foto f:foto){
    		f.setEventTitle(f.getEventTitle().replace("_", " "));
        	Evento ev=new Evento(f.getEventTitle(), f.getUrl(), f.getBody(), "");
			Boolean trovato=false;
			
			for(int i=0;i<arrlEventi.size();i++)
				if(arrlEventi.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())){
					ev=arrlEventi.get(i);
					trovato=true;
					FotoGallery fg=new FotoGallery();
	    			
					Boolean trovato_foto=false;
					for(int j=0;j<ev.getFotoGallery().length;j++)
						if(ev.getFotoGallery()[j].getLastFoto().getBody().equalsIgnoreCase(f.getBody())){
							fg=ev.getFotoGallery()[j];
							trovato_foto=true;
							break;
						}
						
					
					fg.addFoto(f);
					if(!trovato_foto)
						ev.addFotoGallery(fg);
		    		break;
				}
			
			if(!trovato){
				FotoGallery fg=new FotoGallery();
				fg.addFoto(f);
				ev.addFotoGallery(fg);
				arrlEventi.add(ev);	
			}
    	}
    	
    }
    
    /**
     * Returns the live list itself, so changes made by the caller alter the catalogue.
     */
    public ArrayList<Evento> getEventi(){
    	return arrlEventi;
    }
    
    public void setEventi(ArrayList<Evento> arrlEventi){
    	GestoreEventi.arrlEventi=arrlEventi;
    }
   
    /**
     * Case-insensitive substring match on article title or text.
     */
    public ArrayList<Articolo> search(String str){
    	ArrayList<Articolo> arr_tmp=new ArrayList<Articolo>();
    	for(int i=0;i<arrlEventi.size();i++){
			
			Articolo[] arts_tmp=arrlEventi.get(i).getArticoli();
			for(int j=0;j<arts_tmp.length;j++)
				if (arts_tmp[j].getTitoloArticolo().toLowerCase().contains(str.toLowerCase())
						|| arts_tmp[j].getTestoArticolo().toLowerCase().contains(str.toLowerCase()))
					arr_tmp.add(arts_tmp[j]);		
		}
    	
    	return arr_tmp;
    }
    
   
    
   private class ComparatoreDataEventi implements Comparator<Evento>{

		@Override
		public int compare(Evento o1, Evento o2) {
			if(o1.getLastArticolo()==null && o2.getLastArticolo()==null)
				return 0;
			else if(o1.getLastArticolo()==null && o2.getLastArticolo()!=null)
				return 1;
			else if(o1.getLastArticolo()!=null && o2.getLastArticolo()==null)
				return -1;
			else return o1.getLastArticolo().getDataArticolo().compareTo(o2.getLastArticolo().getDataArticolo());
		}
    	
    }
        
    /**
     * An unknown event is recorded whole; for a known event only the articles, galleries and
     * videos found nowhere in the catalogue are recorded. These lookups read arrlEventi, so they
     * must finish before the list is replaced.
     */
    public Nuove confrontaEventi(ArrayList<Evento> arrltmp){
    	ntmp=new Nuove();
    	
    	for(int i=0;i<arrltmp.size();i++){
    		if(getEvento(arrltmp.get(i).getTitoloEvento())!=null){
    			
    			for(int j=0;j<arrltmp.get(i).getArticoli().length;j++)
    				if(getArticolo(arrltmp.get(i).getArticoli()[j].getTitoloArticolo())==null){
    					ntmp.addArt(arrltmp.get(i).getArticoli()[j]);
    					Log.d("ConfrontaEventi", "Nuovo Articolo: " + arrltmp.get(i).getArticoli()[j].getTitoloArticolo());
    				}
    			
    			for(int j=0;j<arrltmp.get(i).getFotoGallery().length;j++)
    				if(getFotoGallery(arrltmp.get(i).getFotoGallery()[j].getLastFoto().getBody())==null){
    					ntmp.addFG(arrltmp.get(i).getFotoGallery()[j]);
    					Log.d("ConfrontaEventi", "Nuova FotoGallery: " + arrltmp.get(i).getFotoGallery()[j].getLastFoto().getBody());
    				}

				for(int j=0;j<arrltmp.get(i).getVideoGallery().length;j++)
					if(getVideo(arrltmp.get(i).getVideoGallery()[j].getBody())==null){
						ntmp.addVid(arrltmp.get(i).getVideoGallery()[j]);
						Log.d("ConfrontaEventi", "Nuovo Video: " + arrltmp.get(i).getVideoGallery()[j].getBody());
					}
    			
    			
    		}
    		else{
    			ntmp.addEv(arrltmp.get(i));
    			Log.d("ConfrontaEventi", "Nuovo Evento: " + arrltmp.get(i).getTitoloEvento());
    		}
    	}
    	
    	Log.d("RisultatoConfrontaEventi", "Nuovi Eventi: " + ntmp.getArrlEv().size());
    	Log.d("RisultatoConfrontaEventi", "Nuovi Articoli: " + ntmp.getArrlArt().size());
    	Log.d("RisultatoConfrontaEventi", "Nuove FotoGallery: " + ntmp.getArrlFG().size());
    	Log.d("RisultatoConfrontaEventi", "Nuovi Video: " + ntmp.getArrlVid().size());
    	
    	Cloner cloner=new Cloner();
    	// The catalogue becomes a deep copy of the new list and is not re-sorted here.
    	arrlEventi=cloner.deepClone(arrltmp);
    	FilesUtils.MoveSpecialiTmpToMain(ctx);
    	
    	return ntmp;
    }
    
    public Nuove getNuove(){
    	return ntmp;
    }

	public ArrayList<Video> getAllVideo(){
		ArrayList<Video> videos=new ArrayList<Video>();
		for(int i=0;i<arrlEventi.size();i++){
			Video[] v=arrlEventi.get(i).getVideoGallery();
			for(int j=0;j<v.length;j++)
				videos.add(v[j]);

		}

		return videos;
	}
    
 
}
