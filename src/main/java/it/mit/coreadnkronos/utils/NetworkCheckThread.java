package it.mit.coreadnkronos.utils;

import android.os.Handler;

/**Avvia RequestThread, che scarica il feed RSS, e controlla solamente se e passato il timeout
 * prima che RequestThread abbia ricevuto risposta*/
class NetworkCheckThread extends Thread {

    volatile boolean responded = false;
    private final Handler handler;
    private final int timeout;

    NetworkCheckThread(Handler handler, int timeout) { super(); this.handler = handler; this.timeout = timeout; }

    public void run() {
        (new RequestThread(this)).start();
        int sleepTime = 0;
        // Exactly one message is always sent from finally, even on interrupt: 1 if the request
        // answered in time, otherwise 0.
        try { while (!responded && sleepTime < timeout) {
                // Polling in 100 ms steps rounds the wait up. For example, a timeout of 250 gives
                // three sleeps, about 300 ms.
                sleep(100); if(!responded) sleepTime +=100; } }
        catch (InterruptedException e) {} finally { if (!responded) { handler.sendEmptyMessage(0); } else { handler.sendEmptyMessage(1); } } } }
