/*
 * Lists the articles of one event, chosen by the event title of the "art" argument, in a
 * pull-to-refresh list. A tap opens the tapped article in an article container when the layout has
 * ll_laterale, or a view pager at the tapped position otherwise. Pulling the list shows a blocking
 * progress dialog and checks connectivity through NetworkUtils2. It then starts a download of the
 * news list through NetworkUtils and, on success, rebuilds the adapter from the event's latest
 * article. Each network callback returns early once the fragment has no activity.
 */
package it.mit.adnkronos;

import android.app.Activity;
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

import it.mit.adnkronos.adapters.InstantListAdapterArticoli;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Notizia;
import it.mit.coreadnkronos.utils.GestoreEventi;
import it.mit.coreadnkronos.utils.NetworkUtils;
import it.mit.coreadnkronos.utils.NetworkUtils2;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class InstantListArticoliFragment extends Fragment {

	/**
	 * Set only when the host activity implements the interface, and left null otherwise.
	 */
	OnClickArticoloInListListener mClickArticoloInList;
	public View rootView;
	ListView lv;
	/**
	 * Its event title keys the adapter. A successful refresh replaces it with the event's latest
	 * article.
	 */
	Articolo art;
	ArrayList<Notizia> arrlNotizie;
	/**
	 * Static, so it is shared by every instance and survives fragment recreation within the
	 * process. It starts at -1 and is applied to the list in onResume.
	 */
	public static int position = -1;

	public interface OnClickArticoloInListListener {
		public void onClickArticoloInList(AdapterView<?> av, View view,
				int pos, long id, ArrayList<Notizia> arrl);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// the listener is optional: activities that do not implement it are ignored
		try {
			mClickArticoloInList = (OnClickArticoloInListListener) activity;
		} catch (ClassCastException e) {
		}
	}

	private PullToRefreshLayout mPullToRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.instant_list_refresh, container,
				false);

		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		// Arguments holding an "art" Articolo are required: a missing Bundle fails here, and a
		// missing entry fails at getEventTitleArticolo below.
		art = (Articolo) this.getArguments().get("art");

		arrlNotizie = new ArrayList<Notizia>();

		for (int i = 0; i < 100; i++) {
			arrlNotizie.add(new Notizia());
		}

		lv.setAdapter(new InstantListAdapterArticoli(getActivity(), art
				.getEventTitleArticolo()));

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				LinearLayout ll_laterale = (LinearLayout) rootView
						.findViewById(R.id.ll_laterale);

				// When ll_laterale is present, the article container opens on the tapped row's
				// article; otherwise a view pager opens with the event article and the clicked position.
				if (ll_laterale != null) {// sono su una tablet

					InstantContenitoreArticoliFragment rcaf = new InstantContenitoreArticoliFragment();
					Bundle args = new Bundle();
					args.putSerializable("art", (Articolo) parent.getItemAtPosition(position));
					// The opened container also receives the clicked row index under "pos".
					args.putInt("pos", position);
					rcaf.setArguments(args);

					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, rcaf)
							.addToBackStack("ViewPagerInstantArticoliFragment")
							.commit();

				} else {
					ViewPagerInstantArticoliFragment rvp = new ViewPagerInstantArticoliFragment();
					Bundle args = new Bundle();
					// The pager receives this page's article rather than the tapped one, together
					// with the clicked row index.
					args.putSerializable("art", art);
					args.putInt("pos", position);
					rvp.setArguments(args);

					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, rvp)
							.addToBackStack("ViewPagerInstantArticoliFragment")
							.commit();
				}

			}
		});

		mPullToRefreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.ptr_layout);

		ActionBarPullToRefresh
				.from(getActivity())

				// We need to mark ALL children
				// (The default is to mark the Activity's content view)
				.allChildrenArePullable()

				// We can now set our listener
				.listener(new OnRefreshListener() {
					@Override
					public void onRefreshStarted(View arg0) {

						final ProgressDialog progressDialog = new ProgressDialog(
								getActivity());
						progressDialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setTitle("Refresh notizie...");
						progressDialog
								.setMessage("Controllo della connessione ad internet...");
						// The user cannot dismiss the dialog. It closes only through the dismiss
						// calls in the no-network, downOk and downKo paths.
						progressDialog.setCancelable(false);
						progressDialog.show();

						// controllo della connessione ad internet
						NetworkUtils2.isNetworkAvailable(new Handler() {
							@Override
							public void handleMessage(Message msg) {
								// A screen rebuilt meanwhile (e.g. rotated) took this dialog with its
								// window: there is nothing left here to update.
								if (getActivity() == null)
									return;

								// The pull indicator stops as soon as the check answers, whatever
								// the result; during the download only the dialog stays up.
								mPullToRefreshLayout.setRefreshComplete();

								// A what value of 1 means the network check passed. Any other
								// value ends the refresh here with a toast.
								if (msg.what != 1) {
									progressDialog.dismiss();

									Toast.makeText(
											getActivity(),
											"Connessione ad internet non disponibile. Riprovare!",
											Toast.LENGTH_SHORT).show();
								} else {

									// NetworkUtils gets the current activity as context before its
									// singleton starts the download.
									NetworkUtils.setContext(getActivity());

									NetworkUtils.getInstance()
											.NewDownloadElenco();

									NetworkUtils
											.getInstance()
											.setOnDownloadResultListener(
													new NetworkUtils.OnDownloadResultListener() {

														@Override
														public void downOk() {
															if (getActivity() == null)
																return;
															// The title is read before art is replaced by the
															// event's latest article. An event gone from the
															// download leaves the list empty.
															String titolo = art
																	.getEventTitleArticolo();

															progressDialog.dismiss();

															Toast.makeText(
																	getActivity(),
																	"Download completato con successo!",
																	Toast.LENGTH_SHORT)
																	.show();

															if (GestoreEventi.getInstance().getEvento(titolo) == null) {
																lv.setAdapter(null);
																return;
															}
															art = GestoreEventi
																	.getInstance()
																	.getEvento(
																			titolo)
																	.getLastArticolo();

															// The new adapter is keyed by the refreshed
															// article's event title, which is the same title
															// read above.
															lv.setAdapter(new InstantListAdapterArticoli(
																	getActivity(),
																	art.getEventTitleArticolo()));

														}

														@Override
														public void downKo() {
															if (getActivity() == null)
																return;
															progressDialog.dismiss();

															Toast.makeText(
																	getActivity(),
																	"Download NON completato!",
																	Toast.LENGTH_SHORT)
																	.show();

														}
													});
								}
							}
						}, 2000);

					}
				})
				// Finally commit the setup to our
				// PullToRefreshLayout
				.setup(mPullToRefreshLayout);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume scrolls the list to the shared static position.
		lv.setSelection(position);
	}
}
