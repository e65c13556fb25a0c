/*
 * Supplies a ViewPager with one DialogFotoFragment per photo of a FotoGallery, titling each page
 * with that photo's title. All three overrides index the array returned by fg.getFotoGallery(), so
 * a position that getCount allows is used the same way by getItem and getPageTitle.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.adnkronos.DialogFotoFragment;
import it.mit.coreadnkronos.componenti.FotoGallery;

//Una pagina DialogFotoFragment per ogni foto della galleria, nell'ordine della galleria
public class PagerAdapterFoto extends FragmentStatePagerAdapter
{
	private Context mContext;
	private FotoGallery fg;

	public PagerAdapterFoto(Context context, FotoGallery fg)
	{
		// The context must be a FragmentActivity, because its support fragment manager is needed
		// here; any other context fails with a ClassCastException before the fields are set.
		super(((FragmentActivity) context).getSupportFragmentManager());
		this.mContext = context;
		this.fg = fg;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		// The photo travels to the fragment as a Serializable argument under the key "foto", which
		// is why Foto implements Serializable.
		args.putSerializable("foto", fg.getFotoGallery()[position]);
		return Fragment.instantiate(mContext, DialogFotoFragment.class.getName(), args);
	}

	@Override
	public int getCount() {
		return fg.getFotoGallery().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fg.getFotoGallery()[position].getTitle();
	}
}
