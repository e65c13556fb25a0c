/*
 * Shows one page per event in the GestoreEventi singleton, titled with the event's title. Each
 * page is an InstantEventoFragment whose only argument, under "art", is the event's first article.
 * getItemPosition always returns POSITION_NONE, so a data-set change rebuilds every page from the
 * singleton's current events.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.coreadnkronos.InstantEventoFragment;
import it.mit.coreadnkronos.utils.GestoreEventi;

public class PagerAdapterEventi extends FragmentStatePagerAdapter {


    private Context mContext;



    /**
     * Leaves mContext null.
     */
    public PagerAdapterEventi(FragmentManager fm) {
        super(fm);
    }

    public PagerAdapterEventi(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;



    }

    @Override
    public Fragment getItem(int position) {
        InstantEventoFragment instantEventoFragment = new InstantEventoFragment();
        Bundle args = new Bundle();
        //passa il primo articolo dell'evento
        args.putSerializable("art", GestoreEventi.getInstance().getEvento(position).getArticoli()[0]);
        // The fragment built above is only used for its class name; Fragment.instantiate creates
        // the returned fragment.
        return Fragment.instantiate(mContext,
                instantEventoFragment.getClass().getName(), args);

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
        // Marks every existing page as stale, so notifyDataSetChanged recreates them all instead
        // of keeping old fragments.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the full pager width.
        return 1f;
    }


}
