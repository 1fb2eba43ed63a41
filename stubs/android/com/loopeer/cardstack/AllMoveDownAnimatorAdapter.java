/*
 * Stand-in for the loopeer CardStackView library (com.loopeer.cardstack), which no registry here
 * serves. Only the members the app calls.
 */
package com.loopeer.cardstack;

public class AllMoveDownAnimatorAdapter extends AnimatorAdapter {
    public AllMoveDownAnimatorAdapter(CardStackView cardStackView) {
        super(cardStackView);
    }
}
