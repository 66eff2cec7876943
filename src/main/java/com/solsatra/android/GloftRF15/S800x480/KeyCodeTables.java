/*
 * Static key tables built once when the interface is initialized: keyCodeList puts GameConfig's
 * two soft-key codes before the character codes of the digits, '*' and '#', and keyCodes holds the
 * array returned by initKeyCodes.
 */
package com.solsatra.android.GloftRF15.S800x480;

interface KeyCodeTables {

    static int[] initKeyCodes() {

        // built but never read
        int[] masks = new int[] {
                1342177280, Integer.MIN_VALUE, -1610612736, -939524096,
                -268435456, -16777216, 671088640
        };

        return new int[] {
                20, 6, 36, 17, 3, 33, 24, 10, 40
        };
    }

    /**
     * The soft-key values are copied in at initialization, so later changes to
     * GameConfig.keyLeftSoft or keyRightSoft do not reach this array.
     */
    public static int[] keyCodeList = new int[] {
            ((int)GameConfig.keyLeftSoft), ((int)GameConfig.keyRightSoft),
            (int)'0', (int)'1', (int)'2', (int)'3',
            (int)'4', (int)'5', (int)'6', (int)'7',
            (int)'8', (int)'9', (int)'*', (int)'#'
    };

    public static int[] keyCodes = initKeyCodes();

}
