/*
 * Displays one article passed in the "art" argument: its title, text, formatted date and an image
 * loaded through the Universal Image Loader singleton. The text size starts from the
 * dimensioneTesto shared preference. Two buttons step that size up or down within limits, using
 * pixelsToSp to turn the view's pixel size back into sp. A share button passes the title, text and
 * image URL to Costanti.shareVia. A favourite button toggles the article's state, keyed by its
 * title, in the GestoreFavoriti singleton and swaps its icon to match.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreFavoriti;

public class NewsFragment extends Fragment {
	TextView txtTesto;
	Articolo art;

	public NewsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The preference is stored as a string and read as sp, defaulting to "18"; a non-integer
		// value makes parseInt throw NumberFormatException.
		int dimensioneTesto = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("dimensioneTesto", "18"));

		final View rootView = inflater.inflate(R.layout.instant_articolo, container, false);
		art = (Articolo) this.getArguments().get("art");

		// Dichiarazione pulsanti e menù
		TextView txtTitolo = (TextView) rootView.findViewById(R.id.instant_articolo_titolo_txt);
		// Kept in a field so the size buttons read the view's current size each time they are
		// pressed.
		txtTesto = (TextView) rootView.findViewById(R.id.instant_articolo_testo_txt);
		TextView txtData = (TextView) rootView.findViewById(R.id.instant_articolo_data_txt);
		final ImageView img = (ImageView) rootView.findViewById(R.id.instant_articolo_img);

		final ImageView img_text_up = (ImageView) rootView.findViewById(R.id.img_text_up);
		final ImageView img_text_down = (ImageView) rootView.findViewById(R.id.img_text_down);
		final ImageView img_share = (ImageView) rootView.findViewById(R.id.img_share);
		final ImageView img_favourite = (ImageView) rootView.findViewById(R.id.img_favourite);

		// Gestione dimensione carattere
		img_text_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getTextSize returns pixels, so the value is converted to sp before testing the
				// 40 sp cap; the +2 is added in pixels first, so at scaledDensity 2.0 a 36 px (18
				// sp) text becomes 38 / 2 = 19 sp, a step of 1 sp.
				if (pixelsToSp(txtTesto.getTextSize()) < 40)
					txtTesto.setTextSize(pixelsToSp(txtTesto.getTextSize() + 2));
			}
		});

		img_text_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The 4 sp floor is tested on the size before the step; at scaledDensity 2.0, 10
				// px (5 sp) passes and becomes 8 / 2 = 4 sp.
				if (pixelsToSp(txtTesto.getTextSize()) > 4)
					txtTesto.setTextSize(pixelsToSp(txtTesto.getTextSize() - 2));
			}
		});

		// Condivisione
		img_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The fields of art are read at press time; art was set from the arguments earlier
				// in onCreateView.
				Costanti.shareVia(getActivity(), art.getTitoloArticolo(), art.getTestoArticolo(), art.getUrlImg());

			}
		});

		// Favoriti
		if (GestoreFavoriti.getInstance().isFavorito(art.getTitoloArticolo()))
			img_favourite.setImageResource(R.drawable.agg_preferiti_selected);
		else
			img_favourite.setImageResource(R.drawable.agg_preferiti);

		// The icon was set from the stored state just above; each click re-reads that state
		// instead of keeping a local flag, then flips both icon and stored value.
		img_favourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!GestoreFavoriti.getInstance().isFavorito(art.getTitoloArticolo())) {
					img_favourite.setImageResource(R.drawable.agg_preferiti_selected);
					GestoreFavoriti.getInstance().setFavorito(art.getTitoloArticolo(), true);
				} else {

					img_favourite.setImageResource(R.drawable.agg_preferiti);
					GestoreFavoriti.getInstance().setFavorito(art.getTitoloArticolo(), false);
				}
			}
		});

		// Popolo articolo
		String titolo = art.getTitoloArticolo();
		String testo = art.getTestoArticolo();

		txtTitolo.setText(titolo);
		txtTesto.setText(testo);
		// setTextSize(float) takes sp, so the logged getTextSize shows the pixel result, e.g. 18
		// sp at scaledDensity 2.0 logs 36.0.
		txtTesto.setTextSize(dimensioneTesto);
		System.out.println("Dim testo: " + dimensioneTesto + " " + txtTesto.getTextSize());

		txtData.setText(art.getDataArticolo().format("DD-MM-YYYY hh:mm:ss"));

		ImageLoader.getInstance().displayImage(art.getUrlImg(), img);
		return rootView;

	}

	// METODI
	public float pixelsToSp(Float px) {

		// scaledDensity includes the user's font scale, which makes this the inverse of the
		// sp-to-pixel conversion done by setTextSize; it needs the fragment attached because it
		// goes through getActivity.
		float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
		return px / scaledDensity;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
