package it.mit.coreadnkronos.utils;

import android.content.Context;

import java.io.File;

/**
 * Moves the downloaded content from the temporary folders to the main ones, and deletes the
 * stored content.
 */
public class FilesUtils {

	public static void MoveTmpToMain(Context ctx) {
		sposta(Costanti.getJsonTmpFolder(ctx), Costanti.getJsonFolder(ctx));
	}

	public static void MoveSpecialiTmpToMain(Context ctx) {
		sposta(Costanti.getJsonSpecialiTmpFolder(ctx), Costanti.getJsonSpecialiFolder(ctx));
	}

	/** Deletes everything stored under the app's external files folder. */
	public static void CancellaTutto(Context ctx) {
		File[] files = ctx.getExternalFilesDir(null).listFiles();
		if(files != null)
			for(File f : files)
				cancella(f);
	}

	/**
	 * The tmp folder takes the place of the main one. When tmp is already gone (a second call
	 * after the same download) the main folder is left as it is.
	 */
	private static void sposta(File tmp, File main) {
		if(!tmp.exists())
			return;
		cancella(main);
		tmp.renameTo(main);
	}

	private static void cancella(File f) {
		File[] files = f.listFiles();
		if(files != null)
			for(File figlio : files)
				cancella(figlio);
		f.delete();
	}
}
