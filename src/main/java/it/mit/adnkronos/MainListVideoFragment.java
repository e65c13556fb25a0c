/*
 * Builds the video section of the app and picks one of two layouts by whether the inflated view
 * has the listaNotizie list. Without that list, it fills up to six fixed cards from
 * MainListAdapterVideo, hides the cards it has no video for, adds a secondary video list, a banner
 * and a refresh button, and nests an RssFragment. With the list, it binds the same adapter to it
 * and nests an RssFragment only if the layout has rss_frame. Every tap, on a card or a list row,
 * opens DialogVideoFragment in notizia_detail_container with the chosen Video under the key "vid"
 * and puts a back stack entry, so Back returns here.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.adnkronos.adapters.MainListAdapterVideo;
import it.mit.adnkronos.adapters.VideoSecondariListAdapter;
import it.mit.coreadnkronos.MainActivity;
import it.mit.coreadnkronos.componenti.Video;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Locale;

public class MainListVideoFragment extends Fragment {
	/**
	 * Null when the inflated layout has no listaNotizie view; that null is what selects the card
	 * layout below.
	 */
	ListView lv;
	/**
	 * Reassigned on each onCreateView call and returned as the fragment's view in both branches.
	 */
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.video_list, container, false);
		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		
		// Created before the layout check because both branches read it: the card branch only
		// takes its count and items, and the list branch attaches it to lv.
		final MainListAdapterVideo adapter = new MainListAdapterVideo(getActivity());

		// Senza la lista si tratta del layout tablet: carica tutti gli elementi
		if (lv == null){


			RssFragment fragment = new RssFragment();

			// The child fragment manager ties the nested RssFragment to this fragment's lifecycle,
			// and replace swaps out any RssFragment already in rss_frame.
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.rss_frame, fragment);
			ft.commit();



			LinearLayout ll1 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll);
			LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll_2);
			LinearLayout ll3 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_3);
			LinearLayout ll4 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_4);
			LinearLayout ll5 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_5);
			LinearLayout ll6 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_6);

			// These five lists line up by index, so slot i of each one shows adapter position i;
			// the order of the add calls must match the card order in the layout.
			ArrayList<LinearLayout> lls = new ArrayList<LinearLayout>();
			lls.add(ll1);
			lls.add(ll2);
			lls.add(ll3);
			lls.add(ll4);
			lls.add(ll5);
			lls.add(ll6);

			TextView titolo1 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_1);
			TextView titolo2 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_2);
			TextView titolo3 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_3);
			TextView titolo4 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_4);
			TextView titolo5 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_5);
			TextView titolo6 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_6);

			ArrayList<TextView> titoli = new ArrayList<TextView>();
			titoli.add(titolo1);
			titoli.add(titolo2);
			titoli.add(titolo3);
			titoli.add(titolo4);
			titoli.add(titolo5);
			titoli.add(titolo6);

			TextView testo1 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_1);
			TextView testo2 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_2);
			TextView testo3 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_3);
			TextView testo4 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_4);
			TextView testo5 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_5);
			TextView testo6 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_6);


			ArrayList<TextView> testi = new ArrayList<TextView>();
			testi.add(testo1);
			testi.add(testo2);
			testi.add(testo3);
			testi.add(testo4);
			testi.add(testo5);
			testi.add(testo6);


			TextView data1 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_1);
			TextView data2 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_2);
			TextView data3 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_3);
			TextView data4 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_4);
			TextView data5 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_5);
			TextView data6 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_6);


			ArrayList<TextView> date = new ArrayList<TextView>();
			date.add(data1);
			date.add(data2);
			date.add(data3);
			date.add(data4);
			date.add(data5);
			date.add(data6);


			ImageView img1 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_1);
			ImageView img2 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_2);
			ImageView img3 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_3);
			ImageView img4 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_4);
			ImageView img5 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_5);
			ImageView img6 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_6);

			ArrayList<ImageView> imgs = new ArrayList<ImageView>();
			imgs.add(img1);
			imgs.add(img2);
			imgs.add(img3);
			imgs.add(img4);
			imgs.add(img5);
			imgs.add(img6);

			// Counts how many cards got a video. For example, with an adapter count of 4, cards 0
			// to 3 are filled, cont_title ends at 4, and the loop below hides cards 4 and 5. With
			// a count of 10, the break stops at i = 6 and no card is hidden.
			int cont_title = 0;
			for(int i = 0; i < adapter.getCount(); i++) {

				// Caps filling at six cards. Every list holds six views, so the size checks that
				// follow use the same bound.
				if(i >= titoli.size()){
					break;
				}

				titoli.get(i).setText(adapter.getItem(i).getTitle());
				cont_title++;

				if(i < testi.size()){
					testi.get(i).setText(adapter.getItem(i).getBody());
				}

				if(i < date.size()){
					date.get(i).setText(adapter.getItem(i).getData().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
				}

				if(i < imgs.size()){
					// ImageLoader fetches the thumbnail asynchronously into the card, with memory
					// caching options and the video load listener from Costanti.
					ImageLoader.getInstance().displayImage(adapter.getItem(i).getUrl_img(), imgs.get(i),
							Costanti.DisplayImageOptions_CACHEINMEMORY, Costanti.imgLoadListenerVideo);
				}


			}

			for(int i = cont_title; i < titoli.size(); i++) {
				// INVISIBLE keeps each empty card's space in the layout, unlike GONE, so the
				// filled cards stay where they are.
				lls.get(i).setVisibility(View.INVISIBLE);
			}

			// Each card's listener reads its fixed adapter position at click time: card 1 is
			// position 0, and so on up to card 6 at position 5.
			ll1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Video vid = adapter.getItem(0);

					DialogVideoFragment fragment = new DialogVideoFragment();
					Bundle args = new Bundle();
					// DialogVideoFragment gets the video through its arguments as a Serializable
					// under "vid", so it can be rebuilt from the arguments.
					args.putSerializable("vid", vid);
					fragment.setArguments(args);
					// getFragmentManager() is the manager that holds this fragment, not the child
					// one, so the dialog replaces notizia_detail_container outside this fragment,
					// and the named back stack entry lets Back undo it.
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment)
					.addToBackStack("DialogVideoFragment")
					.commit();

				
				}
			});

			// Same as the first card, for adapter position 1.
			ll2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Video vid = adapter.getItem(1);

					DialogVideoFragment fragment = new DialogVideoFragment();
					Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment)
					.addToBackStack("DialogVideoFragment")
					.commit();

				}
			});
			
			// Same as the first card, for adapter position 2.
			ll3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Video vid = adapter.getItem(2);

					DialogVideoFragment fragment = new DialogVideoFragment();
					Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment)
					.addToBackStack("DialogVideoFragment")
					.commit();

				}
			});
			// Same as the first card, for adapter position 3.
			ll4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Video vid = adapter.getItem(3);

					DialogVideoFragment fragment = new DialogVideoFragment();
					Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment)
					.addToBackStack("DialogVideoFragment")
					.commit();

				}
			});
			// Same as the first card, for adapter position 4.
			ll5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Video vid = adapter.getItem(4);

					DialogVideoFragment fragment = new DialogVideoFragment();
					Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment)
					.addToBackStack("DialogVideoFragment")
					.commit();

				}
			});
			
			// Same as the first card, for adapter position 5.
			ll6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Video vid = adapter.getItem(5);

					DialogVideoFragment fragment = new DialogVideoFragment();
					Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment)
					.addToBackStack("DialogVideoFragment")
					.commit();

				}
			});


			final ListView lvs = (ListView) rootView.findViewById(R.id.listVideoSecondaria);

			// A separate adapter with its own items, built with the value 6 as its second
			// argument.
			final VideoSecondariListAdapter adaptervs = new VideoSecondariListAdapter(getActivity(), 6);

			lvs.setAdapter(adaptervs);


			lvs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {


					// Here i indexes adaptervs, not the six-card adapter.
					Video vid = adaptervs.getItem(i);

					DialogVideoFragment fragment = new DialogVideoFragment();
					Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);
					getFragmentManager().beginTransaction()
					.replace(R.id.notizia_detail_container, fragment)
					.addToBackStack("DialogVideoFragment")
					.commit();

				}
			});
			
			ImageView news_attualita_banner_img = (ImageView) rootView.findViewById(R.id.instant_main_banner_img);
			// The banner view is optional in this layout, so the load happens only when it exists;
			// the URL is the Attualità event's advertisement from GestoreNews.
			if (news_attualita_banner_img != null){
				ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getAdvURLEvento(), news_attualita_banner_img, Costanti.imgLoadListener_CENTER_INSIDE);
			}

		
			Button button1_ = (Button) rootView.findViewById(R.id.button1_);
			// The cast needs the host activity to be MainActivity; any other host throws
			// ClassCastException on click.
			button1_.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((MainActivity) getActivity()).refreshAll();
				}
			});
			// Returning here keeps the list setup below from running while lv is null.
			return rootView;
		} 
		
		// rss_frame is optional in the list layout, so the RssFragment is nested only when that
		// frame exists.
		if(rootView.findViewById(R.id.rss_frame) !=null){
			RssFragment fragmentrss = new RssFragment();

			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.replace(R.id.rss_frame, fragmentrss);
			ft.commit();
			
			

		}
		
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The row position maps straight to the adapter position, since no header views
				// are added to lv.
				Video vid = adapter.getItem(position);
				
				DialogVideoFragment fragment = new DialogVideoFragment();
				Bundle args = new Bundle();
				args.putSerializable("vid", vid);
				fragment.setArguments(args);
				getFragmentManager().beginTransaction()
				.replace(R.id.notizia_detail_container, fragment)
				.addToBackStack("DialogVideoFragment")
				.commit();
			}
		});
		return rootView;
	}

}
