/*
 * Carries one video's data as a Serializable value: event title, title, body, video address,
 * preview image address and date. Only the event title has a setter, so it is the one value that
 * can be replaced after construction, apart from direct writes to the package-private fields.
 */
package it.mit.coreadnkronos.componenti;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

/**
 * One video of an event. The body identifies the video when old and new downloads are compared.
 */
public class Video implements Serializable{
    String id;
    String eventTitle;
    String title;
    String body;
    String url;
    /**
     * The preview image's address, kept apart from url, which is the address the video plays from.
     */
    String url_img;
    /**
     * This DateTime is serialized together with the rest of the video when a Video is put into a
     * Bundle.
     */
    DateTime data;

    public Video(String id, String eventTitle, String title, String body, String url, String url_img, DateTime data) {
        this.id = id;
        this.eventTitle = eventTitle;
        this.title = title;
        this.body = body;
        this.url = url;
        this.url_img = url_img;
        this.data = data;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_img() {
        return url_img;
    }

    public DateTime getData() {
        return data;
    }
}
