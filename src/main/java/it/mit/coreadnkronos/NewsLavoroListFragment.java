/*
 * Shows the articles of the event that the "art" argument belongs to, in one of two layouts,
 * chosen by whether the inflated view contains a listaNotizie list. With that list (phone), a
 * generic adapter fills it and a tap opens a NewsFragment for the tapped article. Without it
 * (tablet), fixed boxes show articles at indexes 0 to 6, a second list is filled by its own
 * adapter, and a tap opens a NewsContenitoreArticoliFragment. Every article lookup goes through
 * the GestoreNews singleton keyed by the event title, and both layouts end by loading the event's
 * banner image. The list stored in a field by the phone branch is the one that onResume later
 * scrolls.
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
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.adapters.NewsGenericListAdapterArticoli;
import it.mit.coreadnkronos.adapters.NewsListAdapterArticoliInContenitoreTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.componenti.NotiziaRss;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;
import it.mit.coreadnkronos.utils.RssUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Fragment con la lista degli articoli di un evento
 */
public class NewsLavoroListFragment extends Fragment {

	/**
	 * Static, so every instance shares it. This class only reads it, in onResume, as the row to
	 * scroll the phone list to. The item click handlers below have their own position parameter,
	 * which shadows this field and never changes it.
	 */
	public static int position = -1;
	
	/**
	 * Static, so each onCreateView overwrites it with the newest inflated view, and every instance
	 * shares that one reference.
	 */
	public static View rootView;
	OnClickArticoloInListListener mClickArticoloInList;

	/**
	 * Set only in the phone branch. The tablet branch declares a local of the same name, so this
	 * field stays null there and onResume skips the scroll.
	 */
	ListView lv;
	/**
	 * Starts empty and is replaced only when the RSS file exists and can be opened for parsing.
	 */
	ArrayList<NotiziaRss> notizierss = new ArrayList<NotiziaRss>();
	ImageView banner_img;

	/**
	 * Callback a host activity can implement to learn of a tap on a list row; it receives the
	 * usual adapter view arguments plus a list of Notizia.
	 */
	public interface OnClickArticoloInListListener {
		public void onClickArticoloInList(AdapterView<?> parent, View view, int pos, long id, ArrayList<Notizia> notiziearraylist);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the container activity doesn't implement the callback
		// interface, the listener simply stays null
		try {
			mClickArticoloInList = (OnClickArticoloInListListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.news_lavoro_list, container, false);

		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		// A missing file, or one that fails to open, leaves notizierss empty; only the stack trace
		// is printed.
		File f = Costanti.getRssFile(getActivity());
		if (f.exists()) {
			try {
				FileReader fl = new FileReader(f);
				notizierss = RssUtils.RssParserToNotizie(fl);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		// The fragment must be given a bundle holding an Articolo under "art". Its event title is
		// the key for every GestoreNews lookup below. A missing bundle fails on this line, and a
		// missing entry fails at the first getEventTitleArticolo call.
		Articolo art = (Articolo) this.getArguments().get("art");

		if (lv == null) {
			// vuol dire che siamo in una view articoli di tablet!
			TextView instant_main_titolo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt);
			TextView instant_main_testo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt);
			TextView instant_main_data_last_txt = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt);
			ImageView instant_main_img_last_img = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img);
			ImageView instant_main_load_img = (ImageView) rootView.findViewById(R.id.instant_main_load_img);
			ImageView instant_main_banner_img = (ImageView) rootView.findViewById(R.id.instant_main_banner_img);
			instant_main_load_img.setBackgroundResource(R.drawable.ajax_loader);

