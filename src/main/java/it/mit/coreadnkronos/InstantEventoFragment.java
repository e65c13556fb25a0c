/*
 * Builds the event's main screen around one article: the article passed as "art" (or an empty
 * Articolo when none is passed) fills the headline box, and the event found by that article's
 * title in GestoreEventi supplies the banner and the photo and video previews. Whether
 * frame_list_articoli exists in the inflated layout decides the mode: with it, a second-article
 * box, an article list and a button are wired up; without it, the headline box opens the article
 * list. Every tap builds a new fragment with an "art" argument and replaces
 * notizia_detail_container, adding the step to the back stack so Back returns here.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.adapters.InstantListAdapterArticoliTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

/**
 * Questa classe implementa il comportamento della finestra principale 
 */
public class InstantEventoFragment extends Fragment {

	/**
	 * Article shown in the headline box; the click listeners read it when tapped, and its event
	 * title drives every GestoreEventi lookup below.
	 */
	Articolo art;
	/**
	 * Non-null only when the inflated layout holds the side article list, which is how tablet mode
	 * is told apart from phone mode.
	 */
	FrameLayout fl;

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.instant_evento_main, container, false);
		// Without arguments an empty Bundle is set so the read below yields null instead of
		// throwing, and art then becomes a blank Articolo.
		if (getArguments() == null) {
			Bundle args = new Bundle();
			setArguments(args);
		}
		art = (Articolo) getArguments().get("art");
		if (art == null) {
			art = new Articolo();
		}
		LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll);

		/*
		 * Vedo se esiste il contenitore 2 (solo tablet, il frame dove
		 * inserisco la lista degli articoli posizionato a destra)
		 */
		fl = (FrameLayout) rootView.findViewById(R.id.frame_list_articoli);
		if (fl != null) {
			/*Se esiste il contenitore per gli articoli, vuol dire che sono su tablet; carico il fragment dentro
			il fragmentManager acceso*/
			Button btn = (Button) rootView.findViewById(R.id.button1);
			// The button opens the full article list, passing art only so that list can find the
			// event from its title.
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InstantListArticoliFragment ifa = new InstantListArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", art);
					ifa.setArguments(args);
					android.support.v4.app.FragmentManager fm = getFragmentManager();
					android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
					// replace removes what notizia_detail_container holds, this screen included;
					// the back-stack entry restores it on Back.
					ft.replace(R.id.notizia_detail_container, ifa);
					ft.addToBackStack("InstantListArticoliFragment");
					ft.commit();			
			}});
			
			// In tablet mode the headline box opens the container with the event's first article
			// rather than with art itself.
			ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InstantContenitoreArticoliFragment ifa = new InstantContenitoreArticoliFragment();
					Bundle args = new Bundle();
					// Index 0 here and index 1 in ll2 and in the second-article setup; with one
					// article the second box is hidden below, so index 1 is never read.
					args.putSerializable("art", GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo())
							.getArticoli()[0]);
					ifa.setArguments(args);
					android.support.v4.app.FragmentManager fm = getFragmentManager();
					android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.notizia_detail_container, ifa);
					ft.addToBackStack("InstantListArticoliFragment");
					ft.commit();
				}
			});
			LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll_2);

			ll2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InstantContenitoreArticoliFragment ifa = new InstantContenitoreArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo())
							.getArticoli()[1]);
					ifa.setArguments(args);
					android.support.v4.app.FragmentManager fm = getFragmentManager();
					android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.notizia_detail_container, ifa);
					ft.addToBackStack("InstantListArticoliFragment");

					ft.commit();
				}
			});

			final ListView lv = (ListView) rootView.findViewById(R.id.listViewMainEventoArticoliTablet);
			lv.setAdapter(new InstantListAdapterArticoliTablet(getActivity(), art.getEventTitleArticolo(), true));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					InstantContenitoreArticoliFragment ifa = new InstantContenitoreArticoliFragment();
					Bundle args = new Bundle();
					// Unlike the two boxes, a list tap passes the adapter's own item for the row,
					// so no index into the event's array is assumed here.
					args.putSerializable("art", (Articolo) lv.getAdapter().getItem(position));
					ifa.setArguments(args);
					android.support.v4.app.FragmentManager fm = getFragmentManager();
					android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.notizia_detail_container, ifa);
					ft.addToBackStack("InstantListArticoliFragment");
					ft.commit();
				}

			});


			/* SETUP SECONDO ARTICOLO */

			TextView instant_main_titolo_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_2);
			TextView instant_main_testo_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_2);
			TextView instant_main_data_last_txt_2 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_2);
			ImageView instant_main_img_last_img_2 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_2);
			ImageView instant_main_load_img_2 = (ImageView) rootView.findViewById(R.id.instant_main_load_img_2);

			// Each setter repeats the singleton lookup. All of them read the same article at index
			// 1. An event with one article has no second box: it is hidden, so its tap can't read
			// index 1 either.
			if (GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli().length > 1) {
			instant_main_titolo_last_txt_2.setText(GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getTitoloArticolo());
			instant_main_testo_last_txt_2.setText(GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getTestoArticolo());
			instant_main_data_last_txt_2.setText(GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

			ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getArticoli()[1].getUrlImg(), instant_main_img_last_img_2, Costanti.displayImageOptions_ERRORE,
					Costanti.imgLoadListener);
			} else
				ll2.setVisibility(View.INVISIBLE);


		} else {
			/*
			 * Se non esiste il contenitore per gli articoli, vuol dire che
			 * sono su smartphone.
			 */
			ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// On phone there is no second box or side list; the headline box opens the
					// full list directly, which finds the event through art's title.
					InstantListArticoliFragment ifa = new InstantListArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", art);
					ifa.setArguments(args);
					android.support.v4.app.FragmentManager fm = getFragmentManager();
					android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.notizia_detail_container, ifa);
					ft.addToBackStack("InstantListArticoliFragment");
					ft.commit();
				}
			});
		}

		TextView instant_main_titolo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt);
		TextView instant_main_testo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt);
		TextView instant_main_data_last_txt = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt);
		ImageView instant_main_img_last_img = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img);
		ImageView instant_main_load_img = (ImageView) rootView.findViewById(R.id.instant_main_load_img);
		ImageView instant_main_banner_img = (ImageView) rootView.findViewById(R.id.instant_main_banner_img);

		ImageView instant_main_photo_img = (ImageView) rootView.findViewById(R.id.instant_main_photo_img);
		ImageView instant_main_video_img = (ImageView) rootView.findViewById(R.id.instant_main_video_img);
		instant_main_load_img.setBackgroundResource(R.drawable.ajax_loader);

		instant_main_titolo_last_txt.setText(art.getTitoloArticolo());
		instant_main_testo_last_txt.setText(art.getTestoArticolo());
		instant_main_data_last_txt.setText(art.getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

		ImageLoader.getInstance().displayImage(art.getUrlImg(), instant_main_img_last_img, Costanti.displayImageOptions_ERRORE,
				Costanti.imgLoadListener);

		GestoreEventi.getInstance().getEventi();

		// Only the banner load is guarded: a failed lookup or load prints a trace and the screen
		// is built without a banner.
		try {
			ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getAdvURLEvento(), instant_main_banner_img, Costanti.imgLoadListener_CENTER_INSIDE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LinearLayout ll_foto = (LinearLayout) rootView.findViewById(R.id.instant_main_photo_ll);
		// The listener has to be set before the gallery checks below: setOnClickListener marks the
		// view clickable again, so the later setClickable(false) only holds because it runs after.
		ll_foto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InstantListFotoGalleryFragment ifa = new InstantListFotoGalleryFragment();
				Bundle args = new Bundle();
				args.putSerializable("art", art);
				ifa.setArguments(args);

				android.support.v4.app.FragmentManager fm = getFragmentManager();
				android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.notizia_detail_container, ifa);
				ft.addToBackStack("InstantListFotoFragment");
				ft.commit();
			}
		});

		LinearLayout ll_multimedia = (LinearLayout) rootView.findViewById(R.id.instant_main_multimedia_ll);

		LinearLayout ll_video = (LinearLayout) rootView.findViewById(R.id.instant_main_video_ll);
		// Same order rule as the photo box: the listener is set here, and setClickable(false)
		// comes after it below.
		ll_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InstantListVideoFragment ifa = new InstantListVideoFragment();
				Bundle args = new Bundle();
				args.putSerializable("art", art);
				ifa.setArguments(args);

				android.support.v4.app.FragmentManager fm = getFragmentManager();
				android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.notizia_detail_container, ifa);
				ft.addToBackStack("InstantListVideoFragment");
				ft.commit();
			}
		});

		// Records that the photo box was disabled, so the video checks can hide the whole
		// multimedia row. Example: no photo galleries and an empty video array hide the row; three
		// galleries and no videos only dim the video box.
		boolean no_foto = false;
		// A null array and an empty one are treated alike: placeholder image cropped to fill, box
		// not clickable and faded to 30% opacity.
		if (GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getFotoGallery() != null) {
			if (GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getFotoGallery().length > 0) {
				// The preview is the last photo of the first gallery in the array.
				ImageLoader.getInstance().displayImage(
						GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getFotoGallery()[0]
								.getLastFoto().getUrl(), instant_main_photo_img, Costanti.displayImageOptions_ERRORE,
						Costanti.imgLoadListener);
			} else {
				instant_main_photo_img.setImageResource(R.drawable.segnaposto_adn);
				instant_main_photo_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ll_foto.setClickable(false);
				ll_foto.setAlpha(0.3f);
				no_foto = true;
			}

		} else {
			instant_main_photo_img.setImageResource(R.drawable.segnaposto_adn);
			instant_main_photo_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ll_foto.setClickable(false);
			ll_foto.setAlpha(0.3f);
			no_foto = true;
		}

		if (GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getVideoGallery() != null) {
			if (GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getVideoGallery().length > 0) {
				// The preview is the thumbnail URL of the first video in the array.
				ImageLoader.getInstance().displayImage(
						GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo()).getVideoGallery()[0]
								.getUrl_img(), instant_main_video_img, Costanti.displayImageOptions_ERRORE,
						Costanti.imgLoadListener);
			} else {
				instant_main_video_img.setImageResource(R.drawable.segnaposto_adn);
				instant_main_video_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ll_video.setClickable(false);
				ll_video.setAlpha(0.3f);
				if (no_foto) {
					// GONE removes the row's space entirely; this check relies on the photo block
					// above having already set no_foto.
					ll_multimedia.setVisibility(View.GONE);
				}
			}
		} else {
			instant_main_video_img.setImageResource(R.drawable.segnaposto_adn);
			instant_main_video_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ll_video.setClickable(false);
			ll_video.setAlpha(0.3f);
			if (no_foto) {
				ll_multimedia.setVisibility(View.GONE);
			}
		}

		return rootView;

	}

}
