/*
 * Keeps a separate process-wide list of events, with the same merge, lookup and search operations
 * as GestoreNews under Tmp-suffixed names. Items are attached to events whose title matches,
 * ignoring case. The _CIECO variants change underscores in titles to spaces and create missing
 * events, while the plain variants drop items with no matching event. getInstance throws
 * IllegalStateException when no context has been set; GestoreNews.setContext also sets it here.
 * The list can be read through getEventiTmp, searched by article title and pruned with
 * removeEventoTmp.
 */
package it.mit.coreadnkronos.utils;

import android.content.Context;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Evento;
import it.mit.coreadnkronos.componenti.Foto;
import it.mit.coreadnkronos.componenti.FotoGallery;
import it.mit.coreadnkronos.componenti.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GestoreNewsTmp {
	
	/**
	 * Static and shared by every instance; reset empties it in place.
	 */
	private static ArrayList<Evento> arrlEventiTmp=new ArrayList<Evento>();
	private static GestoreNewsTmp instance;
	private static Context ctx;
	
	private GestoreNewsTmp(Context ctx) {
		
	}

    /**
     * Throws IllegalStateException instead of returning null when setContext has not been called,
     * so a missing setup fails at the call site.
     */
    public synchronized static GestoreNewsTmp getInstance() {
        if (instance == null) {
        	if(ctx==null)
        		throw new IllegalStateException("Nessun context trovato. Chiamare all'inizio setContext");
            instance = new GestoreNewsTmp(ctx);
        }
        return instance;
    }
    
    public synchronized static GestoreNewsTmp reset(){
    	instance = new GestoreNewsTmp(ctx);
    	arrlEventiTmp.clear();
    	return instance;
    }

    public static void setContext(Context mctx){
        ctx = mctx;
    }
	
    /**
     * Underscores in the argument become spaces before a case-insensitive compare; returns the
     * first match, or null.
     */
    public Evento getEventoTmp(String titoloEvento){
    	String tmp=titoloEvento;
		tmp = tmp.replace("_", " ");
    	
		for(int i=0;i<arrlEventiTmp.size();i++){
    		if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(tmp)){
    			return arrlEventiTmp.get(i);
    		}
    	}
    	return null;
	}
	
	/**
	 * Throws IndexOutOfBoundsException outside 0..size-1; the order is whatever the last sort
	 * left.
	 */
	public Evento getEventoTmp(int nEvento){
		return arrlEventiTmp.get(nEvento);
	}
	
	/**
	 * An event with a known title, ignoring case, takes the incoming description and cover URL and
	 * gets the incoming articles, videos and galleries appended. Otherwise the event is added as
	 * is. One sort follows all merges.
	 */
	public void addEventoTmp(Evento... ev){
		for(int i=0;i<ev.length; i++){
			Boolean trovato=false;
			for(int ii=0;ii<arrlEventiTmp.size();ii++){
				if(arrlEventiTmp.get(ii).getTitoloEvento().equalsIgnoreCase(ev[i].getTitoloEvento())){
					arrlEventiTmp.get(ii).setDescrizioneEvento(ev[i].getDescrizioneEvento());
					arrlEventiTmp.get(ii).setCopertinaURLEvento(ev[i].getCopertinaURLEvento());
					
					arrlEventiTmp.get(ii).addArticolo(ev[i].getArticoli());
					arrlEventiTmp.get(ii).addVideo(ev[i].getVideoGallery());
					arrlEventiTmp.get(ii).addFotoGallery(ev[i].getFotoGallery());

					trovato=true;
					break;
				}
			}
			if(!trovato)
				arrlEventiTmp.add(ev[i]);
		}
		ordinaEventiTmp();
	}

	public void ordinaEventiTmp(){
		Collections.sort(arrlEventiTmp,new ComparatoreNomeEventiTmp());
	}
	
	private class ComparatoreDataEventiTmp implements Comparator<Evento> {
	    
		/**
		 * Events without a last article go after those that have one; the rest are ordered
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
	
	// Orders events by a fixed sequence of title prefixes; unknown titles come first
	private class ComparatoreNomeEventiTmp implements Comparator<Evento> {
	    
		/**
		 * Ranks titles by case-sensitive prefix: "Att"=0, "Sos"=1, "Sal"=2, "Aki"=3, "Lav"=4. For
		 * example, "Lav..." against "Sos..." gives 4-1=3, so the "Sos" event comes first. Equal
		 * ranks return 0 and keep their order because Collections.sort is stable.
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
	
	
	/**
	 * Each article goes to the first event with a matching title; articles with none are
	 * discarded. The list is re-sorted even when nothing was added.
	 */
	public void addArticoloTmp(Articolo... articolo){
		for(Articolo art:articolo)
			for(int i=0;i<arrlEventiTmp.size();i++){
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())){
					Evento ev=arrlEventiTmp.get(i);
					ev.addArticolo(art);
					break;
				}
			}
		ordinaEventiTmp();
	}
	
	/**
	 * Only the first matching event gets the video, unlike GestoreNews.addVideo, and no re-sort
	 * follows.
	 */
	public void addVideoTmp(Video... video){
		for(Video v:video)
			for(int i=0;i<arrlEventiTmp.size();i++){
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())){
					Evento ev=arrlEventiTmp.get(i);
					ev.addVideo(v);
					break;
				}
			}		
	}
	
	/**
	 * A photo whose body equals that of a gallery's last photo joins that gallery. Otherwise it
	 * starts a new gallery on the first matching event.
	 */
	public void addFotoTmp(Foto... foto){
		for(Foto f:foto)
			for(int i=0;i<arrlEventiTmp.size();i++){
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())){
					Evento ev=arrlEventiTmp.get(i);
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
	
	public void addArticoloTmp_CIECO(Articolo... articolo){
		for(Articolo art:articolo){
			// The title is normalized on the article object itself, and the match below uses that
			// spaced title.
			art.setEventTitleArticolo(art.getEventTitleArticolo().replace("_", " "));
			Evento ev= new Evento(	art.getEventTitleArticolo(),
					art.getUrlImg(),
					art.getTestoArticolo(),
					"");
			Boolean trovato=false;
			for(int i=0;i<arrlEventiTmp.size();i++){
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())){
					ev=arrlEventiTmp.get(i);
					trovato=true;
					break;
				}
			}
			ev.addArticolo(art);
			if(!trovato)
				arrlEventiTmp.add(ev);
		}
		
		ordinaEventiTmp();
	}
	
	/**
	 * Works like addArticoloTmp_CIECO but without the final sort, so new events stay at the end.
	 */
	public void addVideoTmp_CIECO(Video... video){
		for(Video v:video){
			v.setEventTitle(v.getEventTitle().replace("_", " "));
			Evento ev= new Evento(	v.getEventTitle(),
									v.getUrl_img(),
									v.getBody(),
									"");
			Boolean trovato=false;
			for(int i=0;i<arrlEventiTmp.size();i++){
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())){
					ev=arrlEventiTmp.get(i);
					trovato=true;
					break;
				}
			}
			ev.addVideo(v);
			if(!trovato)
				arrlEventiTmp.add(ev);
		}
		
	}
	
	
	/**
	 * An unknown title gets a new event built from the photo's URL and body, holding a one-photo
	 * gallery. A known title follows the addFotoTmp gallery rule.
	 */
	public void addFotoTmp_CIECO(Foto... foto){
		for(Foto f:foto){
			f.setEventTitle(f.getEventTitle().replace("_", " "));
			Evento ev= new Evento(	f.getEventTitle(),
									f.getUrl(),
									f.getBody(),
									"");
			Boolean trovato=false;
			for(int i=0;i<arrlEventiTmp.size();i++){
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())){
					ev=arrlEventiTmp.get(i);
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
				arrlEventiTmp.add(ev);
			}
		}
		
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<Evento> getEventiTmp(){
		return arrlEventiTmp;
	}
	
	
	/**
	 * Matches only article titles, case-insensitively, whereas GestoreNews.search also checks the
	 * text.
	 */
	public ArrayList<Articolo> search(String str){
		ArrayList<Articolo> arr_tmp=new ArrayList<Articolo>();
		Articolo arts_tmp[];
		for(int i=0;i<arrlEventiTmp.size();i++){
			arts_tmp=arrlEventiTmp.get(i).getArticoli();
			for(int j=0;j<arts_tmp.length;j++)
				if((arts_tmp[j].getTitoloArticolo().toLowerCase().contains(str.toLowerCase())))
					arr_tmp.add(arts_tmp[j]);
		}
		return arr_tmp;
	}
	
	
	/**
	 * Removes only the first event whose title matches, ignoring case, after underscores become
	 * spaces; returns whether one was removed.
	 */
	public boolean removeEventoTmp(String titoloEvento){
    	String tmp=titoloEvento;
		tmp = tmp.replace("_", " ");
    	
    	for(int i=0;i<arrlEventiTmp.size();i++){
    		if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(tmp)){
    			arrlEventiTmp.remove(i);
    			return true;
    		}
    	}
		return false;
	}
}
