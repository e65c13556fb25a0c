/*
 * Shows one Notizia: it inflates the notizia layout and, when arguments are present, reads the
 * Notizia stored under "notizia", keeps its title and text in fields and puts them in the two text
 * views. Without arguments the layout is returned unfilled.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.mit.coreadnkronos.componenti.Notizia;

public class NotiziaFragment extends Fragment {

	String titolo;
	String testo;
	String url;
	String img_url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.notizia, container, false);

		if (getArguments() != null) { // aggiorno le view 

			TextView txtTitolo = (TextView) v
					.findViewById(R.id.txtVTitoloNotizia);
			TextView txtTesto = (TextView) v.findViewById(R.id.txtVTestoNotizia);
			ImageView imgVNotizia = (ImageView) v
					.findViewById(R.id.imgVNotizia);

			// The arguments must hold a Notizia under "notizia"; if the key is missing the result
			// is null and the getter calls below throw a NullPointerException.
			Notizia notizia = (Notizia) getArguments().getSerializable(
					"notizia");

			this.titolo = notizia.getTitoloNotizia();
			this.testo = notizia.getTestoNotizia();

			txtTitolo.setText(titolo);
			txtTesto.setText(testo);

		}
		return v;
	}

}
