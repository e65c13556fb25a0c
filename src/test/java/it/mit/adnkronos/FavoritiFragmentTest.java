/*
 * Robolectric tests of the Favoriti section. They star articles through search and the article
 * page, open the section from the drawer list, and check the favourites list with its reading
 * pane. After every click that starts a fragment transaction, the main looper is idled so the
 * posted work runs before the assertions. A second test checks the warning and the fallback screen
 * when nothing is starred.
 */
package it.mit.adnkronos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SlidingPaneLayout;
import android.widget.ListView;

import it.mit.coreadnkronos.Avvio;
import it.mit.coreadnkronos.ListaFragment;
import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreFavoriti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FavoritiFragmentTest {

    /**
     * Every section is placed in notizia_detail_container, so the fragment found there is the
     * section currently shown.
     */
    private static Fragment sezione(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.notizia_detail_container);
    }

    /**
     * Runs the tasks queued on the main looper, such as committed fragment transactions and posted
     * click handling.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Search the title, open the result, tap the star on the article page. */
    private static void stella(MainActivity main, String titolo) {
        Avvio.cerca(main, titolo);
        ListView risultati = (ListView) sezione(main).getView().findViewById(R.id.listaNotizie);
        // Checking the first result guards the click below, which always opens row 0.
        assertEquals(titolo, ((Articolo) risultati.getItemAtPosition(0)).getTitoloArticolo());
        // With a null view, only the position and id reach the list's click listener.
        risultati.performItemClick(null, 0, 0);
        idle();
        sezione(main).getView().findViewById(R.id.img_favourite).performClick();
    }

    private static void apriFavoriti(MainActivity main) {
        // ListaFragment lives in the framework fragment manager, not the support one that holds
        // the sections.
        ListView sezioni = ((ListaFragment) main.getFragmentManager().findFragmentById(R.id.notizia_list)).getListView();
        // Position 3 is "Favoriti" in ListaFragment.SEZIONI.
        sezioni.performItemClick(null, 3, 3);
        idle();
    }

    @Test
    public void starredArticlesAreListedAndOpenInTheReadingPane() throws Exception {
        MainActivity main = Avvio.avvia();
        stella(main, "Expo, attesi venti milioni di visitatori");
        stella(main, "Tunisia, intesa sul governo");
        // This favourite's title matches no article in the feed; the assertions below expect
        // opening the section to drop it.
        GestoreFavoriti.getInstance().setFavorito("Un articolo non più nel feed", true);

        apriFavoriti(main);
        FavoritiFragment favoriti = (FavoritiFragment) main.getSupportFragmentManager().findFragmentByTag("FAVORITI");
        ListView lista = ((FavoritiListFragment) favoriti.getChildFragmentManager().findFragmentById(R.id.list_pane)).getListView();
        // The two rows are compared as sets, so the test does not depend on the order in which the
        // list shows them.
        assertEquals(new HashSet<>(Arrays.asList("Expo, attesi venti milioni di visitatori", "Tunisia, intesa sul governo")),
                new HashSet<>(Arrays.asList(lista.getItemAtPosition(0), lista.getItemAtPosition(1))));
        // A count of two also shows that the orphan title is not listed.
        assertEquals(2, lista.getCount());
        assertFalse(GestoreFavoriti.getInstance().isFavorito("Un articolo non più nel feed"));
        Fragment lettura = favoriti.getChildFragmentManager().findFragmentById(R.id.content_pane);
        // With a reading pane present, the first favourite is shown there without any click.
        assertTrue(Avvio.testi(lettura.getView()).contains((String) lista.getItemAtPosition(0)));

        String secondo = (String) lista.getItemAtPosition(1);
        lista.performItemClick(null, 1, 1);
        idle();
        // The row click replaces the content pane's fragment, so it is looked up again.
        lettura = favoriti.getChildFragmentManager().findFragmentById(R.id.content_pane);
        assertTrue(Avvio.testi(lettura.getView()).contains(secondo));
        assertFalse(((SlidingPaneLayout) favoriti.getView().findViewById(R.id.sliding_pane_layout)).isOpen());

        // un-starred there, it leaves the rebuilt list
        lettura.getView().findViewById(R.id.img_favourite).performClick();
        idle();
        // The list fragment is fetched again because un-starring rebuilds the list.
        lista = ((FavoritiListFragment) favoriti.getChildFragmentManager().findFragmentById(R.id.list_pane)).getListView();
        assertEquals(1, lista.getCount());
        // The remaining row must be the other starred article, not the one just un-starred.
        assertFalse(secondo.equals(lista.getItemAtPosition(0)));
    }

    @Test
    public void withNoFavouritesItWarnsAndReturnsToInstantFocus() throws Exception {
        MainActivity main = Avvio.avvia();

        apriFavoriti(main);
        // getLatestAlertDialog returns the last AlertDialog shown in the test; here that is the
        // warning raised by opening an empty Favoriti.
        AlertDialog avviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Devi aggiungere almeno un articolo ai preferiti!", shadowOf(avviso).getMessage().toString());
        assertTrue(avviso.isShowing());
        // With no favourites, the detail container falls back to the Instant Focus fragment, which
        // is the one registered under the tag "INSTANT".
        assertTrue(sezione(main) instanceof InstantListEventiFragment);
        assertEquals(sezione(main), main.getSupportFragmentManager().findFragmentByTag("INSTANT"));
    }
}
