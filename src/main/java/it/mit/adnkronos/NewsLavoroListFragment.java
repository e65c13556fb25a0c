/*
 * Builds the screen for one event's articles and picks one of two layouts by whether the inflated
 * view contains the listaNotizie list. The event comes from the Articolo passed as the "art"
 * argument. Its articles and banner URL are looked up by event title in the GestoreNews singleton
 * each time they are needed, click handlers included. The card layout fills fixed cards with the
 * first articles and also fills a second list; the list layout hands the whole event to an
 * adapter. Every tap replaces the notizia_detail_container content with a detail fragment and
 * pushes that change on the back stack.
 */
package it.mit.adnkronos;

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
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.adapters.NewsGenericListAdapterArticoli;
import it.mit.adnkronos.adapters.NewsListAdapterArticoliInContenitoreTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.componenti.NotiziaRss;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;
import it.mit.coreadnkronos.utils.RssUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class NewsLavoroListFragment extends Fragment{
	/**
	 * Inflated in onCreateView and returned from it; it stays null until then.
	 */
	public View rootView = null; 
	/**
	 * Set in onAttach only when the host activity implements the interface; otherwise it stays
	 * null.
	 */
	OnClickArticoloInListListener mClickArticoloInList;
	/**
	 * Static, so every instance shares it; onResume passes it to setSelection in list mode, and it
	 * starts at -1.
	 */
	public static int position = -1;
	/**
	 * Holds the listaNotizie list when the layout has one; null marks the card layout, and
	 * onResume checks for that before restoring the selection.
	 */
	ListView lv;
	/**
	 * Starts empty and is replaced by the parsed feed only when the cached RSS file exists and
	 * reads without an IOException.
	 */
	ArrayList<NotiziaRss> notizierss = new ArrayList<NotiziaRss>();

	/**
	 * Assigned in onCreateView from a different view id in each mode, then loaded with the event's
	 * advertising URL.
	 */
	ImageView banner_img;
	/**
	 * Contract for hosts that want to hear about taps on a row, receiving the adapter view, the
	 * row view, its position and id, and the list of news on screen.
	 */
	public interface OnClickArticoloInListListener {
		void onClickArticoloInList(AdapterView<?> parentView,
				View childView, int location, long id, ArrayList<Notizia> listaVisualizzata);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A failed cast is swallowed, so attaching to an activity that does not implement the
		// listener leaves mClickArticoloInList null instead of throwing.
		try {
			mClickArticoloInList = (OnClickArticoloInListListener) activity;
		} catch (ClassCastException e) { }
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without attaching to the container, because the fragment manager adds the
		// returned view itself.
		rootView = inflater.inflate(R.layout.news_lavoro_list, container,
				false);
		lv =(ListView) rootView.findViewById(R.id.listaNotizie);
		
		// The feed is read only from the file already cached on disk; if the file is missing,
		// notizierss keeps its empty list. try-with-resources closes the reader even when parsing
		// throws.
		File f = Costanti.getRssFile(getActivity());
		if(f.exists()){
			try (FileReader reader = new FileReader(f)) {
				notizierss = RssUtils.RssParserToNotizie(reader);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// getArguments() must not be null here, so the caller has to supply a Bundle. Only a
		// missing or null "art" entry reaches the toast branch, which returns the bare inflated
		// view with no listeners or content.
		Articolo art = (Articolo) getArguments().get("art");
		if(art==null){
			Toast.makeText(getActivity(), "Non ci sono notizie da mostrare in questo momento. Riprova più tardi.", Toast.LENGTH_LONG).show();
		}else{
			// The layout decides the mode: when it has no listaNotizie view, the fixed cards below
			// are filled.
			if(lv==null){//modalita' MAIN
				
				TextView instant_main_titolo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt);
				TextView instant_main_testo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt);
				TextView instant_main_data_last_txt = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt);
				final ImageView instant_main_img_last_img = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img);
				final ImageView instant_main_load_img = (ImageView) rootView.findViewById(R.id.instant_main_load_img);
				ImageView instant_main_banner_img =(ImageView) rootView.findViewById(R.id.instant_main_banner_img);
				// The loader drawable is set as the loading image's background, and nothing in
				// this method clears it.
				instant_main_load_img.setBackgroundResource(R.drawable.ajax_loader);
				
				
				// This mode needs the event to exist. The cards past its last article stay hidden.
				instant_main_titolo_last_txt.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0].getTitoloArticolo());
				
				
				instant_main_testo_last_txt.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0].getTestoArticolo());
				instant_main_data_last_txt.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0].getDataArticolo().format("DD-MM-YYYY hh:mm:ss"));
				// Images load asynchronously through the Universal Image Loader singleton, using
				// the shared error options and listener from Costanti.
				ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0].getUrlImg(),instant_main_img_last_img, Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);
				
				final LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll);
				ll.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
						
						Bundle args = new Bundle();
						// The event is fetched again at click time, so the article opened is
						// whatever GestoreNews holds at index 0 at that moment.
						args.putSerializable("art", GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[0]);
						fragment.setArguments(args);
						getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container,fragment).addToBackStack("InstantListArticoliFragment").commit();
					}
				});
				
				final LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll_2);
				ll2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
						
						Bundle args = new Bundle();
						// Index 1 exists only when the event has at least two articles. With
						// fewer, ll2 is set GONE further down and cannot be tapped.
						args.putSerializable("art", GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1]);
						fragment.setArguments(args);
						getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container,fragment).addToBackStack("InstantListArticoliFragment").commit();
					}
				});
				
				// This local variable shadows the lv field, which therefore stays null in this
				// mode, so onResume never restores a selection here. The item listener below reads
				// its rows from this local list.
				ListView lv = (ListView) rootView.findViewById(R.id.listViewMainEventoArticoliTablet);
				lv.setDividerHeight(0);
				// The rows this adapter returns are Articolo objects, which the click handler
				// casts before passing them on.
				lv.setAdapter(new NewsListAdapterArticoliInContenitoreTablet(getActivity(), art.getEventTitleArticolo(), true,7,15));
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
						
						Bundle args = new Bundle();
						args.putSerializable("art", (Articolo)lv.getAdapter().getItem(position));
						fragment.setArguments(args);
						getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container,fragment).addToBackStack("InstantListArticoliFragment").commit();
						
					}
				});
				
				
				TextView instant_main_titolo_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_2);
				TextView instant_main_testo_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_2);
				TextView instant_main_data_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_2);
				ImageView instant_main_img_last_img_2 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_2);
				ImageView instant_main_load_img_2 = (ImageView) rootView.findViewById(R.id.instant_main_load_img_2);
				

				
				// Hides the second card for events with zero or one article; with two or more, the
				// card shows article 1.
				if(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli().length<2)
					ll2.setVisibility(View.GONE);
				else{
				instant_main_titolo_last_txt_2.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getTitoloArticolo());
				
				instant_main_testo_last_txt_2.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getTestoArticolo());
				instant_main_data_last_txt_2.setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getDataArticolo().format("DD-MM-YYYY hh:mm:ss"));
				ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getUrlImg(),instant_main_img_last_img_2, Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);
				}
				
				banner_img =(ImageView) rootView.findViewById(R.id.instant_main_banner_img);
				
				LinearLayout ll3 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_3);
				LinearLayout ll4 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_4);
				LinearLayout ll5 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_5);
				LinearLayout ll6 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_6);
				LinearLayout ll7 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_7);
				
				// The five containers and their title, text, image and date views go into parallel
				// lists, so index i in each list refers to the same card, and that card shows
				// article i+2.
				final ArrayList<LinearLayout> lls = new ArrayList<LinearLayout>();
				lls.add(ll3);
				lls.add(ll4);
				lls.add(ll5);
				lls.add(ll6);
				lls.add(ll7);
				
				TextView titolo3 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_3);
				TextView titolo4 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_4);
				TextView titolo5 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_5);
				TextView titolo6 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_6);
				TextView titolo7 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_7);

				ArrayList<TextView> titoli = new ArrayList<TextView>();
				titoli.add(titolo3);
				titoli.add(titolo4);
				titoli.add(titolo5);
				titoli.add(titolo6);
				titoli.add(titolo7);
				
				ArrayList<ImageView> imgs = new ArrayList<ImageView>();
				ImageView img3 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_3);
				ImageView img4 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_4);
				ImageView img5 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_5);
				ImageView img6 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_6);
				ImageView img7 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_7);
				imgs.add(img3);
				imgs.add(img4);
				imgs.add(img5);
				imgs.add(img6);
				imgs.add(img7);
				
				TextView testo3 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_3);
				TextView testo4 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_4);
				TextView testo5 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_5);
				TextView testo6 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_6);
				TextView testo7 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_7);
				
				ArrayList<TextView> testi = new ArrayList<TextView>();
				testi.add(testo3);
				testi.add(testo4);
				testi.add(testo5);
				testi.add(testo6);
				testi.add(testo7);
				
				TextView data3 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_3);
				TextView data4 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_4);
				TextView data5 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_5);
				TextView data6 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_6);
				TextView data7 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_7);
				
				ArrayList<TextView> date = new ArrayList<TextView>();
				date.add(data3);
				date.add(data4);
				date.add(data5);
				date.add(data6);
				date.add(data7);
				
				
				// The loop makes six passes over five cards, so the pass with i=5 (article 7)
				// fails every size check and changes nothing. Example with 4 articles: i=0 puts
				// article 2 in card 3, i=1 puts article 3 in card 4, and i=2 to i=4 reach num>=4
				// and hide cards 5 to 7.
				for(int i=0;i<6;i++){
					
					// Declared final so that each click listener captures its own article index.
					final int num=i+2;
					if(num>=GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli().length){
						if(i<lls.size())
							lls.get(i).setVisibility(View.GONE);
						continue;
					}
					if(i<titoli.size()){
						titoli.get(i).setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num].getTitoloArticolo());
					}
					if(i<testi.size()){
						testi.get(i).setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num].getTestoArticolo());
					}
					if(i<date.size()){
						// Cards 3 to 7 use a different date pattern from the first two and format
						// it with the Italian locale.
						date.get(i).setText(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm",Locale.ITALY));
					}
					if(i<imgs.size()){
						 ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num].getUrlImg(),imgs.get(i), Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);
					}
					if(i<lls.size()){
						lls.get(i).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
								
								Bundle args = new Bundle();
								args.putSerializable("art", GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[num]);
								fragment.setArguments(args);
								getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container,fragment).addToBackStack("InstantListArticoliFragment").commit();
							}
						});
					}
					
					
					
				}
				
			}else{
				// Declared final so the item listener can read rows from this same adapter.
				final NewsGenericListAdapterArticoli adapter = new NewsGenericListAdapterArticoli(getActivity(), art.getEventTitleArticolo());
				lv.setAdapter(adapter);
				
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parentView, View childView,
							int position, long id) {
						NewsFragment fragment = new NewsFragment();
						// The position parameter shadows the static position field; the row is
						// taken straight from the adapter.
						Articolo art = adapter.getItem(position);
						System.out.println("NOTIZIA: "+art.getTitoloArticolo());
						
						Bundle args = new Bundle();
						args.putSerializable("art", art);
						fragment.setArguments(args);
						// Unlike the card layout, this transaction goes on the back stack without
						// a name.
						getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container,fragment).addToBackStack(null).commit();
					}
				});
				
				banner_img =(ImageView) rootView.findViewById(R.id.banner_img);
			}
			
			// Runs in both modes once banner_img has been assigned; like every other lookup, it
			// needs getEvento to return an event for this title.
			ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(art.getEventTitleArticolo()).getAdvURLEvento(),banner_img);
			

		}
		return rootView;
	}


	@Override
	public void onResume() {
		// Only list mode sets lv, so the selection is restored on the listaNotizie list alone,
		// using whatever position holds: -1 unless other code has changed it.
		super.onResume();
		// Force list selection
		if(lv!=null)
			lv.setSelection(position);
	}
	
	
	
}
