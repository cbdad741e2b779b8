/*
 * Holds the string name of the app's C2D_MESSAGE permission.
 */
package net.valrerel.abacus;

public final class Manifest {

	public static final class permission {

		public static final String C2D_MESSAGE = "net.valrerel.abacus.permission.C2D_MESSAGE";
	}

}
