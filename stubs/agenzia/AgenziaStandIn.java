/*
 * Stand-in for the agency's content server, which can't be had: it serves the files of a folder
 * over HTTP on 127.0.0.1 (by default the sample feed in feed/, on port 8765, the address its
 * image URLs name). A path with no file answers 404.
 * The app reaches it when the system property "agenzia.server" holds its address (Costanti.url).
 */
package agenzia;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class AgenziaStandIn {
    public static final int PORTA = 8765;
    public static final File FEED = new File("stubs/agenzia/feed");

    /** Serves cartella on 127.0.0.1:porta (0 takes a free port); getAddress() tells which. */
    public static HttpServer avvia(final File cartella, int porta) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange scambio) throws IOException {
                File f = new File(cartella, scambio.getRequestURI().getPath());
                if (!f.isFile()) {
                    scambio.sendResponseHeaders(404, -1);
                } else {
                    byte[] dati = Files.readAllBytes(f.toPath());
                    scambio.getResponseHeaders().set("Content-Type", tipo(f.getName()));
                    scambio.sendResponseHeaders(200, dati.length);
                    scambio.getResponseBody().write(dati);
                }
                scambio.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** The address to give the app: "http://127.0.0.1:port". */
    public static String indirizzo(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static String tipo(String nome) {
        if (nome.endsWith(".json"))
            return "application/json; charset=utf-8";
        if (nome.endsWith(".xml"))
            return "text/xml; charset=utf-8";
        return nome.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    /** Runs the stand-in on its own: [folder] [port]. */
    public static void main(String[] args) throws IOException {
        HttpServer server = avvia(args.length > 0 ? new File(args[0]) : FEED, args.length > 1 ? Integer.parseInt(args[1]) : PORTA);
        System.out.println("Agency stand-in on " + indirizzo(server));
    }
}
