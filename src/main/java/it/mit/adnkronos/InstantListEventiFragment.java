/*
 * Shows the list of events, either as a ListView whose row clicks go to the host activity or, when
 * the inflated layout has no such list, as a fixed grid of up to ten event slots filled directly
 * from the GestoreEventi singleton. onAttach must run before any row click, since it stores the
 * host activity as the click callback. onCreateView always embeds an RssFragment in rss_frame,
 * then picks its branch by whether the list view exists. In the grid branch, event index i fills
 * the i-th title, text, date and image slot, and slots past the event count are hidden. onResume
 * restores the list selection from a static field shared by all instances.
 */
package it.mit.adnkronos;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.adapters.InstantListAdapterEventi;
import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.ArrayList;
import java.util.Locale;

public class InstantListEventiFragment extends Fragment
{
	/**
	 * Host activity, cast in onAttach; row clicks in the list branch are forwarded to it.
	 */
	onClickNotiziaListener mClickNotiziaListener;
	public View rootView;
	/**
	 * Stays null when the layout has no listaNotizie view, which is how both onCreateView and
	 * onResume tell the grid layout from the list layout.
	 */
	ListView lv;
	/**
	 * Static, so one value is shared by every instance of the fragment and outlives any single
	 * one; onResume passes it to setSelection. It starts at -1 via the static block below.
	 */
	public static int position;

	static
	{
		position = -1;
	}

