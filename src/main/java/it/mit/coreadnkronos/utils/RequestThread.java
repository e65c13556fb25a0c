package it.mit.coreadnkronos.utils;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**Avviata da "NetworkCheckThread". Cerca di scaricare news dal rss mentre quest'ultimo controlla solamente se e passato il timeout
 * RequestThread e un processo DOWNLOAD*/
class RequestThread extends Thread {

    final NetworkCheckThread checkThread;

    RequestThread(NetworkCheckThread checkThread) { super(); this.checkThread = checkThread; }

    public void run() {
        HttpGet requestForTest = new HttpGet(Costanti.url("http://rss.feed.example/RSS_Ultimora.xml"));
        try { (new DefaultHttpClient()).execute(requestForTest);
            // This is set only when execute returns without throwing. Any HTTP status counts as an
            // answer, because the status is never inspected.
            checkThread.responded= true; }
        catch (Exception e) { /* nessuna risposta: lo segnala il timeout */ } } }
