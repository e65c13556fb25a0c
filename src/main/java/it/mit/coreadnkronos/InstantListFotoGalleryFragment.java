/*
 * Shows the photo galleries of the event named by the `Articolo` passed under the "art" argument,
 * so that argument must be set before the view is created. Without the `listaNotizie` ListView,
 * two lists `lista1` and `lista2` get `FotoGalleryGenericListAdapterTablet` adapters that differ
 * only in one constructor argument. A click there opens the adapter's item in a
 * `ViewPagerDialogFotoGalleryFragment`. With the single list, a click goes through `showDialog`,
 * which looks the gallery up by position in the event's gallery array. Either way the detail
 * replaces the content of `notizia_detail_container` and is put on the back stack, so Back returns
 * to the list.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import it.mit.coreadnkronos.adapters.FotoGalleryGenericListAdapterTablet;
import it.mit.coreadnkronos.adapters.InstantListAdapterFotoGallery;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.FotoGallery;
import it.mit.coreadnkronos.utils.GestoreEventi;

public class InstantListFotoGalleryFragment extends Fragment {

	ListView lv;
	/**
	 * Read from the arguments in onCreateView and used later by showDialog for the event lookup.
	 */
	Articolo art;
	View rootView;


	/**
	 * Incremented on each showDialog call.
	 */
	int mStackLevel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.instant_fotogallery, container, false);

		// getArguments() returns null when no arguments were set, so creating this fragment
		// without an "art" Bundle fails here.
		art = (Articolo)this.getArguments().getSerializable("art");
		
		lv = (ListView)rootView.findViewById(R.id.listaNotizie);

		if(lv == null)
		{
			ListView lv1 = (ListView)rootView.findViewById(R.id.lista1);
			ListView lv2 = (ListView)rootView.findViewById(R.id.lista2);

			// Both adapters get the event title; they differ only in the fourth argument, 0 versus
			// 1.
			final BaseAdapter ad1 = new FotoGalleryGenericListAdapterTablet(getActivity(),0,2,0, art.getEventTitleArticolo());
			final BaseAdapter ad2 = new FotoGalleryGenericListAdapterTablet(getActivity(),0,2,1, art.getEventTitleArticolo());

			lv1.setAdapter(ad1);
			lv2.setAdapter(ad2);


			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) 
				{
					// The item comes from the captured adapter, not from parent, which is why ad1
					// and ad2 are final.
					FotoGallery fg = (FotoGallery) ad1.getItem(position);

					ViewPagerDialogFotoGalleryFragment fragment = new ViewPagerDialogFotoGalleryFragment();
					Bundle b = new Bundle();
					b.putSerializable("fg", fg);
					fragment.setArguments(b);
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction ft = fragmentManager.beginTransaction();
					// Uses this fragment's own fragment manager, not the child one, so
					// `notizia_detail_container` must exist in the host's layout; the back stack
					// entry lets Back close the gallery.
					ft.replace(R.id.notizia_detail_container,fragment);
					ft.addToBackStack("ViewPagerDialogFotoGalleryFragment");
					ft.commit();

				}});

			lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) 
				{
					FotoGallery fg = (FotoGallery) ad2.getItem(position);

					ViewPagerDialogFotoGalleryFragment fragment = new ViewPagerDialogFotoGalleryFragment();
					Bundle b = new Bundle();
					b.putSerializable("fg", fg);
					fragment.setArguments(b);
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction ft = fragmentManager.beginTransaction();
					ft.replace(R.id.notizia_detail_container,fragment);
					ft.addToBackStack("ViewPagerDialogFotoGalleryFragment");
					ft.commit();

				}});

		}
		else
		{
			
			String eventid = art.getEventTitleArticolo();

			// The event title serves as the event id for the phone adapter.
			lv.setAdapter(new InstantListAdapterFotoGallery(getActivity(),eventid));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) 
				{
					showDialog(position);
				}
			});
		}

		return rootView;
	}

	/**
	 * Uses the list position directly as an index into the event's gallery array, so the adapter's
	 * row order must match that array; a position past its end throws.
	 */
	void showDialog(int pos) {
		mStackLevel++;

		ViewPagerDialogFotoGalleryFragment fragment = new ViewPagerDialogFotoGalleryFragment();
		Bundle b = new Bundle();
		// Looks the event up again by its title through GestoreEventi on every click rather than
		// asking the adapter.
		b.putSerializable("fg", GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getFotoGallery()[pos]);
		fragment.setArguments(b);
		getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container,fragment).addToBackStack("ViewPagerDialogFotoGalleryFragment").commit();
	}

}
