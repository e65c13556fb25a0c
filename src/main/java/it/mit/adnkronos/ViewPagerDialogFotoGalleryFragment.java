/*
 * A dialog that pages through the photos of a FotoGallery passed under fg, opening on the page
 * given by the optional id argument.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mit.adnkronos.adapters.PagerAdapterFoto;
import it.mit.adnkronos.anim.DepthPageTransformer;
import it.mit.coreadnkronos.componenti.FotoGallery;

public class ViewPagerDialogFotoGalleryFragment extends DialogFragment{
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_fotogallery, container, false);
		ViewPager vp = (ViewPager) v.findViewById(R.id.pager);
		FotoGallery fg = (FotoGallery)getArguments().getSerializable("fg");
		vp.setAdapter(new PagerAdapterFoto(getActivity(), fg));
		// -1 is the default when id is absent and leaves the pager on its first page; otherwise
		// the long is narrowed to an int page index.
		long id = getArguments().getLong("id", -1);
		if(id!=-1) {
			vp.setCurrentItem((int)id, true);
		}
		vp.setPageTransformer(true, new DepthPageTransformer());
		PagerTitleStrip title_strip = (PagerTitleStrip) v.findViewById(R.id.pager_title_strip);
		title_strip.setVisibility(View.VISIBLE);
        return v;
	}

}
