/*
 * Backs a ViewPager with one page per InstantSezione in a list, titled with the section's enum
 * name. Every page is a ViewPagerNewsFragment created without arguments, so pages differ only in
 * their titles. The list either holds placeholders built by the counting constructor or is the
 * caller's list kept by reference.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.adnkronos.ViewPagerNewsFragment;
import it.mit.coreadnkronos.componenti.InstantArticolo;
import it.mit.coreadnkronos.componenti.InstantSezione;
import it.mit.coreadnkronos.utils.Costanti;

import java.util.ArrayList;

//PagerAdapter è un FragmentStatePagerAdapter, ossia un'adapter per il componente ViewPager. Sarà anch' esso responsabile di popolare i vari Fragment
//del componente in base alle notizie in esso contenute
public class PagerAdapterSezioni extends FragmentStatePagerAdapter
{
	ArrayList<InstantSezione> instant_sezioni = new ArrayList<InstantSezione>();
	private Context mContext;
	public PagerAdapterSezioni(FragmentManager fm) {
		super(fm);	
	}
	
	/**
	 * Builds numSezioni placeholder sections, each with numSezioni empty articles and all tagged
	 * Attualità. For example, 3 gives 3 sections of 3 articles each.
	 */
	public PagerAdapterSezioni(FragmentManager fm , Context context , int numSezioni)
	{
		super(fm);
		this.mContext = context;
		instant_sezioni.clear();
		for (int i = 0; i < numSezioni; i++) {
			
			ArrayList<InstantArticolo> tmp = new ArrayList<InstantArticolo>();
			for (int ii = 0; ii < numSezioni; ii++) {
				tmp.add(new InstantArticolo());
			}
			instant_sezioni.add(new InstantSezione(Costanti.NEWS_SEZIONE.Attualità,tmp));
		}			
	}
	
	public PagerAdapterSezioni(FragmentManager fm , Context context , ArrayList<InstantSezione> arrI)
	{
		super(fm);
		this.mContext = context;
		this.instant_sezioni = arrI;			
	}
	@Override
	public Fragment getItem(int arg0) {
		
		ViewPagerNewsFragment instantSezioneFragment = new ViewPagerNewsFragment();		
		
		// No arguments are passed, so each page cannot tell which section it belongs to from its
		// creation.
		return Fragment.instantiate(mContext, instantSezioneFragment.getClass().getName() , null); 
	}

	@Override
	public int getCount() {
		return instant_sezioni.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// The tab title is the NEWS_SEZIONE name of the section; in the placeholder case every tab
		// reads Attualità.
		return instant_sezioni.get(position).getInstant_sezione().name();	
	}
}
