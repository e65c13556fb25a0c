/*
 * Shows one article, passed in the arguments under "art", with its title, text, date and image.
 * Buttons enlarge or shrink the text, share the article as plain text and toggle it as a
 * favourite. Favourite state is kept in GestoreFavoriti keyed by the article title, the same key
 * the favourites list uses. Text size starts from the dimensioneTesto preference, and a list of
 * related news is added only when the layout contains one.
 */
package it.mit.coreadnkronos;

import android.content.Intent;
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

import it.mit.coreadnkronos.adapters.InstantListAdapterArticoli;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreFavoriti;

import java.util.Locale;

public class InstantArticoloFragment extends Fragment 
{
	/**
	 * Set in onCreateView and read later by the share and favourite listeners, after onCreateView
	 * has returned.
	 */
	Articolo art;
	TextView txtTesto;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// per poter recuperare la size del testo dalle preferenze utente
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The preference is stored as a string and used as an sp size. 18 is used when it is
		// unset, and a value that is not an integer makes parseInt throw.
		int dimensioneTesto = Integer.parseInt(prefs.getString("dimensioneTesto", "18"));
		View rootView = inflater.inflate(R.layout.instant_articolo, container, false);
		art = (Articolo) getArguments().get("art");
		TextView txtTitolo = (TextView) rootView.findViewById(R.id.instant_articolo_titolo_txt);
		txtTesto = (TextView) rootView.findViewById(R.id.instant_articolo_testo_txt);
		TextView txtData = (TextView) rootView.findViewById(R.id.instant_articolo_data_txt);
		ImageView img = (ImageView) rootView.findViewById(R.id.instant_articolo_img);
		final ImageView img_text_up = (ImageView) rootView.findViewById(R.id.img_text_up);
		final ImageView img_text_down = (ImageView) rootView.findViewById(R.id.img_text_down);
		final ImageView img_share = (ImageView) rootView.findViewById(R.id.img_share);
		final ImageView img_favourite = (ImageView) rootView.findViewById(R.id.img_favourite);
		
		img_text_up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getTextSize is in pixels, so it is converted to sp before comparing with the 40
				// sp limit. The step is 2 px, not 2 sp: with scaledDensity 2, text at 36 px (18
				// sp) becomes (36 + 2) / 2 = 19 sp.
				if ( pixelsToSp(txtTesto.getTextSize()) < 40.0f ) {
					txtTesto.setTextSize(pixelsToSp(txtTesto.getTextSize() + 2.0f));
				}							
			}
		});
		img_text_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shrinks by the same 2 px step while the text is above 4 sp.
				if ( pixelsToSp(txtTesto.getTextSize()) > 4.0f ) { 
					txtTesto.setTextSize(pixelsToSp(txtTesto.getTextSize() - 2.0f));
				}
			}
		});
		
		img_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ADNKRONOS"+" - "+art.getTitoloArticolo());
				shareIntent.putExtra(Intent.EXTRA_TEXT, art.getTestoArticolo());
				shareIntent.setType("text/plain");
				// The chooser lets the user pick the app; the subject is prefixed with ADNKRONOS
				// and the body is the full article text.
				startActivity(Intent.createChooser(shareIntent, "Condividi tramite..."));
			}
		});
		
		if(GestoreFavoriti.getInstance().isFavorito(art.getTitoloArticolo()))
			img_favourite.setImageResource(R.drawable.agg_preferiti_selected);
		else
			img_favourite.setImageResource(R.drawable.agg_preferiti);
		
		img_favourite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The icon and the stored state are flipped together, so the icon keeps matching
				// GestoreFavoriti.
				if(!GestoreFavoriti.getInstance().isFavorito(art.getTitoloArticolo())){
					img_favourite.setImageResource(R.drawable.agg_preferiti_selected);
					GestoreFavoriti.getInstance().setFavorito(art.getTitoloArticolo(), true);
				}
				else{
					img_favourite.setImageResource(R.drawable.agg_preferiti);
					GestoreFavoriti.getInstance().setFavorito(art.getTitoloArticolo(), false);
				}
				
			}
		});
		
		String titolo = art.getTitoloArticolo();
		String testo = art.getTestoArticolo();
		txtTitolo.setText(titolo);
		txtTesto.setText(testo);
		// Applied before any tap can happen, so the size buttons step from the preferred size.
		txtTesto.setTextSize(dimensioneTesto);
		System.out.println("Dim testo: "+dimensioneTesto+" "+txtTesto.getTextSize());
		txtData.setText(art.getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm",Locale.ITALY));
		ImageLoader.getInstance().displayImage(art.getUrlImg(),img);
		// la lista di news nell'articolo può non essere presente nel layout
        ListView lv=(ListView)rootView.findViewById(R.id.list_news_in_articoli);
        if(lv!=null)
        {
        	InstantListAdapterArticoli adapter = new InstantListAdapterArticoli(getActivity(),art.getEventTitleArticolo());
        	lv.setAdapter(adapter);
        	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        	{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
				}});
        }
		return rootView;
	}
	
	/**
	 * Divides by scaledDensity, which includes the user's font scale, so the result matches the sp
	 * unit used by setTextSize(float).
	 */
	public float pixelsToSp(Float px) {
	    float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
	    return px/scaledDensity;
	}

	
	@Override
	public void onStop() 
	{
		super.onStop();
	}

}
