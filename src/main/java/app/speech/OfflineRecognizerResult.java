/*
 * Holds a recognition result: the text, its tokens and their timestamps. Equality and hashing are
 * based on the array contents.
 */
package app.speech;

import java.util.Arrays;

public final class OfflineRecognizerResult{public final String text;public final String[] tokens;public final float[] timestamps;
/**
 * Arrays.equals and Arrays.hashCode compare element by element, so two results with equal but
 * separate arrays are equal. The hash is scaled by 29791, which is 31 cubed. toString always
 * prints lang, emotion and event as empty.
 */
public OfflineRecognizerResult(String text,String[] tokens,float[] timestamps){this.text=text;this.tokens=tokens;this.timestamps=timestamps;}@Override public final boolean equals(Object other){if(this==other)return true;if(!(other instanceof OfflineRecognizerResult))return false;OfflineRecognizerResult other2=(OfflineRecognizerResult)other;return this.text.equals(other2.text)&&Arrays.equals(this.tokens,other2.tokens)&&Arrays.equals(this.timestamps,other2.timestamps);}@Override public final int hashCode(){int partial=(this.text.hashCode()*31+Arrays.hashCode(this.tokens))*31;return (Arrays.hashCode(this.timestamps)+partial)*29791;}@Override public final String toString(){return "OfflineRecognizerResult(text="+this.text+", tokens="+Arrays.toString
(this.tokens)+", timestamps="+Arrays.toString(this.timestamps)+", lang=, emotion=, event=)";}}
