package it.mit.coreadnkronos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreEventiTmp;
import it.mit.coreadnkronos.utils.GestoreNews;
import it.mit.coreadnkronos.utils.GestoreNewsTmp;
import it.mit.coreadnkronos.utils.NetworkUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import agenzia.AgenziaStandIn;

/**
 * Starts the app as a device would: the agency stand-in serves the sample feed, the stores are
 * empty as in a new process, and LoadingScreenActivity opens MainActivity.
 */
public class Avvio {
    /** The port of the sample feed's stand-in: 0 takes a free one; the start takes the one its image URLs name. */
    static int porta = 0;
    private static String feed;

    /** The stand-in serving the sample feed, started once. */
    public static String feed() throws IOException {
        if (feed == null)
            feed = AgenziaStandIn.indirizzo(AgenziaStandIn.avvia(AgenziaStandIn.FEED, porta));
        return feed;
    }

    /** Points the app's agency addresses at a stand-in serving cartella. */
    public static void agenzia(File cartella) throws IOException {
        HttpServer server = AgenziaStandIn.avvia(cartella, 0);
        System.setProperty("agenzia.server", AgenziaStandIn.indirizzo(server));
    }

    /** The stores are static: a new process starts with them empty. */
    public static void nuovoProcesso() {
        Application app = RuntimeEnvironment.getApplication();
        GestoreEventi.setContext(app);
        GestoreNews.setContext(app);
        NetworkUtils.setContext(app);
        GestoreEventi.reset();
        GestoreNews.reset();
        GestoreEventiTmp.reset();
        GestoreNewsTmp.reset();
        NetworkUtils.reset();
    }

    /** Runs the main looper while background work goes on, until cond holds (at most 20 s). */
    public static void aspetta(BooleanSupplier cond) {
        long fine = System.currentTimeMillis() + 20000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > fine)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** LoadingScreenActivity, started in a new process against the stand-in named by agenzia.server. */
    public static LoadingScreenActivity schermataIniziale() {
        nuovoProcesso();
        return Robolectric.buildActivity(LoadingScreenActivity.class).setup().get();
    }

    /** The app from its start, once it shows MainActivity with its first section. */
    public static MainActivity avvia() throws Exception {
        System.setProperty("agenzia.server", feed());
        return primoAvvio();
    }

    /** The app from its start against the stand-in named by agenzia.server, once it shows MainActivity. */
    public static MainActivity primoAvvio() throws Exception {
        final LoadingScreenActivity caricamento = schermataIniziale();
        aspetta(() -> shadowOf(caricamento).peekNextStartedActivity() != null);
        // After a download reports, its timer ticks for 200 ms more and would start a second chain
        // over a download queued in that time: a device's next download comes later.
        Thread.sleep(500);
        return apri(shadowOf(caricamento).getNextStartedActivity());
    }

    /** The activity that intent starts, shown and settled. */
    public static MainActivity apri(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The texts of the shown views under v, one a line. */
    public static String testi(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE)
            return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                sb.append(testi(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    public static String testi(Activity a) {
        return testi(a.getWindow().getDecorView());
    }

    /** A search from the action bar: the SearchView's ACTION_SEARCH reaches the running MainActivity. */
    public static void cerca(MainActivity main, String testo) {
        main.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, testo));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app at a copy of the sample feed in cartella; the copy's folder. */
    public static Path copiaFeed(File cartella) throws IOException {
        Path feed = cartella.toPath(), campione = AgenziaStandIn.FEED.toPath();
        try (Stream<Path> files = Files.walk(campione)) {
            for (Path f : (Iterable<Path>) files::iterator)
                if (Files.isRegularFile(f))
                    Files.copy(f, Files.createDirectories(feed.resolve(campione.relativize(f)).getParent()).resolve(f.getFileName()));
        }
        agenzia(cartella);
        return feed;
    }

    /**
     * Points the app at a copy of the sample feed in cartella where the event at percorso has one
     * more article, given as its JSON object.
     */
    public static void feedConArticolo(File cartella, String percorso, String articolo) throws IOException {
        Path articoli = copiaFeed(cartella).resolve("IAG/" + percorso + "/" + percorso + ".json");
        String json = new String(Files.readAllBytes(articoli), StandardCharsets.UTF_8);
        Files.write(articoli, json.replace("{\"articoli\":[", "{\"articoli\":[" + articolo + ",").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The app from its start against a copy of the sample feed in cartella where the event at
     * each of percorsi holds only its first article.
     */
    public static MainActivity avviaConUnArticolo(File cartella, String... percorsi) throws Exception {
        Path feed = copiaFeed(cartella);
        for (String percorso : percorsi) {
            Path articoli = feed.resolve("IAG/" + percorso + "/" + percorso + ".json");
            String json = new String(Files.readAllBytes(articoli), StandardCharsets.UTF_8);
            Files.write(articoli, json.replaceFirst("(?s)\\},\\s*\\{.*\\]", "}]").getBytes(StandardCharsets.UTF_8));
        }
        return primoAvvio();
    }
}
