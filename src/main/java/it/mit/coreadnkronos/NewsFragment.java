/*
 * Shows one article with its title, text, date and image. The starting text size comes from the
 * "dimensioneTesto" preference. Buttons grow or shrink the text, share the title and text through
 * an ACTION_SEND chooser, and toggle a favourite flag kept by GestoreFavoriti under the article's
 * title.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreFavoriti;

public class NewsFragment extends Fragment {

	Articolo art;
	TextView txtTesto;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// The preference is stored as a string, and a value that is not a number makes parseInt
		// throw NumberFormatException. The default is 18 sp.
		int dimensioneTesto = Integer.parseInt(prefs.getString(
				"dimensioneTesto", "18"));
		View rootView = inflater.inflate(R.layout.instant_articolo, container,
				false);
		art = (Articolo) getArguments().get("art");

		TextView txtTitolo = (TextView) rootView
				.findViewById(R.id.instant_articolo_titolo_txt);
		txtTesto = (TextView) rootView
				.findViewById(R.id.instant_articolo_testo_txt);
		TextView txtData = (TextView) rootView
				.findViewById(R.id.instant_articolo_data_txt);
		ImageView img = (ImageView) rootView
				.findViewById(R.id.instant_articolo_img);

		ImageView img_text_up = (ImageView) rootView.findViewById(R.id.img_text_up);
		ImageView img_text_down = (ImageView) rootView.findViewById(R.id.img_text_down);
		ImageView img_share = (ImageView) rootView.findViewById(R.id.img_share);
		final ImageView img_favourite = (ImageView) rootView.findViewById(R.id.img_favourite);

		img_text_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getTextSize returns pixels and setTextSize takes sp, hence the conversion.
				// Because 2 is added in pixels, the step is 2/scaledDensity sp. For example, at
				// scaledDensity 2, 18 sp (36 px) becomes 38/2 = 19 sp. The size grows only while
				// it is under 40 sp.
				if (pixelsToSp(txtTesto.getTextSize()) < 40)
					txtTesto.setTextSize(pixelsToSp(txtTesto.getTextSize()+2));
			}
		});

		img_text_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same step applies downward, and the size shrinks only while it is above 4
				// sp.
				if (pixelsToSp(txtTesto.getTextSize()) > 4)
					txtTesto.setTextSize(pixelsToSp(txtTesto.getTextSize()-2));
			}
		});

		img_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ADNKRONOS - "+art.getTitoloArticolo());
				shareIntent.putExtra(Intent.EXTRA_TEXT, art.getTestoArticolo());
				shareIntent.setType("text/plain");
				startActivity(Intent.createChooser(shareIntent, "Condividi tramite..."));
			}
		});

		// The favourite flag is keyed by title, so articles with equal titles share one flag.
		if(GestoreFavoriti.getInstance().isFavorito(art.getTitoloArticolo())){
			img_favourite.setImageResource(R.drawable.agg_preferiti_selected);
		} else {
			img_favourite.setImageResource(R.drawable.agg_preferiti);
		}
		img_favourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state is read again on each click, so the icon follows the stored flag and
				// not a cached value.
				if (!GestoreFavoriti.getInstance().isFavorito(art.getTitoloArticolo())) {
					img_favourite.setImageResource(R.drawable.agg_preferiti_selected);
					GestoreFavoriti.getInstance().setFavorito(art.getTitoloArticolo(), true);
				} else {
					img_favourite.setImageResource(R.drawable.agg_preferiti);
					GestoreFavoriti.getInstance().setFavorito(art.getTitoloArticolo(), false);
				}
			}
		});

		String titolo = art.getTitoloArticolo();
		String testo = art.getTestoArticolo();
		txtTitolo.setText(titolo);
		txtTesto.setText(testo);
		// setTextSize with no unit treats the value as sp.
		txtTesto.setTextSize(dimensioneTesto);
		System.out.println("Dim testo: "+dimensioneTesto+" "+txtTesto.getTextSize());
		txtData.setText(art.getDataArticolo().format("DD-MM-YYYY hh:mm:ss"));
		ImageLoader.getInstance().displayImage(art.getUrlImg(), img);

		return rootView;
	}

	/**
	 * Divides pixels by the font scaled density to get sp. This needs an attached activity, and a
	 * null Float fails when it is unboxed.
	 */
	public float pixelsToSp(Float px) {
		float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
		return px/scaledDensity;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
