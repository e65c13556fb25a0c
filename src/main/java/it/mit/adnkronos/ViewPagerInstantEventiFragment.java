/*
 * Hosts a ViewPager of event pages fed by PagerAdapterEventi, with a tab strip and a zoom-out page
 * transition. The fragment's arguments bundle keeps the current page under the key "pos".
 * onCreateView makes sure the bundle exists. The page listener writes each selected or scrolled
 * page both into the bundle and into the static InstantListEventiFragment.position. onCreateView
 * and onResume read the key back to restore the page, and onResume first installs a fresh adapter.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mit.adnkronos.adapters.PagerAdapterEventi;
import it.mit.adnkronos.anim.ZoomOutPageTransformer;


public class ViewPagerInstantEventiFragment extends Fragment {

	ViewPager vp;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// An empty bundle is created here so the listener's putInt calls below have arguments to
		// write into.
		if( getArguments()==null){
			Bundle b = new Bundle();
			this.setArguments(b);
			}	

		View rootView = inflater.inflate(R.layout.instant_eventi_vp, container, false);
		vp = (ViewPager) rootView.findViewById(R.id.pager);
		PagerTabStrip pts = (PagerTabStrip)rootView.findViewById(R.id.pager_title_strip);
        pts.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

		vp.setAdapter(new PagerAdapterEventi(getFragmentManager(),getActivity()));	
		
		
		vp.setPageTransformer(true, new ZoomOutPageTransformer());
		
		if( this.getArguments()!=null){
			// Defaults to page 0 when no position has been stored yet.
			int position = this.getArguments().getInt("pos",0);
		
			vp.setCurrentItem(position, true );
		}
		// Keep the current page in the arguments so it can be restored on resume
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				InstantListEventiFragment.position = position;
				getArguments().putInt("pos", position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// onPageScrolled fires repeatedly during a drag with the leftmost visible page, so
				// the stored position follows the scroll even before a page settles.
				InstantListEventiFragment.position = position;
				getArguments().putInt("pos", position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {


			}
		});
		
		return  rootView;
	}
	@Override
	public void onResume() {
		super.onResume();

		try{
			if(vp!=null){
			// A new adapter makes the pager rebuild its pages; the stored position is applied
			// after this, so the adapter swap does not lose it.
			vp.setAdapter(new PagerAdapterEventi(getFragmentManager(),getActivity()));
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		if( this.getArguments() !=null){
			int position = this.getArguments().getInt("pos",0);
			Log.e("POS", ""+position);
			vp.setCurrentItem(position, true );	
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

}
