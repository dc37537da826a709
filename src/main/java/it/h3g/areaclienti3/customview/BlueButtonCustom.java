package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.util.AttributeSet;

import it.h3g.areaclienti3.material.MiniBlueButton;

/**
 * The blue button of the section screens: the card button MiniBlueButton under the name the
 * screens use.
 */
public class BlueButtonCustom extends MiniBlueButton {

    public BlueButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
