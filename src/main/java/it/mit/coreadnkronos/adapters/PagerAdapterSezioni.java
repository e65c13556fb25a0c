/*
 * Shows one page per InstantSezione in its list, titled with that section's enum name. Each page
 * is a new ViewPagerNewsFragment created with no arguments, whatever the position. The list either
 * comes from the caller or is filled with placeholders by the count constructor.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.coreadnkronos.ViewPagerNewsFragment;
import it.mit.coreadnkronos.componenti.InstantArticolo;
import it.mit.coreadnkronos.componenti.InstantSezione;
import it.mit.coreadnkronos.utils.Costanti;

import java.util.ArrayList;

public class PagerAdapterSezioni extends FragmentStatePagerAdapter {
	private Context mContext;

	/**
	 * The list-taking constructor replaces this with the caller's list reference, so later changes
	 * to that list change the page count and titles.
	 */
	ArrayList<InstantSezione> instant_sezioni = new ArrayList<InstantSezione>();

	public PagerAdapterSezioni(FragmentManager fm) {
		super(fm);
	}

	public PagerAdapterSezioni(FragmentManager fm, Context c, int count) {

		super(fm);
		mContext = c;
		instant_sezioni.clear();
		// Builds count sections, each tagged Attualità and holding count empty InstantArticolo
		// objects; for example, count 3 gives 3 sections of 3 articles each, hence 3 pages.
		for (int i = 0; i < count; i++) {
			ArrayList<InstantArticolo> tmp = new ArrayList<InstantArticolo>();

			for (int j = 0; j < count; j++) {
				InstantArticolo articolo = new InstantArticolo();
				tmp.add(articolo);
			}

			InstantSezione sezione = new InstantSezione(
					Costanti.NEWS_SEZIONE.Attualità, tmp);
			instant_sezioni.add(sezione);
		}
	}

	public PagerAdapterSezioni(FragmentManager fm, Context c,
			ArrayList<InstantSezione> instant_sezioni) {

		super(fm);
		mContext = c;
		this.instant_sezioni = instant_sezioni;
	}

	@Override
	public Fragment getItem(int position) {
		ViewPagerNewsFragment

		instanceFragment = new ViewPagerNewsFragment();

		return Fragment.instantiate(mContext, instanceFragment.getClass()
				.getName(), null);
	}

	@Override
	public int getCount() {
		return instant_sezioni.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return instant_sezioni.get(position).getInstant_sezione().name();
	}

}
