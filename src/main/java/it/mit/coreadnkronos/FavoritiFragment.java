/*
 * Hosts the favourites screen in a SlidingPaneLayout, using child fragments: a
 * FavoritiListFragment in the list pane and, once a title is chosen, an InstantArticoloFragment in
 * the content pane. A chosen title is looked up among event articles first and then among news.
 * The article is handed over in the arguments under "art". An RSS fragment is added only when the
 * inflated layout has an rss_frame.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.GestoreNews;

public class FavoritiFragment extends Fragment implements FavoritiListFragment.ListFragmentItemClickListener
{
	/**
	 * Set in onCreateView and used by onListFragmentItemClick, so a click must not be handled
	 * before the view is created.
	 */
	private SlidingPaneLayout mSlidingLayout;
	
	@Override
	public void onListFragmentItemClick(View view, int position, String titoloArticolo) 
	{
		// Closing the pane brings the content pane into view for the article about to be loaded.
		mSlidingLayout.closePane();
		InstantArticoloFragment fragment = new InstantArticoloFragment();
		Bundle args = new Bundle();
		
		Articolo art=GestoreEventi.getInstance().getArticolo(titoloArticolo);
		if(art==null){
			art = GestoreNews.getInstance().getArticolo(titoloArticolo);
		}
		args.putSerializable("art", art);
		fragment.setArguments(args);
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction t = fragmentManager.beginTransaction();
		t.replace(R.id.content_pane, fragment).commit();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.favoriti, container, false);
		
		FavoritiListFragment fragment = new FavoritiListFragment();
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction t = fragmentManager.beginTransaction();
		t.replace(R.id.list_pane, fragment).commit();
		
		mSlidingLayout = (SlidingPaneLayout) rootView.findViewById(R.id.sliding_pane_layout);
        
        mSlidingLayout.setPanelSlideListener(new SliderListener());
        // Opened at start so the list of favourites is what the user sees first.
        mSlidingLayout.openPane();

        if(rootView.findViewById(R.id.rss_frame) != null)
        {
			RssFragment fragmentrss = new RssFragment();
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.rss_frame, fragmentrss);
			ft.commit();
		}
		return rootView;
	}
	 
	/**
	 * Shows a short toast when the pane finishes opening or closing; the sliding itself is
	 * ignored.
	 */
	private class SliderListener extends SlidingPaneLayout.SimplePanelSlideListener 
	{
        @Override
        public void onPanelOpened(View panel) 
        {
        	Toast.makeText(panel.getContext(), "Opened", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onPanelClosed(View panel) 
        {
        	Toast.makeText(panel.getContext(), "Closed", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onPanelSlide(View view, float v) 
        {
        }
    }
	 
}
