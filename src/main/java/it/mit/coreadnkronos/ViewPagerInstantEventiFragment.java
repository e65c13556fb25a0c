/*
 * Pages through events with PagerAdapterEventi under a 20dip tab strip and keeps the current page
 * in its own arguments under "pos". Each page change writes the index both there and to the static
 * InstantListEventiFragment.position. onResume installs a fresh adapter and then scrolls back to
 * the stored "pos".
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mit.coreadnkronos.adapters.PagerAdapterEventi;
import it.mit.adnkronos.anim.ZoomOutPageTransformer;


public class ViewPagerInstantEventiFragment extends Fragment {

	ViewPager vp;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// When no bundle was supplied, an empty one is put in place so the putInt calls in the
		// page listener have somewhere to write.
		if (getArguments() == null) {
			
			Bundle args = new Bundle();
			this.setArguments(args);
		}
		
		View rootView = inflater.inflate(R.layout.instant_eventi_vp, container, false);
		vp = (ViewPager) rootView.findViewById(R.id.pager);
		
		PagerTabStrip pts = (PagerTabStrip) rootView.findViewById(R.id.pager_title_strip);
		pts.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		
		
		
		PagerAdapterEventi adapter = new PagerAdapterEventi(getFragmentManager(), getActivity());
		vp.setAdapter(adapter);
		
		vp.setPageTransformer(true, new ZoomOutPageTransformer());

		// set the current page
		if (getArguments() != null) {
			// Defaults to 0 when no page has been stored yet.
			int position = getArguments().getInt("pos", 0);
			vp.setCurrentItem(position, true);
		}
		
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				InstantListEventiFragment.position = position;
				// Written back into the arguments so that onResume can read it.
				getArguments().putInt("pos", position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				InstantListEventiFragment.position = position;
				getArguments().putInt("pos", position);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		return rootView;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		try {
			
			if (vp != null) {
				// Setting a new adapter on a pager that already has one returns it to page 0,
				// which is why the stored page is applied again below.
				vp.setAdapter(new PagerAdapterEventi(getFragmentManager(), getActivity()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (getArguments() != null) {
			final int position = getArguments().getInt("pos", 0);
			
			Log.e("POS", ""+position);
			
			vp.setCurrentItem(position,true);
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}
	
	
	

}
