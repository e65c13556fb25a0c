package it.mit.adnkronos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.adapters.InstantListAdapterArticoliInContenitoreTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/**
 * Tablet container that puts the article in frame_articolo. Beside it are the other articles of
 * the same event and that event's banner.
 */
public class InstantContenitoreArticoliFragment extends Fragment{
	ArrayList<Notizia> arrlNotizie;
	private PullToRefreshLayout mPullToRefreshLayout;  

	Articolo art;
	
	/**
	 * rootView is static, so every instance shares it and each onCreateView overwrites it.
	 */
	public static View rootView;
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

	    // A failed cast is ignored, which leaves mClickArticoloInList null.
	    try{
	    	mClickArticoloInList = (OnClickArticoloInListListener) activity;
	    }catch(ClassCastException cce){}
    }
    
	/*
	 *	Definisco l'interfaccia che gestirà il conteinetore nel 
	 *  momento in cui clicco su un'altra notizia.
	 */
    public interface OnClickArticoloInListListener
    {
        public void onClickArticoloInList(AdapterView<?> l, View v, int position, long id, ArrayList<Notizia> arrlNotizie);
    }
    
    OnClickArticoloInListListener mClickArticoloInList;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

    	/*
    	 *	Costruisco il fragment
    	 */
        rootView = inflater.inflate(R.layout.instant_contenitore_articolo_tablet, container, false);
        
        /*
         *	recupero l'articolo
         */
        art =(Articolo) getArguments().get("art");
        
    	/*
         *	Creo il fragment con l'articolo
         */
    	
    	InstantArticoloFragment fragment = new InstantArticoloFragment();
    	Bundle args = new Bundle();
		// The key "art" is the one InstantArticoloFragment reads its article from.
		args.putSerializable("art", art);
		fragment.setArguments(args);
    	getChildFragmentManager().beginTransaction().replace(R.id.frame_articolo, fragment).commit();
    	
        /*
         *	Costruisco la lista degli articoli per rappresentare i fragment con le notizie cliccate...
         *	notere che in questo caso non gestisco la anime delle transizioni
         */
    	ListView lv = (ListView)rootView.findViewById(R.id.list_news_in_articoli);
		lv.setAdapter(new InstantListAdapterArticoliInContenitoreTablet(getActivity(), art.getEventTitleArticolo()));
    	//definisco il comportamento in caso di click sulla un oggetto della lista
    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
		    	InstantArticoloFragment fragment = new InstantArticoloFragment();
		    	Bundle args = new Bundle();
				//recupero l'articolo -Attenzione partico la lista degli eventi!!!-
		    	args.putSerializable("art", GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[position]);
				fragment.setArguments(args);
		    	getChildFragmentManager().beginTransaction().replace(R.id.frame_articolo, fragment).commit();
			}
		});

    	
        /*
         * Gestione del banner pubblicitario.
         */
		ImageView imgBanner = (ImageView) rootView.findViewById(R.id.imgBanner);		
		// The banner URL belongs to the event of the shown article, looked up among events only,
		// not news.
		ImageLoader.getInstance().displayImage(
				//recupero l'articolo -Attenzione particolare lista degli eventi!!!
				GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getAdvURLEvento(), 
				imgBanner, 
				Costanti.imgLoadListener_CENTER_INSIDE);
        
        // Restituisco il RootView
		return rootView;
    } 
    
	@Override
	public void onResume(){
		super.onResume();
}
}
