/*
 * Wraps sprite data from a DAvatar, a DAnimat or raw arrays as a drawable map element, and paints
 * its current frame on each call. EditorType chooses the path: 1, set by the DAnimat constructor,
 * uses the action, sequence and sprite tables in drawAnimation, while 0 uses the npcItem3 frame
 * lists in drawCool. drawBrink repeats the drawCool path into DCarmack's edge strip, shifting
 * coordinates into the strip. Each drawing call advances the shared frame counter.
 */
package and.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Selsarix.BjLbs.Tools.Tool;

public class DCharacter extends DElement
{
    /**
     * Speeds, size and buildType are unpacked from property through getProperty indices 0 to 4;
     * move speed is index 2 shifted right by 2, so a value of 13 gives 3.
     */
    public DCharacter(DAvatar avatar)
    {
        this.AvatarId = avatar.AvatarId;
        this.im_idx = avatar.im_idx;
        this.images = avatar.images;
        this.nDrawPos = avatar.nDrawPos;
        this.npcItem3 = avatar.npcItem;
        this.property = avatar.property;
        setMoveSpeed((byte) (getProperty((byte) 2) >> 2));
        setFrameSpeed(getProperty((byte) 0));
        width = getProperty((byte) 3);
        height = getProperty((byte) 4);
        buildType = getProperty((byte) 1);
        EditorType = 0;
        canThrough = false;
        this.charType = avatar.charType;
    }

    /**
     * An animated element carries no property word, so its size is fixed at 1 by 1 and its
     * buildType at 1.
     */
    public DCharacter(DAnimat animat)
    {
        AvatarId = animat.AnimatId;
        im_idx = animat.srcBit;
        this.images = animat.drawImg;
        this.nDrawPos = animat.Modules;
        this.actions = animat.action;
        this.frames = animat.frames;

        width = 1;
        height = 1;
        buildType = 1;
        EditorType = 1;
        canThrough = false;
        this.charType = animat.charType;
    }

    /**
     * Unpacks the same way as the DAvatar constructor, but only buildType 1 leaves canThrough
     * false.
     */
    public DCharacter(String name, short[][][] npcItem, short[][] nDrawPos, Bitmap[] images, int property, byte type)
    {
        this.name = name;
        this.npcItem3 = npcItem;
        this.nDrawPos = nDrawPos;
        this.images = images;
        this.property = property;
        setMoveSpeed((byte) (getProperty((byte) 2) >> 2));
        setFrameSpeed(getProperty((byte) 0));
        width = getProperty((byte) 3);
        height = getProperty((byte) 4);
        buildType = getProperty((byte) 1);
        EditorType = 0;
        if (buildType == 1)
        {
            canThrough = false;
        }
        else
        {
            canThrough = true;
        }

        charType = type;

    }

