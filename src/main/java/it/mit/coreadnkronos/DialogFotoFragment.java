package it.mit.coreadnkronos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mit.coreadnkronos.componenti.Foto;

/**
 * Fragment utilizzato per contenere il visualizzatore di immagini
 *
 */
public class DialogFotoFragment extends Fragment 
{
	/**
	 * Shows the Foto passed under the argument key "foto". Arguments must be set before the
	 * fragment is shown.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View rootView = inflater.inflate(R.layout.dialog_foto, container, false);
    	ImageView img = (ImageView)rootView.findViewById(R.id.dialog_foto);
    	Foto foto = (Foto) getArguments().getSerializable("foto");	// Recupero la foto da mostrare
    	ImageLoader.getInstance().displayImage(foto.getUrl(), img);		// Visualizza la foto recuperandola da Universal Image Loader 
        return img;		

    }
}
