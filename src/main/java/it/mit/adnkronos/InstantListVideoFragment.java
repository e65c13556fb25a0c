/*
 * Shows the videos of the event named by the Articolo passed under "art", choosing a two-list
 * layout when the inflated view has no listaNotizie and a single list otherwise. Each click takes
 * the Video from the clicked list's adapter, passes it under "vid" to a new DialogVideoFragment,
 * and shows that fragment in notizia_detail_container. The transaction goes on the back stack, so
 * Back returns to the list.
 */
package it.mit.adnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import it.mit.adnkronos.adapters.InstantListAdapterVideo;
import it.mit.adnkronos.adapters.VideoGenericListAdapterTablet;
import it.mit.coreadnkronos.componenti.Articolo;
import it.mit.coreadnkronos.componenti.Video;

public class InstantListVideoFragment extends Fragment
{
	ListView lv;
	View rootView;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{

		rootView = inflater.inflate(R.layout.instant_video, container, false);

		lv = (ListView) rootView.findViewById(R.id.listaNotizie);

		// The arguments must be set and hold a serializable Articolo under "art"; its event title
		// is the key every adapter here is built with.
		final Articolo art = (Articolo) this.getArguments().getSerializable(
				"art");

		if (lv == null)
		{
			final ListView lv1 = (ListView) rootView.findViewById(R.id.lista1);
			final ListView lv2 = (ListView) rootView.findViewById(R.id.lista2);

			// The two tablet adapters take the same arguments except the fourth, 0 for the first
			// list and 1 for the second.
			final VideoGenericListAdapterTablet ad1 = new VideoGenericListAdapterTablet(
					getActivity(), 0, 2, 0, art.getEventTitleArticolo());
			final VideoGenericListAdapterTablet ad2 = new VideoGenericListAdapterTablet(
					getActivity(), 0, 2, 1, art.getEventTitleArticolo());
			lv1.setAdapter(ad1);
			lv2.setAdapter(ad2);
			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(final AdapterView<?> parent, final View v,
						final int position, final long id)
				{

					// The item comes from ad1, the adapter behind the clicked list, so the
					// position indexes the right data.
					final Video vid = ad1.getItem(position);

					final DialogVideoFragment fragment = new DialogVideoFragment();

					// Supply the video as an argument.
					final Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);

					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("DialogVideoFragment").commit();

				}
			});
			lv2.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(final AdapterView<?> parent, final View v,
						final int position, final long id)
				{

					// Same flow for the second list, reading the item from ad2.
					final Video vid = ad2.getItem(position);
					final DialogVideoFragment fragment = new DialogVideoFragment();

					// Supply the video as an argument.
					final Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);

					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("DialogVideoFragment").commit();
				}
			});
		} else
		{
			// The event title serves as the event identifier handed to the single-list adapter.
			final String eventid = art.getEventTitleArticolo();

			final InstantListAdapterVideo adapter = new InstantListAdapterVideo(
					getActivity(), eventid);
			lv.setAdapter(adapter);

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(final AdapterView<?> parent, final View v,
						final int position, final long id)
				{

					final Video vid = adapter.getItem(position);

					final DialogVideoFragment fragment = new DialogVideoFragment();

					// Supply the video as an argument.
					final Bundle args = new Bundle();
					args.putSerializable("vid", vid);
					fragment.setArguments(args);

					// Replaces whatever fragment fills the detail container; the back-stack name
					// lets this entry be popped by name.
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.notizia_detail_container, fragment)
							.addToBackStack("DialogVideoFragment").commit();

				}
			});
		}
		return rootView;
	}

}
