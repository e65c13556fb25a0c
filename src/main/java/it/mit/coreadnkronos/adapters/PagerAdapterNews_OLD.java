/*
 * Gives one page per constant of Costanti.NEWS_SEZIONE, in declaration order, titled with the
 * constant's name. Being a FragmentPagerAdapter, it keeps created fragments attached instead of
 * saving and discarding their state.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.mit.coreadnkronos.NewsAttualitaFragment;
import it.mit.coreadnkronos.NewsLavoroListFragment;
import it.mit.coreadnkronos.utils.Costanti;

public class PagerAdapterNews_OLD extends FragmentPagerAdapter {
	private Context mContext;

	public PagerAdapterNews_OLD(FragmentManager fm) {
		super(fm);
	}

	public PagerAdapterNews_OLD(FragmentManager fm, Context c) {

		super(fm);
		mContext = c;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment instanceFragment;
		// Default for every section other than Attualità; the Lavoro branch below selects the same
		// class.
		instanceFragment = new NewsLavoroListFragment();

		if (Costanti.NEWS_SEZIONE.values()[position] == Costanti.NEWS_SEZIONE.Attualità)
			instanceFragment = new NewsAttualitaFragment();
		else if (Costanti.NEWS_SEZIONE.values()[position] == Costanti.NEWS_SEZIONE.Lavoro)
			instanceFragment = new NewsLavoroListFragment();

		// Pages get an empty arguments Bundle, so no article is handed to the fragment.
		Bundle args = new Bundle();

		return Fragment.instantiate(mContext, instanceFragment.getClass()
				.getName(), args);
	}

	@Override
	public int getCount() {
		return Costanti.NEWS_SEZIONE.values().length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return Costanti.NEWS_SEZIONE.values()[position].name();
	}

}
