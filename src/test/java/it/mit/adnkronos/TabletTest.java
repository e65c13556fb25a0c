/*
 * Robolectric tests that run the app with the sw600dp-land qualifier and walk its two-pane
 * screens: the home event tiles, an event's page with its cards and article list, the News
 * sections, photos, videos and the Video section. Each tap or back press is followed by idling the
 * main looper, and results are read from the detail container, often as a class name with an
 * article title. Several tests end with a refresh that must fail; page helpers come from
 * InstantFocusTest.
 */
package it.mit.adnkronos;

import static it.mit.adnkronos.InstantFocusTest.mostrato;
import static it.mit.adnkronos.InstantFocusTest.pagina;
import static it.mit.adnkronos.InstantFocusTest.testo;
import static it.mit.adnkronos.InstantFocusTest.tocca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import it.mit.coreadnkronos.Avvio;
import it.mit.coreadnkronos.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The tablet screens: the event tiles, an event's page and articles, News, photos and videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class TabletTest {
    /**
     * A fresh folder for each test, holding the edited feed copy that avviaConUnArticolo serves.
     */
    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on row i of the list id under v; what the detail container then shows. */
    private static View toccaRiga(MainActivity main, View v, int id, int i) {
        ListView lv = v.findViewById(id);
        // The same tap as in NewsTest: a fresh adapter row for position i, then an idle so the
        // opened fragment is committed before mostrato reads the container.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, 0);
        idle();
        return mostrato(main).getView();
    }

    /** The shown page's title and its class. */
    private static String articolo(MainActivity main) {
        // Class and title in one string let a single assertion tell which container opened and
        // which article it shows.
        return mostrato(main).getClass().getSimpleName() + ": " + testo(mostrato(main).getView(), R.id.instant_articolo_titolo_txt);
    }

    private static void indietro(MainActivity main) {
        // The idle lets the container settle on the previous page before the next lookup.
        main.onBackPressed();
        idle();
    }

    /** button1_ under v calls refreshAll, which offline ends with its toast. */
    private static void aggiorna(View v) {
        // Nothing is expected to answer on port 1 of the loopback address, so the refresh cannot
        // connect; aspetta then polls for the toast for up to 20 s. The property stays set, and
        // each start through Avvio points it at a feed again.
        System.setProperty("agenzia.server", "http://127.0.0.1:1");
        v.findViewById(R.id.button1_).performClick();
        Avvio.aspetta(() -> "Connessione ad internet non disponibile. Riprovare!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theEventTilesShowTheEventsAndOpenOne() throws Exception {
        MainActivity main = Avvio.avvia();
        View home = mostrato(main).getView();

        // Tablets lock the activity to sensor landscape, and the home shows tiles in place of the
        // list.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());
        assertNull(home.findViewById(R.id.listaNotizie));
        // testi reads only visible texts, one per line, so the tile's event name, last article and
        // update date come out in that order.
        assertEquals("Expo 2015\nUltima news: Expo, aperti i cantieri del padiglione Italia\n"
                + "ultimo aggiornamento: 14-marzo-2014, ore 18:00\n", Avvio.testi(home.findViewById(R.id.instant_main_art_ll_1)));
        assertEquals("Giro d'Italia", testo(home, R.id.instant_main_titolo_last_txt_2));
        // two events: the other tiles are hidden, collapsed in the top rows
        assertEquals(View.GONE, home.findViewById(R.id.instant_main_art_ll_6).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.instant_main_art_ll_8).getVisibility());
        assertNotNull(home.findViewById(R.id.instant_main_banner_box_img));

        // Tapping the second tile opens the events pager on item 1, so tile order matches page
        // order.
        tocca(home, R.id.instant_main_art_ll_2);
        assertTrue(mostrato(main) instanceof ViewPagerInstantEventiFragment);
        assertEquals(1, ((ViewPager) mostrato(main).getView().findViewById(R.id.pager)).getCurrentItem());
        indietro(main);
        aggiorna(mostrato(main).getView());
    }

    @Test
    public void anEventPageOpensItsArticlesBesideTheOtherArticles() throws Exception {
        MainActivity main = Avvio.avvia();
        tocca(mostrato(main).getView(), R.id.instant_main_art_ll_1);
        // The Expo page has its article frame beside it and three articles in its tablet list.
        View expo = pagina(main, 0);
        assertNotNull(expo.findViewById(R.id.frame_list_articoli));
        assertEquals("Expo, attesi venti milioni di visitatori", testo(expo, R.id.instant_main_titolo_last_txt_2));
        assertEquals(3, ((ListView) expo.findViewById(R.id.listViewMainEventoArticoliTablet)).getCount());

        // The first card opens its article in a container with a list of five; tapping row 4 of
        // that list replaces the article shown.
        tocca(expo, R.id.instant_main_art1_ll);
        assertEquals("InstantContenitoreArticoliFragment: Expo, aperti i cantieri del padiglione Italia", articolo(main));
        assertEquals(5, ((ListView) mostrato(main).getView().findViewById(R.id.list_news_in_articoli)).getCount());
        toccaRiga(main, mostrato(main).getView(), R.id.list_news_in_articoli, 4);
        assertEquals("InstantContenitoreArticoliFragment: Expo, nuove linee di trasporto", articolo(main));
        indietro(main);
        tocca(pagina(main, 0), R.id.instant_main_art1_ll_2);
        assertEquals("InstantContenitoreArticoliFragment: Expo, attesi venti milioni di visitatori", articolo(main));
        indietro(main);
        // Row 0 of the page's list opens its article in the same kind of container as the cards.
        toccaRiga(main, pagina(main, 0), R.id.listViewMainEventoArticoliTablet, 0);
        assertEquals("InstantContenitoreArticoliFragment: Expo, i paesi partecipanti salgono a 140", articolo(main));
        indietro(main);

        // the event's article list, with its side column, opens the tapped one
        tocca(pagina(main, 0), R.id.button1);
        View lista = mostrato(main).getView();
        assertNotNull(lista.findViewById(R.id.ll_laterale));
        toccaRiga(main, lista, R.id.listaNotizie, 3);
        assertEquals("InstantContenitoreArticoliFragment: Expo, presentato il logo ufficiale", articolo(main));
        indietro(main);
        // Two back presses leave the article and then the list, returning to the event page.
        indietro(main);
        tocca(pagina(main, 0), R.id.button1_);
        // After button1_ the detail container holds the fragment registered under the tag INSTANT.
        assertEquals(mostrato(main), main.getSupportFragmentManager().findFragmentByTag("INSTANT"));
    }

    @Test
    public void newsSectionsOpenTheirArticlesBesideTheOtherArticles() throws Exception {
        MainActivity main = Avvio.avvia();
        main.onItemSelected("News");
        idle();
        // On the tablet the first News page has no separate articoli frame; it shows a card, the
        // ultimora list and a list of four.
        View att = pagina(main, 0);
        assertNull(att.findViewById(R.id.news_attualita_articoli_frame));
        assertEquals("Roma, riapre il museo dei Fori", testo(att, R.id.instant_main_titolo_last_txt_2));
        assertNotNull(att.findViewById(R.id.news_attualita_ultimora_list));
        assertEquals(4, ((ListView) att.findViewById(R.id.listViewMainEventoArticoliTablet)).getCount());
        // Row 1 opens a NewsContenitoreArticoliFragment whose own list has six articles.
        View cont = toccaRiga(main, att, R.id.listViewMainEventoArticoliTablet, 1);
        assertEquals("NewsContenitoreArticoliFragment: Borsa, Milano chiude in rialzo", articolo(main));
        assertEquals(6, ((ListView) cont.findViewById(R.id.list_news_in_articoli)).getCount());
        indietro(main);

        // Sostenibilità: seven cards, then the list from the eighth article
        View sos = pagina(main, 1);
        assertNull(sos.findViewById(R.id.listaNotizie));
        assertEquals("Edifici verdi, incentivi confermati", testo(sos, R.id.instant_main_titolo_last_txt_7));
        // Cards 7 and 6 each open their article; back is pressed each time, and the page is
        // fetched again through pagina.
        tocca(sos, R.id.instant_main_art_ll_7);
        assertEquals("NewsContenitoreArticoliFragment: Edifici verdi, incentivi confermati", articolo(main));
        indietro(main);
        tocca(pagina(main, 1), R.id.instant_main_art_ll_6);
        assertEquals("NewsContenitoreArticoliFragment: Agricoltura biologica in aumento", articolo(main));
        indietro(main);
        toccaRiga(main, pagina(main, 1), R.id.listViewMainEventoArticoliTablet, 0);
        assertEquals("NewsContenitoreArticoliFragment: Clima, accordo sulle emissioni", articolo(main));
        indietro(main);
        aggiorna(pagina(main, 0));
    }

    @Test
    public void photosAndVideosShowInTwoColumnsAndTheVideoSectionInTiles() throws Exception {
        MainActivity main = Avvio.avvia();
        tocca(mostrato(main).getView(), R.id.instant_main_art_ll_1);
        // The photo tile shows the event's photo with its caption and a second column of two rows;
        // row 1 opens the photo pager on item 3.
        tocca(pagina(main, 0), R.id.instant_main_photo_ll);
        View foto = mostrato(main).getView();
        assertEquals("Expo 2015: Il cantiere di Expo: foto 4", testo(foto, R.id.txt_titolo));
        assertEquals("Il cantiere di Expo", testo(foto, R.id.txt_body));
        assertEquals(2, ((ListView) foto.findViewById(R.id.lista2)).getCount());
        toccaRiga(main, foto, R.id.lista2, 1);
        assertEquals(3, ((ViewPager) mostrato(main).getView().findViewById(R.id.pager)).getCurrentItem());
        // Two back presses return from the pager and the photo view to the event page.
        indietro(main);
        indietro(main);

        tocca(pagina(main, 0), R.id.instant_main_video_ll);
        View video = mostrato(main).getView();
        assertEquals(1, ((ListView) video.findViewById(R.id.lista1)).getCount());
        // lista1 holds a single row, and row 0 of lista2 opens the video dialog with its title.
        toccaRiga(main, video, R.id.lista2, 0);
        assertEquals("Expo, parla il commissario", testo(mostrato(main).getView(), R.id.dialog_video_title));

        // The Video section from the drawer shows tiles instead of listaNotizie, and one secondary
        // row that opens a DialogVideoFragment.
        main.onItemSelected("Video");
        idle();
        View sezione = mostrato(main).getView();
        assertNull(sezione.findViewById(R.id.listaNotizie));
        assertEquals("Expo, viaggio nel cantiere", testo(sezione, R.id.instant_main_titolo_last_txt_1));
        assertEquals(1, ((ListView) sezione.findViewById(R.id.listVideoSecondaria)).getCount());
        toccaRiga(main, sezione, R.id.listVideoSecondaria, 0);
        assertTrue(mostrato(main) instanceof DialogVideoFragment);
        indietro(main);
        aggiorna(mostrato(main).getView());
    }

    @Test
    public void anEventOrSectionWithASingleArticleHidesTheCardsItCannotFill() throws Exception {
        // giro, Attualita and Salute keep one article each, so their pages fill the first card and
        // set the cards they cannot fill to GONE.
        MainActivity main = Avvio.avviaConUnArticolo(cartella.getRoot(), "giro", "Attualita", "Salute");
        tocca(mostrato(main).getView(), R.id.instant_main_art_ll_2);
        View giro = pagina(main, 1);
        assertEquals("Giro, presentate le tappe", testo(giro, R.id.instant_main_titolo_last_txt));
        assertEquals(View.GONE, giro.findViewById(R.id.instant_main_art1_ll_2).getVisibility());

        main.onItemSelected("News");
        idle();
        View att = pagina(main, 0);
        assertEquals("Governo, approvata la riforma della scuola", testo(att, R.id.instant_main_titolo_last_txt));
        assertEquals(View.GONE, att.findViewById(R.id.instant_main_art1_ll_2).getVisibility());
        ((ViewPager) mostrato(main).getView().findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        View salute = pagina(main, 2);
        assertEquals("Influenza, picco superato", testo(salute, R.id.instant_main_titolo_last_txt));
        // All three checked cards, the second, third and seventh, are GONE.
        for (int card : new int[] {R.id.instant_main_art1_ll_2, R.id.instant_main_art_ll_3, R.id.instant_main_art_ll_7})
            assertEquals(View.GONE, salute.findViewById(card).getVisibility());
    }
}
