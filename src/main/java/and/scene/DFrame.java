/*
 * Reads one animation frame from a stream: a count, then that many interleaved att and bea shorts,
 * then a count of sprites read one by one. The copy constructor copies every array and sprite.
 * That lets tran rotate a copy while the source frame stays as loaded.
 */
package and.scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DFrame {
	
	public short[] att;
	public short[] bea;
	public DSprite[] sprite;
	
	public DFrame(DataInputStream dis) throws IOException {
		int len = dis.readShort();
		att = new short[len];
		bea = new short[len];
		for (int i = 0; i < len; i++) {
			att[i] = dis.readShort();
			bea[i] = dis.readShort();
		}
		// Whatever was read, the first four att entries become a fixed box from -20 to 20, in the
		// left, up, right, down order overSide reads.
		att[0] = -20;
		att[1] = -20;
		att[2] = 20;
		att[3] = 20;
		len = dis.readShort();
		sprite = new DSprite[len];
		for (int i = 0; i < len; i++) {
			sprite[i] = new DSprite(dis);
		}
	}
	
	public DFrame(DFrame f) {
		this.att = new short[f.att.length];
		this.bea = new short[f.bea.length];
		for (int i = 0; i < att.length; i++) {
			att[i] = f.att[i];
			bea[i] = f.bea[i];
		}
		this.sprite = new DSprite[f.sprite.length];
		for (int i = 0; i < sprite.length; i++) {
			sprite[i] = new DSprite(f.sprite[i]);
		}
	}
	/**
	 * DIRE_UP and any other value leave the frame untouched; the other three directions rotate
	 * each sprite.
	 */
	public void tran(int idx, short[][] nDrawPos) {
		switch(idx) {
			case DElement.DIRE_LEFT:
			case DElement.DIRE_DOWN:
			case DElement.DIRE_RIGHT:
				for (int i = 0; i < sprite.length; i++) {
					sprite[i].tran(idx, nDrawPos);
				}
				break;
		}
	}

}
