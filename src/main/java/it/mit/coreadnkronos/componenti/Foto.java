/*
 * Carries one gallery photo's data as a Serializable value, so it can be put into a fragment's
 * argument Bundle. Apart from the package-private fields, eventTitle is the only value that can be
 * changed after construction.
 */
package it.mit.coreadnkronos.componenti;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

/**
 * One photo of a gallery. Photos whose bodies are equal, ignoring case, belong to the same
 * gallery.
 */
public class Foto implements Serializable{
    String id;
    String eventTitle;
    String body;
    String url;
    /**
     * This date4j DateTime is serialized along with the rest of the photo whenever a Foto goes
     * into a Bundle.
     */
    DateTime data;
    String dida;
    String title;

    public Foto(String id, String eventTitle, String body, String url, DateTime data, String dida, String title) {
        this.id = id;
        this.eventTitle = eventTitle;
        this.body = body;
        this.url = url;
        this.data = data;
        this.dida = dida;
        this.title = title;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    /**
     * This is the only setter: it lets the event title be replaced after the photo has been built.
     */
    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public DateTime getData() {
        return data;
    }

    public String getDida() {
        return dida;
    }

    public String getTitle() {
        return title;
    }
}
