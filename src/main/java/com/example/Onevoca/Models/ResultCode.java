/*
 * Integer request codes 100 to 102 that tell apart game count, game repeat count and camera
 * capture results.
 */
package com.example.Onevoca.Models;

public class ResultCode {

    public static final int GAME_COUNT = 100;
    public static final int GAME_REPEAT_COUNT = 101;
    public static final int CAMERA_CAPTURE = 102;

}
