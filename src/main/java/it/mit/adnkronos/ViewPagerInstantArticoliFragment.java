/*
 * Pages through the articles of the event named by the passed Articolo's event title, using
 * PagerAdapterArticoli, and opens on the page given by the pos argument. While the user swipes, it
 * writes the current page index into the static InstantListArticoliFragment.position.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mit.adnkronos.adapters.PagerAdapterArticoli;
import it.mit.adnkronos.anim.DepthPageTransformer2;
import it.mit.coreadnkronos.componenti.Articolo;


public class ViewPagerInstantArticoliFragment extends Fragment {

	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Articolo art = (Articolo)getArguments().get("art");
		
		// getInt returns 0 when pos is absent, so the pager then opens on the first page.
		int position = getArguments().getInt("pos");
        
		View rootView = inflater.inflate(R.layout.instant_articoli_vp, container, false);
		final ViewPager vp = (ViewPager) rootView.findViewById(R.id.pager);
        vp.setAdapter(new PagerAdapterArticoli(getFragmentManager(), getActivity(), art.getEventTitleArticolo()));
        
        vp.setPageTransformer(true, new DepthPageTransformer2());
        
        vp.setCurrentItem(position, true);

		// tiene allineata la posizione della lista con la pagina mostrata
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			InstantListArticoliFragment.position = position;
			
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// During a swipe, onPageScrolled reports the leftmost page in view, so position can
			// briefly hold the page being left.
			InstantListArticoliFragment.position = position;

		}
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	});
		
		return rootView;

	}


}
