/*
 * Builds one swipe page per event held by the GestoreNews singleton, and reads the page count and
 * titles from its event list each time the pager asks for them. getItem picks a fragment class
 * from the section event found at the position. It passes that event's last article to the
 * fragment under the "art" key.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.coreadnkronos.NewsAttualitaFragment;
import it.mit.coreadnkronos.NewsLavoroListFragment;
import it.mit.coreadnkronos.NewsSaluteListFragment;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

public class PagerAdapterNews extends FragmentStatePagerAdapter {
	private Context mContext;

	public PagerAdapterNews(FragmentManager fm) {
		super(fm);
	}

	public PagerAdapterNews(FragmentManager fm, Context c) {

		super(fm);
		mContext = c;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment instanceFragment;

		// These checks compare object identity: the event at this position must be the very
		// instance returned for the section name. Any other event falls through to the Lavoro list
		// fragment.
		if (GestoreNews.getInstance().getEvento(position) == GestoreNews
				.getInstance().getEvento(
						Costanti.NEWS_SEZIONE.Attualità.name()))
			instanceFragment = new NewsAttualitaFragment();
		else if (GestoreNews.getInstance().getEvento(position) == GestoreNews
				.getInstance().getEvento(Costanti.NEWS_SEZIONE.Salute.name()))
			instanceFragment = new NewsSaluteListFragment();
		else
			instanceFragment = new NewsLavoroListFragment();

		Bundle args = new Bundle();
		args.putSerializable("art", GestoreNews.getInstance()
				.getEvento(position).getLastArticolo());

		// The fragment built above only supplies its class name, and Fragment.instantiate creates
		// the real one with the args Bundle set on it.
		return Fragment.instantiate(mContext, instanceFragment.getClass()
				.getName(), args);
	}

	@Override
	public int getCount() {
		return GestoreNews.getInstance().getEventi().size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return GestoreNews.getInstance().getEventi().get(position)
				.getTitoloEvento();
	}

	@Override
	public int getItemPosition(Object object) {
		// No page keeps its slot, so after the event list changes, notifyDataSetChanged destroys
		// every page and rebuilds it through getItem.
		return POSITION_NONE;
	}
}
