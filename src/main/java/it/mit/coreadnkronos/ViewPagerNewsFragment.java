/*
 * Shows the news sections in a ViewPager fed by PagerAdapterNews, with a 20dip tab strip and a
 * zoom-out page transform. onResume builds a fresh adapter and installs it in place of the one
 * from onCreateView.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mit.coreadnkronos.adapters.PagerAdapterNews;
import it.mit.adnkronos.anim.ZoomOutPageTransformer;

public class ViewPagerNewsFragment extends Fragment {

	ViewPager vp;
	PagerAdapterNews adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.news_vp, container, false);

		vp = (ViewPager) rootView.findViewById(R.id.pager);
		PagerTabStrip pts = (PagerTabStrip) rootView.findViewById(R.id.pager_title_strip);
		pts.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

		adapter = new PagerAdapterNews(getFragmentManager(), getActivity());
		vp.setAdapter(adapter);

		vp.setPageTransformer(true, new ZoomOutPageTransformer());

		return rootView;
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		try {
		
			// A fresh adapter is built on every resume. Installing it on a pager that already has
			// an adapter resets the pager to its first page, and this class keeps no page index to
			// restore.
			adapter = new PagerAdapterNews(getFragmentManager(), getActivity());
			
			if (vp != null) vp.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
}
