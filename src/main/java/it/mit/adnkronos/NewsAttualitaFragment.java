/*
 * Builds the Attualità news section, and picks its layout by whether the inflated view has
 * news_attualita_articoli_frame. Without that frame, it fills two preview cards from articles 0
 * and 1 of the Attualità event held by the GestoreNews singleton, binds a NewsListAdapterArticoli
 * list, and opens NewsContenitoreArticoliFragment on taps. With the frame, it nests
 * NewsAttualitaArticoliListFragment instead. Both layouts nest NewsAttualitaUltimoraListFragment
 * in news_attualita_ultimora_frame. Both also load the event's advertisement image into
 * news_attualita_banner_img, which each branch points at a different view id. GestoreNews is read
 * again on each access, including inside click listeners, so a tap uses the data held at that
 * moment.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.adapters.NewsListAdapterArticoli;
import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

public class NewsAttualitaFragment extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.news_attualita, container,

				false);
		
		// One child manager serves both the articles transaction and the ultimora transaction
		// below, so both fragments live inside this one.
		FragmentManager fm = getChildFragmentManager();
		// se non c'è il FrameLayout delle news di attualità allora è presente il layout del telefono quindi è necessario caricare l'avviso breve.
		if (rootView.findViewById(R.id.news_attualita_articoli_frame) == null){
			TextView instant_main_titolo_last_txt = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt);
			TextView instant_main_testo_last_txt = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt);
			TextView instant_main_data_last_txt = (TextView) rootView
					.findViewById(R.id.instant_main_data_last_txt);
			ImageView instant_main_img_last_img = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img);
			ImageView instant_main_load_img = (ImageView) rootView
					.findViewById(R.id.instant_main_load_img);

			ImageView instant_main_banner_img = (ImageView) rootView
					.findViewById(R.id.instant_main_banner_img);

			
			
			// Sets the loading animation drawable as the background of the load image view.
			instant_main_load_img.setBackgroundResource(R.drawable.ajax_loader);
			// Zero articles shows a toast. The else branch also reads getArticoli()[1] for the
			// second card, which stays hidden when there is a single article.
			if (GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli().length == 0)
				Toast.makeText(
						getActivity(),
						"Non ci sono notizie da mostrare in questo momento. Riprova più tardi.",
						Toast.LENGTH_LONG).show();
			// Quindi popolo l'avviso breve e imposto i listener
			else{
				// Card one always shows article 0; this branch runs only when the array has at
				// least one element.
				instant_main_titolo_last_txt.setText(GestoreNews.getInstance()
						.getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[0].getTitoloArticolo());
				instant_main_testo_last_txt.setText(GestoreNews.getInstance()
						.getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[0].getTestoArticolo());
				instant_main_data_last_txt.setText(GestoreNews.getInstance()
						.getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[0].getDataArticolo()
						.format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
	
				// The image loads asynchronously, using the error display options and the shared
				// load listener from Costanti.
				ImageLoader.getInstance().displayImage(
						GestoreNews.getInstance()
								.getEvento(Costanti.NEWS_SEZIONE.Attualità.name())
								.getArticoli()[0].getUrlImg(),
						instant_main_img_last_img, Costanti.displayImageOptions_ERRORE,
						Costanti.imgLoadListener);
						
				LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll);
				// The article is read from GestoreNews at click time, not captured here, so a
				// refresh between building the view and the tap opens the current first article.
				ll.setOnClickListener(new View.OnClickListener() {
		
					public void onClick(View v) {
						NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
						
						// passo la notizia al fragment
						Bundle args = new Bundle();
						args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[0]);
						fragment.setArguments(args);
						// The named back stack entry lets Back return from the article container
						// to this section.
						getFragmentManager().beginTransaction()
						.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit();
					}
				});
				
				LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll_2);
				ll2.setOnClickListener(new View.OnClickListener() {
		
					public void onClick(View v) {
						NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
						
						// passo la notizia al fragment
						Bundle args = new Bundle();
						args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[1]);
						fragment.setArguments(args);
						getFragmentManager().beginTransaction()
						.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit();
					}
				});
				
				final ListView lv = (ListView) rootView.findViewById(R.id.listViewMainEventoArticoliTablet);
				// A divider height of 0 removes the space between rows.
				lv.setDividerHeight(0);
				lv.setAdapter(new NewsListAdapterArticoli(getActivity(),
						Costanti.NEWS_SEZIONE.Attualità.name(), true));
				
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
						NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
						Bundle args = new Bundle();
						// The cast requires NewsListAdapterArticoli.getItem to return an Articolo;
						// anything else throws ClassCastException on tap.
						args.putSerializable("art", (Articolo)lv.getAdapter().getItem(i));
						fragment.setArguments(args);
						getFragmentManager().beginTransaction()
						.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment").commit();
		
					}
				});
				
				
				TextView instant_main_titolo_last_txt_2 = (TextView) rootView
						.findViewById(R.id.instant_main_titolo_last_txt_2);
				TextView instant_main_testo_last_txt_2 = (TextView) rootView
						.findViewById(R.id.instant_main_testo_last_txt_2);
				TextView instant_main_data_last_txt_2 = (TextView) rootView
						.findViewById(R.id.instant_main_data_last_txt_2);
				ImageView instant_main_img_last_img_2 = (ImageView) rootView
						.findViewById(R.id.instant_main_img_last_img_2);
				ImageView instant_main_load_img_2 = (ImageView) rootView
						.findViewById(R.id.instant_main_load_img_2);
				
				// With exactly one article, the second card is set to GONE, so it takes no space,
				// and its views are never filled. With two or more, it shows article 1.
				if (GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli().length < 2)
					ll2.setVisibility(View.GONE);
				else{
				instant_main_titolo_last_txt_2.setText(GestoreNews.getInstance()
						.getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[1].getTitoloArticolo());
				instant_main_testo_last_txt_2.setText(GestoreNews.getInstance()
						.getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[1].getTestoArticolo());
				instant_main_data_last_txt_2.setText(GestoreNews.getInstance()
						.getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getArticoli()[1].getDataArticolo()
						.format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
	
				ImageLoader.getInstance().displayImage(
						GestoreNews.getInstance()
								.getEvento(Costanti.NEWS_SEZIONE.Attualità.name())
								.getArticoli()[1].getUrlImg(),
						instant_main_img_last_img_2, Costanti.displayImageOptions_ERRORE,
						Costanti.imgLoadListener);
				}
				
				Button button1_ = (Button) rootView.findViewById(R.id.button1_);
				// Wired only in the non-empty branch: with zero articles, the button gets no
				// listener. The cast requires a MainActivity host.
				button1_.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						((MainActivity) getActivity()).refreshAll();
					}
				});
			}
			// catturo l'immagine della pubblicità dell'Attualità
			news_attualita_banner_img = (ImageView) rootView.findViewById(R.id.instant_main_banner_img);
		} else {
			// The tablet frame exists, so the article list comes from a nested fragment instead of
			// the preview cards.
			NewsAttualitaArticoliListFragment fragmentArticoli = new NewsAttualitaArticoliListFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.news_attualita_articoli_frame, fragmentArticoli);
			ft.commit();
			// In this layout the banner has its own id, unlike the instant_main_banner_img used in
			// the other branch.
			news_attualita_banner_img = (ImageView) rootView.findViewById(R.id.news_attualita_banner_img);
		}
		
		// Loaded in both layouts, so each layout must provide news_attualita_ultimora_frame.
		NewsAttualitaUltimoraListFragment fragment = new NewsAttualitaUltimoraListFragment();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.news_attualita_ultimora_frame, fragment);
		// commit() is asynchronous: the nested fragment is added later, and the banner load that
		// follows does not wait for it.
		ft.commit();
		
		// Schizzo l'immagine
		ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getAdvURLEvento(), news_attualita_banner_img, Costanti.imgLoadListener_CENTER_INSIDE);

		return rootView;
	}

	// Questa Imageview è tablet dependent
	ImageView news_attualita_banner_img;

}
