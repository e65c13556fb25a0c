/*
 * Builds the health-news (Salute) screen and picks its mode from what the inflated layout
 * contains. If there is no listaNotizie view, it fills the tablet layout: three fixed slots show
 * the Salute event's first three articles, and two lists are fed by NewsSaluteListAdapterTablet.
 * Each tablet tap pushes a NewsContenitoreArticoliFragment for the chosen article into
 * notizia_detail_container. Otherwise a phone list is fed by NewsSaluteListAdapter, and a tap
 * pushes a NewsFragment instead. Both modes load the event's advertising banner, and onResume
 * scrolls the phone list to the shared static position.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.adapters.NewsSaluteListAdapter;
import it.mit.coreadnkronos.adapters.NewsSaluteListAdapterTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.componenti.NotiziaRss;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Locale;

public class NewsSaluteListFragment extends Fragment {

	/**
	 * Replaced on every onCreateView, so it holds this instance's current view.
	 */
	public View rootView;
	ArrayList<NotiziaRss> notizierss = new ArrayList<NotiziaRss>();

	/**
	 * Set in onAttach to the host activity when it implements OnClickArticoloInListListener; if
	 * the cast fails the ClassCastException is swallowed and the field stays null.
	 */
	OnClickArticoloInListListener mClickArticoloInList;

	/**
	 * Callback contract for a host activity: it receives the tapped row's adapter arguments
	 * together with a list of Notizia.
	 */
	public interface OnClickArticoloInListListener {
    	public void onClickArticoloInList(AdapterView<?> parent, View view, int position, long id, ArrayList<Notizia> notizie);
    }
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try {
			mClickArticoloInList = (OnClickArticoloInListListener) activity;
		} catch (ClassCastException e) { }
	}
	
	/**
	 * Reassigned on every onCreateView; it is null in tablet mode, which is what onResume tests
	 * before restoring a selection.
	 */
	ListView lv;
	/**
	 * Static, so one value is shared by every instance of this fragment; it starts at -1 and is
	 * the row onResume scrolls the phone list to.
	 */
	public static int position = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.news_salute, container, false);

		// The result of this lookup chooses the mode: null is treated as the tablet layout and a
		// non-null list as the phone layout.
		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		if (lv == null) { // se sono in modalità tablet

			final TextView instant_main_titolo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt);
			final TextView instant_main_testo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt);
			final TextView instant_main_data_last_txt = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt);
			ImageView instant_main_img_last_img = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img);		
			ImageView instant_main_load_img = (ImageView) rootView.findViewById(R.id.instant_main_load_img);
			instant_main_load_img.setBackgroundResource(R.drawable.ajax_loader);

			// Index 0 fills this slot and indexes 1 and 2 fill the two smaller slots. A slot with
			// no article is hidden, so it takes no tap and nothing reads past the array.
			int nArticoli = GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli().length;
			if (nArticoli > 0) {
			// Each field is read through GestoreNews.getInstance().getEvento(...) again rather
			// than through a local, so every value comes from the article array the event holds at
			// that moment.
			instant_main_titolo_last_txt.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0].getTitoloArticolo());
			instant_main_testo_last_txt.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0].getTestoArticolo());
			instant_main_data_last_txt.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
			ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0].getUrlImg(), instant_main_img_last_img, Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);
			} else
				rootView.findViewById(R.id.instant_main_art1_ll).setVisibility(View.INVISIBLE);

			LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll);
			ll.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final int num = 0;

					// The replace is added to the back stack under the name
					// InstantListArticoliFragment, so Back undoes it.
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
					Bundle args = new Bundle();
					// The article is looked up when tapped, not when the slot was filled, so it is
					// taken from the event's array as it stands at tap time; it reaches the detail
					// fragment serialized under the key "art".
					args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num]);
					fragment.setArguments(args);
					// update the main content by replacing fragments
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit();
				}
			});

			LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_2);
			LinearLayout ll3 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_3);
			ArrayList<LinearLayout> lls = new ArrayList<LinearLayout>();
			lls.add(ll2);
			lls.add(ll3);

			TextView titolo2 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_2);
			TextView titolo3 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_3);
			ArrayList<TextView> titoli = new ArrayList<TextView>();
			titoli.add(titolo2);
			titoli.add(titolo3);

			TextView testo2 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_2);
			TextView testo3 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_3);
			ArrayList<TextView> testi = new ArrayList<TextView>();
			testi.add(testo2);
			testi.add(testo3);

			TextView data2 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_2);
			TextView data3 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_3);
			ArrayList<TextView> date = new ArrayList<TextView>();
			date.add(data2);
			date.add(data3);

			ImageView img2 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_2);
			ImageView img3 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_3);
			ArrayList<ImageView> imgs = new ArrayList<ImageView>();
			imgs.add(img2);
			imgs.add(img3);

			// i picks the small slot (0 or 1) and num = i+1 picks the article shown there, so
			// these slots hold articles 1 and 2. Each of the four view lists holds two entries, so
			// the size checks pass on both passes.
			for(int i=0; i<2; i++) {
				// A fresh final variable per pass lets each click listener capture its own article
				// index instead of the changing loop counter.
				final int num = i+1;
				if (num >= nArticoli) {
					lls.get(i).setVisibility(View.INVISIBLE);
					continue;
				}
				if(i < titoli.size())
					titoli.get(i).setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num].getTitoloArticolo());
				if(i < testi.size())
					testi.get(i).setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num].getTestoArticolo());
				if(i < date.size())
					date.get(i).setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
				if(i < imgs.size())
					ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num].getUrlImg(), imgs.get(i), Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);
				if(i < lls.size())
					lls.get(i).setOnClickListener( new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
							Bundle args = new Bundle();
							args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num]);
							fragment.setArguments(args);
							// update the main content by replacing fragments
							getFragmentManager().beginTransaction()
							.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit();
						}
					});
			}

			ListView lv1 = (ListView) rootView.findViewById(R.id.articoli_salute_list1);
			ListAdapter adapter1 = new NewsSaluteListAdapterTablet(getActivity(), 3, 2, 0);

			ListView lv2 = (ListView) rootView.findViewById(R.id.articoli_salute_list2);
			ListAdapter adapter2 = new NewsSaluteListAdapterTablet(getActivity(), 3, 2, 1);

			lv1.setAdapter(adapter1);
			lv2.setAdapter(adapter2);

			// The row id, not its position, is the index into the event's article array, so the
			// tablet adapter's getItemId must return that index for the tap to open the right
			// article.
			lv1.setOnItemClickListener( new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// l'id dell'elemento è l'indice dell'articolo nell'array articoli
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[(int)id]);
					fragment.setArguments(args);
					// update the main content by replacing fragments
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit();
				}
			});

			// Same handling as the first list, including the same back-stack name.
			lv2.setOnItemClickListener( new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// l'id dell'elemento è l'indice dell'articolo nell'array articoli
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[(int)id]);
					fragment.setArguments(args);
					// update the main content by replacing fragments
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit();
				}
			});



		} else { // se sono in modalità phone

			// The phone adapter is built from the activity alone; rows are read back with
			// getItem(position), which yields the Articolo handed to NewsFragment.
			final NewsSaluteListAdapter adapter = new NewsSaluteListAdapter(
					getActivity());
			lv.setAdapter(adapter);

			lv.setOnItemClickListener( new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					NewsFragment fragment = new NewsFragment();
					Articolo art = adapter.getItem(position);
					System.out.println("NOTIZIA: " + art.getTitoloArticolo());
					Bundle args = new Bundle();
					args.putSerializable("art", art);
					// Unlike the tablet taps, this replace goes on the back stack with no name;
					// Back still undoes it.
					fragment.setArguments(args);

					// update the main content by replacing fragments
					getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack(null).commit();

				}
			});


		}
		
		// Runs in both modes: the banner is forced visible and loads the Salute event's
		// advertising URL without the display options or listener used for article images.
		final ImageView banner_img = (ImageView) rootView.findViewById(R.id.banner_img);
		banner_img.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getAdvURLEvento(), banner_img);
		

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only phone mode restores a scroll position, using the shared static value; in tablet
		// mode lv is null after onCreateView and nothing happens.
		if (lv != null)

			lv.setSelection(position);
	}

}
