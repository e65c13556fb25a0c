/*
 * Builds one page per event held in GestoreNews. The Attualità event gets NewsAttualitaFragment,
 * and every other event gets NewsLavoroListFragment. Each page receives the event's latest article
 * as an argument. Titles come from the event names, with one name shown differently. All pages are
 * discarded on data changes.
 */
package it.mit.adnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.adnkronos.NewsAttualitaFragment;
import it.mit.adnkronos.NewsLavoroListFragment;
import it.mit.coreadnkronos.utils.Costanti;
import it.mit.coreadnkronos.utils.GestoreNews;

//PagerAdapter è un FragmentStatePagerAdapter, ossia un'adapter per il componente ViewPager. Sarà anch' esso responsabile di popolare i vari Fragment
//del componente in base alle notizie in esso contenute
public class PagerAdapterNews extends FragmentStatePagerAdapter
{
	private Context mContext;
	public PagerAdapterNews(FragmentManager fm) {
		super(fm);
	}
	
	public PagerAdapterNews(FragmentManager fm , Context context)
	{
		super(fm);
		this.mContext = context;		
	}
	
	@Override
	public Fragment getItem(int arg0) {
		
		Fragment eventoFragment;
		
		// The check compares references, so it matches only when index arg0 returns the very same
		// object that the lookup by the Attualità name returns.
		if (GestoreNews.getInstance().getEvento(arg0) == GestoreNews.getInstance().getEvento(Costanti.NEWS_SEZIONE.Attualità.name()) )			{
			eventoFragment = new NewsAttualitaFragment();
		}
		else
		{
			eventoFragment = new NewsLavoroListFragment();
		}
		
		Bundle args = new Bundle();
		// The latest article travels under the key "art"; the chosen fragment class must read it
		// under that key.
		args.putSerializable("art",	GestoreNews.getInstance().getEvento(arg0).getLastArticolo());		
		return Fragment.instantiate(mContext, eventoFragment.getClass().getName() , args); 
	}

	@Override
	public int getCount() {
		return GestoreNews.getInstance().getEventi().size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// An event titled "Aki", in any letter case, is shown under a different tab label; other
		// titles are shown as they are.
		return (GestoreNews.getInstance().getEventi().get(position).getTitoloEvento().equalsIgnoreCase("Aki"))?"Adnkronos Int'":GestoreNews.getInstance().getEventi().get(position).getTitoloEvento();
	}
	
	@Override  
	public int getItemPosition(Object object) {  
	   // Forces every page to be recreated after notifyDataSetChanged, so changes to the event
	   // list take effect.
	   return POSITION_NONE;
	}
}
