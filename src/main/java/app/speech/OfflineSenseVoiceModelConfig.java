/*
 * Holds a model path and a language, with value equality and a readable form.
 */
package app.speech;

import app.ui.callbacks.CodeHelpers;

/**
 * Both fields start as "", so equals and hashCode work on a fresh instance before anything is
 * assigned.
 */
public final class OfflineSenseVoiceModelConfig{public String model="";public String language="";
/**
 * The hash is (language + model*31)*31 + 1. For example, with both strings empty it is (0+0)*31+1
 * = 1. toString always reports useInverseTextNormalization=true.
 */
@Override public final boolean equals(Object other){if(this==other)return true;if(!(other instanceof OfflineSenseVoiceModelConfig))return false;OfflineSenseVoiceModelConfig other2=(OfflineSenseVoiceModelConfig)other;return this.model.equals(other2.model)&&this.language.equals(other2.language);}@Override public final int hashCode(){return (this.language.hashCode()+this.model.hashCode()*31)*31+1;}@Override public final String toString(){return CodeHelpers.appendTwoStrings(new StringBuilder("OfflineSenseVoiceModelConfig(model="+this.model+", language="),this.language,", useInverseTextNormalization=true)");}}
