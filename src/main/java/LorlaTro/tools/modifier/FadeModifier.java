package LorlaTro.tools.modifier;

/**
 * Moves each alpha, red, green and blue channel linearly from its source to its target value as
 * update() accumulates time, then stops itself.
 */
public class FadeModifier extends AbstractModifier {
    // attributs
    private int myCurrentAlpha;
    private int myCurrentBlue;
    private int myCurrentGreen;
    private int myCurrentRed;
    private long myFadeDuration;
    private int mySourceAlpha;
    private int mySourceBlue;
    private int mySourceGreen;
    private int mySourceRed;
    private int myTargetAlpha;
    private int myTargetBlue;
    private int myTargetGreen;
    private int myTargetRed;
    private long myTimeElapsed;

    /**
     * Create a fade modifier
     * <p>
     * Be careful, it's just create a "fadeModifier", not execute it
     */
    public FadeModifier() {
        // Starts inactive, so update() does nothing until the modifier is activated.
        super(false);
    }

    /**
     * Stop this modifier
     */
    public void deactivate() {
        setActive(false);
    }

    /**
     * @return : get the current alpha value of this fade modifier
     */
    public int getCurrentAlpha() {
        return myCurrentAlpha;
    }

    /**
     * @return : get the current red value of this fade modifier
     */
    public int getCurrentRed() {
        return myCurrentRed;
    }

    /**
     * @return : get the current green value of this fade modifier
     */
    public int getCurrentGreen() {
        return myCurrentGreen;
    }

    /**
     * @return : get the current blue value of this fade modifier
     */
    public int getCurrentBlue() {
        return myCurrentBlue;
    }

    @Override
    public void update(long gameTime) {
        if (isActive()) {
            // Elapsed time is scaled by 2880 before being compared with myFadeDuration, so both
            // must be in that same unit.
            myTimeElapsed += gameTime * 2880;

            // Once elapsed time reaches the duration the channels snap exactly to their targets
            // and the modifier deactivates; a zero duration ends here on the first update with
            // non-negative time, so the division below never sees zero.
            if (myTimeElapsed >= myFadeDuration) {
                myCurrentAlpha = myTargetAlpha;
                myCurrentRed = myTargetRed;
                myCurrentGreen = myTargetGreen;
                myCurrentBlue = myTargetBlue;
                setActive(false);
            } else {
                // The product is computed as a long because myTimeElapsed is long, then truncated;
                // e.g. source 0, target 255 and half the duration elapsed gives 127.
                myCurrentAlpha = (int) (mySourceAlpha + (myTargetAlpha - mySourceAlpha) * myTimeElapsed / myFadeDuration);
                myCurrentRed = (int) (mySourceRed + (myTargetRed - mySourceRed) * myTimeElapsed / myFadeDuration);
                myCurrentGreen = (int) (mySourceGreen + (myTargetGreen - mySourceGreen) * myTimeElapsed / myFadeDuration);
                myCurrentBlue = (int) (mySourceBlue + (myTargetBlue - mySourceBlue) * myTimeElapsed / myFadeDuration);
            }
        }
    }
}
