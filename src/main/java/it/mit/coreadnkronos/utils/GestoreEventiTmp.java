/*
 * Holds a second, separate in-memory event catalogue in its own static list and applies the same
 * merge and lookup rules as GestoreEventi. Plain add methods attach items only to events already
 * present; the _CIECO variants create a missing event from the item and turn underscores in its
 * title into spaces. Events can be removed by title, and search looks at article titles only.
 * Unlike GestoreEventi, getInstance throws instead of returning null when no context has been set.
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

public class GestoreEventiTmp {
	private static GestoreEventiTmp instance;
	private static Context ctx;
	
	/**
	 * Static and shared by every instance; reset empties it.
	 */
	private static ArrayList<Evento> arrlEventiTmp=new ArrayList<Evento>();
    
	private GestoreEventiTmp(Context ctx){
		
    }
    
	/**
	 * Throws IllegalStateException until setContext, which GestoreEventi.setContext also calls,
	 * has supplied a context.
	 */
	public static synchronized GestoreEventiTmp getInstance() {
	    if (instance == null) {
	        if (ctx == null)
	        {
	            throw new IllegalStateException("Nessun context trovato. Chiamare all'inizio setContext");
	        }
	        instance = new GestoreEventiTmp(ctx);
	        
	    }
	    
	    return instance;
	}
	
	public static synchronized GestoreEventiTmp reset(){
		instance=new GestoreEventiTmp(ctx);
		arrlEventiTmp.clear();
				
		return instance;
	}
	
	
	 
	 
	public static void setContext(Context mctx){
		ctx=mctx;
	}
	
	
	
	/**
	 * Underscores are read as spaces and case is ignored; returns null when nothing matches.
	 */
	public Evento getEventoTmp(String titoloEvento){
		String tmp=titoloEvento;
		Evento evento=null;
		tmp=tmp.replace("_", " ");
		
		for(int i=0;i<arrlEventiTmp.size();i++)
			if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(tmp)){
				evento=arrlEventiTmp.get(i);
				break;
			}
		
		return evento;
		
	}

	public Evento getEventoTmp(int nEvento){
		return arrlEventiTmp.get(nEvento);
				
		
	}
	
	/**
	 * For a matching title, description and cover are overwritten and content is appended;
	 * unmatched events are added, then the list is sorted once.
	 */
	public void addEventoTmp(Evento... ev){
		
    	 for(int i=0;i<ev.length;i++){		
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
	    	 
	    	 if(!trovato){
	    		 arrlEventiTmp.add(ev[i]);	    
	    	 }
    	 }
    	 
    	 ordinaEventiTmp();
    	
    	
	}
	
	
    
	/**
	 * After the reverse, events with the newest last article come first and events with no
	 * articles sit at the front.
	 */
	public void ordinaEventiTmp()
    {
    	Collections.sort(arrlEventiTmp,new ComparatoreDataEventiTmp());
		Collections.reverse(arrlEventiTmp);
    }

    /**
     * Articles whose event title matches no event are skipped; no underscore conversion is done
     * here.
     */
    public void addArticoloTmp(Articolo... articolo){

    	for(Articolo art:articolo){   		
    		
    		for(int i=0;i<arrlEventiTmp.size();i++)
    			if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())){
    				Evento ev=arrlEventiTmp.get(i);
    				ev.addArticolo(art);
    				break;

    			}
    		
    		
    		
    	}
    	ordinaEventiTmp();
    	
    }
    
    /**
     * Each video goes to the first event whose title matches ignoring case; unmatched videos are
     * skipped and the list is not sorted.
     */
    public void addVideoTmp(Video... video){
    	for(Video v:video){
			
			for(int i=0;i<arrlEventiTmp.size();i++)
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())){
					Evento ev=arrlEventiTmp.get(i);
					ev.addVideo(v);
					break;
				}
    	}
    	
    } 
    
    /**
     * A photo joins the gallery whose last photo has the same body, ignoring case, or starts a new
     * gallery.
     */
    public void addFotoTmp(Foto... foto){
    	for(Foto f : foto){
    		for(int i=0;i<arrlEventiTmp.size();i++)
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())){
					Evento ev=arrlEventiTmp.get(i);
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
    
    /**
     * Rewrites the article's event title in spaced form, then builds the event from the article's
     * title, image and text if no event matches.
     */
    public void addArticoloTmp_CIECO(Articolo... articolo){
    	for(Articolo art:articolo){
    		art.setEventTitleArticolo(art.getEventTitleArticolo().replace("_", " "));
    		   		
			Evento ev=new Evento(art.getEventTitleArticolo(), art.getUrlImg(), art.getTestoArticolo(), "");
			Boolean trovato=false;
			
    		for(int i=0;i<arrlEventiTmp.size();i++)
    			if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(art.getEventTitleArticolo())){
    				ev=arrlEventiTmp.get(i);
    				trovato=true;
    				break;

    			}
    		
    		ev.addArticolo(art);
    		
    		if(!trovato)
    			arrlEventiTmp.add(ev);	    
    		
    	}
    	
    	ordinaEventiTmp();
    	
    }
    
    /**
     * Uses the video's image URL and body for a new event, and the list is not sorted afterwards.
     */
    public void addVideoTmp_CIECO(Video... video){
    	for(Video v:video){
    		v.setEventTitle(v.getEventTitle().replace("_", " "));
        	Evento ev=new Evento(v.getEventTitle(), v.getUrl_img(), v.getBody(), "");
			Boolean trovato=false;
			
			for(int i=0;i<arrlEventiTmp.size();i++)
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(v.getEventTitle())){
					ev=arrlEventiTmp.get(i);
					trovato=true;
					break;
				}
			
			ev.addVideo(v);
			if(!trovato)
				arrlEventiTmp.add(ev);	
    	}
    	
    }
    
    /**
     * An existing event gets the photo grouped as in addFotoTmp; otherwise a new event starts with
     * a one-photo gallery.
     */
    public void addFotoTmp_CIECO(Foto... foto){
    	for(Foto f:foto){
    		f.setEventTitle(f.getEventTitle().replace("_", " "));
        	Evento ev=new Evento(f.getEventTitle(), f.getUrl(), f.getBody(), "");
			Boolean trovato=false;
			
			for(int i=0;i<arrlEventiTmp.size();i++)
				if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(f.getEventTitle())){
					ev=arrlEventiTmp.get(i);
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

    public ArrayList<Articolo> search(String str){
    	ArrayList<Articolo> arr_tmp=new ArrayList<Articolo>();
    	for(int i=0;i<arrlEventiTmp.size();i++){
			
			Articolo[] arts_tmp=arrlEventiTmp.get(i).getArticoli();
			for(int j=0;j<arts_tmp.length;j++)
				if (arts_tmp[j].getTitoloArticolo().toLowerCase().contains(str.toLowerCase()))
					arr_tmp.add(arts_tmp[j]);		
		}
    	
    	return arr_tmp;
    }
    
    /**
     * Removes only the first event whose title matches once underscores become spaces, and reports
     * whether one was removed.
     */
    public boolean removeEventoTmp(String titoloEvento){
    	String tmp=titoloEvento;
		tmp=tmp.replace("_", " ");
		
		for(int i=0;i<arrlEventiTmp.size();i++)
			if(arrlEventiTmp.get(i).getTitoloEvento().equalsIgnoreCase(tmp)){
				arrlEventiTmp.remove(i);
				return true;
			}
		
		return false;
    }
 
    /**
     * Events with articles come before those without, ordered by ascending last-article date;
     * ordinaEventiTmp then reverses the result.
     */
    private class ComparatoreDataEventiTmp implements Comparator<Evento>{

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
    
   
}
