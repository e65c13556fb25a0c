package it.mit.coreadnkronos.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import hirondelle.date4j.DateTime;

import it.mit.coreadnkronos.componenti.NotiziaRss;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssUtils {

    /**
     * maxNews is a countdown shared by both parsers and reset at each START_DOCUMENT. It caps how
     * many item titles are read from one document.
     */
    static int mNews = 5;
    static int maxNews = mNews ;

    public static File DownloadRss(){
        return null;
    }


    /** Parser che recupera da un feed rss le notizie da visualizzare negli SpannableString.
     * recupera news nel formato "ora : notizia".
     * @param xpp il parser
     * @return un SpannableString formato da news.
     * */
    private static SpannableStringBuilder Parser(XmlPullParser xpp){

        // spannableStringBuilder
        SpannableStringBuilder returnVal = new SpannableStringBuilder();

        boolean OLD = false;

        if (!OLD) {

            // Each item becomes "time: headline", and items are joined by "  -  ".
            ArrayList<NotiziaRss> notizie = parserToNotizie(xpp);

            for (int i = 0; i < notizie.size(); i++) {
                // Uses the date4j pattern "hh:mm". A publication time of 14:05 gives "14:05: ".
                // An item without a date has no time, and is left out below.
                String ora = notizie.get(i).getPubDate() == null ? null : notizie.get(i).getPubDate().format("hh:mm") + ": ";
                String notizia = notizie.get(i).getTitoloNotizia();

                if( ora != null & notizia!=null){
                    SpannableString redSpannable= new SpannableString(ora);
                    // The time is red and the headline white.
                    redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, ora.length(), 0);

                    SpannableString whiteSpannable= new SpannableString(notizia);
                    whiteSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, notizia.length(), 0);

                    returnVal.append(redSpannable);
                    returnVal.append(whiteSpannable);
                }
                // The separator goes after every item but the last, shown or left out.
                if ((i + 1) != notizie.size()) {
                    returnVal.append("  -  ");
                }
            }
            return returnVal;

        }




        // boolean per la gestione del tag
        Boolean dentroitem = false;
        Boolean dentrotitle = false;

        try {
            int eventType = xpp.getEventType();
            do {

                if (eventType == XmlPullParser.START_DOCUMENT) {
                    maxNews = mNews;
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equalsIgnoreCase("item")) {
                        dentroitem = true;
                    } else if (xpp.getName().equalsIgnoreCase("title")) {
                        dentrotitle = true;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (xpp.getName().equalsIgnoreCase("item")) {
                        dentroitem = false;
                    } else if (xpp.getName().equalsIgnoreCase("title")) {
                        dentrotitle = false;
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    if (dentroitem & dentrotitle & maxNews > 0) {

                        // riduco il numero di news acquisibili.
                        maxNews -= 1;

                        // salvo testo
                        String tmp = xpp.getText();

                        String tmpTitle = tmp.split(":")[0];
                        String tmpItem = "";

                        if( tmp.split(":").length != 1 ){
                            tmpItem = tmp.substring(tmp.split(":")[0].length());
                        }

                        SpannableString redSpannable= new SpannableString(tmpTitle);
                        redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, tmpTitle.length(), 0);

                        SpannableString whiteSpannable= new SpannableString(tmpItem);
                        whiteSpannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tmpItem.length(), 0);

                        returnVal.append(redSpannable);
                        returnVal.append(whiteSpannable);
                        returnVal.append("  -  ");
                    }
                }
                eventType = xpp.next();
            } while (eventType != XmlPullParser.END_DOCUMENT);
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return returnVal; }

    /** Metodo che costruisce uno spannable partendo da un Reader.
     * @param in lo stream in cui si trova la news in formato Rss.
     * @return un SpannableString formato da news. */
    public static SpannableStringBuilder RssParser(Reader in){

        XmlPullParserFactory factory = null;
        XmlPullParser xpp = null;

        try {
            factory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns the local name, so a prefixed tag such as
            // media:title also matches "title".
            factory.setNamespaceAware(true);
            xpp = factory.newPullParser();
            xpp.setInput(in);
        } catch (XmlPullParserException e) { e.printStackTrace(); }

        return Parser(xpp); }

    /** Metodo che costruisce uno spannable partendo da un pezzo di stringa.
     * @param stringa la stringa in cui si trova la news in formato Rss.
     * @return un SpannableString formato da news. */
    public static SpannableStringBuilder RssParser(String stringa) {

        XmlPullParserFactory factory = null;
        XmlPullParser xpp = null;

        try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            xpp = factory.newPullParser();
            xpp.setInput(new StringReader(stringa));
        } catch (XmlPullParserException e) { e.printStackTrace(); }

        return Parser(xpp); }



    /**
     * Parser di notizie dati partendo come stringa o come reader.
     * @param xpp il parser
     * @return la lista delle notizie lette. */
    private static ArrayList<NotiziaRss> parserToNotizie(XmlPullParser xpp){

        // boolean per la gestione del tag
        Boolean dentroItem = false;
        Boolean dentroTitle = false;
        Boolean dentroPubdate = false;
        Boolean dentroDescription = false;

        // definisco l'arrayList da restituire quando lo riempio di notizie
        ArrayList<NotiziaRss> returnVal = new ArrayList<NotiziaRss>();

        // definisco la notizia corrente
        NotiziaRss notizia = null;

        try {
            int eventType = xpp.getEventType();
            do {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    // Every document starts with a budget of 1000 titles. Once it is spent, later
                    // titles, dates and descriptions are all ignored, because each branch checks
                    // maxNews.
                    maxNews = 1000;
                } else if (eventType == XmlPullParser.START_TAG) {

                    if (xpp.getName().equalsIgnoreCase("item")) {
                        dentroItem = true;
                        // A new NotiziaRss starts at each item open tag and is added at the close
                        // tag. An item with no matching children still yields an entry whose
                        // fields are unset.
                        notizia = new NotiziaRss();
                    } else if (xpp.getName().equalsIgnoreCase("title")) {
                        dentroTitle = true;
                    } else if (xpp.getName().equalsIgnoreCase("pubDate")) {
                        dentroPubdate = true;
                    } else if (xpp.getName().equalsIgnoreCase("Description")) {
                        dentroDescription = true;
                    }

                } else if (eventType == XmlPullParser.END_TAG) {
                    if (xpp.getName().equalsIgnoreCase("item")) {
                        returnVal.add(notizia);
                        dentroItem = false;
                    } else if (xpp.getName().equalsIgnoreCase("title")) {
                        dentroTitle = false;
                    } else if (xpp.getName().equalsIgnoreCase("pubDate")) {
                        dentroPubdate = false;
                    } else if (xpp.getName().equalsIgnoreCase("Description")) {
                        dentroDescription = false;
                    }
                } else if (eventType == XmlPullParser.TEXT) {

                    // Text is taken only while inside an item and one of its named children.
                    // Channel-level title, pubDate and description are skipped.
                    if (dentroItem & dentroTitle & maxNews > 0) {
                        // riduco il numero di news acquisibili.
                        maxNews -= 1;
                        // salvo testo
                        notizia.setTitoloNotizia(xpp.getText());

                    } else if (dentroItem & dentroPubdate & maxNews > 0) { //salvo data

                        //prendo data
                        String tmp = xpp.getText();

                        //elimino il GMT
                        tmp = " " + tmp.substring(tmp.indexOf(",") + 1).trim().replaceAll("\\s+", " ");//elimino il giorno della settimana, se c'è
                        // Expects the form "[Day,] DD Mon YY[YY] hh:mm:ss zone" (RFC 822: the weekday is
                        // optional, the zone GMT or an offset such as +0100). Without the weekday, with
                        // one space between the fields and GMT dropped, splitting on spaces gives "", DD,
                        // Mon, YYYY, hh:mm:ss and an offset if any; the empty first token is why the
                        // indexes start at 1. The time is turned from that zone into Italy's, summer time
                        // included. A date of any other shape stays unset.
                        tmp = tmp.split("GMT")[0];//elimino Gmt
                        tmp.trim();

                        try {
                        String zona = tmp.split(" ").length > 5 ? "GMT" + tmp.split(" ")[5] : "GMT";
                        // prendo ora ! saranno stringhe
                        String tmp_ora = tmp.split(" ")[4];

                        // salvo la notizia data
                        notizia.setPubDate(new DateTime(
                                Integer.parseInt(tmp.split(" ")[3]) + (tmp.split(" ")[3].length() == 2 ? 2000 : 0),// anno
                                convertitoreMesiInNumeri(tmp.split(" ")[2]),//mesi
                                Integer.parseInt(tmp.split(" ")[1]),//giorni
                                Integer.parseInt(tmp_ora.split(":")[0]),//ore
                                Integer.parseInt(tmp_ora.split(":")[1]),//minuti
                                Integer.parseInt(tmp_ora.split(":")[2]),//secondi
                                null)//nanosecondi non impostati
                                .changeTimeZone(TimeZone.getTimeZone(zona), TimeZone.getTimeZone("Europe/Rome")));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }

                    } else if (dentroItem & dentroDescription & maxNews > 0) { //salvo testo
                        // salvo il testo della notizia
                        notizia.setTestoNotizia(xpp.getText());
                    }
                }
                eventType = xpp.next();
            } while (eventType != XmlPullParser.END_DOCUMENT);
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace(); }

        return returnVal; }

    /** Metodo che prende uno stream e ricava dal rss in transmissione delle notizie da verificare.
     * @param in lo stream in cui si trova la news in formato Rss.
     * @return la lista delle notizie lette. */
    public static ArrayList<NotiziaRss> RssParserToNotizie(Reader in){

        XmlPullParserFactory factory = null;
        XmlPullParser xpp = null;

        try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            xpp = factory.newPullParser();
            xpp.setInput(in); } catch (XmlPullParserException e) { e.printStackTrace(); }

        return parserToNotizie(xpp);
    }

    /**
     * Metodo che prende una stringa e ricava dal rss in essa contenuto delle notizie da verificare.
     *
     * @param stringa la stringa in cui si trova la news in formato Rss.
     * @return la lista delle notizie lette. */
    public static ArrayList<NotiziaRss> RssParserToNotizie(String stringa) {

        XmlPullParserFactory factory = null;
        XmlPullParser xpp = null;

        try {
            factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            xpp = factory.newPullParser();
            xpp.setInput(new StringReader(stringa));
        } catch (XmlPullParserException e) { e.printStackTrace(); }

        return parserToNotizie(xpp); }



    /**
     * Metodo di conversione dei mesi in numero.
     *
     * @param mese il mese che deve essere convertito in numero.
     * @return il numero del mese, 1 se il mese non viene riconosciuto. */
    public static int convertitoreMesiInNumeri(String mese) {

        // An unrecognised month yields 1, so it reads the same as January.
        int returnValue = 1;

        // English and Italian three-letter abbreviations are both accepted. equalsIgnoreCase
        // ignores case but startsWith does not, so "MAR" gives 3 and "Marzo" gives 3, while
        // "MARZO" falls through to 1.
        if (mese.equalsIgnoreCase("Jan")
                | mese.startsWith("Jan")
                | mese.equalsIgnoreCase("Gen")
                | mese.startsWith("Gen"))
            returnValue = 1;
        else if (mese.equalsIgnoreCase("Feb")
                | mese.startsWith("Feb"))
            returnValue = 2;
        else if (mese.equalsIgnoreCase("Mar")
                | mese.startsWith("Mar"))
            returnValue = 3;
        else if (mese.equalsIgnoreCase("Apr")
                | mese.startsWith("Apr"))
            returnValue = 4;
        else if (mese.equalsIgnoreCase("May")
                | mese.startsWith("May")
                | mese.equalsIgnoreCase("Mag")
                | mese.startsWith("Mag"))
            returnValue = 5;
        else if (mese.equalsIgnoreCase("Jun")
                | mese.startsWith("Jun")
                | mese.equalsIgnoreCase("Giu")
                | mese.startsWith("Giu"))
            returnValue = 6;
        else if (mese.equalsIgnoreCase("Jul")
                | mese.startsWith("Jul")
                | mese.equalsIgnoreCase("Lug")
                | mese.startsWith("Lug"))
            returnValue = 7;
        else if (mese.equalsIgnoreCase("Aug")
                | mese.startsWith("Aug")
                | mese.equalsIgnoreCase("Ago")
                | mese.startsWith("Ago"))
            returnValue = 8;
        else if (mese.equalsIgnoreCase("Sep")
                | mese.startsWith("Sep")
                | mese.equalsIgnoreCase("Set")
                | mese.startsWith("Set"))
            returnValue = 9;
        else if (mese.equalsIgnoreCase("Oct")
                | mese.startsWith("Oct")
                | mese.equalsIgnoreCase("Ott")
                | mese.startsWith("Ott"))
            returnValue = 10;
        else if (mese.equalsIgnoreCase("Nov")
                | mese.startsWith("Nov"))
            returnValue = 11;
        else if (mese.equalsIgnoreCase("Dec")
                | mese.startsWith("Dec")
                | mese.equalsIgnoreCase("Dic")
                | mese.startsWith("Dic"))
            returnValue = 12;
        return returnValue;
    }
}
