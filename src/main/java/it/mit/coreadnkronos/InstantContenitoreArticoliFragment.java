/*
 * Shows one article of an event beside a list of that event's articles, with the event's banner
 * above. onCreateView reads the article from the "art" argument, puts an InstantArticoloFragment
 * for it into frame_articolo through the child fragment manager, and fills the list from the
 * article's event title. A row tap swaps that child for the event's article at the tapped index.
 * The event is looked up by title in GestoreEventi each time it is needed rather than kept in a
 * field.
 */
package it.mit.coreadnkronos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.adapters.InstantListAdapterArticoliInContenitoreTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class InstantContenitoreArticoliFragment extends Fragment {

	public interface OnClickArticoloInListListener {
		public void onClickArticoloInList(AdapterView<?> parent, View v, int position, long id,
				ArrayList<Notizia> arrlNotizie);
	}

	OnClickArticoloInListListener mClickArticoloInList;

	/**
	 * The view of this instance, set in onCreateView.
	 */
	public View rootView;
	Articolo art;

	ArrayList<Notizia> arrlNotizie;
	private PullToRefreshLayout mPullToRefreshLayout;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The callback is used only if the container activity implements it.
		try {
			// A failed cast leaves the field null instead of stopping the attach.
			mClickArticoloInList = (OnClickArticoloInListListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.instant_contenitore_articolo_tablet, container, false);

		/* Prendo l'articolo che mi e' stato passato */
		art = (Articolo) getArguments().get("art");

		// The child fragment manager keeps the article view nested inside this fragment, so the
		// swap below only touches frame_articolo and not the activity's container.
		InstantArticoloFragment ifa = new InstantArticoloFragment();
		Bundle args = new Bundle();
		args.putSerializable("art", art);
		ifa.setArguments(args);
		android.support.v4.app.FragmentManager fm = getChildFragmentManager();
		android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();

		ft.replace(R.id.frame_articolo, ifa);
		ft.commit();

		final ListView lv = (ListView) rootView.findViewById(R.id.list_news_in_articoli);
		lv.setAdapter(new InstantListAdapterArticoliInContenitoreTablet(getActivity(), art.getEventTitleArticolo()));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InstantArticoloFragment ifa = new InstantArticoloFragment();
				Bundle args = new Bundle();
				// The tapped position is used as an index into the event's article array, so rows
				// must follow that array's order; a position past its end throws.
				args.putSerializable("art", GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo())
						.getArticoli()[position]);
				ifa.setArguments(args);

				/*
				 * Sostituisco nel frame_articolo un nuovo articolo
				 */
				android.support.v4.app.FragmentManager fm = getChildFragmentManager();
				android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();

				// No addToBackStack here, so Back does not step back through the articles opened
				// from this list.
				ft.replace(R.id.frame_articolo, ifa);
				ft.commit();

			}
		});
		ImageView imgBanner = (ImageView)rootView.findViewById(R.id.imgBanner);
		// Uses the same title lookup as the list; GestoreEventi.getEvento can return null for a
		// title it no longer has, and this line does not check for it.
		ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getAdvURLEvento(),imgBanner, Costanti.imgLoadListener_CENTER_INSIDE);
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
