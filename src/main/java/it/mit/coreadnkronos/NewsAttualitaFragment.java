/*
 * Builds the Attualità section screen in one of two layouts, chosen by whether
 * news_attualita_articoli_frame is present. Without that frame, it fills two featured panels from
 * articles 0 and 1 of the Attualità event held by GestoreNews, and it fills a list of that event's
 * articles. Each tap opens a NewsContenitoreArticoliFragment in the detail container. With the
 * frame, it embeds a NewsAttualitaArticoliListFragment there instead. Both layouts then embed the
 * scrolling NewsAttualitaUltimoraListFragment and load the event's banner image.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.adapters.NewsListAdapterArticoli;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.Locale;

public class NewsAttualitaFragment extends Fragment {

	/**
	 * Set in whichever layout branch runs, and read after the branches to load the banner.
	 */
	ImageView news_attualita_banner_img;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.news_attualita, container,
				false);
		// The child manager puts the embedded list fragments inside this fragment's own view.
		FragmentManager fm = getChildFragmentManager();
		
		// The layout without the articoli frame carries the two featured panels and the article
		// list.
		if (rootView.findViewById(R.id.news_attualita_articoli_frame) == null) {
			

			TextView instant_main_titolo_last_txt = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt);
			TextView instant_main_testo_last_txt = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt);
			TextView instant_main_data_last_txt = (TextView) rootView
					.findViewById(R.id.instant_main_data_last_txt);
			ImageView instant_main_img_last_img = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img);

			final ImageView instant_main_load_img = (ImageView) rootView
					.findViewById(R.id.instant_main_load_img);

			final ImageView instant_main_banner_img = (ImageView) rootView
					.findViewById(R.id.instant_main_banner_img);

			instant_main_load_img.setBackgroundResource(R.drawable.ajax_loader);

			// The Attualità event must hold at least two articles, because indexes 0 and 1 are
			// read directly here and below.
			instant_main_titolo_last_txt.setText(GestoreNews.getInstance()
					.getEvento(
							Costanti.NEWS_SEZIONE.Attualità.name())
					.getArticoli()[0].getTitoloArticolo());
			instant_main_testo_last_txt.setText(GestoreNews.getInstance()
					.getEvento(
							Costanti.NEWS_SEZIONE.Attualità.name())
					.getArticoli()[0].getTestoArticolo());
			instant_main_data_last_txt.setText(GestoreNews.getInstance()
					.getEvento(
							Costanti.NEWS_SEZIONE.Attualità.name())
					.getArticoli()[0].getDataArticolo().format(
							"DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

			// displayImage loads asynchronously, so the text is shown before the picture arrives.
			ImageLoader.getInstance().displayImage(
					GestoreNews.getInstance()
							.getEvento(
									Costanti.NEWS_SEZIONE.Attualità.name())
							.getArticoli()[0].getUrlImg(),
					instant_main_img_last_img,
					Costanti.displayImageOptions_ERRORE,
					Costanti.imgLoadListener);

			LinearLayout ll = (LinearLayout) rootView
					.findViewById(R.id.instant_main_art1_ll);
			ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();

					Bundle args = new Bundle();
					// The article is fetched again at click time, not taken from what the panel
					// showed when it was filled.
					args.putSerializable("art", GestoreNews.getInstance()
							.getEvento(Costanti.NEWS_SEZIONE.Attualità.name())
							.getArticoli()[0]);
					fragment.setArguments(args);

					// getFragmentManager is the manager that holds this fragment, so the detail
					// container is looked up there and not among the child frames. Back pops to
					// the entry named "InstantListArticoliFragment".
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("InstantListArticoliFragment")
							.commit();
				}
			});

			LinearLayout ll2 = (LinearLayout) rootView
					.findViewById(R.id.instant_main_art1_ll_2);
			ll2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();

					Bundle args = new Bundle();
					// Same flow as the first panel, but for the article at index 1.
					args.putSerializable("art", GestoreNews.getInstance()
							.getEvento(Costanti.NEWS_SEZIONE.Attualità.name())
							.getArticoli()[1]);
					fragment.setArguments(args);

					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("InstantListArticoliFragment")
							.commit();
				}
			});

			final ListView lv = (ListView) rootView
					.findViewById(R.id.listViewMainEventoArticoliTablet);

			// The adapter is keyed by the section's enum name, the same string passed to
			// getEvento.
			lv.setAdapter(new NewsListAdapterArticoli(getActivity(),
					Costanti.NEWS_SEZIONE.Attualità.name(), true));

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
										int position, long id) {
					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();

					Bundle args = new Bundle();
					// The adapter must return Articolo items, or this cast throws
					// ClassCastException.
					args.putSerializable("art",
							(Articolo) lv.getAdapter().getItem(position));
					fragment.setArguments(args);

					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("InstantListArticoliFragment")
							.commit();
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

			final ImageView instant_main_load_img_2 = (ImageView) rootView
					.findViewById(R.id.instant_main_load_img_2);

			// The second panel is filled from article 1 in the same way as the first panel.
			instant_main_titolo_last_txt_2.setText(GestoreNews.getInstance()
					.getEvento(
							Costanti.NEWS_SEZIONE.Attualità.name())
					.getArticoli()[1].getTitoloArticolo());
			instant_main_testo_last_txt_2.setText(GestoreNews.getInstance()
					.getEvento(
							Costanti.NEWS_SEZIONE.Attualità.name())
					.getArticoli()[1].getTestoArticolo());
			instant_main_data_last_txt_2.setText(GestoreNews.getInstance()
					.getEvento(
							Costanti.NEWS_SEZIONE.Attualità.name())
					.getArticoli()[1].getDataArticolo().format(
							"DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

			ImageLoader.getInstance().displayImage(
					GestoreNews.getInstance()
							.getEvento(
									Costanti.NEWS_SEZIONE.Attualità.name())
							.getArticoli()[1].getUrlImg(),
					instant_main_img_last_img_2,
					Costanti.displayImageOptions_ERRORE,
					Costanti.imgLoadListener);

			news_attualita_banner_img = (ImageView) rootView
					.findViewById(R.id.instant_main_banner_img);
		} else{
			// In this layout the article list is a separate fragment placed in the frame, and it
			// reads the RSS file itself.
			NewsAttualitaArticoliListFragment fragment = new NewsAttualitaArticoliListFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.news_attualita_articoli_frame, fragment);
			ft.commit();
			
			news_attualita_banner_img = (ImageView) rootView
					.findViewById(R.id.news_attualita_banner_img);
		}

		// Committed in both layouts, in its own transaction.
		NewsAttualitaUltimoraListFragment fragment = new NewsAttualitaUltimoraListFragment();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.news_attualita_ultimora_frame, fragment);
		ft.commit();
		
		// Runs after the branches, because only then does news_attualita_banner_img point at the
		// banner view of the layout in use.
		ImageLoader.getInstance().displayImage(
				GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getAdvURLEvento(),
				news_attualita_banner_img, Costanti.imgLoadListener_CENTER_INSIDE);

		return rootView;
	}

}
