/*
 * Makes one page per NEWS_SEZIONE constant, in declaration order, titled with the constant's name.
 * Attualità gets NewsAttualitaFragment, and every other section gets NewsLavoroListFragment. As a
 * FragmentPagerAdapter it keeps created fragments in the FragmentManager rather than saving and
 * destroying their state.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.mit.adnkronos.NewsAttualitaFragment;
import it.mit.adnkronos.NewsLavoroListFragment;
import it.mit.coreadnkronos.utils.Costanti;

//PagerAdapter è un FragmentPagerAdapter, ossia un'adapter per il componente ViewPager. Sarà anch' esso responsabile di popolare i vari Fragment
//del componente in base alle notizie in esso contenute
public class PagerAdapterNews_OLD extends FragmentPagerAdapter
{
	private Context mContext;
	public PagerAdapterNews_OLD(FragmentManager fm) {
		super(fm);
	}
	
	public PagerAdapterNews_OLD(FragmentManager fm , Context context)
	{
		super(fm);
		this.mContext = context;		
	}
	
	@Override
	public Fragment getItem(int arg0) {
		
		// The default covers every section other than the two tested below.
		Fragment eventoFragment = new NewsLavoroListFragment();
		
		if (Costanti.NEWS_SEZIONE.values()[arg0] == Costanti.NEWS_SEZIONE.Attualità)			{
			eventoFragment = new NewsAttualitaFragment();
		}
		else
		if (Costanti.NEWS_SEZIONE.values()[arg0] == Costanti.NEWS_SEZIONE.Lavoro) 
		{
			eventoFragment = new NewsLavoroListFragment();
		}
		
		// The bundle is empty, so the fragments are not told which section they are showing.
		Bundle args = new Bundle();
		return Fragment.instantiate(mContext, eventoFragment.getClass().getName() , args); 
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
