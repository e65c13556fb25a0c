package it.mit.coreadnkronos.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Canale;

import java.util.ArrayList;

public class PrometeoGestoreNewsUtils {

    /**
     * Shared static list. Every caller sees the same instance, and sync empties and refills it in
     * place.
     */
    static ArrayList<Canale> canali = new ArrayList<Canale>();

    /** Ricostruisce i canali a partire dagli articoli del gestore. */
    public static void sync(Context ctx) {

        // Clearing first drops channels left from earlier syncs. Only the saved In_Pubblico
        // channel can come back from preferences.
        canali.clear();
        smistaArticoli(ctx);
    }

    /** Smista gli articoli nei canali */
    private static void smistaArticoli(Context ctx) {
        // Articles of the section are grouped by channel title. Channels appear in the order of
        // their first article.
        for (int i = 0; i < GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Sostenibilità.name()).getArticoli().length; i++) {

            String titoloChannel = GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Sostenibilità.name()).getArticoli()[i].getChannelArticolo();

            boolean aggiunto = false; // segnala se l'articolo è stato aggiunto a qualche canale.

            for (int j = 0; j < canali.size(); j++) {

                // Titles match without regard to case. A channel keeps the exact title of the
                // article that created it, and later articles whose title differs only in case
                // join it.
                if (canali.get(j).getTitoloCanale().equalsIgnoreCase(titoloChannel)) {

                    // Se il canale esiste, gli aggiunge l'articolo.
                    canali.get(j).addArticolo(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Sostenibilità.name()).getArticoli()[i]);
                    aggiunto = true;
                    break;
                }
            }

            if(!aggiunto) {
                // creo il canale
                Canale ch = new Canale(titoloChannel);

                // ci aggiungo l'articolo corrente
                ch.addArticolo(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Sostenibilità.name()).getArticoli()[i]);

                // aggiungo il canale alla lista dei canali
                canali.add(ch);
            }
        }

        // If the current articles produced an In_Pubblico channel, it is saved as JSON. Otherwise
        // the last saved copy is restored, and when nothing was saved the channel stays absent.
        if(PrometeoGestoreNewsUtils.getCanale(Costanti.PROMETEO_CHANNEL.In_Pubblico.name()) == null){
            //se nn esiste lo riprendo

            SharedPreferences save = ctx.getSharedPreferences(Costanti.PROMETEO_CHANNEL.In_Pubblico.name(), Context.MODE_PRIVATE);

            Gson g = new Gson();
            String textData = save.getString(Costanti.PROMETEO_CHANNEL.In_Pubblico.name(), "");
            if(textData.equals("")){

            }else{
                canali.add(g.fromJson(textData, Canale.class));
            }

        }else{
            //se esiste lo salvo

            SharedPreferences save = ctx.getSharedPreferences(Costanti.PROMETEO_CHANNEL.In_Pubblico.name(), Context.MODE_PRIVATE);

            Gson g = new Gson();
            String json = g.toJson(PrometeoGestoreNewsUtils.getCanale(Costanti.PROMETEO_CHANNEL.In_Pubblico.name()));

            // commit writes synchronously, so the save has finished before sync returns.
            save.edit().putString(Costanti.PROMETEO_CHANNEL.In_Pubblico.name(), json).commit();

        }
    }

    /** Restituisce la lista dei canali. */
    public static ArrayList<Canale> getCanali() {
        return canali;
    }

    /** Restituisce la lista di tutti i titoli dei canali attivi. */
    public static ArrayList<String> getTitoliCanali() {
        ArrayList<String> titoliCanali = new ArrayList<String>();
        for (int i = 0; i < canali.size(); i++) {
            titoliCanali.add(canali.get(i).getTitoloCanale());
        }
        return titoliCanali;
    }

    /** restituisce il canale data la sua posizione */
    public static Canale getCanale(int position) {
        // Valid positions run from 0 to size-1. Any other position throws
        // IndexOutOfBoundsException.
        return canali.get(position);
    }

    /** restituisce il canale dato il suo titolo */
    public static Canale getCanale(String titoloCanale) {
        // Case-insensitive. Returns the first channel that matches, or null when none does.
        for (int i = 0; i < canali.size(); i++) {
            if (canali.get(i).getTitoloCanale().equalsIgnoreCase(titoloCanale))
                return canali.get(i);
        }

        return null; // canale non presente
    }

    /** restituisce l'articolo dato il suo titolo */
    public static Articolo getArticolo(String titoloArticolo) {
        for (int i = 0; i < canali.size(); i++) {
            for (int j = 0; j < canali.get(i).getArticoli().size(); j++) {
                if (canali.get(i).getArticolo(titoloArticolo) != null)
                    return canali.get(i).getArticolo(titoloArticolo);
            }
        }
        return null; // articolo non trovato
    }

    /** restituisce gli articoli il cui titolo contiene la stringa cercata */
    public static ArrayList<Articolo> search(String query) {
        // Searches all articles of the section, not the channel list, so a restored In_Pubblico
        // channel is not searched. The match is a case-insensitive substring match, and an empty
        // query returns every article.
        ArrayList<Articolo> risultati = new ArrayList<Articolo>();
        Articolo[] articoli = GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Sostenibilità.name()).getArticoli();

        for (int j = 0; j < articoli.length; j++) {
            if (articoli[j].getTitoloArticolo().toLowerCase().contains(query.toLowerCase())) {
                risultati.add(articoli[j]);
            }

        }


        return risultati;
    }
}