    /**
     * The action at stateCur * 4 + direCur gives one sequence per frame step. Each sprite of that
     * frame names a row of nDrawPos (image index, x, y, width, height), an offset and a transform.
     */
    private void drawAnimation(Canvas graphics, Paint p, int screenX, int screenY)
    {
        int imx, imy, imw, imh;
        int tempx, tempy;
        short trans;
        short[] nDrawPos1;
        screenX += scrPixcurx;
        screenY += scrPixcury;
        int screenRight = Tool.WIDTH + 24;
        int screenBottom = Tool.HEIGHT + 24;
        // The origin must lie within the screen plus a 24-pixel margin (48 above); otherwise the
        // method returns and frame does not advance.
        if (!(screenX >= -24 && screenX <= screenRight && screenY >= -48 && screenY <= screenBottom))
            return;
        // set the action to be execute
        if ((frame >> frameSpeed) < actions[stateCur * 4 + direCur].FrameNum - 1)
            frame++;
        else
            frame = 0;
        // The sequence index is frame >> frameSpeed. With frameSpeed 1 and FrameNum 3, frame
        // resets once the index reaches 2, so the index repeats 0,0,1,1,2 and the last step lasts
        // one tick.
        DSequence seques;
        if ((frame >> frameSpeed) >= actions[stateCur * 4 + direCur].FrameNum)
            seques = actions[stateCur * 4 + direCur].seques[0];
        else
            seques = actions[stateCur * 4 + direCur].seques[frame >> frameSpeed];

        DSprite[] sprite = frames[seques.id].sprite;

        for (int j = 0; j < sprite.length; j++)
        {
            nDrawPos1 = nDrawPos[sprite[j].id];
            tempx = screenX + sprite[j].x;
            tempy = screenY + sprite[j].y;
            trans = sprite[j].trans;

            imx = nDrawPos1[1];
            imy = nDrawPos1[2];
            imw = nDrawPos1[3];
            imh = nDrawPos1[4];
            // shift the draw position according to the transform
            switch (trans)
            {
            // Transforms 1 to 3 pull the origin back by the module's height, width or both; 5 to 7
            // do the same with width and height swapped.
            case 1:
                tempy -= imh;
                break;
            case 2:
                tempx -= imw;
                break;
            case 3:
                tempx -= imw;
                tempy -= imh;
                break;
            case 5:
                tempx -= imh;
                break;
            case 6:
                tempy -= imw;
                break;
            case 7:
                tempx -= imh;
                tempy -= imw;
                break;
            }
            // Clamps the source rectangle so it starts at or after 0 and does not run past the
            // image's right or bottom edge.
            if (imx < 0)
                imx = 0;
            if (imy < 0)
                imy = 0;
            if ((imw + imx) > images[nDrawPos1[0]].getWidth())
            {
                imw = images[nDrawPos1[0]].getWidth() - imx;
            }
            if ((imh + imy) > images[nDrawPos1[0]].getHeight())
            {
                imh = images[nDrawPos1[0]].getHeight() - imy;
            }

            if (canDraw(tempx, tempy, imw, imh))
                Tool.drawRegion(graphics, p, images[nDrawPos1[0]], imx, imy, imw, imh, trans, tempx, tempy, 20);
        }
    }

    /**
     * Each frame in npcItem3 is a flat list of triples (nDrawPos row, x offset, y offset). A sixth
     * value in the row, when present, picks a transform through transformMaping.
     */
    public void drawCool(Canvas graphics, Paint p, int screenX, int screenY)
    {
        screenX += scrPixcurx + 12;
        screenY += scrPixcury + 12;

        int screenRight = Tool.WIDTH + 24;
        int screenBottom = Tool.HEIGHT + 24;
        int Left = -24;
        if (!(screenX >= Left && screenX <= screenRight
                && screenY >= -24 && screenY <= screenBottom))
            return;
        short[][] npcItem2 = npcItem3[stateCur * 4 + direCur];
        // update the frame status
        if ((++frame >> frameSpeed) >= npcItem2.length)
        {
            frame = 0;
        }
        // frame is incremented before the test. With frameSpeed 2 and three frames, frame runs
        // 1..11 and then 12 becomes 0, so each index shows for four ticks.
        short[] npcItem1 = npcItem2[frame >> frameSpeed];
        short trans;
        short[] nDrawPos1;
        int tempx, tempy;
        for (int j = 0; j < npcItem1.length / 3; j++)
        {
            nDrawPos1 = nDrawPos[npcItem1[j * 3 + 0]];
            tempx = screenX + npcItem1[j * 3 + 1];
            tempy = screenY + npcItem1[j * 3 + 2];
            trans = 0;
            if (nDrawPos1.length > 5)
            {
                trans = transformMaping[nDrawPos1[5]];
            }
            int imx = nDrawPos1[1], imy = nDrawPos1[2];
            int imw = nDrawPos1[3], imh = nDrawPos1[4];
            if (imx < 0)
                imx = 0;
            if (imy < 0)
                imy = 0;
            if ((imw + imx) > images[nDrawPos1[0]].getWidth())
            {
                imw = images[nDrawPos1[0]].getWidth() - imx;
            }
            if ((imh + imy) > images[nDrawPos1[0]].getHeight())
            {
                imh = images[nDrawPos1[0]].getHeight() - imy;
            }
            if (canDraw(tempx, tempy, imw, imh))
            {
                Tool.drawRegion(graphics, p, images[nDrawPos1[0]], imx, imy, imw, imh, trans, tempx, tempy, 3);
            }
        }

    }

