/*
 * Keeps a gallery's photos sorted newest first and remembers the most recent one, which Evento
 * uses to order whole galleries.
 */
package it.mit.coreadnkronos.componenti;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FotoGallery implements Serializable{
    Foto lastFoto;
    ArrayList<Foto> fotoGallery = new ArrayList<>();
    
    public FotoGallery() {
        // Costruttore vuoto
    }
    
    public void addFoto(Foto... f)
    {
        for(int i=0; i<f.length; i++) {
            // On equal dates the first photo added stays in lastFoto, while the sorted list puts
            // the later-added one first.
            if(lastFoto == null)
                lastFoto = f[i];
            else
                lastFoto = (lastFoto.getData().compareTo(f[i].getData()) < 0)?f[i]:lastFoto;
            
            fotoGallery.add(f[i]);
        }
        ordinaFoto();
    }
    
    public void ordinaFoto() {
        Collections.sort(fotoGallery, new ComparatoreDataFoto());
        Collections.reverse(fotoGallery);
    }
    
    public Foto getLastFoto() {
        return lastFoto;
    }
    
    public Foto[] getFotoGallery() {
        // Returns a fresh array copy in newest-first order.
        return fotoGallery.toArray(new Foto[fotoGallery.size()]);
    }
    
    private class ComparatoreDataFoto implements Comparator<Foto> {
        @Override
        public int compare(Foto f1, Foto f2) {
            return (f1 == null && f2 == null) ? 0:(f1 == null)? 1 : (f2 == null)? -1 : f1.getData().compareTo(f2.getData());
        }
    }
}