	@Override
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try
		{
			// A host that does not implement the callback fails here at attach time, with a
			// clearer message, instead of at the first row click.
			this.mClickNotiziaListener = (onClickNotiziaListener) activity;
		} catch (final ClassCastException e)
		{
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{

		rootView = inflater.inflate(R.layout.instant_list_eventi, container,
				false);

		// The child fragment manager ties the RSS fragment to this fragment's lifecycle, and
		// replace removes whatever already sits in rss_frame, so recreating the view does not
		// stack a second copy.
		final RssFragment fragmentrss = new RssFragment();
		final FragmentManager fm = getChildFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.rss_frame, fragmentrss);
		ft.commit();

		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		// se e' null stiamo andando su item piccoli, implica che devo riempire
		// dati e mostrare
		if (lv == null)
		{
			TextView titolo1, titolo2, titolo3, titolo4, titolo5, titolo6, titolo7, titolo8, titolo9, titolo10;
			titolo1 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_1);
			titolo2 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_2);
			titolo3 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_3);
			titolo4 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_4);
			titolo5 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_5);
			titolo6 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_6);
			titolo7 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_7);
			titolo8 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_8);
			titolo9 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_9);
			titolo10 = (TextView) rootView
					.findViewById(R.id.instant_main_titolo_last_txt_10);

			// Lists let the loops below address slot i by index; titles, texts and images have ten
			// slots and dates only six, so every write is guarded by the matching size check.
			final ArrayList<TextView> titoli = new ArrayList<TextView>();
			titoli.add(titolo1);
			titoli.add(titolo2);
			titoli.add(titolo3);
			titoli.add(titolo4);
			titoli.add(titolo5);
			titoli.add(titolo6);
			titoli.add(titolo7);
			titoli.add(titolo8);
			titoli.add(titolo9);
			titoli.add(titolo10);

			TextView testo1, testo2, testo3, testo4, testo5, testo6, testo7, testo8, testo9, testo10;

			testo1 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_1);
			testo2 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_2);
			testo3 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_3);
			testo4 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_4);
			testo5 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_5);
			testo6 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_6);
			testo7 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_7);
			testo8 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_8);
			testo9 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_9);
			testo10 = (TextView) rootView
					.findViewById(R.id.instant_main_testo_last_txt_10);

			final ArrayList<TextView> testi = new ArrayList<TextView>();
			testi.add(testo1);
			testi.add(testo2);
			testi.add(testo3);
			testi.add(testo4);
			testi.add(testo5);
			testi.add(testo6);
			testi.add(testo7);
			testi.add(testo8);
			testi.add(testo9);
			testi.add(testo10);

			final TextView data1, data2, data3, data4, data5, data6;

			data1 = (TextView) rootView
					.findViewById(R.id.instant_main_data_last_txt_1);
			data2 = (TextView) rootView
					.findViewById(R.id.instant_main_data_last_txt_2);
			data3 = (TextView) rootView
					.findViewById(R.id.instant_main_data_last_txt_3);
			data4 = (TextView) rootView
					.findViewById(R.id.instant_main_data_last_txt_4);
			data5 = (TextView) rootView
					.findViewById(R.id.instant_main_data_last_txt_5);
			data6 = (TextView) rootView
					.findViewById(R.id.instant_main_data_last_txt_6);

			final ArrayList<TextView> date = new ArrayList<TextView>();
			date.add(data1);
			date.add(data2);
			date.add(data3);
			date.add(data4);
			date.add(data5);
			date.add(data6);

			ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9, img10;

			img1 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_1);
			img2 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_2);
			img3 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_3);
			img4 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_4);
			img5 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_5);
			img6 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_6);
			img7 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_7);
			img8 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_8);
			img9 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_9);
			img10 = (ImageView) rootView
					.findViewById(R.id.instant_main_img_last_img_10);

			final ArrayList<ImageView> imgs = new ArrayList<ImageView>();
			imgs.add(img1);
			imgs.add(img2);
			imgs.add(img3);
			imgs.add(img4);
			imgs.add(img5);
			imgs.add(img6);
			imgs.add(img7);
			imgs.add(img8);
			imgs.add(img9);
			imgs.add(img10);

			// approssimiamo il punto in cui partiamo a "small" con il
			// box orizzontale
			// poi sotto rimuoviamo l'ultimo spazio nel caso di layout long
			int primaNotiziaSmall = 6;

			// Walks every event, but writes stop at index 9 for titles, texts and images and at
			// index 5 for dates; with 12 events, events 10 and 11 are read but shown nowhere.
			// primaNotiziaSmall, 6, is the index where the layout switches to its smaller slots.
			for (int i = 0; i < GestoreEventi.getInstance().getEventi().size(); i++)
			{
				if (i < titoli.size())
				{
					titoli.get(i).setText(
							GestoreEventi.getInstance().getEvento(i)
									.getTitoloEvento());
				}

				if (i < testi.size())
				{
					// When an event has no last article, continue skips the rest of this
					// iteration, so that event's text, date and image slots keep whatever the
					// layout defines.
					if (GestoreEventi.getInstance().getEvento(i)
							.getLastArticolo() == null)
						continue;

					// Both sizes get the same label followed by the latest article title.
					if (i < primaNotiziaSmall)
					{
						testi.get(i)
								.setText(
										"Ultima news: "
												+ GestoreEventi.getInstance()
														.getEvento(i)
														.getLastArticolo()
														.getTitoloArticolo());
					} else
					{
						testi.get(i)
								.setText(
										"Ultima news: "
												+ GestoreEventi.getInstance()
														.getEvento(i)
														.getLastArticolo()
														.getTitoloArticolo());
					}

				}

				if (i < date.size())
				{
					// Reached only when the last article is non-null, because the null case
					// already continued above; dates exist just for the first six events.
					date.get(i)
							.setText(
									"ultimo aggiornamento: "
											+ GestoreEventi
													.getInstance()
													.getEvento(i)
													.getLastArticolo()
													.getDataArticolo()
													.format("DD-MMMM-YYYY, ore hh:mm",
															Locale.ITALY));
				}

				if (i < imgs.size())
				{
					// The cover loads asynchronously through the shared ImageLoader with the
					// in-memory cache options, so the image may appear after onCreateView has
					// returned.
					ImageLoader.getInstance().displayImage(
							GestoreEventi.getInstance().getEventi().get(i)
									.getCopertinaURLEvento(), imgs.get(i),
							Costanti.DisplayImageOptions_CACHEINMEMORY);
				}

			}
			
			// se per caso ho piu spazi a disposizione di eventi, rimuovo
			// quelli rimanenti
			for (int i = GestoreEventi.getInstance().getEventi().size(); i < titoli
					.size(); i++)
			{
				// Runs for indexes from the event count up to 9, so this check always holds given
				// the loop bound. Example: with 4 events, slots 4 to 9 are hidden.
				if (i < titoli.size())
				{
					// With 4 events, the parents of slots 4, 5 and 6 become GONE and collapse,
					// while those of 7, 8 and 9 become INVISIBLE and keep their space. The test
					// here is i <= 6, one wider than the i < 6 used for texts above.
					titoli.get(i).setVisibility(View.GONE);

					// per il padre ho un vuoto, quindi lo nascondo
					if (i <= primaNotiziaSmall)
					{
						((View) titoli.get(i).getParent())
								.setVisibility(View.GONE);
					} else
					{
						// per il padre mi allineo lasciando lo spazio
						// vuoto
						((View) titoli.get(i).getParent())
								.setVisibility(View.INVISIBLE);
					}
				}

				if (i < testi.size())
				{
					testi.get(i).setVisibility(View.GONE);
				}

				if (i < date.size())
				{
					// Indexes 6 to 9 have no date slot, so only 4 and 5 can reach this in the
					// example above.
					date.get(i).setVisibility(View.GONE);
				}

				if (i < imgs.size())
				{
					imgs.get(i).setVisibility(View.GONE);
				}

			}
			
			final ImageView img_banner_box;
			img_banner_box = (ImageView) rootView
					.findViewById(R.id.instant_main_banner_box_img);
			
			// Unlike the cover images, the banner also gets a load listener from Costanti besides
			// the cache options.
			ImageLoader.getInstance().displayImage(
					"http://www.news.example/IAG/adv/LoadG/300x250.jpg",
					img_banner_box,
					Costanti.DisplayImageOptions_CACHEINMEMORY,
					Costanti.imgLoadListener_CENTER_INSIDE);
			
			Button button1_ = (Button) rootView
					.findViewById(R.id.button1_);

			// Casting the host to MainActivity means the grid layout works only inside that
			// activity; a click asks it to refresh all content.
			button1_.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					((MainActivity) getActivity()).refreshAll();
				}
			});
		}
		else
		{
			// List branch: the adapter builds its rows itself, given only the activity context.
			final InstantListAdapterEventi adapter_notizie = new InstantListAdapterEventi(
					getActivity());
			lv.setAdapter(adapter_notizie);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(final AdapterView<?> parent,
						final View view, final int position, final long id)
				{
					// The qualified this reaches the fragment's listener from inside the anonymous
					// class; the handler's position parameter shadows the static field, which this
					// click does not update.
					InstantListEventiFragment.this.mClickNotiziaListener
							.onClickNotizia(parent, view, position, id);
				}
			});
		}
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (lv != null)
		{
			// Passes the shared static position, -1 until other code assigns it; the grid layout
			// has no list to select in.
			lv.setSelection(position);
		}
	}

	/**
	 * Host activities implement this to receive list row clicks with the raw AdapterView
	 * arguments.
	 */
	public interface onClickNotiziaListener
	{

		public void onClickNotizia(AdapterView<?> parent, View view, int position,
				long id);
	}
}
