/*
 * Serializable base for a news item with title, text, image link, item link and date;
 * InstantArticolo extends it through both constructors.
 */
package it.mit.coreadnkronos.componenti;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.TimeZone;

public class Notizia implements Serializable{
    /**
     * Package-private, so classes in this package, subclasses included, can read them directly
     * without the getters.
     */
    String titoloNotizia, testoNotizia, urlImg, urlNotizia;
    DateTime dataNotizia;

    public String getTitoloNotizia() {
        return titoloNotizia;
    }

    public void setTitoloNotizia(String titoloNotizia) {
        this.titoloNotizia = titoloNotizia;
    }

    public String getTestoNotizia() {
        return testoNotizia;
    }

    public void setTestoNotizia(String testoNotizia) {
        this.testoNotizia = testoNotizia;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public String getUrlNotizia() {
        return urlNotizia;
    }

    public void setUrlNotizia(String urlNotizia) {
        this.urlNotizia = urlNotizia;
    }

    /**
     * Stores the values as given without checks, so any of them may be null.
     */
    public Notizia(String titoloNotizia, String testoNotizia, String urlImg, String urlNotizia, DateTime dataNotizia) {
        this.titoloNotizia = titoloNotizia;
        this.testoNotizia = testoNotizia;
        this.urlImg = urlImg;
        this.urlNotizia = urlNotizia;
        this.dataNotizia = dataNotizia;
    }

    public DateTime getDataNotizia() {
        return dataNotizia;
    }

    public void setDataNotizia(DateTime dataNotizia) {
        this.dataNotizia = dataNotizia;
    }

    /**
     * Fills every field with fixed literal text and sets the date to the current instant in the
     * JVM default time zone; InstantArticolo's no-argument constructor inherits these values.
     */
    public Notizia() {
        this.titoloNotizia = "Titolo";
        this.testoNotizia = "Lorem ipsum dolor sit amet, consectetur adipisici elit, sed eiusmod tempor incidunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquid ex ea commodi consequat. Quis aute iure reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint obcaecat cupiditat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.";
        this.urlImg = "Img_url";
        this.urlNotizia = "Url";
        dataNotizia = DateTime.now(TimeZone.getDefault());
    }
}
