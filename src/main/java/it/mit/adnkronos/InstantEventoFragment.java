/*
 * Builds the main page of one event from the article passed as "art". The page has a lead card for
 * that article, an advertising banner, and photo and video tiles taken from the event that
 * GestoreEventi finds under the article's event title. When the inflated layout contains
 * frame_list_articoli, it also wires a list of the event's articles, a second card for the event's
 * second article and two extra buttons. Otherwise the lead card opens the full article list. Each
 * tap builds a new fragment with a Bundle argument and swaps it into notizia_detail_container on
 * the back stack, so Back returns to this page.
 */
package it.mit.adnkronos;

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

import it.mit.adnkronos.adapters.InstantListAdapterArticoliTablet;
import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.Locale;

/**
 * Fragment that fills every view once in onCreateView, from the article it was opened with and
 * from the event GestoreEventi holds for that article's title.
 */
public class InstantEventoFragment extends Fragment {
	/**
	 * The article this page was built from. The click listeners read it when tapped, and its event
	 * title is the key for every GestoreEventi lookup below.
	 */
	Articolo art;
	/**
	 * Non-null only in the layout variant that has the list frame, which decides which listeners
	 * and views are set up.
	 */
	FrameLayout fl;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		final View rootView = inflater.inflate(R.layout.instant_evento_main,
				container, false);

		// An empty Bundle is installed so the getArguments() call below never returns null. A
		// fragment created without arguments then falls back to a blank Articolo.
		if (getArguments() == null) {
			Bundle args = new Bundle();
			this.setArguments(args);
		}

		art = (Articolo) getArguments().get("art");
		// A blank Articolo keeps the field reads below from dereferencing null. Its event title
		// still feeds every GestoreEventi lookup, and the gallery checks near the end run outside
		// any try block, so they expect an event to be found.
		if (art == null) {
			art = new Articolo();
		}

		LinearLayout ll = (LinearLayout) rootView
				.findViewById(R.id.instant_main_art1_ll);

		fl = (FrameLayout) rootView.findViewById(R.id.frame_list_articoli);

