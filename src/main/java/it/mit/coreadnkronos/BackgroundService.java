/*
 * Repeats the download of the content list on a main-thread Handler. onStartCommand schedules the
 * Runnable one interval ahead, each run posts itself again for the next interval, and onDestroy
 * removes it. The interval is read again from the "updateInterval" preference every time the
 * Runnable is scheduled, so a changed setting applies from the next repeat.
 */
package it.mit.coreadnkronos;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import it.mit.coreadnkronos.utils.NetworkUtils;

/**
 * While started, downloads the content again every "updateInterval" minutes (a setting). Stopping
 * the service ends the repeats.
 */
public class BackgroundService extends Service {

    private final Handler handler = new Handler();

    /**
     * Each run re-posts itself at its end, which is what keeps the chain of repeats going until
     * the callbacks are removed.
     */
    private final Runnable aggiorna = new Runnable() {
        @Override
        public void run() {
            NetworkUtils.setContext(BackgroundService.this);
            // The downloaded content is merged into the stores by the download itself.
            NetworkUtils.getInstance().setOnDownloadResultListener(new NetworkUtils.OnDownloadResultListener() {
                @Override
                public void downOk() {
                }

                @Override
                public void downKo() {
                }
            });
            NetworkUtils.getInstance().NewDownloadElenco();
            handler.postDelayed(this, intervallo());
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending run first stops repeated start commands from stacking several
        // parallel chains; a new start also restarts the countdown.
        handler.removeCallbacks(aggiorna);
        handler.postDelayed(aggiorna, intervallo());
        // START_STICKY asks the system to restart the service after it is killed, which calls
        // onStartCommand again and schedules a new chain.
        return START_STICKY;
    }

    private long intervallo() {
        String minuti = PreferenceManager.getDefaultSharedPreferences(this).getString("updateInterval", "60");
        // The preference holds minutes as a string, with "60" as the default, giving 3,600,000 ms.
        // The long literal makes the product long, so it cannot overflow int. A value that is not
        // a number throws NumberFormatException.
        return Integer.parseInt(minuti) * 60000L;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(aggiorna);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
