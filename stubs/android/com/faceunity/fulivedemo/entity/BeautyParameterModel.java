// Stand-in for the FaceUnity demo's beauty parameters (not served): the demo's default levels.
package com.faceunity.fulivedemo.entity;

public class BeautyParameterModel {
    public static float sBlurLevel = 0.7f;
    public static float sColorLevel = 0.3f;
    public static float sRedLevel = 0.3f;
    public static float sEyeBright = 0f;
    public static float sToothWhiten = 0f;
    public static float sMicroPouch = 0f;
    public static float sMicroNasolabialFolds = 0f;
}
