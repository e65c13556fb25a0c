/*
 * Builds the Salute news section in one of two layouts, chosen by whether the inflated layout
 * contains a listaNotizie ListView. Without that list, article 0 of the Salute event from the
 * GestoreNews singleton fills a featured block, articles 1 and 2 fill two smaller blocks, and two
 * more ListViews use NewsSaluteListAdapterTablet; every tap there opens a
 * NewsContenitoreArticoliFragment. With that list, a single NewsSaluteListAdapter list opens a
 * NewsFragment for the tapped Articolo. Both layouts then load the section banner, and onResume
 * restores the single list's scroll from the static position.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.mit.adnkronos.adapters.NewsSaluteListAdapter;
import it.mit.adnkronos.adapters.NewsSaluteListAdapterTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.componenti.NotiziaRss;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;
import java.util.Locale;

public class NewsSaluteListFragment extends Fragment {
 
    /**
     * Null when the inflated layout has no listaNotizie; onResume checks this so it skips scroll
     * restoring in the multi-block layout.
     */
    ListView lv;
    ArrayList<NotiziaRss> notizierss = new ArrayList<NotiziaRss>();
    /**
     * Static, so every instance shares it and it outlives a recreated fragment; it starts at -1
     * until other code stores a list index, and onResume passes it to setSelection.
     */
    public static int position = -1;
    /**
     * Callback for a host activity that wants list taps reported together with a list of Notizia
     * objects.
     */
    public interface OnClickArticoloInListListener {
	     public void onClickArticoloInList(AdapterView<?> parent, View view, int position, long id, ArrayList<Notizia> notizie);
	 }
	    /**
	     * Set in onAttach only when the host activity implements the interface; otherwise it stays
	     * null.
	     */
	    OnClickArticoloInListListener mClickArticoloInList;
	    /**
	     * The cast failure is caught, so attaching to an activity that does not implement
	     * OnClickArticoloInListListener still succeeds and leaves the callback null.
	     */
	    @Override
	    public void onAttach(Activity activity) 
	    {
		super.onAttach(activity);
		  try { 
			  mClickArticoloInList = (OnClickArticoloInListListener) activity; 
			  } 
	        catch (ClassCastException e) {}
	    }
    /**
     * Static and overwritten by every onCreateView, so it refers to the view of the most recently
     * created instance.
     */
    public static View rootView;
    
    /**
     * Picks the layout branch from the presence of listaNotizie and wires the taps, then loads the
     * banner in both branches before returning the static rootView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
          rootView = inflater.inflate(R.layout.news_salute, container, false);
          lv = (ListView) rootView.findViewById(R.id.listaNotizie);
          
          // This branch reads articles 0, 1 and 2 by direct index, so the Salute event must hold
          // at least three articles or the array access throws.
          if(lv==null){
        	  // Layout senza listaNotizie: articoli in evidenza e due liste affiancate
	                final TextView instant_main_titolo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt);
	        		final TextView instant_main_testo_last_txt = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt);
	        		final TextView instant_main_data_last_txt = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt);
	        		final ImageView instant_main_img_last_img =  (ImageView) rootView.findViewById(R.id.instant_main_img_last_img);
	        		final ImageView instant_main_load_img =  (ImageView) rootView.findViewById(R.id.instant_main_load_img);
	        		
	        		instant_main_load_img.setBackgroundResource(R.drawable.ajax_loader);
	        		
	        		instant_main_titolo_last_txt.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0].getTitoloArticolo());
	        		instant_main_testo_last_txt.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0].getTestoArticolo());
	        		instant_main_data_last_txt.setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
	                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0].getUrlImg(), instant_main_img_last_img, Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);
	        		
	        		LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.instant_main_art1_ll);
	        		// Tapping the featured block opens article 0 in the detail container; the
	        		// named back-stack entry lets Back return to this section.
	        		ll.setOnClickListener(new View.OnClickListener() {
	        		    @Override
	        		    public void onClick(View v) {
	        		    	NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
	        				Bundle args = new Bundle();
	        				args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[0]);
	        				fragment.setArguments(args);
	        				getFragmentManager().beginTransaction()
	        				.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment")
	        									.commit();
	        		    }
	        		});
	        		
	        		LinearLayout ll2 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_2);
	        		LinearLayout ll3 = (LinearLayout) rootView.findViewById(R.id.instant_main_art_ll_3);
	        		// Blocks 2 and 3 are gathered into parallel lists so that the loop below can
	        		// fill index i of each list from article i+1.
	        		final ArrayList<LinearLayout> lls = new ArrayList<LinearLayout>();
	        		lls.add(ll2);
	        		lls.add(ll3);
	        		
	        		TextView titolo2 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_2);
	        		TextView titolo3 = (TextView) rootView.findViewById(R.id.instant_main_titolo_last_txt_3);
	        		final ArrayList<TextView> titoli = new ArrayList<TextView>();
	        		titoli.add(titolo2);
	        		titoli.add(titolo3);

	        		TextView testo2 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_2);
	        		TextView testo3 = (TextView) rootView.findViewById(R.id.instant_main_testo_last_txt_3);
	        		final ArrayList<TextView> testi = new ArrayList<TextView>();
	        		testi.add(testo2);
	        		testi.add(testo3);

	        		TextView data2 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_2);
	        		TextView data3 = (TextView) rootView.findViewById(R.id.instant_main_data_last_txt_3);
	        		final ArrayList<TextView> date = new ArrayList<TextView>();
	        		date.add(data2);
	        		date.add(data3);
	        		
	        		ImageView img2 =  (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_2);
	        		ImageView img3 =  (ImageView) rootView.findViewById(R.id.instant_main_img_last_img_3);
	        		final ArrayList<ImageView> imgs = new ArrayList<ImageView>();
	        		imgs.add(img2);
	        		imgs.add(img3);
	        		
	        		for(int i = 0; i < 2; i++) {
	        			// A final copy is needed so the click listener made in each pass captures
	        			// its own index: i = 0 binds article 1 and i = 1 binds article 2.
	        			final int num = i+1;
	        			
	        			if(i<titoli.size()) {
	        				titoli.get(i).setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num].getTitoloArticolo());
	        			}
	        			
	        			if(i<testi.size()) {
	        				testi.get(i).setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num].getTestoArticolo());
	        			}

	        			if(i<date.size()) {
	        				date.get(i).setText(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num].getDataArticolo().format("DD-MMMM-YYYY, ore hh:mm", Locale.ITALY));
			            }

	        			if(i<imgs.size()) {
	        				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num].getUrlImg(), imgs.get(i), Costanti.displayImageOptions_ERRORE, Costanti.imgLoadListener);

	        			}

	        			if(i<lls.size()) {
		        			lls.get(i).setOnClickListener(new View.OnClickListener() {
			        		    @Override
			        		    public void onClick(View v) {
			        		    	NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
			        				Bundle args = new Bundle();
			        				args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[num]);
			        				fragment.setArguments(args);
			        				getFragmentManager().beginTransaction()
			        				.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment")
			        									.commit();
			        		    }
			        		});
	        			}

	        		}
	        		
			        ListView lv1 = (ListView) rootView.findViewById(R.id.articoli_salute_list1);
	                lv1.setDividerHeight(0);
			        // Both lists get the same first two constructor arguments and differ only in
			        // the last one, 0 versus 1.
			        ListAdapter adapter1 = new NewsSaluteListAdapterTablet(getActivity(),3,2,0);
			        
			        ListView lv2 = (ListView) rootView.findViewById(R.id.articoli_salute_list2);
	                lv2.setDividerHeight(0);
			        ListAdapter adapter2 = new NewsSaluteListAdapterTablet(getActivity(),3,2,1);
			        
			        lv1.setAdapter(adapter1);
			        lv2.setAdapter(adapter2);
			        
	                // The item id, not the row position, is the index into the event's article
	                // array, so this adapter's ids must be article indices; a row with id 5 opens
	                // getArticoli()[5].
	                lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    				public void onItemClick(AdapterView<?> parent, View view,
	    						int position, long id) {
	    					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
	    					Bundle args = new Bundle();
	    					args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[(int)id]);
	    					fragment.setArguments(args);
	    					getFragmentManager().beginTransaction()
	    					.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment")
	    									.commit();
	    				}
	                });

	                // Uses the same id-to-article mapping as the first list, with the same detail
	                // container and back-stack name.
	                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    				public void onItemClick(AdapterView<?> parent, View view,
	    						int position, long id) {
	    					NewsContenitoreArticoliFragment fragment = new NewsContenitoreArticoliFragment();
	    					Bundle args = new Bundle();
	    					args.putSerializable("art", GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getArticoli()[(int)id]);
	    					fragment.setArguments(args);
	    					getFragmentManager().beginTransaction()
	    					.replace(R.id.notizia_detail_container, fragment).addToBackStack("InstantListArticoliFragment")
	    									.commit();
	    				}
	                });

          } else {
			// Here the adapter itself turns the tapped row position into an Articolo, so no id
			// mapping is involved.
			final NewsSaluteListAdapter adapter = new NewsSaluteListAdapter(getActivity());
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					 // A NewsFragment is pushed with an unnamed back-stack entry, unlike the named
					 // entries of the other branch.
					 NewsFragment fragment = new NewsFragment();
					 Articolo art = adapter.getItem(position);
					 System.out.println("NOTIZIA: "+art.getTitoloArticolo());
					 Bundle args = new Bundle();
					 args.putSerializable("art", art);
					 fragment.setArguments(args);
					 getFragmentManager().beginTransaction()
								.replace(R.id.notizia_detail_container, fragment).addToBackStack(null)
								.commit();
				}
			});
          }

          // This runs after both branches, so each layout must contain banner_img; the URL comes
          // from getAdvURLEvento of the Salute event.
          ImageView banner_img = (ImageView) rootView.findViewById(R.id.banner_img);
          banner_img.setVisibility(View.VISIBLE);
  		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()).getAdvURLEvento(), banner_img);

          return rootView;
    }

    
    /**
     * Restores the single list's scroll to the static position; in the multi-block layout lv is
     * null and nothing is restored.
     */
    public void onResume() {
        super.onResume();
        if(lv!=null) {
        	lv.setSelection(position);
        }
    }
    
    
}
