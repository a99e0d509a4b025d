/*
 * Declares one lookup that yields a RuntimeShader from a prefix and source string.
 */
package com.daldemex.backdrop;

import android.graphics.RuntimeShader;

public interface RuntimeShaderCache {

    RuntimeShader obtainRuntimeShader(String prefix, String src);
}
