/*
 * Builds the event list screen in one of two layouts, chosen by whether the inflated layout
 * contains the `listaNotizie` ListView. With the list, rows come from `InstantListAdapterEventi`
 * and each click is passed on unchanged to the hosting activity. Without it, fixed title, text,
 * date and image slots are filled straight from the `GestoreEventi` singleton, and slots with no
 * event are hidden. In both layouts an `RssFragment` is nested into `rss_frame`. The activity's
 * listener is captured in `onAttach`, before `onCreateView` can use it, and the shared static
 * `position` is applied in `onResume`.
 */
package it.mit.coreadnkronos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.adapters.InstantListAdapterEventi;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreEventi;

import java.util.ArrayList;
import java.util.Locale;

public class InstantListEventiFragment extends Fragment {
	
	/**
	 * Set in onAttach from the host activity; read only by the list's item click handler.
	 */
	onClickNotiziaListener mClickNotiziaListener;
    /**
     * Stays null when the layout has no `listaNotizie`; that null both selects the slot layout in
     * onCreateView and makes onResume skip the selection.
     */
    ListView lv;
    /**
     * position is static, so every instance shares it: the list selection restored in onResume,
     * starting at -1.
     */
    public View rootView;
    public static int position = -1;

    /**
     * onClickNotiziaListener: interfaccia per prendere in ingresso l'ascoltatore di eventi di click
     *
     */
    public interface onClickNotiziaListener{
        /**
         * Receives exactly the arguments of AdapterView.OnItemClickListener.onItemClick, so the
         * host sees the same parent, view, position and id as the list.
         */
        void onClickNotizia(AdapterView<?> parent, View view, int position,
                            long id);
    }
    
    @Override
	public void onAttach(Activity activity) {
    	super.onAttach(activity);
		try {
			// The cast throws if the activity does not implement onClickNotiziaListener; the catch
			// rethrows it with the activity's toString in the message, so attaching fails at once
			// rather than at the first click.
			mClickNotiziaListener = (onClickNotiziaListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.instant_list_eventi, container, false);


        // Uses the child fragment manager, so the RSS fragment lives inside this fragment and is
        // removed with it; it is added in both layouts.
        RssFragment fragment = new RssFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.rss_frame, fragment);
        ft.commit();

        lv = (ListView) rootView.findViewById(R.id.listaNotizie);

        // Slot layout: it has ten title views but only five text, date and image views, so the
        // loops below check each list's size separately.
        if(lv == null) {
            
            TextView titolo1 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_1);
            TextView titolo2 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_2);
            TextView titolo3 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_3);
            TextView titolo4 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_4);
            TextView titolo5 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_5);
            TextView titolo6 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_6);
            TextView titolo7 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_7);
            TextView titolo8 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_8);
            TextView titolo9 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_9);
            TextView titolo10 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_10);

            TextView testo1 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_1);
            TextView testo2 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_2);
            TextView testo3 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_3);
            TextView testo4 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_4);
            TextView testo5 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_5);

            TextView data1 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_1);
            TextView data2 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_2);
            TextView data3 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_3);
            TextView data4 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_4);
            TextView data5 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_5);

            ImageView img1 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_1);
            ImageView img2 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_2);
            ImageView img3 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_3);
            ImageView img4 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_4);
            ImageView img5 = (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_5);

            //Titoli
            ArrayList<TextView> titoli = new ArrayList<TextView>();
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

            //Testi
            ArrayList<TextView> testi = new ArrayList<TextView>();
            testi.add(testo1);
            testi.add(testo2);
            testi.add(testo3);
            testi.add(testo4);
            testi.add(testo5);

            //Date
            ArrayList<TextView> date = new ArrayList<TextView>();
            date.add(data1);
            date.add(data2);
            date.add(data3);
            date.add(data4);
            date.add(data5);

            //Immagini
            ArrayList<ImageView> imgs = new ArrayList<ImageView>();
            imgs.add(img1);
            imgs.add(img2);
            imgs.add(img3);
            imgs.add(img4);
            imgs.add(img5);

            // Walks every event but fills each slot list only while the index fits it: with 7
            // events, titles 0 to 6 are set but texts, dates and images only 0 to 4; events past
            // the tenth are not shown at all.
            for(int i=0; i<GestoreEventi.getInstance().getEventi().size(); i++)
            {
                //riempio i campi dove trovo l'evento
                if(i < titoli.size())
                    titoli.get(i).setText(GestoreEventi.getInstance().getEvento(i).getTitoloEvento());
                if(i < testi.size())
                    testi.get(i).setText(GestoreEventi.getInstance().getEvento(i).getDescrizioneEvento());
                // Shows the date of the event's last article, formatted with the given pattern in
                // the Italian locale, after a fixed prefix.
                if(i < date.size())
                    date.get(i).setText("ultimo aggiornamento: " + GestoreEventi.getInstance().getEvento(i).getLastArticolo().getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
                if(i < imgs.size())
                    ImageLoader.getInstance().displayImage(GestoreEventi.getInstance().getEventi().get(i).getCopertinaURLEvento(), imgs.get(i),Costanti.DisplayImageOptions_CACHEINMEMORY);
            }

            // Starts at the event count and runs to the ten title slots. With 3 events, i runs 3
            // to 9: titles 3 to 9 are hidden, while texts, dates and images are hidden only for 3
            // and 4 because of their size checks. With 10 or more events the loop does not run.
            for(int i=GestoreEventi.getInstance().getEventi().size(); i< titoli.size(); i++)
            {
                //nascondo i campi senza evento
                if(i < titoli.size())
                {
                    // The title becomes GONE but its parent only INVISIBLE, so the parent keeps
                    // its space in the layout.
                    titoli.get(i).setVisibility(View.GONE);
                    ((View)titoli.get(i).getParent()).setVisibility(View.INVISIBLE);
                }
                if(i < testi.size())
                    testi.get(i).setVisibility(View.GONE);
                if(i < date.size())
                    date.get(i).setVisibility(View.GONE);
                if(i < imgs.size())
                    imgs.get(i).setVisibility(View.GONE);
            }

            // Ad banner below the slots, loaded with the shared in-memory cache options and a
            // listener from Costanti.
            ImageView img_banner_box = (ImageView) rootView.findViewById(R.id.instant_main_banner_box_img);
            ImageLoader.getInstance().displayImage("http://www.newsagency.example/IAG/adv/LoadG/300x250.jpg", img_banner_box,Costanti.DisplayImageOptions_CACHEINMEMORY,Costanti.imgLoadListener_CENTER_INSIDE);
        }
        else {
            // List layout: the adapter gets only the activity.
            lv.setAdapter(new InstantListAdapterEventi(getActivity()));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Hands the click to the activity captured in onAttach.
                    mClickNotiziaListener.onClickNotizia(parent, view, position, id);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the list layout restores the static position, so a value set by any instance
        // applies to the next one resumed.
        if(lv != null)
            lv.setSelection(position);
    }
}
