/*
 * Lists the Articolo search results passed in the arguments under arts and opens the tapped one in
 * an InstantArticoloFragment inside the detail container. When the list is empty, the noResult
 * text is made visible.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import it.mit.adnkronos.adapters.SearchListAdapter;
import it.mit.coreadnkronos.componenti.Articolo;

import java.util.ArrayList;

public class SearchListFragment extends Fragment {

	ListView lv;
	ArrayList<Articolo> arts;
	SearchListAdapter adapter;
	public static View rootView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.instant_list, container, false);
		lv = (ListView) rootView.findViewById(R.id.listaNotizie);
		TextView txtNoResult;

		// An arguments bundle holding an arts list is required: without it this line or the
		// isEmpty check below fails.
		arts = (ArrayList<Articolo>) getArguments().get("arts");
		adapter = new SearchListAdapter(getActivity(), arts);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				InstantArticoloFragment fragment = new InstantArticoloFragment();
				Bundle args = new Bundle();
				// The adapter maps the row position back to its Articolo; the named back-stack
				// entry lets Back return to the results.
				args.putSerializable("art", adapter.getItem(pos));
				fragment.setArguments(args);
				getFragmentManager().beginTransaction()
				.replace(R.id.notizia_detail_container, fragment)
				.addToBackStack("InstantArticoloFragment")
				.commit();
			}
		});
		
		if(arts.isEmpty()) {
			txtNoResult = (TextView)rootView.findViewById(R.id.noResult);
			txtNoResult.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

}
