/*
 * Shows the Attualità article list that NewsAttualitaFragment nests in its
 * news_attualita_articoli_frame. On creation it parses the cached RSS file, if there is one, into
 * notizierss. It then binds NewsAttualitaArticoliListAdapter to the list. Tapping an article opens
 * NewsFragment in notizia_detail_container, with the Articolo passed under "art".
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import it.mit.adnkronos.adapters.NewsAttualitaArticoliListAdapter;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.NotiziaRss;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.RssUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class NewsAttualitaArticoliListFragment extends Fragment {

	/**
	 * Starts empty and is replaced only when the RSS file exists and parses without an
	 * IOException.
	 */
	ArrayList<NotiziaRss> notizierss = new ArrayList<NotiziaRss>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.news_attualita_articoli, container,
				false);
		ListView listViewArticoli = (ListView) rootView.findViewById(R.id.news_attualita_articoli_list);
		
		
		File f = Costanti.getRssFile(getActivity());
		// With no cached file, notizierss stays as it was, and nothing is parsed.
		if (f.exists()){
			// try-with-resources closes the reader whether parsing succeeds or fails. An
			// IOException is printed, and notizierss keeps its earlier value.
			try (FileReader reader = new FileReader(f)) {
				notizierss = RssUtils.RssParserToNotizie(reader);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		
		
		final NewsAttualitaArticoliListAdapter adapter = new NewsAttualitaArticoliListAdapter(
				getActivity());
		listViewArticoli.setAdapter(adapter);
		
		listViewArticoli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				NewsFragment fragment = new NewsFragment();
				// The tapped position indexes the adapter directly.
				Articolo art = adapter.getItem(position);
				System.out.println("NOTIZIA: " + art.getTitoloArticolo());
				Bundle args = new Bundle();
				args.putSerializable("art", art);
				fragment.setArguments(args);
				// The activity's support fragment manager replaces notizia_detail_container
				// outside this fragment; addToBackStack(null) adds an unnamed entry, so Back
				// returns to the list.
				getActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.notizia_detail_container, fragment).addToBackStack(null)
				.commit();
				
			}
		});
		
		return rootView;

	}
	
	/**
	 * Set in onCreateView and returned from it.
	 */
	private View rootView;
}
