/*
 * One sprite placement within a frame: an image id, a transform code and an x, y offset, all read
 * as shorts. tran turns the placement for a facing direction, both by rotating the offset and by
 * swapping the transform code for its rotated counterpart, so a frame drawn facing up can be
 * reused for left, down and right.
 */
package and.scene;

import java.io.DataInputStream;
import java.io.IOException;

public class DSprite
{
	
	public int id;
	public short trans;
	public int x;
	public int y;
	
	public DSprite(DataInputStream dis) throws IOException {
		id = dis.readShort();
		trans = dis.readShort();
		x = dis.readShort();
		y = dis.readShort();
	}
	
	public DSprite(DSprite s) {
		this.id = s.id;
		this.trans = s.trans;
		this.x = s.x;
		this.y = s.y;
	}

	// rotate the sprite offset and remap its transform code for the given direction
	public void tran(int idx, short[][] nDrawPos) {
		// er keeps the original x for the swaps. An offset of (3,5) becomes (5,-3) for left,
		// (-3,-5) for down and (-5,3) for right.
		int er = x;
		switch(idx){
			case DElement.DIRE_LEFT:
				x = y;
				y = -er;
				// Only codes 0 to 7 are remapped; any other code is kept as is.
				switch(trans) {
					case 0x0:
						trans = 0x6;
						break;
					case 0x1:
						trans = 0x7;
						break;
					case 0x2:
						trans = 0x4;
						break;
					case 0x3:
						trans = 0x5;
						break;
					case 0x4:
						trans = 0x1;
						break;
					case 0x5:
						trans = 0x0;
						break;
					case 0x6:
						trans = 0x3;
						break;
					case 0x7:
						trans = 0x2;
						break;
				}
				break;
			case DElement.DIRE_DOWN:
				x = -x; 
				y = -y;
				switch(trans) {
					case 0x0:
						trans = 0x3;
						break;
					case 0x1:
						trans = 0x2;
						break;
					case 0x2:
						trans = 0x1;
						break;
					case 0x3:
						trans = 0x0;
						break;
					case 0x4:
						trans = 0x7;
						break;
					case 0x5:
						trans = 0x6;
						break;
					case 0x6:
						trans = 0x5;
						break;
					case 0x7:
						trans = 0x4;
						break;
				}
				break;
			case DElement.DIRE_RIGHT:
				x = -y; 
				y = er;
				switch(trans) {
					case 0x0:
						trans = 0x5;
						break;
					case 0x1:
						trans = 0x4;
						break;
					case 0x2:
						trans = 0x7;
						break;
					case 0x3:
						trans = 0x6;
						break;
					case 0x4:
						trans = 0x2;
						break;
					case 0x5:
						trans = 0x3;
						break;
					case 0x6:
						trans = 0x0;
						break;
					case 0x7:
						trans = 0x1;
						break;
				}
				break;
		}
	}
	
	public void Rotate(short trans) {
		
	}

}
