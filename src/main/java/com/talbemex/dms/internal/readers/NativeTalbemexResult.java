package com.talbemex.dms.internal.readers;

/** One detection of the native image reader, whose fields the native side fills. */
public class NativeTalbemexResult {
    public String mPayloadPath;
    public int mIsPrivate;
    public double mFineScale;
    public double mRotation;
    public int mCoarseScale;
    public int mCenterX;
    public int mCenterY;
    public int mFineLocationX;
    public int mFineLocationY;
    public String mDecoderName;
}
