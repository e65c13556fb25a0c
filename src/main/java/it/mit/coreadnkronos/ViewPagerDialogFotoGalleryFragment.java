/*
 * Dialog that pages through the photos of a FotoGallery passed under "fg", using PagerAdapterFoto
 * for the pages and a DepthPageTransformer for the swipe effect.
 */
package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mit.adnkronos.adapters.PagerAdapterFoto;
import it.mit.adnkronos.anim.DepthPageTransformer;
import it.mit.coreadnkronos.componenti.FotoGallery;

public class ViewPagerDialogFotoGalleryFragment extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.dialog_fotogallery, container, false);
		
		final ViewPager vp = (ViewPager) v.findViewById(R.id.pager);
		// getArguments() is null unless a bundle was set before showing the dialog, and in that
		// case this line throws.
		FotoGallery fg = (FotoGallery) getArguments().getSerializable("fg");

		vp.setAdapter(new PagerAdapterFoto(getActivity(), fg));
		vp.setPageTransformer(true, new DepthPageTransformer());

		return v;
	}


}
