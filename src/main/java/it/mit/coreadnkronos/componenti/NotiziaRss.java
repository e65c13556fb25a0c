/*
 * Holds one feed item's publication date, title and text; the two-argument constructor puts its
 * string into the title, leaving the text null until setTestoNotizia, and the no-argument one
 * leaves every field null.
 */
package it.mit.coreadnkronos.componenti;

import hirondelle.date4j.DateTime;

public class NotiziaRss {
    String testoNotizia;
    DateTime pubDate;
    String titoloNotizia;
    
    public NotiziaRss(DateTime data, String notizia) {
        this.pubDate = data;
        this.titoloNotizia = notizia;
    }
    
    public NotiziaRss() {
    }
    
    public DateTime getPubDate() {
        return pubDate;
    }

    public void setPubDate(DateTime pubDate) {
        this.pubDate = pubDate;
    }

    public String getTitoloNotizia() {
        return titoloNotizia;
    }

    public void setTitoloNotizia(String notizia) {
        this.titoloNotizia = notizia;
    }

    public String getTestoNotizia() {
        return testoNotizia;
    }

    public void setTestoNotizia(String testoNotizia) {
        this.testoNotizia = testoNotizia;
    }
}