			// This branch reads articoli[0] through articoli[6] of the event. The event needs at
			// least one article (its last one is the "art" argument); a box beyond the event's
			// articles is hidden below and reads nothing.
			instant_main_titolo_last_txt.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0].getTitoloArticolo());
			instant_main_testo_last_txt.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0].getTestoArticolo());
			instant_main_data_last_txt.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0].getDataArticolo().format("DD-MM-YYYY hh:mm:ss"));
			ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0].getUrlImg(), instant_main_img_last_img, Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);

			LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll);
			// The event is looked up again at tap time, so the tap opens whatever article is at
			// index 0 at that moment. The new fragment replaces notizia_detail_container and the
			// change is pushed on the back stack, so Back returns to this view.
			ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0]);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit(); 
				}
			});

			LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll_2);
			ll2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1]);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit(); 
				}
			});
			
			final ListView lv = (ListView) rootView.findViewById(R.id.listViewMainEventoArticoliTablet);
			// The rows come from the adapter, which is built from the event title and fixed
			// arguments. Tapping a row opens the item the adapter returns for it.
			lv.setAdapter(new NewsListAdapterArticoliInContenitoreTablet(getActivity(), art.getEventTitleArticolo(), true, 7, 15));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
					Bundle args = new Bundle();
					// The cast requires the adapter's getItem to return an Articolo.
					Articolo art = (Articolo) lv.getAdapter().getItem(position);
					args.putSerializable("art", art);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit(); 					
				}
			});
			
			TextView instant_main_titolo_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_2);
			TextView instant_main_testo_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_2);
			TextView instant_main_data_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_2);
			ImageView instant_main_img_last_img_2 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_2);
			ImageView instant_main_load_img_2 = (ImageView) rootView.findViewById(R.id.instant_main_load_img_2);

			// An event with one article has no second box: it is hidden, so its tap can't read
			// index 1 either.
			if (GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli().length > 1) {
			instant_main_titolo_last_txt_2.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getTitoloArticolo());
			instant_main_testo_last_txt_2.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getTestoArticolo());
			instant_main_data_last_txt_2.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getDataArticolo().format("DD-MM-YYYY hh:mm:ss"));
			ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getUrlImg(), instant_main_img_last_img_2, Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);
			} else
				ll2.setVisibility(View.INVISIBLE);
			
			// This is the same view as the local instant_main_banner_img above. It is stored in
			// the field so the banner code after the branch can load it.
			banner_img = (ImageView) rootView.findViewById(R.id.instant_main_banner_img);
			
			LinearLayout ll3 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_3);
			LinearLayout ll4 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_4);
			LinearLayout ll5 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_5);
			LinearLayout ll6 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_6);
			LinearLayout ll7 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_7);
			// The boxes for the third to seventh articles go into four parallel lists built in the
			// same order, so index i of each list belongs to the same box.
			ArrayList<LinearLayout> lls = new ArrayList<LinearLayout>();
			lls.add(ll3);lls.add(ll4);lls.add(ll5);lls.add(ll6);lls.add(ll7);
			
			TextView titolo3 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_3);
			TextView titolo4 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_4);
			TextView titolo5 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_5);
			TextView titolo6 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_6);
			TextView titolo7 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_7);
			ArrayList<TextView> titoli = new ArrayList<TextView>();
			titoli.add(titolo3);titoli.add(titolo4);titoli.add(titolo5);titoli.add(titolo6);titoli.add(titolo7);
			
			TextView testo3 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_3);
			TextView testo4 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_4);
			TextView testo5 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_5);
			TextView testo6 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_6);;
			TextView testo7 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_7);;
			ArrayList<TextView> testi = new ArrayList<TextView>();
			testi.add(testo3);testi.add(testo4);testi.add(testo5);testi.add(testo6);testi.add(testo7);
			
			TextView data3 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_3);
			TextView data4 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_4);
			TextView data5 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_5);
			TextView data6 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_6);
			TextView data7 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_7);
			ArrayList<TextView> date = new ArrayList<TextView>();
			date.add(data3);date.add(data4);date.add(data5);date.add(data6);date.add(data7);
			
			// The loop makes six passes over five boxes, and num = i + 2 maps box i to an article
			// index. The size checks make the last pass (i = 5, num = 7) touch nothing. For an
			// event with four articles: passes 0 and 1 fill the third and fourth boxes with
			// indexes 2 and 3, passes 2 to 4 hide the fifth to seventh boxes, and pass 5 does
			// nothing.
			for (int i = 0 ; i < 6 ; i++){
				// A fresh final variable on each pass, so each box's click listener keeps its own
				// article index.
				final int num = i + 2;
				// A box past the event's last article is hidden and reads nothing.
				if (i < lls.size() && num >= GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli().length) {
					// A hidden box skips the rest of the pass, so it gets neither text nor a click
					// listener.
					lls.get(i).setVisibility(View.INVISIBLE);
					continue;
				}
				// gli articoli dal terzo in poi; qui ne facciamo solo 5.
				if (i < titoli.size())
					titoli.get(i).setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num].getTitoloArticolo());
				if (i < testi.size())
					testi.get(i).setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num].getTestoArticolo());
				// These boxes use a different date pattern from the first two, and format it with
				// the Italian locale.
				if (i < date.size())
					date.get(i).setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
				// As with the first two boxes, the listener looks the event up again when tapped
				// and opens the article at num in the tablet container.
				if (i < lls.size())
					lls.get(i).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
							Bundle args = new Bundle();
							args.putSerializable("art", GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num]);
							fragment.setArguments(args);
							getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit(); 
						}
					});
				
			}		
			
		} else {
			//siamo in article or signal list view cellulare!
			final NewsGenericListAdapterArticoli adapter = new NewsGenericListAdapterArticoli(getActivity(), art.getEventTitleArticolo());
			// The adapter is built from the event title alone. Because it is final, the click
			// handler can read the tapped row back from the same adapter.
			lv.setAdapter(adapter);

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Unlike the tablet branch, this opens a NewsFragment and adds the transaction
					// to the back stack with no name.
					NewsFragment fragment = new NewsFragment();
					//passo la notizia al fragment seg.
					Articolo art = adapter.getItem(position);
				
					// Prints the tapped article's title to standard output before navigating.
					System.out.println("NOTIZIA: " + art.getTitoloArticolo());
					Bundle args = new Bundle();
					args.putSerializable("art", art);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack(null).commit();
				}
			});
			
			// The phone layout keeps its banner under a different id from the tablet one.
			banner_img = (ImageView) rootView.findViewById(R.id.banner_img);
		}

		// Both branches set banner_img before this point, so in either layout the banner is made
		// visible and loaded from the URL given by the event's getAdvURLEvento.
		banner_img.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getAdvURLEvento(), banner_img);				
		
		return rootView;
	}


	@Override
	public void onResume() {
		super.onResume();
		// lv is non-null only after the phone branch, so the tablet layout is never scrolled; the
		// phone list is moved to the static position.
		if (lv != null)
			lv.setSelection(position);
	}

}
