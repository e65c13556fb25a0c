package it.mit.coreadnkronos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import it.mit.coreadnkronos.adapters.InstantListAdapterArticoli;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.NetworkUtils;
import it.mit.coreadnkronos.utils.NetworkUtils2;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Article list of one event, with pull-to-refresh that checks connectivity and then downloads the
 * event list again.
 */
public class InstantListArticoliFragment extends Fragment {

	/**
	 * Static; the item click looks up ll_laterale through it, so it finds the view of the most
	 * recently created instance.
	 */
	public static View rootView;

	ListView lv;
	/**
	 * Static and shared across instances. It stays -1 until assigned elsewhere, and onResume
	 * passes it to setSelection.
	 */
	public static int position = -1;
	Articolo art;

	ArrayList<Notizia> arrlNotizie;
	private PullToRefreshLayout mPullToRefreshLayout;

	public interface OnClickArticoloInListListener {
		public void onClickArticoloInList(AdapterView<?> parent, View v, int position, long id,
				ArrayList<Notizia> arrlNotizie);
	}

	OnClickArticoloInListListener mClickArticoloInList;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mClickArticoloInList = (OnClickArticoloInListListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.instant_list_refresh, container, false);

		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		/*
		 * Prendo l'articolo che mi e' stato passato; Mi serve sopratutto per
		 * sapere a quale evento appartiene.
		 */
		art = (Articolo) getArguments().get("art");

		/*
		 * Questo ancora da sistemare
		 */
		arrlNotizie = new ArrayList<Notizia>();
		// Fills 100 empty Notizia entries. The adapter below is built from the event title, not
		// from this list.
		for (int i = 0; i < 100; i++) {
			arrlNotizie.add(new Notizia());
		}

		lv.setAdapter(new InstantListAdapterArticoli(getActivity(), art.getEventTitleArticolo()));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				/*
				 * Se esiste il contenitore laterale carico il contenitore
				 * degli articoli; altrimenti carico un viewpager cosi' posso
				 * navigare tra gli articoli.
				 */
				LinearLayout ll_laterale = (LinearLayout) rootView.findViewById(R.id.ll_laterale);
				// ll_laterale exists only in the tablet layout, so its presence selects the
				// container over the ViewPager.
				if (ll_laterale != null) {
					InstantContenitoreArticoliFragment ifa = new InstantContenitoreArticoliFragment();
					Bundle args = new Bundle();
					// InstantContenitoreArticoliFragment reads only "art", so on tablet it gets
					// the tapped row's article.
					args.putSerializable("art", (Articolo) parent.getItemAtPosition(position));
					args.putInt("pos", position);
					/*
					 * Passo al prossimo fragment l'articolo dell'evento e la
					 * posizione premuta nella lista
					 */

					ifa.setArguments(args);
					android.support.v4.app.FragmentManager fm = getFragmentManager();
					android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.notizia_detail_container, ifa);
					ft.addToBackStack("ViewPagerInstantArticoliFragment");
					ft.commit();
				} else {
					ViewPagerInstantArticoliFragment ifa = new ViewPagerInstantArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", art);
					args.putInt("pos", position);
					/*
					 * Passo al ViewPager l'articolo dell'evento e la
					 * posizione premuta nella lista
					 */

					ifa.setArguments(args);
					android.support.v4.app.FragmentManager fm = getFragmentManager();
					android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.notizia_detail_container, ifa);
					ft.addToBackStack("ViewPagerInstantArticoliFragment");
					ft.commit();
				}

			}
		});

		mPullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);

		// Now setup the PullToRefreshLayout
		ActionBarPullToRefresh.from(getActivity())
		// Mark All Children as pullable
				.allChildrenArePullable()
				// Set the OnRefreshListener
				.listener(new OnRefreshListener() {
					@Override
					public void onRefreshStarted(View view) {

						// Not cancelable; both branches of the handler dismiss it. Only a screen
						// left before the check answers, whose dialog went with its activity, skips
						// them.
						final ProgressDialog progressDialog = new ProgressDialog(getActivity());
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setTitle("Refresh notizie...");
						progressDialog.setMessage("Controllo della connessione ad internet...");
						progressDialog.setCancelable(false);
						progressDialog.show();

						// Created on the UI thread, so handleMessage runs there and can touch
						// dialogs, toasts and the list.
						final Handler mHandler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								
								// Stopped before branching so the pull indicator ends on either
								// outcome.
								mPullToRefreshLayout.setRefreshComplete();
								// The screen was left before the check answered: there is no
								// activity for a dialog or a toast.
								if (getActivity() == null)
									return;
								// 1: connessione disponibile
								if (msg.what == 1) {
									progressDialog.dismiss();
									AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
									b.setTitle("Refresh notizie...");
									b.setMessage("DA AGGIUNGERE: CONTROLLO PER VERIFICARE SE ESISTE ANCORA EVENTO!");
									b.setCancelable(true);
									b.create().show();

									NetworkUtils.setContext(getActivity());
									NetworkUtils.getInstance().NewDownloadElenco();
									NetworkUtils.getInstance().setOnDownloadResultListener(new NetworkUtils.OnDownloadResultListener() {										
										@Override
										public void downOk() {
											if (getActivity() == null)
												return;
											// The title is read before art is replaced because the
											// lookup needs it. If the event is gone after the
											// download, it has no articles left to list.
											String titolo = art.getEventTitleArticolo();
											
											Toast.makeText(getActivity(), "Download completato con successo!", Toast.LENGTH_SHORT).show();
											if (GestoreEventi.getInstance().getEvento(titolo) == null) {
												lv.setAdapter(null);
												return;
											}
											art = GestoreEventi.getInstance().getEvento(titolo).getLastArticolo();
											// A new adapter is set so the list is rebuilt from the
											// refreshed event data.
											lv.setAdapter(new InstantListAdapterArticoli(getActivity(), art.getEventTitleArticolo()));									
										}										
										@Override
										public void downKo() {
											if (getActivity() == null)
												return;
											Toast.makeText(getActivity(), "Download NON completato!", Toast.LENGTH_SHORT).show();											
										}
									});
								} else {
									progressDialog.dismiss();
									Toast.makeText(getActivity(), "Connessione ad internet non disponibile. Riprovare!", Toast.LENGTH_SHORT)
											.show();
								}
							}
						};

						// The connectivity result is posted to mHandler as msg.what.
						NetworkUtils2.isNetworkAvailable(mHandler, 2000);
					}
				})
				// Finally commit the setup to our PullToRefreshLayout
				.setup(mPullToRefreshLayout);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the shared position. It is -1 until something has set it.
		lv.setSelection(InstantListArticoliFragment.position);
	}
}
