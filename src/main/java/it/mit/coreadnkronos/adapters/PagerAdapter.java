/*
 * Backs a fragment pager with one NotiziaFragment per Notizia in its list, using the Notizia's
 * title as the page title. Each page's fragment gets its Notizia as a serializable argument under
 * "notizia". The list is either built with a given number of new Notizia objects or taken as
 * passed in.
 */
package it.mit.coreadnkronos.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import it.mit.coreadnkronos.NotiziaFragment;
import it.mit.coreadnkronos.componenti.Notizia;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {


    private Context mContext;
    ArrayList<Notizia> notizie=new ArrayList<Notizia>();

    /**
     * Leaves mContext null and the list empty, so this pager shows no pages.
     */
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public PagerAdapter(FragmentManager fm, Context context,int size) {
        super(fm);
        mContext = context;
        // The list is always empty at this point; the loop then adds size new default-built
        // Notizia objects.
        notizie.clear();
        for(int i=0;i<size;i++)
        {
            notizie.add(new Notizia());
        }


    }
    public PagerAdapter(FragmentManager fm, Context context,ArrayList<Notizia> notizie) {
        super(fm);
        mContext = context;
        // The caller's list is stored as given, not copied.
        this.notizie=notizie;

    }

    @Override
    public Fragment getItem(int i) {

            // This instance is only used for its class name; Fragment.instantiate creates the
            // fragment that is actually returned.
            NotiziaFragment notiziaFragment = new NotiziaFragment();

            Notizia notizia=notizie.get(i);
            Bundle args = new Bundle();
            // Notizia must be Serializable to go into the Bundle.
            args.putSerializable("notizia", notizia);
            return Fragment.instantiate(mContext,
                    notiziaFragment.getClass().getName(), args);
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
