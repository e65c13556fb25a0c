/*
 * Pages through the articles of one event. The article under "art" supplies the event title handed
 * to PagerAdapterArticoli, and the pager opens at the index under "pos". Every page change is
 * copied into the static InstantListArticoliFragment.position.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mit.coreadnkronos.adapters.PagerAdapterArticoli;
import it.mit.adnkronos.anim.DepthPageTransformer2;
import it.mit.coreadnkronos.componenti.Articolo;


public class ViewPagerInstantArticoliFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Articolo art = (Articolo) getArguments().get("art");

		// Bundle.getInt returns 0 when "pos" is absent, so the pager then opens on the first page.
		int position = getArguments().getInt("pos");

		View rootView = inflater.inflate(R.layout.instant_articoli_vp, container, false);
		final ViewPager vp = (ViewPager) rootView.findViewById(R.id.pager);
		vp.setAdapter(new PagerAdapterArticoli(getFragmentManager(), getActivity(), art.getEventTitleArticolo()));
		
		vp.setPageTransformer(true, new DepthPageTransformer2());

		// set the current page
		vp.setCurrentItem(position, true);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				InstantListArticoliFragment.position = position;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// While a drag is in progress this reports the leftmost visible page, so the
				// stored value can briefly differ from the selected page. Once the pager settles,
				// the last call carries the resting page.
				InstantListArticoliFragment.position = position;
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});

		return rootView;
	}

}
