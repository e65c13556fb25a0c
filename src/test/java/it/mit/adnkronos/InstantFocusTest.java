/*
 * Robolectric tests of the Instant Focus screens on a phone layout, plus static helpers that
 * FotoVideoTest imports. mostrato and lista find the shown fragment and its list, the tocca
 * methods click and then idle the main looper, pagina gets a pager page, and evento starts the app
 * on an event's page. Tests that need the network point the agency address elsewhere through the
 * "agenzia.server" system property, then wait with Avvio.aspetta for the toast that ends a
 * download. TemporaryFolder gives each test a writable place for an edited copy of the feed.
 */
package it.mit.adnkronos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.mit.coreadnkronos.Avvio;
import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreFavoriti;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Instant Focus on a phone: the events, an event's page, its articles with pull-to-refresh, an article. */
@RunWith(RobolectricTestRunner.class)
public class InstantFocusTest {
    /**
     * A fresh folder for each test, deleted afterwards, where copies of the feed are written.
     */
    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    /**
     * Every screen these tests reach is shown in notizia_detail_container, so the fragment there
     * is the current screen.
     */
    static Fragment mostrato(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.notizia_detail_container);
    }

    static View lista(MainActivity main) {
        return mostrato(main).getView().findViewById(R.id.listaNotizie);
    }

    /** A tap on the row at pos of the shown list. */
    static void tocca(MainActivity main, int pos) {
        ListView lv = (ListView) lista(main);
        // ListView children cover only the laid-out rows, so the child index is pos minus the
        // first visible position: pos 5 with the list scrolled to 3 is child 2. The id comes from
        // the adapter, so the listener receives what a real tap would pass.
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        // Idling runs the fragment transaction the tap started, so the caller sees the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tocca(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown pager's page at pos. */
    static View pagina(MainActivity main, int pos) {
        ViewPager vp = mostrato(main).getView().findViewById(R.id.pager);
        // For a FragmentStatePagerAdapter, instantiateItem returns the fragment already kept for
        // pos, or else creates one; the page's view is taken from that fragment.
        return ((Fragment) vp.getAdapter().instantiateItem(vp, pos)).getView();
    }

    static String testo(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int immagine(View v, int id) {
        // Reads which drawable resource the image was created from, through the Robolectric
        // shadow, so it can be compared with R.drawable constants.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The app from its start, on the page of the event at pos. */
    static MainActivity evento(int pos) throws Exception {
        MainActivity main = Avvio.avvia();
        // The events list is the start-up screen, so tapping row pos opens that event's page.
        tocca(main, pos);
        return main;
    }

    @Test
    public void theEventsListShowsEachEventUnderTheUltimoraTicker() throws Exception {
        MainActivity main = Avvio.avvia();

        TextView rss = mostrato(main).getView().findViewById(R.id.txtRss);
        assertEquals("15:05: Governo, fiducia alla Camera  -  14:40: Calcio, rinviata la partita di Firenze  -  "
                + "13:15: Spread in calo a 190 punti  -  12:30: Roma, traffico in tilt per un corteo  -  "
                + "11:00: Neve sulle Alpi, strade chiuse", rss.getText().toString());
        // The span on the first character colours the time in fully opaque red, 0xFFFF0000.
        ForegroundColorSpan ora = ((Spanned) rss.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, ora.getForegroundColor());

        ListView eventi = (ListView) lista(main);
        assertEquals(2, eventi.getCount());
        assertEquals("Expo 2015\nUltima news: Expo, aperti i cantieri del padiglione Italia\n14-marzo-2014, ore 18:00\n",
                Avvio.testi(eventi.getChildAt(0)));
        assertEquals("Giro d'Italia\nUltima news: Giro, presentate le tappe\n10-marzo-2014, ore 18:00\n",
                Avvio.testi(eventi.getChildAt(1)));
    }

    @Test
    public void aTappedEventOpensItsPageAndAnEventWithoutMediaHasDisabledTiles() throws Exception {
        MainActivity main = evento(1);

        ViewPager vp = mostrato(main).getView().findViewById(R.id.pager);
        assertTrue(mostrato(main) instanceof ViewPagerInstantEventiFragment);
        // The event pager opens at the tapped event's index, here 1.
        assertEquals(1, vp.getCurrentItem());
        assertTrue(Avvio.testi(vp.findViewById(R.id.pager_title_strip)).contains("Giro d'Italia"));
        View giro = pagina(main, 1);
        assertEquals("Giro, presentate le tappe", testo(giro, R.id.instant_main_titolo_last_txt));
        assertEquals("Ventuno tappe da Belfast a Trieste per l'edizione 2014.", testo(giro, R.id.instant_main_testo_last_txt));
        assertEquals("10-marzo-2014, ore 18:00", testo(giro, R.id.instant_main_data_last_txt));
        // Giro d'Italia has neither photos nor videos: both tiles are dimmed, disabled, with the placeholder
        for (int[] tile : new int[][] {{R.id.instant_main_photo_ll, R.id.instant_main_photo_img},
                {R.id.instant_main_video_ll, R.id.instant_main_video_img}}) {
            assertFalse(giro.findViewById(tile[0]).isClickable());
            // Disabled tiles are dimmed to an alpha of 0.3.
            assertEquals(0.3f, giro.findViewById(tile[0]).getAlpha(), 0.001);
            assertEquals(R.drawable.segnaposto_adn, immagine(giro, tile[1]));
        }
        // Expo 2015, the page beside it, has both
        View expo = pagina(main, 0);
        assertTrue(expo.findViewById(R.id.instant_main_photo_ll).isClickable());
        assertTrue(expo.findViewById(R.id.instant_main_video_ll).isClickable());
        // An enabled tile keeps full opacity.
        assertEquals(1f, expo.findViewById(R.id.instant_main_video_ll).getAlpha(), 0.001);
    }

    /** A downward pull on the list at its top. */
    static void tira(MainActivity main) {
        View ptr = mostrato(main).getView().findViewById(R.id.ptr_layout);
        // Both events share the down time t. The move comes 100 ms later and 200 px lower, and the
        // tests rely on the pull-to-refresh layout reading that as a pull.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 250, 0));
        // Idling lets the refresh start before the caller checks the dialog or waits for a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLeadOpensTheArticlesWhichPullToRefreshDownloadsAgainMarkingTheNewOne() throws Exception {
        MainActivity main = evento(0);
        tocca(pagina(main, 0), R.id.instant_main_art1_ll);

        assertTrue(mostrato(main) instanceof InstantListArticoliFragment);
        ListView articoli = (ListView) lista(main);
        // Event 0's lead tile opens its five articles, the newest on top.
        assertEquals(5, articoli.getCount());
        assertEquals("Expo, aperti i cantieri del padiglione Italia\nI lavori del padiglione Italia procedono secondo i tempi previsti.\n"
                + "14-marzo-2014, ore 18:00\n", Avvio.testi(articoli.getChildAt(0)));

        // offline: the check fails, the refresh ends (a new pull starts another)
        System.setProperty("agenzia.server", "http://127.0.0.1:1");
        // Nothing is expected to answer on port 1 of the loopback address, so the connection check
        // fails.
        tira(main);
        // A dialog stays up while the check runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The toast is the signal the test can wait on that the failed check has finished.
        Avvio.aspetta(() -> "Connessione ad internet non disponibile. Riprovare!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the agency now has a sixth, newer article
        Avvio.feedConArticolo(cartella.getRoot(), "expo", "{\"id\": \"expo6\", \"event_title\": \"Expo 2015\", "
                + "\"title\": \"Expo, inaugurato il padiglione\", \"body\": \"Il padiglione apre.\", \"img\": \"\", "
                + "\"data\": \"15/03/14\", \"ora\": \"09:00\"}");
        tira(main);
        Avvio.aspetta(() -> "Download completato con successo!".equals(ShadowToast.getTextOfLatestToast()));

        // After a successful download the dialog is gone as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The ListView held since before the pull now counts six rows, so the same list was
        // updated in place.
        assertEquals(6, articoli.getCount());
        // Idling lets the list lay out its rows again before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        View nuovo = articoli.getChildAt(0);
        assertEquals("Expo, inaugurato il padiglione", testo(nuovo, R.id.txtVTitoloNotizia));
        assertEquals(View.VISIBLE, nuovo.findViewById(R.id.img_new).getVisibility());
        // The new article gets the red card and the visible badge; older ones keep bg_card, with
        // the badge gone.
        assertEquals(R.drawable.bg_card_red, shadowOf(nuovo.findViewById(R.id.notiziall).getBackground()).getCreatedFromResId());
        View vecchio = articoli.getChildAt(1);
        assertEquals(View.GONE, vecchio.findViewById(R.id.img_new).getVisibility());
        assertEquals(R.drawable.bg_card, shadowOf(vecchio.findViewById(R.id.notiziall).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aTappedArticleOpensItsPageWithTextSizeShareAndFavourite() throws Exception {
        MainActivity main = evento(0);
        // The size of 20 is written with commit before the article list opens, so the article page
        // starts from 20 sp.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("dimensioneTesto", "20").commit();
        tocca(pagina(main, 0), R.id.instant_main_art1_ll);
        // Row 2 of the article list is the third newest article.
        tocca(main, 2);

        assertTrue(mostrato(main) instanceof ViewPagerInstantArticoliFragment);
        ViewPager vp = mostrato(main).getView().findViewById(R.id.pager);
        assertEquals(2, vp.getCurrentItem());
        View articolo = pagina(main, 2);
        String titolo = "Expo, i paesi partecipanti salgono a 140";
        assertEquals(titolo, testo(articolo, R.id.instant_articolo_titolo_txt));
        assertEquals("Altri cinque paesi confermano la partecipazione.", testo(articolo, R.id.instant_articolo_testo_txt));
        assertEquals("14-marzo-2014, ore 16:00", testo(articolo, R.id.instant_articolo_data_txt));

        // the text size starts from the preference and stays within 4..40 sp
        TextView testo = articolo.findViewById(R.id.instant_articolo_testo_txt);
        // TextView sizes are in pixels; dividing by scaledDensity converts them back to sp.
        float sp = main.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(20f, testo.getTextSize() / sp, 0.01);
        tocca(articolo, R.id.img_text_up);
        // One tap up adds 2 sp, taking the size from 20 to 22.
        assertEquals(22f, testo.getTextSize() / sp, 0.01);
        for (int i = 0; i < 30; i++)
            tocca(articolo, R.id.img_text_up);
        // Thirty more taps would reach 22 + 60 = 82 sp, but the size stops at 40.
        assertEquals(40f, testo.getTextSize() / sp, 0.01);
        for (int i = 0; i < 30; i++)
            tocca(articolo, R.id.img_text_down);
        // Thirty taps down from 40 would reach -20 sp, but the size stops at 4.
        assertEquals(4f, testo.getTextSize() / sp, 0.01);

        tocca(articolo, R.id.img_share);
        // Sharing goes through a chooser, and the actual send intent is carried as the chooser's
        // EXTRA_INTENT.
        Intent scelta = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
        Intent condividi = scelta.getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject gets the "ADNKRONOS - " prefix that Costanti.shareVia adds, and the text is
        // the article's body.
        assertEquals("ADNKRONOS - " + titolo, condividi.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Altri cinque paesi confermano la partecipazione.", condividi.getStringExtra(Intent.EXTRA_TEXT));

        // Each tap on the star toggles the favourite and swaps the icon between agg_preferiti and
        // agg_preferiti_selected.
        assertEquals(R.drawable.agg_preferiti, immagine(articolo, R.id.img_favourite));
        tocca(articolo, R.id.img_favourite);
        assertTrue(GestoreFavoriti.getInstance().isFavorito(titolo));
        assertEquals(R.drawable.agg_preferiti_selected, immagine(articolo, R.id.img_favourite));
        tocca(articolo, R.id.img_favourite);
        assertFalse(GestoreFavoriti.getInstance().isFavorito(titolo));
        assertEquals(R.drawable.agg_preferiti, immagine(articolo, R.id.img_favourite));
    }

    @Test
    public void theTickerReadsEachFormOfPubDateAtItalianTimeAndSkipsAnItemWithout() throws Exception {
        MainActivity main = Avvio.avvia();
        // an ultim'ora without the weekday, with a numeric offset, in summer time, and without a date
        Files.write(Costanti.getRssFile(main).toPath(), ("<rss version=\"2.0\"><channel><title>Ultim'ora</title>"
                + "<item><title>Senza giorno</title><pubDate>05 Mar 2014 14:05:00 GMT</pubDate></item>"
                + "<item><title>Con lo scarto</title><pubDate>Wed, 05 Mar 2014 13:40:00 +0100</pubDate></item>"
                + "<item><title>Ora legale</title><pubDate>Mon, 05 May 2014 12:15:00 GMT</pubDate></item>"
                + "<item><title>Senza data</title></item></channel></rss>").getBytes(StandardCharsets.UTF_8));
        // Selecting the section again makes the ticker read the rewritten RSS file.
        main.onItemSelected("Instant Focus");
        shadowOf(Looper.getMainLooper()).idle();

        String rss = ((TextView) mostrato(main).getView().findViewById(R.id.txtRss)).getText().toString();
        // Times are shown at Italian time: 14:05 GMT in March gives 15:05 (+1), 13:40 at +0100
        // stays 13:40, and 12:15 GMT in May gives 14:15 (+2, summer time). The actual string is
        // passed as the assertion message.
        assertTrue(rss, rss.startsWith("15:05: Senza giorno  -  13:40: Con lo scarto  -  14:15: Ora legale"));
        // The item without a pubDate is left out of the ticker.
        assertFalse(rss, rss.contains("Senza data"));
    }

    @Test
    public void aPullAnsweredAfterTheScreenIsRebuiltLeavesTheNewScreenToItsOwnPull() throws Exception {
        MainActivity main = evento(0);
        tocca(pagina(main, 0), R.id.instant_main_art1_ll);
        // Port 1 makes the check fail, and the first pull is still running when the activity is
        // rebuilt.
        System.setProperty("agenzia.server", "http://127.0.0.1:1");
        tira(main);
        // rotated while the connection check runs
        ActivityController<?> controllo = ReflectionHelpers.getField(shadowOf(main), "controller");
        controllo.recreate();
        // recreate replaces the activity with a new instance, and the article list must be
        // restored in it.
        MainActivity nuova = (MainActivity) controllo.get();
        assertTrue(mostrato(nuova) instanceof InstantListArticoliFragment);

        // The new screen's own pull must end with its own failure toast and a dismissed dialog,
        // whatever became of the first pull.
        tira(nuova);
        Avvio.aspetta(() -> "Connessione ad internet non disponibile. Riprovare!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPullAfterTheEventLeftTheFeedEmptiesTheList() throws Exception {
        // copiaFeed writes an editable copy of the feed under the temporary folder; the test
        // expects the app started next by primoAvvio to download from that copy.
        Path feed = Avvio.copiaFeed(cartella.getRoot());
        MainActivity main = Avvio.primoAvvio();
        tocca(main, 0);
        tocca(pagina(main, 0), R.id.instant_main_art1_ll);

        // the agency no longer lists Expo 2015
        Path elenco = feed.resolve("IAG/elenco_speciali.json");
        String json = new String(Files.readAllBytes(elenco), StandardCharsets.UTF_8);
        // Since . does not match a newline, the pattern removes exactly the first line that
        // contains "Expo 2015", which drops that event from the list the next download reads.
        Files.write(elenco, json.replaceFirst(".*\"Expo 2015\".*\n", "").getBytes(StandardCharsets.UTF_8));
        tira(main);
        Avvio.aspetta(() -> "Download completato con successo!".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // With its event gone from the feed, the Expo article list is left empty rather than
        // keeping the old articles.
        assertEquals(0, ((ListView) lista(main)).getCount());
    }
}
