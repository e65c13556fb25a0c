/*
 * Collects the articles of one named channel and keeps them sorted newest first after every
 * addition, with lookup by position or by title.
 */
package it.mit.coreadnkronos.componenti;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Canale implements Serializable{
    ArrayList<Articolo> articoli = new ArrayList<>();
    String channel;

    public Canale(String channel) {
        this.channel = channel;
    }

    /**
     * Articles whose channel differs, ignoring case, are dropped without notice; each one passed
     * needs a non-null channel. The whole list is resorted even when nothing was accepted.
     */
    public void addArticolo(Articolo... art)
    {
        for(int i=0; i<art.length; i++) {
            if(art[i].getChannelArticolo().equalsIgnoreCase(channel)) 
                articoli.add(art[i]);
        }
        ordinaArticoli();
    }

    /**
     * Sorts ascending by date, then reverses: Jan 1, Jan 3, Jan 2 become Jan 3, Jan 2, Jan 1;
     * among equal dates the later-added article comes first.
     */
    public void ordinaArticoli() {
        Collections.sort(articoli, new ComparatoreDataArticoli());
        Collections.reverse(articoli);
    }

    public ArrayList<Articolo> getArticoli() {
        return articoli;
    }

    public String getTitoloCanale() {
        return channel;
    }

    public Articolo getArticolo(int pos) {
        return articoli.get(pos);
    }

    /**
     * Returns the newest article whose title matches ignoring case, or null when none does.
     */
    public Articolo getArticolo(String titoloArticolo) {
        Articolo articolo = null;
        for(int j=0; j<articoli.size(); j++) {
            if(articoli.get(j).getTitoloArticolo().equalsIgnoreCase(titoloArticolo)) {
                articolo = articoli.get(j);
                break;
            }
        }
        return articolo;
    }

    private class ComparatoreDataArticoli implements Comparator<Articolo> {
        @Override
        public int compare(Articolo art1, Articolo art2) {
            return (art1 == null && art2 == null) ? 0: (art1 == null)? 1 : (art2 == null)? -1: art1.getDataArticolo().compareTo(art2.getDataArticolo()) ;
        }
    }
}
