/*
 * A preference screen, loaded from settings_screen, with two actions. One deletes all favourites
 * through GestoreFavoriti. The other shows the size of the app's external files directory and,
 * when clicked, clears the image loader caches, deletes stored files through FilesUtils and checks
 * connectivity through NetworkUtils. If connected, it downloads the news list again behind a
 * progress dialog that blocks the screen.
 */
package it.mit.adnkronos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import it.mit.coreadnkronos.utils.FilesUtils;
import it.mit.coreadnkronos.utils.GestoreFavoriti;
import it.mit.coreadnkronos.utils.NetworkUtils;

import java.io.File;

public class SettingsFragment extends PreferenceActivity 
{
	Intent data;
	
    public void onCreate(Bundle savedInstanceState) 
    {
    	
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_screen);
        
        data = new Intent();

        Preference clear_fav = findPreference("pref_key_delete_fav");
        // Returning true marks the click as handled.
        clear_fav.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
        {
        	@Override
			public boolean onPreferenceClick(Preference preference) 
        	{
        		GestoreFavoriti.getInstance().cancellaTuttiFavoriti();
        		Toast.makeText(SettingsFragment.this, "Favoriti cancellati", Toast.LENGTH_SHORT).show();
				return true;
			}
        }
        );
        
        Preference clear_cache = findPreference("pref_key_delete_cache");
        final File f = new File(getExternalFilesDir(null),"");
        
      
        // Bytes become MB rounded to two decimals: 1,500,000 bytes gives 1.4305..., times 100 is
        // 143.05, which rounds to 143, so 1.43 MB.
        double mb = SettingsFragment.dirSize(f)/(1024.0 * 1024);
        mb = Math.round(mb * 100.0) / 100.0;
        // Worked out once in onCreate, so the summary keeps the old size after the cache is
        // cleared.
        clear_cache.setSummary("Attualmente lo spazio utilizzato \u00e8 pari a: "+mb+" MB. Assicurarsi di essere connessi ad internet prima di cliccare, per poter continuare a sfogliare le ultime notizie.");
        
        clear_cache.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
        {
        @Override
		public boolean onPreferenceClick(Preference preference) 
        {
        	com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiscCache();
        	com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        	FilesUtils.CancellaTutto(SettingsFragment.this);
			// The connection callbacks are registered before the check is started at the end of
			// this method.
			NetworkUtils.getInstance().setOnConnectionResultListener(new NetworkUtils.OnConnectionResultListener() {
				
				@Override
				public void notConnected() {
					Toast.makeText(SettingsFragment.this, "Connessione ad internet non disponibile. Riprovare!", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void isConnected() {
					final ProgressDialog pd = new ProgressDialog(SettingsFragment.this);
					pd.setTitle("Attendere.");
					pd.setMessage("Download delle notizie in corso...");
					// Not cancelable, so the dialog stays on screen until downOk or downKo
					// dismisses it.
					pd.setCancelable(false);
					pd.setIndeterminate(true);
					pd.show();
					NetworkUtils.getInstance().NewDownloadElenco();
					NetworkUtils.getInstance().setOnDownloadResultListener(new NetworkUtils.OnDownloadResultListener() {
								
								@Override
								public void downOk() {
									Toast.makeText(SettingsFragment.this, "Download completato con successo!", Toast.LENGTH_SHORT).show();
									pd.dismiss();
								}
								
								@Override
								public void downKo() {
									pd.dismiss();
									Toast.makeText(SettingsFragment.this, "Download non completato! Riprovare.", Toast.LENGTH_SHORT).show();								
								}
							});
				}
			});
			
			NetworkUtils.getInstance().isNetworkAvailable(2000);
			return true;
		}
        } );
    }
    
  
    /**
     * Adds up file sizes under dir, going into subdirectories; a missing directory counts as 0.
     * Two files of 100 and 200 bytes plus a subfolder holding 50 bytes give 350.
     */
    private static long dirSize(File dir) 
    {

        if (dir.exists()) {
            long result = 0;
            File[] fileList = dir.listFiles();
            for(int i = 0; i < fileList.length; i++) {
                // Recursive call if it's a directory
                if(fileList[i].isDirectory()) {
                    result += dirSize(fileList [i]);
                } else {
                    // Sum the file size in bytes
                    result += fileList[i].length();
                }
            }
            System.out.println("Dim: "+result);
            return result;// return the file size
        }
        return 0;
    }

}
