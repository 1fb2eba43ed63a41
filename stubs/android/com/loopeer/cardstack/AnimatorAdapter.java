/*
 * Stand-in for the loopeer CardStackView library (com.loopeer.cardstack), which no registry here
 * serves. Only the members the app calls.
 */
package com.loopeer.cardstack;

/** How the other cards move when one expands; this stand-in moves them without animation. */
public abstract class AnimatorAdapter {
    protected final CardStackView cardStackView;

    public AnimatorAdapter(CardStackView cardStackView) {
        this.cardStackView = cardStackView;
    }
}
