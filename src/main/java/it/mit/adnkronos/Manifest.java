/*
 * Holds the app's custom permission name as a string constant.
 */
package it.mit.adnkronos;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "it.mit.adnkronos.permission.C2D_MESSAGE";
	}
}
