/*
 * Holds encoder, decoder, language and task strings, with value equality over all four.
 */
package app.speech;

import app.auth.ui.Util;

import app.ui.callbacks.CodeHelpers;

/**
 * The fields have no initial values, and equals and hashCode dereference every one, so all four
 * must be assigned before either method is called.
 */
public final class OfflineWhisperModelConfig{public String encoder;public String decoder;public String language;public String task;
/**
 * hashCode folds encoder, decoder, language and task in that order through Util.hashString with
 * factor 31, then adds Integer.hashCode(1000), which is 1000. toString always prints
 * tailPaddings=1000.
 */
@Override public final boolean equals(Object other){if(this==other)return true;if(!(other instanceof OfflineWhisperModelConfig))return false;OfflineWhisperModelConfig other2=(OfflineWhisperModelConfig)other;return this.encoder.equals(other2.encoder)&&this.decoder.equals(other2.decoder)&&this.language.equals(other2.language)&&this.task.equals(other2.task);}@Override public final int hashCode(){return Integer.hashCode(1000)+Util.hashString(Util.hashString(Util.hashString(this.encoder.hashCode()*31,31,this.decoder),31,this.language),31,this.task);}@Override public final String toString(){return CodeHelpers.appendTwoStrings(new StringBuilder("OfflineWhisperModelConfig(encoder="+this.encoder+", decoder="+this.decoder+", language="+this.language+", task="),this.task,", tailPaddings=1000)");}}
