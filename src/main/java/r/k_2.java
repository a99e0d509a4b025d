/*
 * Declares two methods that each take one float and return one float; an implementer must supply
 * both.
 */
package r;

public interface k_2 {
   float d(float value);

   float i(float value);
}
