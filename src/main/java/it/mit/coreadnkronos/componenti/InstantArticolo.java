/*
 * Adds a section tag to a Notizia: the no-argument constructor keeps Notizia's default values and
 * files the item under Attualità, while the other passes the five common values to Notizia and
 * stores the given section unchanged.
 */
package it.mit.coreadnkronos.componenti;

import hirondelle.date4j.DateTime;

import it.mit.coreadnkronos.utils.Costanti;

public class InstantArticolo extends Notizia {
    public Costanti.NEWS_SEZIONE instant_sezione;
    
    public InstantArticolo() {
        super();
        this.instant_sezione = Costanti.NEWS_SEZIONE.Attualità;        
    }

    public InstantArticolo(String titoloNotizia, String testoNotizia, String urlImg, String urlNotizia, DateTime dataNotizia, Costanti.NEWS_SEZIONE instant_sezione) {
        super(titoloNotizia, testoNotizia, urlImg, urlNotizia, dataNotizia);
        this.instant_sezione = instant_sezione;
    }

    public Costanti.NEWS_SEZIONE getInstant_sezione() {
        return instant_sezione;
    }

    public void setInstant_sezione(Costanti.NEWS_SEZIONE instant_sezione) {
        this.instant_sezione = instant_sezione;
    }
}
