/*
 * Shows the article list for the Attualità section. It inflates its layout and, when the stored
 * RSS file exists, parses it into a list of NotiziaRss. It then binds a
 * NewsAttualitaArticoliListAdapter that is built from the activity alone. Tapping a row opens a
 * NewsFragment for that row's Articolo in the activity's detail container.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import it.mit.coreadnkronos.adapters.NewsAttualitaArticoliListAdapter;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.NotiziaRss;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.RssUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;

public class NewsAttualitaArticoliListFragment extends Fragment {
	/**
	 * Static, so every instance shares it and it holds the view of whichever instance was created
	 * last.
	 */
	private static View rootView;
	ArrayList<NotiziaRss> notizierss=new ArrayList<NotiziaRss>();
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.news_attualita_articoli,
				container, false);

		ListView listViewArticoli = (ListView) rootView
				.findViewById(R.id.news_attualita_articoli_list);

		// Carico i dati presi dal file rss
		File f = Costanti.getRssFile(getActivity());
		// If the file is missing, notizierss stays the empty list it was given at construction.
		if (f.exists()) {
			try {
				notizierss = RssUtils.RssParserToNotizie(new FileReader(f));
			} catch (FileNotFoundException e) {
				// A failed open is only printed, and notizierss keeps its previous value.
				e.printStackTrace();
			}
		}

		final NewsAttualitaArticoliListAdapter adapter = new NewsAttualitaArticoliListAdapter(
				getActivity());
		listViewArticoli.setAdapter(adapter);
		
		listViewArticoli.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NewsFragment fragment = new NewsFragment();
				// The clicked position indexes the adapter's own items, not notizierss.
				Articolo art = adapter.getItem(position);
				System.out.println("NOTIZIA: " + art.getTitoloArticolo());

				Bundle args = new Bundle();
				// NewsFragment reads its article from the key "art", so the key must match
				// exactly.
				args.putSerializable("art", art);
				fragment.setArguments(args);

				// Uses the activity's fragment manager, so notizia_detail_container must be in the
				// activity layout. Adding to the back stack lets Back return to the list.
				getActivity().getSupportFragmentManager().beginTransaction().
						replace(R.id.notizia_detail_container, fragment)
						.addToBackStack(null).commit();
				
			}
		});
		

		return rootView;

	}

}
