/*
 * Creates one composable lambda when the class loads, and builds a page from a list of entries.
 * a() constructs an i_2 from the entry that l_2.U0 picks from entries, passing that entry's b
 * value, the entry itself and l_2.N0(entries). It then walks visibleItemIndex, whose elements must
 * all be null.
 */
package r4;

import java.util.List;

import k7.l_2;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class a_2 {
   public static final ComposableLambda a;

   static {
      a6.b_2 contentLambda = new a6.b_2(22);
      a = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-51699941, false, contentLambda);
   }

   public static final c_2 a(n1.d_2 pagerScope, List entries, List items, List visibleItemIndex) {
      c_2 content = null;
      // A non-empty items list only has its first element checked as a j_2. Either way, the page
      // is built from entries in the same way.
      if (!items.isEmpty()) {
         ((j_2)items.get(0)).getClass();
         p4.d_2 firstEntry = (p4.d_2)l_2.U0(entries);
         content = new i_2(firstEntry.b, firstEntry, l_2.N0(entries));
      }

      c_2 page = content;
      if (content == null) {
         p4.d_2 firstNavEntry = (p4.d_2)l_2.U0(entries);
         page = new i_2(firstNavEntry.b, firstNavEntry, l_2.N0(entries));
      }

      int i = 0;

      for(int count = visibleItemIndex.size(); i < count; ++i) {
         // Only null elements are accepted here.
         if (visibleItemIndex.get(i) != null) {
            throw new ClassCastException();
         }

         b_2 delegate;
         if (page instanceof b_2) {
            delegate = (b_2)page;
         } else {
            delegate = null;
         }

         delegate.getClass();
      }

      return page;
   }
}
