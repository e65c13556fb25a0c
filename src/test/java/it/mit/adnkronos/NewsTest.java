/*
 * Robolectric tests that start the app from its loading screen against the sample feed, open the
 * News section through the drawer item, and check its pages, lists and article view. After every
 * action the main looper is idled, so fragment transactions and posted work finish before a view
 * or fragment is looked up. The helpers combine to check page titles, the ultimora list, section
 * lists, the empty-section toast, text size bounds, sharing and favourites.
 */
package it.mit.adnkronos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.mit.coreadnkronos.Avvio;
import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.componenti.Evento;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreFavoriti;
import it.mit.coreadnkronos.utils.GestoreNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Idles first, so a fragment replaced by the last action is committed before the lookup;
     * without it the previous fragment could be returned.
     */
    private static Fragment mostrato(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.notizia_detail_container);
    }

    /** The News section as the drawer opens it: its pager, once its pages are built. */
    private static ViewPager news(MainActivity main) {
        main.onItemSelected("News");
        ViewPager vp = mostrato(main).getView().findViewById(R.id.pager);
        shadowOf(Looper.getMainLooper()).idle();
        return vp;
    }

    /**
     * Returns the first fragment of class c, or of a subclass, in the activity's fragment manager
     * list, and null when none matches; with several pages of one class, the earlier one in that
     * list wins.
     */
    private static <T extends Fragment> T pagina(MainActivity main, Class<T> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (c.isInstance(f))
                return c.cast(f);
        return null;
    }

    /** Taps row i of lv; what opens in the detail container. */
    private static Fragment tocca(MainActivity main, ListView lv, int i) {
        // The clicked view is a fresh row built by the adapter rather than the one on screen, with
        // id 0; the listener sees position i.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, 0);
        return mostrato(main);
    }

    /**
     * Throws if id is missing under v or is not a TextView, so a wrong id fails the test instead
     * of comparing text.
     */
    private static String testo(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void newsShowsOnePagePerSectionInOrder() throws Exception {
        ViewPager vp = news(Avvio.avvia());

        // Each title is followed by '|', so the expected string ends with one and also fixes the
        // page count at five.
        StringBuilder titoli = new StringBuilder();
        for (int i = 0; i < vp.getAdapter().getCount(); i++)
            titoli.append(vp.getAdapter().getPageTitle(i)).append('|');
        assertEquals("Attualità|Sostenibilità|Salute|Adnkronos Int'|Lavoro|", titoli.toString());
        assertNotNull(vp.findViewById(R.id.pager_title_strip));
    }

    @Test
    public void attualitaListsArticlesAndUltimoraAndOpensAnArticle() throws Exception {
        MainActivity main = Avvio.avvia();
        news(main);
        View attualita = pagina(main, NewsAttualitaFragment.class).getView();

        ListView ultimora = attualita.findViewById(R.id.news_attualita_ultimora_list);
        View riga = ultimora.getAdapter().getView(0, null, ultimora);
        assertEquals("15:05", testo(riga, R.id.oraNotizia));  // 14:05 GMT, shown at Italy's time
        assertEquals("Governo, fiducia alla Camera", testo(riga, R.id.txtVTitoloNotizia));
        // The ultimora list is disabled, so its rows are shown but not tappable, unlike the
        // article list below.
        assertFalse(ultimora.isEnabled());

        ListView articoli = attualita.findViewById(R.id.news_attualita_articoli_list);
        assertEquals(6, articoli.getAdapter().getCount());
        assertEquals("19:00", testo(articoli.getAdapter().getView(1, null, articoli), R.id.oraNotizia));
        Fragment aperto = tocca(main, articoli, 1);
        assertTrue(aperto instanceof NewsFragment);
        assertEquals("Roma, riapre il museo dei Fori", testo(aperto.getView(), R.id.instant_articolo_titolo_txt));
    }

    @Test
    public void withoutTheRssFileTheUltimoraIsEmpty() throws Exception {
        MainActivity main = Avvio.avvia();
        // assertTrue makes sure the start had written the RSS file, so the null adapter below
        // comes from its removal.
        assertTrue(Costanti.getRssFile(main).delete());
        news(main);

        View attualita = pagina(main, NewsAttualitaFragment.class).getView();
        assertNull(((ListView) attualita.findViewById(R.id.news_attualita_ultimora_list)).getAdapter());
    }

    @Test
    public void otherSectionsListTheirArticlesAndOpenOne() throws Exception {
        MainActivity main = Avvio.avvia();
        news(main);

        // pagina returns the first NewsLavoroListFragment found, the same page the articolo helper
        // below opens as Sostenibilità.
        ListView lv = pagina(main, NewsLavoroListFragment.class).getView().findViewById(R.id.listaNotizie);
        ListAdapter a = lv.getAdapter();
        assertEquals(8, a.getCount());
        // Row 1 has a view with that id and row 2 has none at all, not merely a hidden one.
        assertNotNull(a.getView(1, null, lv).findViewById(R.id.imgNotizia));
        View terza = a.getView(2, null, lv);
        assertNull(terza.findViewById(R.id.imgNotizia));
        assertEquals("Auto elettriche, nuove colonnine in città", testo(terza, R.id.txtVTitoloNotizia));

        Fragment aperto = tocca(main, lv, 2);
        assertTrue(aperto instanceof NewsFragment);
        assertEquals("Auto elettriche, nuove colonnine in città", testo(aperto.getView(), R.id.instant_articolo_titolo_txt));
    }

    @Test
    public void aSectionWithoutArticlesShowsTheToast() throws Exception {
        MainActivity main = Avvio.avvia();
        // An event with no articles is added to the store before the section opens, so it gets a
        // page of its own.
        GestoreNews.getInstance().addEvento(new Evento("Esteri", "", "Esteri", "Esteri"));  // sorts first
        ViewPager vp = news(main);

        assertEquals("Esteri", vp.getAdapter().getPageTitle(0));
        assertEquals("Non ci sono notizie da mostrare in questo momento. Riprova più tardi.", ShadowToast.getTextOfLatestToast());
        ListView lv = pagina(main, NewsLavoroListFragment.class).getView().findViewById(R.id.listaNotizie);
        // That first list page is now the empty section, which gets no adapter while the toast is
        // shown.
        assertNull(lv.getAdapter());
    }

    /** The first Sostenibilità article, opened from its list with the given text size preference. */
    private static View articolo(MainActivity main, String dimensione) {
        // commit writes synchronously, so the size is stored before the article is built and reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("dimensioneTesto", dimensione).commit();
        news(main);
        ListView lv = pagina(main, NewsLavoroListFragment.class).getView().findViewById(R.id.listaNotizie);
        return tocca(main, lv, 0).getView();
    }

    private static float sp(View articolo) {
        TextView t = articolo.findViewById(R.id.instant_articolo_testo_txt);
        // Divides pixels by scaledDensity to get sp back, so a preference of 38 reads as 38 at any
        // density.
        return t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void newsArticleTextSizeShareAndFavourite() throws Exception {
        MainActivity main = Avvio.avvia();
        View art = articolo(main, "38");
        String titolo = "Energia solare, record di installazioni";
        assertEquals(titolo, testo(art, R.id.instant_articolo_titolo_txt));
        assertEquals("Nel 2013 gli impianti fotovoltaici installati sono cresciuti del trenta per cento.",
                testo(art, R.id.instant_articolo_testo_txt));
        assertEquals("04-03-2014 20:05:00", testo(art, R.id.instant_articolo_data_txt));

        assertEquals(38, sp(art), 0.01);
        // Each tap moves the size by 2 sp: 38 to 40, then held at 40, then down to 38.
        art.findViewById(R.id.img_text_up).performClick();
        assertEquals(40, sp(art), 0.01);
        art.findViewById(R.id.img_text_up).performClick();
        assertEquals(40, sp(art), 0.01);  // not past 40
        art.findViewById(R.id.img_text_down).performClick();
        assertEquals(38, sp(art), 0.01);

        art.findViewById(R.id.img_share).performClick();
        // getNextStartedActivity takes the chooser that share started; the send intent it wraps
        // carries the subject.
        Intent scelta = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
        Intent invio = scelta.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ADNKRONOS - " + titolo, invio.getStringExtra(Intent.EXTRA_SUBJECT));

        ImageView stella = art.findViewById(R.id.img_favourite);
        // getCreatedFromResId tells which drawable the star shows: plain before the tap, selected
        // once the title is a favourite; a second tap removes it.
        assertEquals(R.drawable.agg_preferiti, shadowOf(stella.getDrawable()).getCreatedFromResId());
        stella.performClick();
        assertTrue(GestoreFavoriti.getInstance().isFavorito(titolo));
        assertEquals(R.drawable.agg_preferiti_selected, shadowOf(stella.getDrawable()).getCreatedFromResId());
        stella.performClick();
        assertFalse(GestoreFavoriti.getInstance().isFavorito(titolo));

        // Reopened with a preference of 4, the lower bound, so a tap down leaves it at 4.
        art = articolo(main, "4");
        art.findViewById(R.id.img_text_down).performClick();
        assertEquals(4, sp(art), 0.01);  // not under 4
    }

    @Test
    public void anUltimoraWithoutADateIsListedWithoutATime() throws Exception {
        MainActivity main = Avvio.avvia();
        // Overwrites the RSS file with one item that has a title and no date, before the section
        // is opened.
        Files.write(Costanti.getRssFile(main).toPath(),
                "<rss version=\"2.0\"><channel><item><title>Senza data</title></item></channel></rss>".getBytes(StandardCharsets.UTF_8));
        news(main);

        ListView ultimora = pagina(main, NewsAttualitaFragment.class).getView().findViewById(R.id.news_attualita_ultimora_list);
        View riga = ultimora.getAdapter().getView(0, null, ultimora);
        assertEquals("", testo(riga, R.id.oraNotizia));
        assertEquals("Senza data", testo(riga, R.id.txtVTitoloNotizia));
    }
}
