package com.tellerex.shop.listener;

/**
 * Soft keyboard show/hide callbacks, with the keyboard's height in pixels.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
