package it.mit.coreadnkronos;

import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import it.mit.adnkronos.adapters.DrawerAdapter;

/**
 * The list of sections. A click hands the section's name to the activity, which dispatches on its
 * first letter.
 */
public class ListaFragment extends ListFragment {

    public interface Callbacks {
        void onItemSelected(String id);
    }

    static final String[] SEZIONI = {"Instant Focus", "News", "Video", "Favoriti"};

    private Callbacks mCallbacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new DrawerAdapter(getActivity(), R.layout.item_drawer_row, SEZIONI));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity's start-up click lands on the empty detail container, so the first section
        // is selected here; a restored activity keeps the section it had.
        if (savedInstanceState == null)
            mCallbacks.onItemSelected(SEZIONI[0]);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        mCallbacks.onItemSelected(SEZIONI[position]);
    }

    public void setActivateOnItemClick(boolean activateOnItemClick) {
        getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }
}
