/*
 * Drives MainActivity through its drawer, options menu, search, settings screen and debug ids,
 * each test starting from the activity that Avvio.avvia returns and asserting which fragment,
 * toast, dialog or file results. The helpers read the drawer from the ListaFragment in
 * R.id.notizia_list and the current section from R.id.notizia_detail_container. After each click
 * the main looper is idled so that posted fragment transactions run before the next assertion.
 * Tests switch the server the app reaches through the system property "agenzia.server". Work that
 * finishes later is awaited through Avvio.aspetta with a condition the test can observe.
 */
package it.mit.coreadnkronos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import it.mit.adnkronos.FavoritiFragment;
import it.mit.adnkronos.InstantArticoloFragment;
import it.mit.adnkronos.InstantListEventiFragment;
import it.mit.adnkronos.MainListVideoFragment;
import it.mit.adnkronos.SearchListFragment;
import it.mit.adnkronos.SettingsFragment;
import it.mit.adnkronos.ViewPagerNewsFragment;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreFavoriti;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The toast the refresh and cache-deletion tests wait for when the download cannot reach the
     * server.
     */
    private static final String OFFLINE = "Connessione ad internet non disponibile. Riprovare!";

    /**
     * A new empty folder for each test; the refresh test builds its modified feed under it.
     */
    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    /**
     * The drawer swaps sections inside this container of the support fragment manager, so a fresh
     * lookup returns whichever section is current after a switch.
     */
    private static Fragment sezione(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.notizia_detail_container);
    }

    /**
     * The drawer list sits in the framework fragment manager, not in the support one that holds
     * the sections.
     */
    private static ListView sezioni(MainActivity main) {
        return ((ListaFragment) main.getFragmentManager().findFragmentById(R.id.notizia_list)).getListView();
    }

    /**
     * Builds the row's view from the adapter and clicks it with both position and id set to riga.
     * Per the assertions below, row 1 opens the news pager, 2 the videos and 3 the favourites.
     */
    private static void seleziona(MainActivity main, int riga) {
        ListView lv = sezioni(main);
        lv.performItemClick(lv.getAdapter().getView(riga, null, lv), riga, riga);
    }

    /**
     * Builds a new view of row 0 on each call, so the counter reflects the adapter's state at that
     * moment rather than an old view.
     */
    private static TextView contatore(MainActivity main) {
        ListView lv = sezioni(main);
        return (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.drawer_num_txt);
    }

    @Test
    public void sectionsSwitchAndBackReturnsToInstantFocus() throws Exception {
        MainActivity main = Avvio.avvia();
        assertTrue(sezione(main) instanceof InstantListEventiFragment);
        assertEquals(View.GONE, contatore(main).getVisibility());

        seleziona(main, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sezione(main) instanceof ViewPagerNewsFragment);
        seleziona(main, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sezione(main) instanceof MainListVideoFragment);

        // A favourite is stored first so that the favourites section has an entry when it opens.
        GestoreFavoriti.getInstance().setFavorito("Giro, presentate le tappe", true);
        seleziona(main, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sezione(main) instanceof FavoritiFragment);
        // assertSame proves that back returns to the same fragment instance tagged "INSTANT", not
        // a newly built one.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.getSupportFragmentManager().findFragmentByTag("INSTANT"), sezione(main));

        Avvio.cerca(main, "Expo");
        assertTrue(sezione(main) instanceof SearchListFragment);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sezione(main) instanceof InstantListEventiFragment);
        assertFalse(main.isFinishing());

        // Once back is pressed on the first section, no fragment takes it, so the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refreshDownloadsTheNewContentAndRecreates() throws Exception {
        MainActivity main = Avvio.avvia();

        // The app is pointed at an address that refuses connections, so the refresh ends with the
        // offline toast.
        System.setProperty("agenzia.server", "http://127.0.0.1:1");
        main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.refresh));
        Avvio.aspetta(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));

        // the same feed with one more article in the Giro d'Italia
        Avvio.feedConArticolo(cartella.getRoot(), "giro", "{\"id\": \"giro4\", \"event_title\": \"Giro d'Italia\", "
                + "\"title\": \"Giro, la prima tappa\", \"body\": \"Si parte.\", \"img\": \"\", \"data\": \"20/03/14\", \"ora\": \"10:00\"}");
        // The shadow's private "controller" field is the ActivityController whose instance is
        // replaced when the activity is recreated, so controllo.get() later yields the new
        // MainActivity.
        ActivityController<?> controllo = ReflectionHelpers.getField(shadowOf(main), "controller");

        main.refreshAll();
        // The download runs under a ProgressDialog that cannot be cancelled, and it has to be
        // dismissed by the time recreation is seen.
        Avvio.aspetta(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog attesa = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(attesa).isCancelable());
        // Recreation shows up as the controller holding an instance other than main.
        Avvio.aspetta(() -> controllo.get() != main);
        assertTrue(shadowOf(attesa).hasBeenDismissed());

        MainActivity nuova = (MainActivity) controllo.get();
        assertTrue(Avvio.testi(nuova).contains("Ultima news: Giro, la prima tappa"));
        // The one added article turns row 0's counter from hidden (checked in the first test) into
        // a visible "1".
        assertEquals("1", contatore(nuova).getText().toString());
        assertEquals(View.VISIBLE, contatore(nuova).getVisibility());
    }

    @Test
    public void searchListsMatchingArticlesAndOpensOne() throws Exception {
        MainActivity main = Avvio.avvia();
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.search).getActionView() instanceof android.widget.SearchView);

        // a title among the events, texts among the news
        Avvio.cerca(main, "ANNI");
        // The toast repeats the query exactly as it was typed.
        assertEquals("Risultati per la ricerca: ANNI", ShadowToast.getTextOfLatestToast());
        ListView lista = (ListView) sezione(main).getView().findViewById(R.id.listaNotizie);
        String risultati = "";
        for (int i = 0; i < lista.getCount(); i++)
            risultati += ((it.mit.coreadnkronos.componenti.Articolo) lista.getItemAtPosition(i)).getTitoloArticolo() + "\n";
        assertTrue(risultati, risultati.startsWith("Giro, la maglia rosa compie 80 anni\n"));
        assertTrue(risultati, risultati.contains("Roma, riapre il museo dei Fori\n"));
        assertEquals(View.GONE, sezione(main).getView().findViewById(R.id.noResult).getVisibility());

        // Opens the second result; the check below finds its title on the article screen.
        lista.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sezione(main) instanceof InstantArticoloFragment);
        assertTrue(Avvio.testi(main).contains(risultati.split("\n")[1]));

        // When a query matches nothing, the list is empty and the noResult view is shown.
        Avvio.cerca(main, "nessuna notizia dice questo");
        assertEquals(0, ((ListView) sezione(main).getView().findViewById(R.id.listaNotizie)).getCount());
        assertEquals(View.VISIBLE, sezione(main).getView().findViewById(R.id.noResult).getVisibility());
    }

    /**
     * Finds the row whose item is the very Preference object for the key, by identity, and clicks
     * it. If no row matches, nothing is clicked and only the looper is idled.
     */
    private static void clicca(SettingsFragment impostazioni, String chiave) {
        ListView lv = impostazioni.getListView();
        for (int i = 0; i < lv.getCount(); i++)
            if (lv.getItemAtPosition(i) == impostazioni.findPreference(chiave))
                lv.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsClearFavouritesAndCacheAndLockRotation() throws Exception {
        MainActivity main = Avvio.avvia();
        // Rotation starts locked, which gives sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, main.getRequestedOrientation());
        main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_settings));
        // SettingsFragment is built as an activity from the intent that the settings menu item
        // started.
        SettingsFragment impostazioni = Robolectric.buildActivity(SettingsFragment.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListPreference testo = (ListPreference) impostazioni.findPreference("dimensioneTesto");
        assertEquals("18", testo.getValue());
        // parseInt throws on any entry value that is not an integer, so every value of both lists
        // must be numeric for the test to pass.
        for (CharSequence valore : testo.getEntryValues())
            Integer.parseInt(valore.toString());
        for (CharSequence minuti : ((ListPreference) impostazioni.findPreference("updateInterval")).getEntryValues())
            Integer.parseInt(minuti.toString());

        GestoreFavoriti.getInstance().setFavorito("Giro, presentate le tappe", true);
        clicca(impostazioni, "pref_key_delete_fav");
        assertTrue(GestoreFavoriti.getInstance().getFavoritiList().isEmpty());

        // offline: the stored content is gone all the same
        System.setProperty("agenzia.server", "http://127.0.0.1:1");
        clicca(impostazioni, "pref_key_delete_cache");
        // Even offline, the cache deletion empties the external files directory before the failed
        // download shows its toast.
        assertEquals(0, impostazioni.getExternalFilesDir(null).list().length);
        Avvio.aspetta(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));

        // Once the server is reachable, deleting the cache downloads the content again, and
        // elenco_speciali.json is back.
        System.setProperty("agenzia.server", Avvio.feed());
        clicca(impostazioni, "pref_key_delete_cache");
        Avvio.aspetta(() -> "Download completato con successo!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Costanti.getJsonSpecialiFolder(main), "elenco_speciali.json").exists());

        CheckBoxPreference rotazione = (CheckBoxPreference) impostazioni.findPreference("rotazione_bloccata");
        assertTrue(rotazione.isChecked());
        // Unchecking the preference unlocks rotation, so a newly opened MainActivity requests an
        // unspecified orientation.
        clicca(impostazioni, "rotazione_bloccata");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, Avvio.apri(new Intent(main, MainActivity.class)).getRequestedOrientation());
    }

    @Test
    public void debugIdsStartAndStopTheBackgroundDownload() throws Exception {
        MainActivity main = Avvio.avvia();
        File rss = Costanti.getRssFile(main);

        // "-V" starts BackgroundService and queues a DownloadManager request whose destination is
        // the rss file; the newest request is at index count − 1.
        main.onItemSelected("-V");
        Intent servizio = shadowOf(main).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), servizio.getComponent().getClassName());
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request ultima = shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1);
        assertEquals(android.net.Uri.fromFile(rss), shadowOf(ultima).getDestination());

        // the started service downloads again every updateInterval minutes
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("updateInterval", "15").commit();
        Robolectric.buildService(BackgroundService.class, servizio).create().startCommand(0, 1);
        // Deleting the file first means that its reappearance proves a new download took place.
        rss.delete();
        // With updateInterval at 15, 14 minutes of looper time trigger nothing. The next minute
        // reaches 15, after which the rss file returns and the temporary JSON folder is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertFalse(rss.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Avvio.aspetta(() -> rss.exists() && !Costanti.getJsonTmpFolder(main).exists());

        // "-F" stops the service, deletes the rss file and opens the system's downloads view.
        main.onItemSelected("-F");
        assertEquals(BackgroundService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertFalse(rss.exists());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
