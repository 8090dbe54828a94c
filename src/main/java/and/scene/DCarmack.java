/*
 * Keeps a screen-sized bitmap of the map as a wrap-around scroll buffer, so that a scroll repaints
 * only the newly exposed edge. The first draw fills the buffer with the map and with the elements
 * whose buildType is 10. A later draw at a changed position picks one direction with getBrinkDire,
 * paints the map and those elements into a strip from buildBrinkBuffer, and copies the strip into
 * the buffer at the moving origin CarmackW/CarmackH. Every draw then stitches the buffer's four
 * quadrants onto the target and records the position in screenFinX/screenFinY.
 */
package and.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Selsarix.BjLbs.Tools.Tool;

import java.util.Vector;

public class DCarmack
{
    /**
     * The constructor replaces this default with the caller's vector, so the caller and this
     * object share one list.
     */
    public Vector<DCharacter>          pvElementPos       = new Vector<DCharacter>();
    public Bitmap                      im_buffer;
    public Bitmap                      im_brinkr;
    public Canvas                      g_buffer;
    public Canvas                      g_brinkr;
    public Paint                       p_buffer;
    public Paint                       p_brinkr;
    public DMap map;
    /**
     * The buffer pixel shown at the screen's top-left corner; the wrap steps in draw keep it
     * within 0..Tool.WIDTH and 0..Tool.HEIGHT.
     */
    public int CarmackW = 0, CarmackH = 0;
    public int screenFinX, screenFinY;

    public DCarmack(Vector elementPos, DMap map)
    {
        pvElementPos = elementPos;
        this.map = map;

    }

    public void define2BufferMap()
    {
        g_buffer = new Canvas();
        im_buffer = Bitmap.createBitmap(Tool.WIDTH, Tool.HEIGHT, Bitmap.Config.RGB_565);
        g_buffer.setBitmap(im_buffer);
        p_buffer = new Paint();
    }

    /**
     * A new strip is allocated for each scroll step. Directions 0 and 2 get a full-width strip dh
     * rows tall, and 1 and 3 get a full-height strip dw columns wide.
     */
    public void buildBrinkBuffer(byte dire, int dw, int dh)
    {
        switch (dire)
        {
        case 0:
        case 2:
            g_brinkr = new Canvas();
            im_brinkr = Bitmap.createBitmap(Tool.WIDTH, dh, Bitmap.Config.RGB_565);
            g_brinkr.setBitmap(im_brinkr);
            p_brinkr = new Paint();
            break;
        case 1:
        case 3:
            g_brinkr = new Canvas();
            im_brinkr = Bitmap.createBitmap(dw, Tool.HEIGHT, Bitmap.Config.RGB_565);
            g_brinkr.setBitmap(im_brinkr);
            p_brinkr = new Paint();
            break;
        }

    }

