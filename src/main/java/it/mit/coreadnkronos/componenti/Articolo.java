/*
 * Holds one news article's text, links, identifier, event label, channel and timestamp as a
 * serializable value object with plain getters and setters. Neither constructor sets the channel,
 * so callers must call setChannelArticolo before handing the article to Canale.addArticolo, which
 * compares that channel case-insensitively. The date drives the newest-first ordering in Canale
 * and Evento, and Evento's tracking of its latest article.
 */
package it.mit.coreadnkronos.componenti;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.TimeZone;

public class Articolo implements Serializable{
    /**
     * Left null by both constructors; Canale.addArticolo calls equalsIgnoreCase on it, so it must
     * be set before the article is added there.
     */
    String channelArticolo;
    String titoloArticolo;
    String testoArticolo;
    String urlImg;
    String urlArticolo;
    String idArticolo;
    /**
     * Compared with compareTo when Canale and Evento sort their lists, so it should be set before
     * the article is added to either.
     */
    DateTime dataArticolo;
    String eventTitleArticolo;

    /**
     * Takes seven values but no channel; the event title comes before the date in the parameter
     * order.
     */
    public Articolo(String titoloArticolo, String testoArticolo, String urlImg, String urlArticolo, String idArticolo, String eventTitleArticolo, DateTime dataArticolo) {
        this.titoloArticolo = titoloArticolo;
        this.testoArticolo = testoArticolo;
        this.urlImg = urlImg;
        this.urlArticolo = urlArticolo;
        this.idArticolo = idArticolo;
        this.dataArticolo = dataArticolo;
        this.eventTitleArticolo = eventTitleArticolo;
    }

    /**
     * Fills every field except the channel with fixed literal values and sets the date to the
     * current instant in the JVM default time zone; the channel stays null.
     */
    public Articolo() {
        this.titoloArticolo = "Titolo";
        this.testoArticolo = "Lorem ipsum dolor sit amet, consectetur adipisici elit, sed eiusmod tempor incidunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquid ex ea commodi consequat. Quis aute iure reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint obcaecat cupiditat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.";
        this.urlImg = "http://media.example/wp-content/uploads/2013/05/template-img-articolo.jpg";
        this.urlArticolo = "http://portal.example/gal.php";
        this.idArticolo = "123-stella-456-prova";
        this.dataArticolo = DateTime.now(TimeZone.getDefault());
        this.eventTitleArticolo = "NOMEEVENTO-EVENTID";
    }

    public String getTitoloArticolo() {
        return titoloArticolo;
    }

    public void setTitoloArticolo(String titoloArticolo) {
        this.titoloArticolo = titoloArticolo;
    }

    public String getTestoArticolo() {
        return testoArticolo;
    }

    public void setTestoArticolo(String testoArticolo) {
        this.testoArticolo = testoArticolo;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public String getUrlArticolo() {
        return urlArticolo;
    }

    public void setUrlArticolo(String urlArticolo) {
        this.urlArticolo = urlArticolo;
    }

    public String getIdArticolo() {
        return idArticolo;
    }

    public void setIdArticolo(String idArticolo) {
        this.idArticolo = idArticolo;
    }

    public String getEventTitleArticolo() {
        return eventTitleArticolo;
    }

    public void setEventTitleArticolo(String eventTitleArticolo) {
        this.eventTitleArticolo = eventTitleArticolo;
    }

    public DateTime getDataArticolo() {
        return dataArticolo;
    }

    public void setDataArticolo(DateTime dataArticolo) {
        this.dataArticolo = dataArticolo;
    }

    public void setChannelArticolo(String channelArticolo) {
        this.channelArticolo = channelArticolo;
    }

    public String getChannelArticolo() {
        return channelArticolo;
    }
}
