/*
 * Pages through every article of one event held in the GestoreEventi singleton. Each page is an
 * InstantArticoloFragment that receives the article as an argument. Count, pages and titles are
 * read from the store on every call, so they reflect its current state.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.adnkronos.InstantArticoloFragment;
import it.mit.coreadnkronos.utils.GestoreEventi;

//PagerAdapter è un FragmentStatePagerAdapter, ossia un'adapter per il componente ViewPager. Sarà anch' esso responsabile di popolare i vari Fragment
//del componente in base alle notizie in esso contenute
public class PagerAdapterArticoli extends FragmentStatePagerAdapter
{
	private Context mContext;
	private String titoloEvento;
	public PagerAdapterArticoli(FragmentManager fm) {
		super(fm);	
	}
	
	public PagerAdapterArticoli(FragmentManager fm , Context context , String titoloEvento)
	{
		super(fm);
		this.mContext = context;
		this.titoloEvento = titoloEvento;		
	}	
	
	@Override
	public Fragment getItem(int arg0) {
		
		InstantArticoloFragment instantArticoloFragment = new InstantArticoloFragment();
		Bundle args = new Bundle();
		// The article goes into the bundle under the key "art", which the fragment must read under
		// the same key.
		args.putSerializable("art",	GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[arg0]);		
		return Fragment.instantiate(mContext, instantArticoloFragment.getClass().getName() , args); 
	}

	@Override
	public int getCount() {
		// The event is looked up by title each time; the title given at construction must exist in
		// GestoreEventi.
		return GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// The tab title is the title of the article shown on that page.
		return GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo();	
	}
}
