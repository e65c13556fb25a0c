/*
 * Lists search results passed in as an ArrayList of Articolo under "arts". Tapping a row opens an
 * InstantArticoloFragment for that article in the detail container and puts it on the back stack.
 * An empty result also makes the noResult text visible.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import it.mit.coreadnkronos.adapters.SearchListAdapter;
import it.mit.coreadnkronos.componenti.Articolo;

import java.util.ArrayList;

public class SearchListFragment extends Fragment {

	/**
	 * Static, so it holds the view of whichever instance ran onCreateView last, across all
	 * instances.
	 */
	public static View rootView;

	ListView lv;
	SearchListAdapter adapter;
	
	ArrayList<Articolo> arts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.instant_list, container, false);
		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		// Arguments with "arts" are required: with no bundle, getArguments() is null and this line
		// throws. The cast is unchecked.
		arts = (ArrayList<Articolo>) getArguments().get("arts");
		
		// carico il gestore del dataset delle notizie
		adapter = new SearchListAdapter(this.getActivity(), arts);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
				
				InstantArticoloFragment fragment = new InstantArticoloFragment();
				Bundle args = new Bundle();
				args.putSerializable("art", adapter.getItem(position));
				fragment.setArguments(args);

				// update the main content by replacing fragments
				getFragmentManager().beginTransaction()
				.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantArticoloFragment").commit();
			}
		});


		// The empty list stays attached; the noResult view is only made visible here.
		if (arts.isEmpty()) {
			TextView txtNoResult = (TextView) rootView.findViewById(R.id.noResult);
			txtNoResult.setVisibility(View.VISIBLE);
		}

		return rootView;
	}
}
