// Stand-in for the android-pickers library (cn.addapp.pickers), which no registry serves: only the members
// this app calls.
package cn.addapp.pickers.common;

/** Colour and alpha (0-255) of the divider lines between a picker's rows. */
public class LineConfig {

    private int color = 0xff83cde6;
    private int alpha = 0xff;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }
}
