/*
 * Accumulates articles, events, videos, photo galleries and feed items in five separate lists, in
 * the order they are added, with no sorting, filtering or duplicate check.
 */
package it.mit.coreadnkronos.componenti;

import java.util.ArrayList;

public class Nuove {
    ArrayList<Articolo> arrlArt = new ArrayList<>();
    ArrayList<Evento> arrlEv = new ArrayList<>();
    ArrayList<Video> arrlVid = new ArrayList<>();
    ArrayList<FotoGallery> arrlFG = new ArrayList<>();
    ArrayList<NotiziaRss> arrlNRss = new ArrayList<>();

    public Nuove() {
    }

    /**
     * Returns the live internal list, so additions made through it go straight into this object.
     */
    public ArrayList<Articolo> getArrlArt() {
        return arrlArt;
    }

    /**
     * Appends the given list's elements one by one after what is already stored, keeping their
     * order; the argument list itself is not kept, and a null argument throws when size() is
     * called.
     */
    public void addArrlArt(ArrayList<Articolo> arrlArt) {
        for(int i=0; i<arrlArt.size(); i++) {
            this.arrlArt.add(arrlArt.get(i));
        }
    }
    
    public void addArt(Articolo art) {
        this.arrlArt.add(art);
    }

    public ArrayList<Evento> getArrlEv() {
        return arrlEv;
    }

    public void addArrlEv(ArrayList<Evento> arrlEv) {
        for(int i=0; i<arrlEv.size(); i++) {
            this.arrlEv.add(arrlEv.get(i));
        }
    }
    
    public void addEv(Evento ev) {
        this.arrlEv.add(ev);
    }

    public ArrayList<Video> getArrlVid() {
        return arrlVid;
    }

    public void addArrlVid(ArrayList<Video> arrlVid) {
        for(int i=0; i<arrlVid.size(); i++) {
            this.arrlVid.add(arrlVid.get(i));
        }
    }
    
    public void addVid(Video vid) {
        this.arrlVid.add(vid);
    }

    public ArrayList<FotoGallery> getArrlFG() {
        return arrlFG;
    }

    public void addArrlFG(ArrayList<FotoGallery> arrlFG) {
        for(int i=0; i<arrlFG.size(); i++) {
            this.arrlFG.add(arrlFG.get(i));
        }
    }
    
    public void addFG(FotoGallery fg) {
        this.arrlFG.add(fg);
    }

    public ArrayList<NotiziaRss> getArrlNRss() {
        return arrlNRss;
    }

    public void addArrlNRss(ArrayList<NotiziaRss> arrlNRss) {
        for(int i=0; i<arrlNRss.size(); i++) {
            this.arrlNRss.add(arrlNRss.get(i));
        }
    }
    
    public void addNRss(NotiziaRss nRss) {
        this.arrlNRss.add(nRss);
    }
}