    public void draw(Canvas graphics, Paint p, int screenX, int screenY)
    {
        if (im_buffer == null)
        {
            define2BufferMap();
            map.draw(g_buffer, p_buffer, screenX, screenY);
            int m = pvElementPos.size();

            for (int i = 0; i < m; i++)
            {
                DCharacter elm = pvElementPos.elementAt(i);

                if (elm.buildType == 10)
                {
                    elm.draw(g_buffer, p_buffer, screenX, screenY); 
                }
            }
        }
        else if (mapMove(screenX, screenY))
        {
            // A diagonal move takes its horizontal step first, so below only Y is left to change.
            if (screenFinX != screenX && screenFinY != screenY)
            {
                // The recursive call paints this intermediate frame and sets screenFinX to
                // screenX, so dw below becomes 0 and getBrinkDire returns a Y direction.
                draw(graphics, p, screenX, screenFinY);
            }
            int dw = Math.abs(screenFinX - screenX);
            int dh = Math.abs(screenFinY - screenY);
            buildBrinkBuffer(getBrinkDire(screenX, screenY), dw, dh);
            map.drawBrink(g_brinkr, p_brinkr, screenX, screenY, getBrinkDire(screenX, screenY), im_brinkr.getWidth(), im_brinkr.getHeight());
            int m = pvElementPos.size();

            for (int i = 0; i < m; i++)
            {
                DCharacter elm = pvElementPos.elementAt(i);

                if (elm.buildType == 10)
                {
                    elm.drawBrink(g_brinkr, p_buffer, screenX, screenY, getBrinkDire(screenX, screenY), im_brinkr.getWidth(),
                            im_brinkr.getHeight());
                }
            }
            // copy the freshly drawn edge strip into the wrap-around buffer
            switch (getBrinkDire(screenX, screenY))
            {
            // Direction 0 (screenY grew) moves the origin back first and then draws the strip
            // there. Below 0 it wraps and draws again so the clipped part lands at the bottom;
            // e.g. with HEIGHT 320, CarmackH 10 and dh 20 it draws at -10, then at 310.
            case 0:
                CarmackH -= dh;
                Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 20);
                Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 24);
                if (CarmackH < 0)
                {
                    CarmackH += Tool.HEIGHT;
                    Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 20);
                    Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 24);
                }
                break;
            // Direction 1 (screenX grew) mirrors direction 0 on the horizontal axis, wrapping
            // CarmackW by Tool.WIDTH.
            case 1:               
                CarmackW -= dw;
                Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 20);
                Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 36);
                if (CarmackW < 0)
                {
                    CarmackW += Tool.WIDTH;
                    Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 20);
                    Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 36);
                }
                break;
            // Direction 2 (screenY shrank) draws at the current origin and then advances it. Past
            // HEIGHT, d is the part of the strip that still fit at the bottom, and a redraw at -d
            // fills the top; e.g. with HEIGHT 320, CarmackH 310 and dh 20, the origin becomes 330,
            // d is 10 and the new origin is 10.
            case 2:
                Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 20);
                Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 24);
                CarmackH += dh;
                if (CarmackH > Tool.HEIGHT)
                {
                    int d = dh - CarmackH + Tool.HEIGHT;
                    CarmackH -= Tool.HEIGHT;
                    Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, -d, 20);
                    Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, -d, 24);
                }
                break;
            // Direction 3 (screenX shrank) mirrors direction 2 horizontally.
            case 3:
                Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 20);
                Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, CarmackW, CarmackH, 36);
                CarmackW += dw;
                if (CarmackW > Tool.WIDTH)
                {
                    int d = dw - CarmackW + Tool.WIDTH;
                    CarmackW -= Tool.WIDTH;
                    Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, -d, CarmackH, 20);
                    Tool.drawBitmap(g_buffer, p_buffer, im_brinkr, -d, CarmackH, 36);
                }
                break;
            }
        }

        // The four regions split the buffer at the origin and swap the pieces into screen order.
        // E.g. with WIDTH 240, CarmackW 40 and CarmackH 0, columns 40..239 go to x 0 and columns
        // 0..39 go to x 200, while the last two regions have zero height.
        Tool.drawRegion(graphics, p, im_buffer, CarmackW, CarmackH, Tool.WIDTH - CarmackW, Tool.HEIGHT - CarmackH, 0, 0, 0,
                20);
        Tool.drawRegion(graphics, p, im_buffer, 0, CarmackH, CarmackW, Tool.HEIGHT - CarmackH, 0, Tool.WIDTH - CarmackW, 0,
                20);
        Tool.drawRegion(graphics, p, im_buffer, CarmackW, 0, Tool.WIDTH - CarmackW, CarmackH, 0, 0, Tool.HEIGHT
                - CarmackH, 20);
        Tool.drawRegion(graphics, p, im_buffer, 0, 0, CarmackW, CarmackH, 0, Tool.WIDTH - CarmackW, Tool.HEIGHT
                - CarmackH, 20);
        screenFinX = screenX;
        screenFinY = screenY;

    }

    public boolean mapMove(int screenX, int screenY)
    {
        if ((screenFinX - screenX != 0) || (screenFinY - screenY != 0))
            return true;
        return false;

    }

    /**
     * A horizontal change wins over a vertical one: 3 when screenX shrank, 1 when it grew, else 2
     * when screenY shrank, 0 when it grew, and -1 with no change.
     */
    public byte getBrinkDire(int screenX, int screenY)
    {
        return (screenFinX - screenX > 0) ? (byte) 3 : (screenFinX - screenX < 0) ? (byte) 1 : (screenFinY
                - screenY > 0) ? (byte) 2 : (screenFinY - screenY < 0) ? (byte) 0 : (byte) -1;
    }

}
