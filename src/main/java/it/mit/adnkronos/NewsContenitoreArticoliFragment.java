/*
 * Tablet container that shows one article in a child frame beside a list drawn from that article's
 * event. The article comes from the "art" argument, and a new InstantArticoloFragment carrying it
 * replaces the contents of frame_articolo. A list click looks up the event again in the
 * GestoreNews singleton by the article's event title and shows the article at the clicked index in
 * the same frame.
 */
package it.mit.adnkronos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import it.mit.adnkronos.adapters.NewsListAdapterArticoliInContenitoreTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class NewsContenitoreArticoliFragment extends Fragment {

	private PullToRefreshLayout mPullToRefreshLayout;
	public View rootView;
	/**
	 * The article from the arguments; its event title chooses both the list contents and the event
	 * looked up on each click.
	 */
	Articolo art;
	ArrayList<Notizia> arrlNotizie;
	
	/**
	 * Set in onAttach only when the host activity implements the interface, otherwise it stays
	 * null.
	 */
	OnClickArticoloInListListener mClickArticoloInList;
	/*
	 * interfaccia per trasmettere l'articolo selezionato
	 */
	public interface OnClickArticoloInListListener {
		/**
		 * Gives the implementer the clicked row's parent, view, position and id along with a list
		 * of news items.
		 */
		public void onClickArticoloInList(AdapterView<?> parent, View view,
				int position, long id, ArrayList<Notizia> notizie);
	}
	public NewsContenitoreArticoliFragment()
	{
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that lacks the interface is accepted: the ClassCastException is swallowed and
			// the listener stays null.
			mClickArticoloInList = (OnClickArticoloInListListener) activity;
		} catch (ClassCastException e) {
			// activity does not implement the interface
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(
				R.layout.instant_contenitore_articolo_tablet, container, false);

		
		// The arguments must hold an Articolo under "art" before this view is built, since its
		// event title is read just below.
		art = (Articolo)  getArguments().get("art");
		InstantArticoloFragment newFragment = new InstantArticoloFragment();
		Bundle args = new Bundle();
		args.putSerializable("art", art);
		newFragment.setArguments(args);

		// Using the child fragment manager ties the embedded article fragment to this container's
		// lifecycle rather than the activity's.
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();

		transaction.replace(R.id.frame_articolo, newFragment);

		// Commit the transaction
		transaction.commit();
		
		ListView lv=(ListView)rootView.findViewById(R.id.list_news_in_articoli);
		// The adapter receives only the event title and builds its rows from it, so a row position
		// is taken as the index into that event's article array used on click.
		lv.setAdapter(new NewsListAdapterArticoliInContenitoreTablet(getActivity(),art.getEventTitleArticolo()));
		

		
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				InstantArticoloFragment newFragment = new InstantArticoloFragment();
				Bundle args = new Bundle();
				// The event is fetched again at click time, so position 2, for example, shows
				// whatever getArticoli()[2] holds at that moment.
				args.putSerializable("art", GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[position]);
				newFragment.setArguments(args);

				FragmentTransaction transaction = getChildFragmentManager()
						.beginTransaction();

				transaction.replace(R.id.frame_articolo, newFragment);

				// Commit the transaction
				transaction.commit();
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
