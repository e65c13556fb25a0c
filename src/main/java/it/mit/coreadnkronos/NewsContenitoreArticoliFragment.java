/*
 * Shows one article alongside the other articles of the same event. It takes the Articolo from the
 * "art" argument and places an InstantArticoloFragment for it in the frame_articolo child frame.
 * It also lists the event's articles through NewsListAdapterArticoliInContenitoreTablet, keyed by
 * the article's event title. Tapping a row swaps the child fragment for the article at that
 * position in the event's array in GestoreNews.
 */
package it.mit.coreadnkronos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import it.mit.coreadnkronos.adapters.NewsListAdapterArticoliInContenitoreTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.utils.GestoreNews;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class NewsContenitoreArticoliFragment extends Fragment {

    /**
     * Public and static, so it is shared by every instance and holds the last inflated view.
     */
    public static View rootView;
    Articolo art;
    OnClickArticoloInListListener mClickArticoloInList;
    ArrayList<Notizia> arrlNotizie;
    private PullToRefreshLayout mPullToRefreshLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the listener, the field stays null.
            this.mClickArticoloInList = (OnClickArticoloInListListener) activity;
        } catch (ClassCastException e) {
            // l'activity non implementa il listener: nessuna notifica
        }
    }

    /**
     * A callback that a host activity may implement to be told of clicks on the article list.
     */
    public interface OnClickArticoloInListListener {
        public void onClickArticoloInList(AdapterView<?> parent, View view,
                                          int position, long id, ArrayList<Notizia> arrlNotizie);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.instant_contenitore_articolo_tablet, container, false);

        // The arguments must exist and hold an Articolo under "art", or this line throws.
        art = (Articolo) getArguments().get("art");

        InstantArticoloFragment fragment = new InstantArticoloFragment();

        Bundle args = new Bundle();
        args.putSerializable("art", art);
        fragment.setArguments(args);

        // Because it is a child transaction, the embedded article is destroyed along with this
        // fragment's view.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_articolo, fragment).commit();

        final ListView lv = (ListView) rootView
                .findViewById(R.id.list_news_in_articoli);

        lv.setAdapter(new NewsListAdapterArticoliInContenitoreTablet(
                getActivity(), art.getEventTitleArticolo()));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                InstantArticoloFragment fragment = new InstantArticoloFragment();

                Bundle args = new Bundle();
                // The row position is used as an index into getArticoli(), so the adapter's row
                // order must match that array.
                args.putSerializable(
                        "art",
                        GestoreNews.getInstance()
                                .getEvento(
                                        art.getEventTitleArticolo())
                                .getArticoli()[position]);
                fragment.setArguments(args);
                // Nothing is added to the back stack, so Back leaves the whole container instead
                // of stepping through the articles viewed.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.frame_articolo, fragment).commit();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
