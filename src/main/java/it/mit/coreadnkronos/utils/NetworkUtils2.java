package it.mit.coreadnkronos.utils;

import android.os.Handler;

public class NetworkUtils2 {

    /** This method do a network test of internet connection with an http request to the RSS feed.
     * if some error occur or a TIMEOUT_MILLISEC time pass without response, the handler receive a Message
     * with what = 0, otherwise a Message with what = 1.
     * @param handler the actual Handler who receive one of those Messages.
     * @param TIMEOUT_MILLISEC the maximum time, in milliseconds, to wait for the response.
     * */
    public static void  isNetworkAvailable( Handler    handler,
                                            int        TIMEOUT_MILLISEC) {
        // Returns at once. The result reaches the handler on its own thread later, so callers must
        // wait for the message rather than a return value.
        new NetworkCheckThread(handler, TIMEOUT_MILLISEC).start();
    }
}
