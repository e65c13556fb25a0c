/*
 * Hosts the news app's single screen: a navigation list (ListaFragment) whose selections swap
 * fragments into notizia_detail_container, plus an optional drawer, a search box and a refresh
 * action. Drawer taps, list taps and searches all lead to onItemSelected or handleIntent, and both
 * replace the detail content. onItemSelected first empties the back stack, and onBackPressed uses
 * that empty stack together with the INSTANT tag to choose between leaving the activity and going
 * back to the instant list. refreshAll chains a connectivity check, a download and an activity
 * recreate through NetworkUtils listeners.
 */
package it.mit.coreadnkronos;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.Toast;

import it.mit.adnkronos.FavoritiFragment;
import it.mit.adnkronos.FavoritiListFragment;
import it.mit.adnkronos.InstantListEventiFragment;
import it.mit.adnkronos.MainListVideoFragment;
import it.mit.adnkronos.SearchListFragment;
import it.mit.adnkronos.SettingsFragment;
import it.mit.adnkronos.ViewPagerInstantEventiFragment;
import it.mit.adnkronos.ViewPagerNewsFragment;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreNews;
import it.mit.coreadnkronos.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives list selections, instant-item taps and favourites-list taps through the three listener
 * interfaces it implements.
 */
public class MainActivity extends FragmentActivity implements ListaFragment.Callbacks,
        InstantListEventiFragment.onClickNotiziaListener,
		FavoritiListFragment.ListFragmentItemClickListener {
    /**
     * Set only in onClick, so it stays null until the first download request.
     */
    private DownloadManager dm;
    /**
     * Holds the id returned by the latest enqueue call; onClick enqueues twice, so it ends up with
     * the RSS request's id.
     */
    private long enqueue;
    /**
     * Null on layouts without a drawer; onPostCreate, onOptionsItemSelected and onItemSelected
     * check this before touching the drawer.
     */
    DrawerLayout mDrawerLayout;
    /**
     * Created in onCreate even when there is no drawer, so onConfigurationChanged can call it
     * without a null check.
     */
    ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Defaults to true, so rotation stays locked unless the user has turned the preference
        // off.
        boolean blocca_rotazione = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("rotazione_bloccata", true);
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        // The else binds to the inner if. With the lock on, tablets get sensor landscape and other
        // devices get sensor portrait. With the lock off, no orientation is requested.
        if (blocca_rotazione) if (isTablet) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Looked up through the platform fragment manager, while the detail fragments all go
        // through getSupportFragmentManager.
        ListaFragment newslist =(ListaFragment)
                getFragmentManager().findFragmentById(R.id.notizia_list);
        newslist.setActivateOnItemClick(true);

        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long downloadId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    if (downloadId == enqueue) {
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(enqueue);
                        Cursor c = dm.query(query);
                        if (c.moveToFirst()) {
                            int columnIndex = c
                                    .getColumnIndex(DownloadManager.COLUMN_STATUS);
                            int status = c.getInt(columnIndex);
                        }
                    }
                }
            }
        };
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The title switches between the app name and Menu. invalidateOptionsMenu makes the menu
        // callbacks run again for the new drawer state.
        mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout, R.drawable.ic_drawer, R.string.hello_world, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                getActionBar().setTitle("Adnkronos");
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle("Menu");
                invalidateOptionsMenu();
            }
        };

       // On drawer layouts, this clicks the first child of the drawer's first child, so an initial
       // selection runs as if it had been tapped. It then turns the app icon into the drawer
       // toggle.
       if(mDrawerLayout!= null) {mDrawerLayout.setDrawerListener(mDrawerToggle);
        ((ViewGroup)mDrawerLayout.getChildAt(0)).getChildAt(0).performClick();

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);}

        // Handles the launching intent too, so a search that starts the activity shows its results
        // at once; later searches arrive through onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the toggle icon matches whether the drawer was left open.
        if(mDrawerLayout!= null) mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Enqueues two DownloadManager requests, an image and the RSS feed. The feed is written to the
     * file from Costanti.getRssFile, which showDownload deletes.
     */
    public void onClick(View view) {
        dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://images.example/img/sample/SampleArticle7.png"));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("Aggiornamento notizie in corso");
        request.setVisibleInDownloadsUi(false);
        enqueue = dm.enqueue(request);
        DownloadManager.Request request2 = new DownloadManager.Request(Uri.parse("http://rss.adnkronos.com/RSS_Ultimora.xml"));
        request2.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request2.setTitle("Aggiornamento RSS in corso");
        File fil = Costanti.getRssFile(this);
        request2.setDestinationUri(Uri.fromFile(fil));
        request2.setVisibleInDownloadsUi(false);
        enqueue = dm.enqueue(request2);
    }

    /**
     * Deletes the saved RSS file if it exists, then opens the system downloads screen;
     * onItemSelected calls this with a null view.
     */
    public void showDownload(View view) {
        File f = Costanti.getRssFile(this);
        if(f.exists())
            f.delete();
        Intent i = new Intent();
        i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        startActivity(i);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        // Binds the SearchView to the searchable configuration of this activity's component, so a
        // submitted query comes back as an ACTION_SEARCH intent for handleIntent.
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        // Acts only on ACTION_SEARCH; any other intent, including the normal launch one, passes
        // through without effect.
        if (intent != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);

            Toast.makeText(this, "Risultati per la ricerca: "+query, Toast.LENGTH_SHORT).show();
            SearchListFragment fragmentSearch = new SearchListFragment();
            Bundle args = new Bundle();
            // Event matches come first and news matches are appended after them. The merged list
            // reaches SearchListFragment as the serializable "arts" argument.
            ArrayList<Articolo> arts = GestoreEventi.getInstance().search(query);
            arts.addAll(GestoreNews.getInstance().search(query));
            args.putSerializable("arts", arts);
            fragmentSearch.setArguments(args);
            // Added to the back stack so Back returns to the section shown before the search.
            getSupportFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragmentSearch).addToBackStack(null).commit();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // With a drawer, the toggle consumes home/up taps first, so they never reach the id checks
        // below.
        if (mDrawerLayout != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent i = new Intent(this, SettingsFragment.class);
            startActivity(i);
            return super.onOptionsItemSelected(item);
        }

        if (id == R.id.refresh) {
            refreshAll();
            return true;
        }


       return super.onOptionsItemSelected(item);
    }


    /**
     * The refresh menu's job, also called by the refresh buttons of the tablet screens.
     */
    public void refreshAll() {
            // The connection listener is registered before isNetworkAvailable runs at the end of
            // the method, so whichever callback fires finds it in place.
            NetworkUtils.setContext(this);
            NetworkUtils.getInstance().setOnConnectionResultListener(new NetworkUtils.OnConnectionResultListener() {
                @Override
                public void notConnected() {
                    Toast.makeText(MainActivity.this, "Connessione ad internet non disponibile. Riprovare!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void isConnected() {
                    // Not cancelable and indeterminate: it blocks the screen until downOk or
                    // downKo dismisses it.
                    final ProgressDialog pd = new ProgressDialog(MainActivity.this);
                    pd.setTitle("Attendere.");
                    pd.setMessage("Download delle notizie in corso...");
                    pd.setCancelable(false);
                    pd.setIndeterminate(true);
                   pd.show();
                    NetworkUtils.getInstance().NewDownloadElenco();
                    NetworkUtils.getInstance().setOnDownloadResultListener(new NetworkUtils.OnDownloadResultListener() {
                        @Override
                        public void downOk() {
                            pd.dismiss();
                            // recreate rebuilds the activity and all its fragments, so the freshly
                            // downloaded news shows without further calls.
                            MainActivity.this.recreate();
                        }

                        @Override
                        public void downKo() {
                            pd.dismiss();
                            Toast.makeText(MainActivity.this, "Download non completato! Riprovare.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            // Starts the check whose outcome arrives through the listener registered above.
            NetworkUtils.getInstance().isNetworkAvailable(2000);
    }

    @Override
    public void onItemSelected(String id) {

        // Clears the whole back stack first, so each section starts with no history; onBackPressed
        // depends on this to detect the root of a section.
        getSupportFragmentManager().popBackStack (null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Ids are matched by prefix. -N, -V and -F are tested before the plain I, N, V and F
        // prefixes. An id that matches none of them only clears the stack and closes the drawer.
        if (id.startsWith("-N")) {
            InstantListEventiFragment fragment = new InstantListEventiFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).commit();
        } else if (id.startsWith("-V")) {
            // The -V and -F branches manage BackgroundService and downloads but leave the detail
            // container unchanged: -V starts the service and enqueues the downloads, -F stops it
            // and opens the downloads view.
            startService(new Intent(getBaseContext(), BackgroundService.class));
            onClick(null);
        } else if (id.startsWith("-F")) {
            stopService(new Intent(getBaseContext(), BackgroundService.class));
            showDownload(null);
        } else if (id.startsWith("I")){
            InstantListEventiFragment fragment = new InstantListEventiFragment();
            // The INSTANT tag is what onBackPressed looks up to decide whether Back may leave the
            // activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment,"INSTANT").commit();}
        else {
            if (id.startsWith("N")) {
                ViewPagerNewsFragment fragment = new ViewPagerNewsFragment();
                System.out.println("VIEWPAGERNEWS!");
                getSupportFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).commit();
            } else if (id.startsWith("V")) {
                MainListVideoFragment fragment = new MainListVideoFragment();
                Bundle args = new Bundle();
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).commit();
            } else if (id.startsWith("F")) {
                FavoritiFragment fragment = new FavoritiFragment();
                System.out.println("FAVORITI");
                // Tagged FAVORITI so onListFragmentItemClick can find this fragment again.
                getSupportFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment,"FAVORITI").commit();
            }
        }
        if(mDrawerLayout!= null) mDrawerLayout.closeDrawers();

    }

    public void onClickEvento(View v) {

        // The view's tag must be a decimal string; a non-numeric or null tag makes parseInt throw
        // NumberFormatException.
        String num = (String) v.getTag();
       int position = Integer.parseInt(num);
        ViewPagerInstantEventiFragment fragment = new ViewPagerInstantEventiFragment();
        Bundle args = new Bundle();
        args.putInt("pos",position);
        fragment.setArguments(args);
        // Named back stack entry, so Back pops the pager and shows the list that was tapped.
        getSupportFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("ViewPagerNotizie").commit();
    }

    @Override
    public void onClickNotizia(AdapterView<?> parent, View view, int position, long id) {

                ViewPagerInstantEventiFragment fragment = new ViewPagerInstantEventiFragment();
                Bundle args = new Bundle();
                args.putInt("pos",position);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("ViewPagerNotizie").commit();

    }

	/**
	 * Forwards to the fragment tagged FAVORITI. This requires that fragment to be present, since
	 * findFragmentByTag returns null otherwise.
	 */
	@Override
    public void onListFragmentItemClick(View view, int position, String titoloArticolo) {
		((FavoritiFragment) getSupportFragmentManager().findFragmentByTag("FAVORITI")).onListFragmentItemClick(view, position, titoloArticolo);
		
	}

    @Override
    public void onBackPressed() {
        boolean instant = (getSupportFragmentManager().findFragmentByTag("INSTANT") != null) ;
        boolean backstackVuoto = (getSupportFragmentManager().getBackStackEntryCount() == 0) ;
        boolean condizione = instant & backstackVuoto;
        if ( condizione )
            super.onBackPressed();
        else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                super.onBackPressed();
            else onItemSelected("Instant Focus");
        }

    }

}
