/*
 * Reads a length-prefixed array of shorts from a stream, and its copy constructor builds a new
 * array with the same values.
 */
package and.scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DMechMode
{
	public short[] ap;

	public DMechMode(DataInputStream dis) throws IOException {
		ap = new short[dis.readShort()];
		for (int i = 0; i < ap.length; i++) {
			ap[i] = dis.readShort();
		}
	}
	
	public DMechMode(DMechMode mec) {
		ap = new short[mec.ap.length];
		for (int i = 0; i < ap.length; i++) {
			ap[i] = mec.ap[i];
		}
	}

}
