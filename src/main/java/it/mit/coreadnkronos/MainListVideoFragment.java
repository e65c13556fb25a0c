/*
 * Shows the video section in one of two layouts, chosen by whether the inflated video_list
 * contains a listaNotizie ListView. With that list, every MainListAdapterVideo item is bound to
 * it. Without it, the fragment nests an RssFragment, fills six featured slots from the first
 * adapter items, shows more videos through VideoSecondariListAdapter and loads a banner if the
 * layout has one. In both layouts a tap wraps the chosen Video in a DialogVideoFragment under the
 * "vid" argument and puts it in notizia_detail_container with a back stack entry.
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

import it.mit.coreadnkronos.adapters.MainListAdapterVideo;
import it.mit.coreadnkronos.adapters.VideoSecondariListAdapter;
import it.mit.coreadnkronos.componenti.Video;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Locale;

public class MainListVideoFragment extends Fragment {

   /**
    * Kept as fields across onCreateView; lv being null is what selects the featured-slot layout.
    */
   View rootView;
   ListView lv;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MainListVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, as onCreateView requires; the fragment manager attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.video_list, container, false);
        lv =(ListView) rootView.findViewById(R.id.listaNotizie);
        // Created once and declared final so the slot filling and every click listener read the
        // same items.
        final MainListAdapterVideo adapter = new MainListAdapterVideo(getActivity());
        // Layout without the plain list: fill the six featured slots and the secondary list
        if(lv==null){

            // Uses the child fragment manager, so the nested RssFragment follows this fragment's
            // lifecycle rather than the activity's.
            RssFragment fragment = new RssFragment();
            FragmentManager fm;
            FragmentTransaction ft;
            fm = getChildFragmentManager();
            ft=fm.beginTransaction();
            ft.replace(R.id.rss_frame,fragment);
            ft.commit();
            LinearLayout ll1 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll);
            LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll_2);
            LinearLayout ll3 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_3);
            LinearLayout ll4 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_4);
            LinearLayout ll5 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_5);
            LinearLayout ll6 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_6);
            TextView titolo1 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_1);
            TextView titolo2 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_2);
            TextView titolo3 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_3);
            TextView titolo4 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_4);
            TextView titolo5 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_5);
            TextView titolo6 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_6);
            // Each list keeps the views in slot order, so index i in every list belongs to adapter
            // item i.
            final ArrayList<TextView> titoli = new ArrayList<>();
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
            final ArrayList<TextView> testi = new ArrayList<>();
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
            final ArrayList<TextView> date = new ArrayList<>();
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
            final ArrayList<ImageView> imgs = new ArrayList<>();
            imgs.add(img1);
            imgs.add(img2);
            imgs.add(img3);
            imgs.add(img4);
            imgs.add(img5);
            imgs.add(img6);
            // Iterates over every adapter item but fills only as many slots as there are views.
            // With 10 items, indices 0–5 are shown and 6–9 are skipped. With 3 items, slots 4–6
            // are hidden below.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i < titoli.size()) {
                    titoli.get(i).setText(adapter.getItem(i).getTitle());
                }
                if (i < testi.size())
                    testi.get(i).setText(adapter.getItem(i).getBody());
                if (i < date.size())
                    date.get(i).setText(adapter.getItem(i).getData().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
                if (i < imgs.size())
                    ImageLoader.getInstance().displayImage(adapter.getItem(i).getUrl_img(), imgs.get(i),Costanti.DisplayImageOptions_CACHEINMEMORY,Costanti.imgLoadListener);
            }
            // An unfilled slot is made invisible, so it keeps its place and takes no tap: its
            // listener below, which reads an index past the last video, never runs.
            LinearLayout[] lls = {ll1, ll2, ll3, ll4, ll5, ll6};
            for (int i = adapter.getCount(); i < lls.length; i++)
                lls[i].setVisibility(View.INVISIBLE);
            // Each slot listener fixes its own index, 0 for ll1 up to 5 for ll6, matching the fill
            // loop's order.
            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Video vid = adapter.getItem(0);
                    DialogVideoFragment fragment = new DialogVideoFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("vid", vid);
                    fragment.setArguments(args);
                    // getFragmentManager returns the manager holding this fragment. When this
                    // fragment sits in notizia_detail_container, as MainActivity places it, the
                    // replace swaps it out, and popping the DialogVideoFragment entry brings it
                    // back.
                    getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("DialogVideoFragment").commit();
                }
            });
            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Video vid = adapter.getItem(1);
                    DialogVideoFragment fragment = new DialogVideoFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("vid", vid);
                    fragment.setArguments(args);
                    getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("DialogVideoFragment").commit();
                }
            });
            ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Video vid = adapter.getItem(2);
                    DialogVideoFragment fragment = new DialogVideoFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("vid", vid);
                    fragment.setArguments(args);
                    getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("DialogVideoFragment").commit();
                }
            });
            ll4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Video vid = adapter.getItem(3);
                    DialogVideoFragment fragment = new DialogVideoFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("vid", vid);
                    fragment.setArguments(args);
                    getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("DialogVideoFragment").commit();
                }
            });
            ll5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Video vid = adapter.getItem(4);
                    DialogVideoFragment fragment = new DialogVideoFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("vid", vid);
                    fragment.setArguments(args);
                    getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("DialogVideoFragment").commit();
                }
            });
            ll6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Video vid = adapter.getItem(5);
                    DialogVideoFragment fragment = new DialogVideoFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("vid", vid);
                    fragment.setArguments(args);
                    getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("DialogVideoFragment").commit();
                }
            });

            ListView lvs = (ListView) rootView.findViewById(R.id.listVideoSecondaria);
            // The 6 passed here equals the number of featured slots filled above.
            final VideoSecondariListAdapter adaptervs = new VideoSecondariListAdapter(getActivity(),6);
            lvs.setAdapter(adaptervs);
            lvs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the secondary adapter, not the main one used by the
                    // slots.
                    Video vid = adaptervs.getItem(position);
                    DialogVideoFragment fragment = new DialogVideoFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("vid", vid);
                    fragment.setArguments(args);
                    getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("DialogVideoFragment").commit();
                }
            });
            ImageView news_attualita_banner_img= (ImageView) rootView.findViewById(R.id.instant_main_banner_img);
            // Only some layouts carry a banner view, so the lookup can return null and the banner
            // is then skipped.
            if(news_attualita_banner_img!=null) {

                // The banner URL comes from the Attualità section's event in GestoreNews and loads
                // with the center-inside listener.
                ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()).getAdvURLEvento(),news_attualita_banner_img,Costanti.imgLoadListener_CENTER_INSIDE);

            }
            // Returns early, so the plain-list setup below runs only for the layout that has
            // listaNotizie.
            return rootView;
        }

        // Plain-list layout: the adapter supplies every row, and any row opens the same video
        // dialog as the featured slots do.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Video vid = adapter.getItem(position);
                DialogVideoFragment fragment = new DialogVideoFragment();
                Bundle args = new Bundle();
                args.putSerializable("vid", vid);
                fragment.setArguments(args);
                getFragmentManager().beginTransaction().replace(R.id.notizia_detail_container, fragment).addToBackStack("DialogVideoFragment").commit();
            }
        });

        return rootView;
    }

}
