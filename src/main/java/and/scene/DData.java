/*
 * Holds a map cell and a type byte. For types other than 2, draw converts the cell through
 * DBoard's map-to-screen calls, adds the scroll offset plus 12, and tests the point against the
 * screen.
 */
package and.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.Selsarix.BjLbs.Tools.Tool;

public class DData
{
    public int mapIdx;
    public int mapIdy;
    public byte type;

    public DData(int mapIdx, int mapIdy, byte type)
    {
      this.mapIdx=mapIdx;
      this.mapIdy=mapIdy;
      this.type=type;
    };
    public void draw(Canvas g,Paint p,int scrPixcurx,int scrPixcury,boolean canDrwn){
      if(type==2){
        
      }else{
        int x = DBoard.getXMap2Screen(mapIdx, mapIdy)+scrPixcurx+12;
        int y = DBoard.getYMap2Screen(mapIdx, mapIdy)+scrPixcury+12;
        // 在范围内
        if (x >= 0 && y >=0 && x <= Tool.WIDTH && y <= Tool.HEIGHT)
        {
        }
      }
    }
}
