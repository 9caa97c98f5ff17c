/*
 * Groups five boxed Boolean flags in public fields set by the constructor; because they are boxed,
 * each flag may also be null.
 */
package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models;

public final class PermissionFlags {
    public Boolean flagOne, flagTwo, flagThree, flagFour, flagFive;

    public PermissionFlags(Boolean flagOne, Boolean flagTwo, Boolean flagThree, Boolean flagFour, Boolean flagFive) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.flagFive = flagFive;
    }
}
