/*
 * Shows one page per event in the GestoreEventi singleton, each an InstantEventoFragment built
 * from that event's first article. Count and titles are read from the store's event list on each
 * call. Every page is reported as changed, so the pager rebuilds all pages when notified.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.adnkronos.InstantEventoFragment;
import it.mit.coreadnkronos.utils.GestoreEventi;

//PagerAdapter è un FragmentStatePagerAdapter, ossia un'adapter per il componente ViewPager. Sarà anch' esso responsabile di popolare i vari Fragment
//del componente in base alle notizie in esso contenute
public class PagerAdapterEventi extends FragmentStatePagerAdapter
{
	private Context mContext;
	public PagerAdapterEventi(FragmentManager fm) {
		super(fm);
	}
	
	public PagerAdapterEventi(FragmentManager fm , Context context)
	{
		super(fm);
		this.mContext = context;
	}
	
	@Override
	public Fragment getItem(int arg0) {
		
		InstantEventoFragment instantEventoFragment = new InstantEventoFragment();
		Bundle args = new Bundle();
		// Only the first article of each event is passed, so each event must have at least one
		// article.
		args.putSerializable("art",	GestoreEventi.getInstance().getEvento(arg0).getArticoli()[0]);		
		return Fragment.instantiate(mContext, instantEventoFragment.getClass().getName() , args); 
	}

	@Override
	public int getCount() {
		return GestoreEventi.getInstance().getEventi().size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return GestoreEventi.getInstance().getEventi().get(position).getTitoloEvento();
	}
	
	@Override
	public int getItemPosition(Object object) {
	    // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and recreate
	    // all pages, so pages follow a changed event list.
	    return PagerAdapter.POSITION_NONE;
	}
	
	@Override
	public float getPageWidth(int position) {
		// Each page fills the whole pager width.
		return 1f ;
	}
}
