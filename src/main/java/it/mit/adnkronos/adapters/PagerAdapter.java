/*
 * Supplies ViewPager pages, one NotiziaFragment per Notizia in the list, with that Notizia passed
 * as a serializable argument. The page count and the tab titles come from the same list.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.adnkronos.NotiziaFragment;
import it.mit.coreadnkronos.componenti.Notizia;

import java.util.ArrayList;

//PagerAdapter è un FragmentStatePagerAdapter, ossia un'adapter per il componente ViewPager. Sarà anch' esso responsabile di popolare i vari Fragment
//del componente in base alle notizie in esso contenute
public class PagerAdapter extends FragmentStatePagerAdapter
{
	ArrayList<Notizia> notizie = new ArrayList<Notizia>();
	private Context mContext;
	public PagerAdapter(FragmentManager fm) {
		super(fm);	
	}
	
	/**
	 * Fills the pager with numNotizie empty Notizia objects, so pages exist before real data is
	 * available.
	 */
	public PagerAdapter(FragmentManager fm , Context context , int numNotizie)
	{
		super(fm);
		this.mContext = context;
		notizie.clear();
		for (int i = 0; i < numNotizie; i++) {
			notizie.add(new Notizia());
		}			
	}
	
	public PagerAdapter(FragmentManager fm , Context context , ArrayList<Notizia> arrN)
	{
		super(fm);
		this.mContext = context;
		// The caller's list is kept by reference, so later changes to it affect the pager's count
		// and pages.
		this.notizie = arrN;			
	}
	@Override
	public Fragment getItem(int arg0) {
		
		// This instance only supplies the class name. Fragment.instantiate builds the actual page
		// with the arguments, so the fragment can be recreated with them by the FragmentManager.
		NotiziaFragment notiziaFragment = new NotiziaFragment();
		Notizia notizia = notizie.get(arg0);
		Bundle args = new Bundle();
		args.putSerializable("notizia",	notizia);		
		return Fragment.instantiate(mContext, notiziaFragment.getClass().getName() , args); 
	}

	@Override
	public int getCount() {
		return notizie.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return notizie.get(position).getTitoloNotizia();	
	}
}