		if (fl != null) {// sono su una tablet!

			// In this layout button1 opens the event's full article list, passing the same article
			// so the list can read its event title.
			Button btn = (Button) rootView.findViewById(R.id.button1);

			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InstantListArticoliFragment rlaf = new InstantListArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", art);
					rlaf.setArguments(args);
					// replace() takes this fragment's view out of the container and addToBackStack
					// keeps the transaction so Back restores it. The same pattern is used by every
					// listener in this file.
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, rlaf)
							.addToBackStack("InstantListArticoliFragment")
							.commit();

				}
			});

			ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InstantContenitoreArticoliFragment rcaf = new InstantContenitoreArticoliFragment();
					Bundle args = new Bundle();
					// Opens the event's first stored article, which may differ from art. The
					// lookup runs at tap time, so it sees the event as GestoreEventi holds it
					// then, and it needs at least one article.
					args.putSerializable("art", GestoreEventi.getInstance()
							.getEvento(art.getEventTitleArticolo())
							.getArticoli()[0]);
					rcaf.setArguments(args);
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, rcaf)
							.addToBackStack("InstantListArticoliFragment")
							.commit();

				}
			});

			LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll_2);

			ll2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InstantContenitoreArticoliFragment rcaf = new InstantContenitoreArticoliFragment();
					Bundle args = new Bundle();
					// Index 1 is the second article, the same one shown in the "_2" views below.
					// The card is hidden when the event has no second article.
					args.putSerializable("art", GestoreEventi.getInstance()
							.getEvento(art.getEventTitleArticolo())
							.getArticoli()[1]);
					rcaf.setArguments(args);
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, rcaf)
							.addToBackStack("InstantListArticoliFragment")
							.commit();

				}
			});

			final ListView lv = (ListView) rootView
					.findViewById(R.id.listViewMainEventoArticoliTablet);

			// A zero divider height removes the separator lines between rows.
			lv.setDividerHeight(0);

			// The adapter gets only the event title, so the rows come from the event rather than
			// from art itself.
			lv.setAdapter(new InstantListAdapterArticoliTablet(getActivity(),
					art.getEventTitleArticolo(), true));

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					InstantContenitoreArticoliFragment rlaf = new InstantContenitoreArticoliFragment();
					Bundle args = new Bundle();
					// The row's item is the Articolo the adapter returns for that position, and it
					// becomes the new page's "art".
					args.putSerializable("art", (Articolo) lv.getAdapter()
							.getItem(position));
					rlaf.setArguments(args);
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, rlaf)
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

			ImageView instant_main_load_img_2 = (ImageView) rootView
					.findViewById(R.id.instant_main_load_img_2);

			// Each of these calls looks the event up again by title, so the event must exist. An
			// event with a single article leaves the second card hidden.
			if (GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo())
					.getArticoli().length < 2) {
				// GONE also takes the card out of the layout, so its space collapses and the
				// listener set on it above can never fire.
				ll2.setVisibility(View.GONE);
			} else {
			instant_main_titolo_last_txt_2.setText(GestoreEventi.getInstance()
					.getEvento(art.getEventTitleArticolo()).getArticoli()[1]
					.getTitoloArticolo());

			instant_main_testo_last_txt_2.setText(GestoreEventi.getInstance()
					.getEvento(art.getEventTitleArticolo()).getArticoli()[1]
					.getTestoArticolo());

			instant_main_data_last_txt_2.setText(GestoreEventi.getInstance()
					.getEvento(art.getEventTitleArticolo()).getArticoli()[1]
					.getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm",
							Locale.ITALY));

			// Universal Image Loader fetches the picture asynchronously, with the same error
			// options and listener used for the lead card.
			ImageLoader.getInstance().displayImage(
					GestoreEventi.getInstance()
							.getEvento(art.getEventTitleArticolo())
							.getArticoli()[1].getUrlImg(),
					instant_main_img_last_img_2,
					Costanti.displayImageOptions_ERRORE,
					Costanti.imgLoadListener);
			}

			Button button1_ = (Button) rootView.findViewById(R.id.button1_);

			button1_.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((MainActivity) getActivity()).onItemSelected("Instant Focus");

				}
			});

		} else {

			// In the layout without the list frame, the lead card opens the article list instead
			// of a single article.
			ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InstantListArticoliFragment rlaf = new InstantListArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", art);
					rlaf.setArguments(args);
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, rlaf)
							.addToBackStack("InstantListArticoliFragment")
							.commit();

				}
			});
		}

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

		ImageView instant_main_photo_img = (ImageView) rootView
				.findViewById(R.id.instant_main_photo_img);

		ImageView instant_main_video_img = (ImageView) rootView
				.findViewById(R.id.instant_main_video_img);

		// The loader drawable goes on the separate load view as a background, while the article
		// picture is drawn into its own image view.
		instant_main_load_img.setBackgroundResource(R.drawable.ajax_loader);

		instant_main_titolo_last_txt.setText(art.getTitoloArticolo());

		instant_main_testo_last_txt.setText(art.getTestoArticolo());

		instant_main_data_last_txt.setText(art.getDataArticolo().format(
				"DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));

		ImageLoader.getInstance().displayImage(art.getUrlImg(),
				instant_main_img_last_img,
				Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);

		GestoreEventi.getInstance().getEventi();
		// Any exception from the banner lookup, for example getEvento returning null for an
		// unknown title, is printed and swallowed. The page then builds without a banner.
		try {
			ImageLoader.getInstance().displayImage(
					GestoreEventi.getInstance()
							.getEvento(art.getEventTitleArticolo())
							.getAdvURLEvento(),
					instant_main_banner_img, Costanti.imgLoadListener_CENTER_INSIDE);
		} catch (Exception e) {
			// in caso di crash pazzo!
			e.printStackTrace();
		}

		LinearLayout ll_foto = (LinearLayout) rootView
				.findViewById(R.id.instant_main_photo_ll);

		// The photo tile opens the event's photo gallery list, handing over the same article.
		ll_foto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InstantListFotoGalleryFragment rlaf = new InstantListFotoGalleryFragment();
				Bundle args = new Bundle();
				args.putSerializable("art", art);
				rlaf.setArguments(args);
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.notizia_detail_container, rlaf)
						.addToBackStack("InstantListFotoFragment").commit();

			}
		});

		LinearLayout layout = (LinearLayout) rootView
				.findViewById(R.id.instant_main_multimedia_ll);

		LinearLayout ll_video = (LinearLayout) rootView
				.findViewById(R.id.instant_main_video_ll);

		ll_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InstantListVideoFragment rlaf = new InstantListVideoFragment();
				Bundle args = new Bundle();
				args.putSerializable("art", art);
				rlaf.setArguments(args);
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.notizia_detail_container, rlaf)
						.addToBackStack("InstantListVideoFragment").commit();

			}
		});

		// The photo tile is live only when the event has a non-empty photo gallery, and then its
		// thumbnail is the last photo of the first gallery. A null or empty array leaves a
		// center-cropped placeholder on a tile at 30% opacity that ignores taps.
		if (GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo())
				.getFotoGallery() != null) {
			if (GestoreEventi.getInstance()
					.getEvento(art.getEventTitleArticolo()).getFotoGallery().length > 0) {

				ImageLoader.getInstance().displayImage(
						GestoreEventi.getInstance()
								.getEvento(art.getEventTitleArticolo())
								.getFotoGallery()[0].getLastFoto().getUrl(),
						instant_main_photo_img,
						Costanti.displayImageOptions_ERRORE,
						Costanti.imgLoadListener);
			} else {
				instant_main_photo_img.setImageResource(R.drawable.segnaposto_adn);
				instant_main_photo_img
						.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// This must run after setOnClickListener above, which makes the view clickable
				// again. In the reverse order the dimmed tile would still be tappable.
				ll_foto.setClickable(false);
				ll_foto.setAlpha((float) 0.3);
			}
		} else {
			instant_main_photo_img.setImageResource(R.drawable.segnaposto_adn);
			instant_main_photo_img
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ll_foto.setClickable(false);
			ll_foto.setAlpha((float) 0.3);
		}

		// The video tile follows the same rule: it shows the first video's preview image, or the
		// disabled placeholder tile when the video gallery is null or empty.
		if (GestoreEventi.getInstance().getEvento(art.getEventTitleArticolo())
				.getVideoGallery() != null) {
			if (GestoreEventi.getInstance()
					.getEvento(art.getEventTitleArticolo()).getVideoGallery().length > 0) {

				ImageLoader.getInstance().displayImage(
						GestoreEventi.getInstance()
								.getEvento(art.getEventTitleArticolo())
								.getVideoGallery()[0].getUrl_img(),
						instant_main_video_img,
						Costanti.displayImageOptions_ERRORE,
						Costanti.imgLoadListener);
			} else {
				instant_main_video_img.setImageResource(R.drawable.segnaposto_adn);
				instant_main_video_img
						.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ll_video.setClickable(false);
				ll_video.setAlpha((float) 0.3);
			}
		} else {
			instant_main_video_img.setImageResource(R.drawable.segnaposto_adn);
			instant_main_video_img
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ll_video.setClickable(false);
			ll_video.setAlpha((float) 0.3);
		}

		return rootView;

	}
}
