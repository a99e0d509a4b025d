/*
 * Orders string keys first with a delegate comparator, then by the timestamps of the ChatRecord
 * entries they map to in recordsById. A nonzero delegate result is returned unchanged, so
 * timestamps only decide between keys the delegate treats as equal.
 */
package app.chat.home;

import com.misatia.chat.data.models.ChatRecord;

import java.util.Comparator;
import java.util.Map;

public final class TimestampComparator implements Comparator {
   public final Comparator delegate;
   public final Map recordsById;

   public TimestampComparator(Comparator delegate, Map recordsById) {
      this.delegate = delegate;
      this.recordsById = recordsById;
   }

   @Override
   public final int compare(Object first, Object second) {
      byte zero = 0;
      int result = delegate.compare(first, second);
      if (result != 0) {
         return result;
      } else {
         // Ties are broken by record timestamp, newest first; missing records count as 0.
         Map records = recordsById;
         // Keys must be Strings; any other key type throws ClassCastException here, but only when
         // the delegate has reported a tie.
         ChatRecord record = (ChatRecord)records.get((String)second);
         Long secondTs;
         if (record != null) {
            Long ts = record.getTs();
            secondTs = ts;
         } else {
            secondTs = (long)zero;
         }

         record = (ChatRecord)records.get((String)first);
         Long firstTs;
         if (record != null) {
            Long ts = record.getTs();
            firstTs = ts;
         } else {
            firstTs = (long)zero;
         }

         // Passing the second key's timestamp before the first's reverses the usual argument
         // order, and this gives the newest-first result.
         return b9.d_2.l(secondTs, firstTs);
      }
   }
}
