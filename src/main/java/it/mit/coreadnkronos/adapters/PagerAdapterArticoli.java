/*
 * Pages through the articles of one event, looked up by titoloEvento in the GestoreEventi
 * singleton instead of GestoreNews. The count, the page titles and each page's article are read
 * from the singleton on each call. Each page is an InstantArticoloFragment that gets its article
 * under the key "art".
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.coreadnkronos.InstantArticoloFragment;
import it.mit.coreadnkronos.utils.GestoreEventi;

public class PagerAdapterArticoli extends FragmentStatePagerAdapter {


    private Context mContext;
	private String titoloEvento;


    /**
     * Leaves titoloEvento and mContext null.
     */
    public PagerAdapterArticoli(FragmentManager fm) {
        super(fm);
    }

    public PagerAdapterArticoli(FragmentManager fm, Context context,String titoloEvento) {
        super(fm);
        mContext = context;
		this.titoloEvento=titoloEvento;

    }
	
	@Override
    public Fragment getItem(int i) {
		
            // Used only for its class name; Fragment.instantiate builds the fragment that is
            // returned.
            InstantArticoloFragment instantArticoloFragment = new InstantArticoloFragment();
            Bundle args = new Bundle();
			// Page i carries article i of the event, with no offset.
			args.putSerializable("art", GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[i]);
            return Fragment.instantiate(mContext,
					instantArticoloFragment.getClass().getName(), args);


    }
    @Override
    public int getCount() {

        // The count is read from the singleton on each call.
        return GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return GestoreEventi.getInstance().getEvento(titoloEvento).getArticoli()[position].getTitoloArticolo();
    }

}
