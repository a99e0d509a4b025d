/*
 * A speech feature configuration whose reported values are fixed: sample rate 16000, feature
 * dimension 80 and dither 0.0.
 */
package app.speech;

import app.auth.ui.Util;

/**
 * equals compares only the literal 0.0f with itself, so any two FeatureConfig instances are equal.
 * hashCode builds one constant from 80, 16000 and 0.0f, so it matches across instances.
 */
public final class FeatureConfig{@Override public final boolean equals(Object other){if(this==other)return true;if(!(other instanceof FeatureConfig))return false;return Float.compare(0.0f,0.0f)==0;}@Override public final int hashCode(){return Float.hashCode(0.0f)+Util.hashCombine(80,Integer.hashCode(16000)*31,31);}@Override public final String toString(){return "FeatureConfig(sampleRate=16000, featureDim=80, dither=0.0)";}}
