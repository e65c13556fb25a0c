/*
 * Bundles photo and video lists; the getters return the very lists given to the constructor, null
 * included.
 */
package it.mit.coreadnkronos.componenti;

import java.util.ArrayList;

public class Media {
    ArrayList<Foto> f = new ArrayList<>();
    ArrayList<Video> v = new ArrayList<>();
    
    public Media(ArrayList<Foto> f, ArrayList<Video> v) {
        this.f = f;
        this.v = v;
    }
    
    public ArrayList<Foto> getFoto() {
        return f;
    }
    
    public ArrayList<Video> getVideo() {
        return v;
    }
}
