/*
 * Pairs a section with the list of instant articles shown under it; unlike most of these
 * components it does not implement Serializable.
 */
package it.mit.coreadnkronos.componenti;

import it.mit.coreadnkronos.utils.Costanti;

import java.util.ArrayList;

public class InstantSezione {
    public ArrayList<InstantArticolo> articoli_sezione = new ArrayList<>();
    public Costanti.NEWS_SEZIONE instant_sezione;

    public InstantSezione(Costanti.NEWS_SEZIONE instant_sezione, ArrayList<InstantArticolo> articoli_sezione) {
        // Stores the caller's list itself, replacing the empty list from the field initializer;
        // nothing checks that each article's own section matches this one.
        this.articoli_sezione = articoli_sezione;
        this.instant_sezione = instant_sezione;
    }

    public ArrayList<InstantArticolo> getArticoli_sezione() {
        return articoli_sezione;
    }

    public void setArticoli_sezione(ArrayList<InstantArticolo> articoli_sezione) {
        this.articoli_sezione = articoli_sezione;
    }

    public Costanti.NEWS_SEZIONE getInstant_sezione() {
        return instant_sezione;
    }

    public void setInstant_sezione(Costanti.NEWS_SEZIONE instant_sezione) {
        this.instant_sezione = instant_sezione;
    }
}
