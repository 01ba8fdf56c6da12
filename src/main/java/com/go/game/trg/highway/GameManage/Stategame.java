/*
 * Three game states that GameManager holds through getGameState and setGameState.
 */
package com.go.game.trg.highway.GameManage;

public enum Stategame {
    PAUSE,OVER,RESUME;
}
