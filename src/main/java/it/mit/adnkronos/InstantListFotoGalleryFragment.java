/*
 * Shows the photo gallery of the event named by the Articolo passed under the "art" argument key,
 * reading all data from the GestoreEventi singleton by that event title. Without a listaNotizie
 * view it fills a two-list layout with a title and body from the first gallery's last photo;
 * otherwise it shows one list, a title, and an RSS fragment if the layout has an rss_frame. In
 * every branch a click opens ViewPagerDialogFotoGalleryFragment in notizia_detail_container with
 * the first gallery and the clicked item id, and adds it to the back stack so Back returns here.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import it.mit.adnkronos.adapters.FotoGenericListAdapter;
import it.mit.adnkronos.adapters.FotoGenericListAdapterTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.GestoreEventi;

public class InstantListFotoGalleryFragment extends Fragment {
	ListView lv;
	View rootView;
	/**
	 * Read from the arguments in onCreateView; the arguments must be set and hold "art", or
	 * onCreateView throws.
	 */
	Articolo art;
	/**
	 * Incremented on each showDialog call.
	 */
	int mStackLevel;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.instant_fotogallery, container,
				false);

		art = (Articolo) this.getArguments().getSerializable("art");
		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		if (lv == null) {
			final TextView txt_titolo = (TextView) rootView
					.findViewById(R.id.txt_titolo);
			final TextView txt_body = (TextView) rootView
					.findViewById(R.id.txt_body);
			// Requires the event to exist with at least one gallery holding a last photo; gallery
			// index 0 is the one used by every branch and click.
			txt_titolo.setText(art.getEventTitleArticolo()
					+ ": "
					+ GestoreEventi.getInstance()
							.getEvento(art.getEventTitleArticolo())
							.getFotoGallery()[0].getLastFoto().getTitle());
			txt_body.setText(GestoreEventi.getInstance()
					.getEvento(art.getEventTitleArticolo()).getFotoGallery()[0]
					.getLastFoto().getBody());
			final ListView lv1 = (ListView) rootView.findViewById(R.id.lista1);
			final ListView lv2 = (ListView) rootView.findViewById(R.id.lista2);

			// The two tablet adapters take the same arguments except the fourth, 0 for the first
			// list and 1 for the second.
			final FotoGenericListAdapterTablet ad1 = new FotoGenericListAdapterTablet(
					getActivity(), 0, 2, 0, art.getEventTitleArticolo());
			final FotoGenericListAdapterTablet ad2 = new FotoGenericListAdapterTablet(
					getActivity(), 0, 2, 1, art.getEventTitleArticolo());
			lv1.setAdapter(ad1);
			lv2.setAdapter(ad2);
			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent, final View v,
						final int position, final long id) {
					final ViewPagerDialogFotoGalleryFragment fragment = new ViewPagerDialogFotoGalleryFragment();

					final Bundle args = new Bundle();
					// The gallery is looked up again at click time, so it reflects GestoreEventi's
					// data at that moment; the id comes from ad1, the adapter of the clicked list.
					args.putSerializable("fg", GestoreEventi.getInstance()
							.getEvento(art.getEventTitleArticolo())
							.getFotoGallery()[0]);
					args.putLong("id", ad1.getItemId(position));
					fragment.setArguments(args);

					getFragmentManager().beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("ViewPagerDialogFotoGalleryFragment").commit();
				}
			});
			lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent, final View v,
						final int position, final long id) {
					final ViewPagerDialogFotoGalleryFragment fragment = new ViewPagerDialogFotoGalleryFragment();

					final Bundle args = new Bundle();
					args.putSerializable("fg", GestoreEventi.getInstance()
							.getEvento(art.getEventTitleArticolo())
							.getFotoGallery()[0]);
					// Same flow as the first list, but the id comes from ad2 so it matches the
					// list that was clicked.
					args.putLong("id", ad2.getItemId(position));
					fragment.setArguments(args);

					getFragmentManager().beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("ViewPagerDialogFotoGalleryFragment").commit();
				}
			});
		} else {
			// rss handler
			if (rootView.findViewById(R.id.rss_frame) != null) {
				// Embedded only when the layout provides rss_frame, through the child fragment
				// manager so it follows this fragment's lifecycle.
				final RssFragment fragmentrss = new RssFragment();
				final FragmentManager fm = getChildFragmentManager();
				final FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.rss_frame, fragmentrss);
				ft.commit();
			}

			final String eventTitle = art.getEventTitleArticolo();
			final TextView txt_titolo = (TextView) rootView
					.findViewById(R.id.txt_titolo);
			final String body = GestoreEventi.getInstance()
					.getEvento(art.getEventTitleArticolo()).getFotoGallery()[0]
					.getLastFoto().getBody();
			final String titolo = GestoreEventi.getInstance()
					.getEvento(art.getEventTitleArticolo()).getFotoGallery()[0]
					.getLastFoto().getTitle();

			// The title reads as event title, colon, photo title, for example "Event: Photo".
			txt_titolo.setText(eventTitle + ": " + titolo);

			// The single-list adapter is built with 1 where the tablet adapters use 2.
			final FotoGenericListAdapter ad1 = new FotoGenericListAdapter(
					getActivity(), 0, 1, 0, eventTitle);
			lv.setAdapter(ad1);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent, final View v,
						final int position, final long id) {
					final ViewPagerDialogFotoGalleryFragment fragment = new ViewPagerDialogFotoGalleryFragment();

					final Bundle args = new Bundle();
					args.putSerializable("fg", GestoreEventi.getInstance()
							.getEvento(art.getEventTitleArticolo())
							.getFotoGallery()[0]);
					args.putLong("id", ad1.getItemId(position));
					fragment.setArguments(args);

					getFragmentManager().beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("ViewPagerDialogFotoGalleryFragment").commit();
				}
			});
		}
		return rootView;
	}

	/**
	 * Unlike the click handlers, opens the gallery at index pos rather than 0 and puts no "id"
	 * argument; pos must be a valid index into the event's gallery array.
	 */
	void showDialog(final int pos) {
		mStackLevel++;

		final ViewPagerDialogFotoGalleryFragment fragment = new ViewPagerDialogFotoGalleryFragment();

		final Bundle args = new Bundle();
		args.putSerializable("fg", GestoreEventi.getInstance()
				.getEvento(art.getEventTitleArticolo()).getFotoGallery()[pos]);
		fragment.setArguments(args);

		getFragmentManager().beginTransaction()
				.replace(R.id.notizia_detail_container, fragment)
				.addToBackStack("ViewPagerDialogFotoGalleryFragment").commit();
	}

}
