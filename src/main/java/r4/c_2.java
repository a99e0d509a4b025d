/*
 * Describes an item with a key, composable content and two lists. The default b() returns the
 * metadata of the NavEntry that l_2.V0 picks from a(), and falls back to t_2.b when that entry or
 * its metadata is null.
 */
package r4;

import java.util.List;
import java.util.Map;

import k7.l_2;
import k7.t_2;
import androidx.compose.runtime.internal.ComposableLambda;

public interface c_2<T> {
   default Map b() {
      app.lifecycle2.NavEntry entry = (app.lifecycle2.NavEntry)l_2.V0(a());
      if (entry != null) {
         Map metadata = entry.getMetadata();
         if (metadata != null) {
            return metadata;
         }
      }

      return t_2.b;
   }

   List a();

   List c();

   ComposableLambda getContent();

   Object getKey();
}
