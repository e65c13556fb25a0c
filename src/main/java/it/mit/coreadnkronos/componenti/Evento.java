/*
 * Groups an event's articles, videos and photo galleries, resorting each list newest first on
 * every add and handing out array copies. While articles are added it also tracks the latest one
 * in lastArticolo, which the setter can replace independently. Galleries are ordered by the date
 * of their own latest photo at the time they are added, so photos added to a gallery afterwards
 * change its place only when ordinaFotoGallery runs again.
 */
package it.mit.coreadnkronos.componenti;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Evento implements Serializable{
    Articolo lastArticolo;
    ArrayList<Articolo> arrlArticoli = new ArrayList<>();
    ArrayList<Video> videoArr = new ArrayList<>();
    ArrayList<FotoGallery> fotogallArr = new ArrayList<>();
    String titoloEvento, copertinaURLEvento, descrizioneEvento, pathEvento;
    String advURLEvento = "";

    public Evento(String titoloEvento, String copertinaURLEvento, String descrizioneEvento, String pathEvento) {
        // Underscores become spaces, e.g. "Salone_del_Libro" becomes "Salone del Libro";
        // setTitoloEvento does no such replacement, and a null title throws here.
        this.titoloEvento = titoloEvento.replace("_", " ");
        this.copertinaURLEvento = copertinaURLEvento;
        this.descrizioneEvento = descrizioneEvento;
        this.pathEvento = pathEvento;
    }
    
    public String getPathEvento() {
        return pathEvento;
    }

    public void setPathEvento(String pathEvento) {
        this.pathEvento = pathEvento;
    }
    
    public String getAdvURLEvento() {
        return advURLEvento;
    }

    public void setAdvURLEvento(String advURLEvento) {
        this.advURLEvento = advURLEvento;
    }
    
    public String getTitoloEvento() {
        return titoloEvento;
    }

    public void setTitoloEvento(String titoloEvento) {
        this.titoloEvento = titoloEvento;
    }

    public String getCopertinaURLEvento() {
        return copertinaURLEvento;
    }

    public void setCopertinaURLEvento(String copertinaURLEvento) {
        this.copertinaURLEvento = copertinaURLEvento;
    }

    public String getDescrizioneEvento() {
        return descrizioneEvento;
    }

    public void setDescrizioneEvento(String descrizioneEvento) {
        this.descrizioneEvento = descrizioneEvento;
    }

    public Articolo getLastArticolo() {
        return lastArticolo;
    }

    public void setLastArticolo(Articolo lastArticolo) {
        this.lastArticolo = lastArticolo;
    }
    
    public void addArticolo(Articolo... art)
    {
        // The strict < keeps the earlier-seen article when dates tie, so lastArticolo can differ
        // from the first element of the sorted list, where the later-added article of a tie comes
        // first.
        for(int i=0; i<art.length; i++) {
            if(lastArticolo == null)
                lastArticolo = art[i];
            else
                lastArticolo = (lastArticolo.getDataArticolo().compareTo(art[i].getDataArticolo()) < 0)?art[i]:lastArticolo;
            arrlArticoli.add(art[i]);
        }
        ordinaArticoli();
    }
    
    public Articolo[] getArticoli() {
        // Returns a new array in the current newest-first order, so changing the array leaves the
        // event's list untouched.
        return arrlArticoli.toArray(new Articolo[arrlArticoli.size()]);
    }
    
    public void addVideo(Video... v)
    {
        for(int i=0; i<v.length; i++) 
            videoArr.add(v[i]);
        ordinaVideo();
    }
    
    public Video[] getVideoGallery() {
        return videoArr.toArray(new Video[videoArr.size()]);
    }
    
    public void addFotoGallery(FotoGallery... fg)
    {
        for(int i=0; i<fg.length; i++) 
            fotogallArr.add(fg[i]);
        ordinaFotoGallery();
    }
    
    public FotoGallery[] getFotoGallery() {
        return fotogallArr.toArray(new FotoGallery[fotogallArr.size()]);
    }

    public void ordinaVideo() {
        Collections.sort(videoArr, new ComparatoreDataVideo());
        Collections.reverse(videoArr);
    }
    
    public void ordinaArticoli() {
        Collections.sort(arrlArticoli, new ComparatoreDataArticoli());
        Collections.reverse(arrlArticoli);
    }
    
    public void ordinaFotoGallery() {
        Collections.sort(fotogallArr, new ComparatoreDataFotoGallery());
        Collections.reverse(fotogallArr);
    }
    
    private class ComparatoreDataArticoli implements Comparator<Articolo> {
        @Override
        public int compare(Articolo art1, Articolo art2) {
            return (art1 == null && art2 == null) ? 0: (art1 == null)? 1 : (art2 == null)? -1: art1.getDataArticolo().compareTo(art2.getDataArticolo()) ;
        }
    }
    
    /**
     * Compares galleries by the date of each one's latest photo; a gallery with no photos counts
     * as greater, so after the reverse it lands first: galleries whose latest photos date 5 and 9
     * March plus an empty one end up ordered empty, 9 March, 5 March.
     */
    private class ComparatoreDataFotoGallery implements Comparator<FotoGallery> {
        @Override
        public int compare(FotoGallery fg1, FotoGallery fg2) {
            return (fg1.getLastFoto() == null && fg2.getLastFoto() == null) ? 0: (fg1.getLastFoto() == null)? 1 : (fg2.getLastFoto() == null)? -1: fg1.getLastFoto().getData().compareTo(fg2.getLastFoto().getData()) ;
        }
    }
    
    private class ComparatoreDataVideo implements Comparator<Video> {
        @Override
        public int compare(Video v1, Video v2) {
            return (v1 == null && v2 == null) ? 0: (v1 == null)? 1 : (v2 == null)? -1: v1.getData().compareTo(v2.getData()) ;
        }
    }
}