    /**
     * An exception from either path is printed and swallowed, so the caller's element loop keeps
     * going.
     */
    public void draw(Canvas graphics, Paint p, int screenX, int screenY)
    {
        try
        {
            if (EditorType == 1)
            {
                drawAnimation(graphics, p, screenX, screenY);
            }
            else
                drawCool(graphics, p, screenX, screenY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * dw and dh are the strip's size. Like drawCool this advances frame, so an element drawn by
     * both in one tick advances twice. It has no EditorType check and no visibility test apart
     * from canDrawBuffer.
     */
    public void drawBrink(Canvas graphics, Paint p, int screenX, int screenY, byte dire, int dw, int dh)
    {
        try
        {
            screenX += scrPixcurx + 12;
            screenY += scrPixcury + 12;
            short[][] npcItem2 = npcItem3[stateCur * 4 + direCur];
            // update the frame status
            if (((++frame) >> frameSpeed) >= npcItem2.length)
            {
                frame = 0;
            }
            short[] npcItem1 = npcItem2[frame >> frameSpeed];
            short trans;
            short[] nDrawPos1;
            int tempx, tempy;
            for (int j = 0; j < npcItem1.length / 3; j++)
            {
                nDrawPos1 = nDrawPos[npcItem1[j * 3 + 0]];
                tempx = screenX + npcItem1[j * 3 + 1];
                tempy = screenY + npcItem1[j * 3 + 2];
                trans = 0;
                if (nDrawPos1.length > 5)
                {
                    trans = transformMaping[nDrawPos1[5]];
                }
                int imx = nDrawPos1[1], imy = nDrawPos1[2];
                int imw = nDrawPos1[3], imh = nDrawPos1[4];
                if (imx < 0)
                    imx = 0;
                if (imy < 0)
                    imy = 0;
                if ((imw + imx) > images[nDrawPos1[0]].getWidth())
                {
                    imw = images[nDrawPos1[0]].getWidth() - imx;
                }
                if ((imh + imy) > images[nDrawPos1[0]].getHeight())
                {
                    imh = images[nDrawPos1[0]].getHeight() - imy;
                }
                try
                {
                    // Directions 0 and 1 draw at screen coordinates. Directions 2 and 3 map the
                    // screen's last dh rows or dw columns onto the strip, e.g. with HEIGHT 320 and
                    // dh 8, screen y 315 becomes strip y 3.
                    if (canDrawBuffer(tempx, tempy, imw, imh, dire, dw, dh))
                        switch (dire)
                        {
                        case 0:
                            Tool.drawRegion(graphics, p, images[nDrawPos1[0]], imx, imy, imw, imh, trans, tempx, tempy,
                                    3);
                            break;
                        case 1:
                            Tool.drawRegion(graphics, p, images[nDrawPos1[0]], imx, imy, imw, imh, trans, tempx, tempy,
                                    3);
                            break;
                        case 2:                           
                                Tool.drawRegion(graphics, p, images[nDrawPos1[0]], imx, imy, imw, imh, trans, tempx, tempy
                                        - Tool.HEIGHT + dh, 3);
                            break;
                        case 3:
                                Tool.drawRegion(graphics, p, images[nDrawPos1[0]], imx, imy, imw, imh, trans, tempx
                                        - Tool.WIDTH + dw, tempy, 3);
                            break;

                        }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
