/*
 * Shows one article: onCreateView reads an Articolo from the "art" argument and fills the title,
 * body, date and image. It also wires buttons that resize the body text, share the article and
 * toggle it as a favourite through GestoreFavoriti. Each toggle is reported to an
 * OnFavoritiListener, which a host can replace with setFavoritiListener before any click. The
 * starting body size comes from the "dimensioneTesto" string preference, 18 by default, and the
 * +/- buttons step it in pixels, converted back to sp by pixelsToSp.
 */
package it.mit.adnkronos;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.adapters.InstantListAdapterArticoli;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreFavoriti;

import java.util.Locale;

public class InstantArticoloFragment extends Fragment{
	/**
	 * Set in onCreateView; the share and favourite click handlers read it later, so it must hold
	 * the article being shown.
	 */
	Articolo art;
	TextView txtTesto;
    
    public interface OnFavoritiListener{
        public void onAdded(Articolo art, boolean isAdded);
    }

    /**
     * The default listener only prints to standard output, so favourite clicks still work when no
     * host calls setFavoritiListener.
     */
    OnFavoritiListener mListener = new OnFavoritiListener(){
	    @Override
	    public void onAdded(Articolo art, boolean isAdded){
	    	System.out.println("Articolo "+(isAdded ? "aggiunto " : "rimosso d")+"ai favoriti");
	    }
	};
	
	public void setFavoritiListener(OnFavoritiListener eventListener){
		mListener = eventListener;
    }

    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		 /*
		  *	Imposto la dimensione del testo rispetto alle preferenze utente
		  */
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		 //di deafult 18
		int dimensioneTesto = Integer.parseInt(prefs.getString("dimensioneTesto", "18"));
         
        /*
         *	Costruisco il fragment
         */
		View rootView = inflater.inflate(R.layout.instant_articolo, container, false);
		
        /*
         *	recupero l'articolo
         */
        art =(Articolo) getArguments().get("art");

        /*
         *	Gestione "gadget"
         */
        // Definisco gli oggetti grafici necessari
        TextView txtTitolo = (TextView) rootView.findViewById(R.id.instant_articolo_titolo_txt);
        txtTesto = (TextView) rootView.findViewById(R.id.instant_articolo_testo_txt); 
        TextView txtData = (TextView) rootView.findViewById(R.id.instant_articolo_data_txt);
        ImageView img = (ImageView) rootView.findViewById(R.id.instant_articolo_img);
        final ImageView img_text_up = (ImageView) rootView.findViewById(R.id.img_text_up);
        final ImageView img_text_down = (ImageView) rootView.findViewById(R.id.img_text_down);
        final ImageView img_share = (ImageView) rootView.findViewById(R.id.img_share);
        final ImageView img_favourite = (ImageView) rootView.findViewById(R.id.img_favourite);
        
        // Gestione incremento dimensione testo
		img_text_up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getTextSize is in pixels, so it is converted to sp before checking the 40 sp
				// cap. The step adds 2 pixels: at scaledDensity 2, text of 36 px (18 sp) becomes
				// 38/2 = 19 sp.
				if (pixelsToSp(txtTesto.getTextSize()) < 40)
				txtTesto.setTextSize(pixelsToSp(txtTesto.getTextSize() + 2));
			}
		});
		
		// Gestione decremento dimensione testo
		img_text_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirrors the increase: it only shrinks while above 4 sp, and each click removes 2
				// pixels, so the step in sp depends on screen density.
				if(pixelsToSp(txtTesto.getTextSize()) > 4)
				txtTesto.setTextSize(pixelsToSp(txtTesto.getTextSize() - 2));
			}
		});
		
		img_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Costanti.shareVia(getActivity(), art.getTitoloArticolo(), art.getTestoArticolo(), art.getUrlImg());
			}
		});
		
        // Favourite state is keyed by the article title, so the icon reflects any stored entry
        // with that same title.
        if(GestoreFavoriti.getInstance().isFavorito(art.getTitoloArticolo()))
        	img_favourite.setImageResource(R.drawable.agg_preferiti_selected);
		else
			img_favourite.setImageResource(R.drawable.agg_preferiti);
		
        img_favourite.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
			    // Updates the stored state and the icon together, then reports the new state;
			    // FavoritiFragment's listener rebuilds the favourites list in response.
			    if(!GestoreFavoriti.getInstance().isFavorito(art.getTitoloArticolo())){
					img_favourite.setImageResource(R.drawable.agg_preferiti_selected);
					GestoreFavoriti.getInstance().setFavorito(art.getTitoloArticolo(), true);
					mListener.onAdded(art, true);
		        }
				else{
					img_favourite.setImageResource(R.drawable.agg_preferiti);
					GestoreFavoriti.getInstance().setFavorito(art.getTitoloArticolo(), false);
					mListener.onAdded(art, false);
				}
			}
		});
        
        
        /*
         *	Gestione dei testi, immagini e assegnazione del titolo
         */
        // Recupero titolo e testo
        String titolo = art.getTitoloArticolo();
        String testo = art.getTestoArticolo();
        
        // Imposto titolo e testo dell'articolo nelle text view
        txtTitolo.setText(titolo);
        txtTesto.setText(testo);
        // setTextSize(float) takes sp, while getTextSize in the next line returns pixels, so the
        // two printed values differ by the scaled density.
        txtTesto.setTextSize(dimensioneTesto);
        System.out.println("Dim testo: "+dimensioneTesto+" "+txtTesto.getTextSize());
        
        txtData.setText(art.getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

        // Recupero URL della immagine e la setto
        ImageLoader.getInstance().displayImage(art.getUrlImg(), img);
        

        //vengo messo in ascolto dei click sugli articoli map e news a seguire dell'articolo visualizzato
        ListView lv;
        // The related-news list exists only in some layouts; when findViewById returns null, the
        // list setup is skipped. Its click handler does nothing.
        if((lv = (ListView) rootView.findViewById(R.id.list_news_in_articoli))!=null){
        	//ad ogni articolo...
        	//lo rappresento con un titolo...
        	//...e una notizia
        	//se la notizia e' presente!!!
			lv.setAdapter(new InstantListAdapterArticoli(getActivity(), art.getEventTitleArticolo()));
			//gestisco il click
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id){
					//nessuna azione
				}
			});
        }
        
        // Restituisco il RootView
		return rootView;   
    } 
	
	/**
	 * Divides by the display's scaledDensity, so 36 px at 2.0 gives 18 sp. It needs the fragment
	 * attached, because it calls getActivity().
	 */
	public  float pixelsToSp(Float px) 
	{
		float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
		return px/scaledDensity;
	}
	
	@Override
	public void onStop(){
	    super.onStop();
	}
}
