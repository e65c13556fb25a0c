package it.mit.coreadnkronos;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import agenzia.AgenziaStandIn;

/**
 * The start command (README): the app under Robolectric, from LoadingScreenActivity with no stored
 * content, against the agency stand-in; it prints what MainActivity shows, then ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AvvioApp {
    @Test
    public void avvia() throws Exception {
        Avvio.porta = AgenziaStandIn.PORTA;
        PrintStream console = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream()));  // the app's own console chatter
        MainActivity main;
        try {
            main = Avvio.avvia();
        } finally {
            System.setOut(console);
        }
        ListAdapter sezioni = ((ListaFragment) main.getFragmentManager().findFragmentById(R.id.notizia_list)).getListAdapter();
        console.println("== Menu (the drawer's sections) ==");
        for (int i = 0; i < sezioni.getCount(); i++)
            console.println(sezioni.getItem(i));
        console.println("== Screen ==");
        console.print(Avvio.testi(main));
    }
}
