/*
 * Lists the videos of the event named by the `Articolo` in the "art" argument and opens a clicked
 * one in a `DialogVideoFragment`. If the layout has no `listaNotizie` ListView, two lists `lista1`
 * and `lista2` each get a `VideoGenericListAdapterTablet` that differs only in one constructor
 * argument. Otherwise one list uses `InstantListAdapterVideo`. In all three click paths the chosen
 * `Video` goes into the "vid" argument, and the dialog fragment replaces
 * `notizia_detail_container` with a back stack entry.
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
import android.widget.BaseAdapter;
import android.widget.ListView;

import it.mit.coreadnkronos.adapters.InstantListAdapterVideo;
import it.mit.coreadnkronos.adapters.VideoGenericListAdapterTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Video;

public class InstantListVideoFragment extends Fragment {

	ListView lv;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.instant_video, container, false);

		lv = (ListView)rootView.findViewById(R.id.listaNotizie);
		
		// Fails when the fragment was created without arguments; the article is needed in both
		// layouts for its event title.
		Articolo art = (Articolo)this.getArguments().getSerializable("art");
		
		if(lv == null)
		{
			ListView lv1 = (ListView)rootView.findViewById(R.id.lista1);
			ListView lv2 = (ListView)rootView.findViewById(R.id.lista2);
			
			// The two adapters share all arguments except the fourth, 0 versus 1.
			final BaseAdapter ad1 = new VideoGenericListAdapterTablet(getActivity(),0,2,0,art.getEventTitleArticolo());
			final BaseAdapter ad2 = new VideoGenericListAdapterTablet(getActivity(),0,2,1,art.getEventTitleArticolo());
			
			lv1.setAdapter(ad1);
			lv2.setAdapter(ad2);
			
			
			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) 
				{
					// Item taken from the captured final adapter, not from parent, and cast to
					// Video.
					Video vid = (Video) ad1.getItem(position);
					
			        DialogVideoFragment fragment = new DialogVideoFragment();
			        Bundle b = new Bundle();
			        b.putSerializable("vid", vid);
			        fragment.setArguments(b);      
			        FragmentManager fragmentManager = getFragmentManager();
			        FragmentTransaction ft = fragmentManager.beginTransaction();
			        // The container is looked up through this fragment's own fragment manager, so
			        // it belongs to the host's layout, not to this fragment's view.
			        ft.replace(R.id.notizia_detail_container,fragment);
			        ft.addToBackStack("DialogVideoFragment");
			        ft.commit();
					
				}});
			
			lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) 
				{
					Video vid = (Video) ad2.getItem(position);
					
			        DialogVideoFragment fragment = new DialogVideoFragment();
			        Bundle b = new Bundle();
			        b.putSerializable("vid", vid);
			        fragment.setArguments(b);
			        FragmentManager fragmentManager = getFragmentManager();
			        FragmentTransaction ft = fragmentManager.beginTransaction();
			        ft.replace(R.id.notizia_detail_container,fragment);
			        ft.addToBackStack("DialogVideoFragment");
			        ft.commit();
					
				}});

		}
		else
		{
			
			
			String eventid = art.getEventTitleArticolo();
			
			// Kept final and typed as InstantListAdapterVideo so the click handler can call its
			// getItem, which returns a Video with no cast.
			final InstantListAdapterVideo adapter = new InstantListAdapterVideo(getActivity(), eventid);
			
			
			
			lv.setAdapter(adapter);
			
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) 
				{
					Video vid = adapter.getItem(position);

			        DialogVideoFragment fragment = new DialogVideoFragment();
			        Bundle b = new Bundle();
			        b.putSerializable("vid", vid);
			        fragment.setArguments(b);      
			        FragmentManager fragmentManager = getFragmentManager();
			        FragmentTransaction ft = fragmentManager.beginTransaction();
			        // Same detail transaction as the two-list layout; the back stack entry lets
			        // Back return to the list.
			        ft.replace(R.id.notizia_detail_container,fragment);
			        ft.addToBackStack("DialogVideoFragment");
			        ft.commit();
					
				}});
			
		}
		
		
		
		return rootView;
	}
	

}
