package it.mit.adnkronos;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreNews;

/**
 * Shows the favourites list in a sliding pane and the chosen article in the content pane. If the
 * layout has rss_frame, it also shows an RSS fragment there.
 */
public class FavoritiFragment extends Fragment 
	implements FavoritiListFragment.ListFragmentItemClickListener {
	
    /*
     * pannello scorrevole che contiene la lista dei favoriti
     */
    private SlidingPaneLayout mSlidingLayout;
    /*
     * riferimento alla gerarchia inflazionata in create view
     */
    View rootView;
    
    /**
     * Panel callbacks intentionally do nothing. The listener is only set so the pane has one.
     */
    private class SliderListener extends SlidingPaneLayout.SimplePanelSlideListener
	{
		@Override
		public void onPanelOpened(View v){}
		@Override
		public void onPanelClosed(View v){}
		@Override
		public void onPanelSlide(View v, float offset){}
	}
    

    /*
     * indica il comportamento al click su di un oggetto della lista
     */
    @Override
    public void onListFragmentItemClick(View view, int position, String titoloArticolo) {
    	//nasconde il pannello della lista
    	mSlidingLayout.closePane();
    	
    	//creo il fragment in cui far vedere l'articolo
    	InstantArticoloFragment fragment = new InstantArticoloFragment();
    	// Looks the article up by title, first among events and then among news. It stays null if
    	// neither list has it.
    	Bundle args = new Bundle();

    	//cerco l'articolo tra quelli della lista degli eventi
		Articolo art = GestoreEventi.getInstance().getArticolo(titoloArticolo);
		//cerco l'articolo tra quelli della lista delle news
		if(art==null)
			art = GestoreNews.getInstance().getArticolo(titoloArticolo);
		args.putSerializable("art", art);
		fragment.setArguments(args);
		
		// When the favourite state changes, a fresh list fragment replaces the old one so it
		// reflects the new set. The pane is reopened to show it.
		fragment.setFavoritiListener(new InstantArticoloFragment.OnFavoritiListener(){
			@Override
			public void onAdded(Articolo art, boolean isAdded){
				//ridisegno la lista dei favoriti
			    FavoritiListFragment fragment = new FavoritiListFragment();
			    getChildFragmentManager().beginTransaction().replace(R.id.list_pane, fragment).commit();
			    
			    mSlidingLayout = (SlidingPaneLayout) rootView.findViewById(R.id.sliding_pane_layout);
		    	mSlidingLayout.setPanelSlideListener(new SliderListener());
		    	mSlidingLayout.openPane();
			}
		});
    	
		//inserisco il fragment
    	getChildFragmentManager().beginTransaction().replace(R.id.content_pane, fragment).commit();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	/*
    	 *  inflaziono la lista
    	 */

    	rootView = inflater.inflate(R.layout.favoriti, container, false);
    	FavoritiListFragment fragment = new FavoritiListFragment();
    	getChildFragmentManager().beginTransaction().replace(R.id.list_pane, fragment).commit();
    	    	
    	//gestione scorrimento lista
    	mSlidingLayout = (SlidingPaneLayout) rootView.findViewById(R.id.sliding_pane_layout);
    	mSlidingLayout.setPanelSlideListener(new SliderListener());
    	mSlidingLayout.openPane();
    	
    	//riapro il pannello dopo un secondo
    	final Handler h = new Handler();
    	
    	// The pause runs on a background thread so the UI is not blocked. The Handler was created
    	// on the UI thread, so the reopen runs there, where views may be touched. This reopens the
    	// pane if it was closed while the children were starting, for example by the first article
    	// being shown.
    	new Thread(new Runnable(){
    		@Override
    		public void run(){
    			SystemClock.sleep(1000);
    			h.post(new Runnable(){
    				@Override
    				public void run(){
    					mSlidingLayout.openPane();
    				}
    			});
    		}
    	}).start();
    	
    	
    	//gestioni rss
        if(rootView.findViewById(R.id.rss_frame)!=null){
        	RssFragment fragmentrss = new RssFragment();
        	FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.rss_frame,fragmentrss);
            ft.commit();
        }
    	return rootView;
    }
    
}
