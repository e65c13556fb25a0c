/*
 * Checks how the app starts. The first test starts it, checks the screen and the gallery built
 * from the feed, then switches the agency to an empty folder and starts the loading screen again.
 * That second start must go straight to MainActivity using only the content stored by the first.
 * The second test starts with the empty folder and nothing stored, and expects the error dialog
 * with retry and exit buttons.
 */
package it.mit.coreadnkronos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import it.mit.coreadnkronos.utils.GestoreNews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new empty folder for each test, given to Avvio.agenzia so that there is nothing to
     * download.
     */
    @Rule
    public TemporaryFolder vuota = new TemporaryFolder();

    @Test
    public void firstStartDownloadsTheFeedAndASecondStartUsesIt() throws Exception {
        MainActivity main = Avvio.avvia();

        String schermo = Avvio.testi(main);
        assertTrue(schermo, schermo.contains("Expo 2015"));
        assertTrue(schermo, schermo.contains("Giro d'Italia"));
        ListaFragment sezioni = (ListaFragment) main.getFragmentManager().findFragmentById(R.id.notizia_list);
        // The drawer's first row is the Instant Focus section.
        assertEquals("Instant Focus", sezioni.getListAdapter().getItem(0));
        // Attualità's three photos make one gallery, each photo once
        assertEquals(3, GestoreNews.getInstance().getEvento("Attualità").getFotoGallery()[0].getFotoGallery().length);

        // the stored content is enough: MainActivity opens at once, with nothing downloaded
        Avvio.agenzia(vuota.getRoot());
        LoadingScreenActivity secondo = Avvio.schermataIniziale();
        // The loading screen's next started activity shows where it went without a download.
        Intent intent = shadowOf(secondo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(Avvio.testi(Avvio.apri(intent)).contains("Expo 2015"));
    }

    @Test
    public void anUnreachableFeedShowsTheErrorDialog() throws Exception {
        Avvio.agenzia(vuota.getRoot());
        Avvio.schermataIniziale();

        // The dialog appears only after the failed download, so the test waits for it.
        Avvio.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Errore", shadowOf(dialog).getTitle().toString());
        assertEquals("Riprova", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Esci", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
