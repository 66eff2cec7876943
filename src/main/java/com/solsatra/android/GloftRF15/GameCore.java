package com.solsatra.android.GloftRF15;

/**
 * The wrapper's link to the game: the codes of the screen the wrapper shows and of the state the
 * game is to switch to.
 */
public class GameCore {
    public static int gameCode;
    public static int pendingState;

    public static void initGame() {
        gameCode = 0;
        pendingState = 0;
    }

    public static void changeState(int state) {
        pendingState = state;
    }

    /** Hands an unlock code (111111, 222222) to the game as its next state. */
    public static void sendUnlockCode(int code) {
        changeState(code);
    }
}
