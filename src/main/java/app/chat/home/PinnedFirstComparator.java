package app.chat.home;

import com.misatia.chat.data.AiRoom;

import java.util.Comparator;

// Sorts rooms by their pinned value, descending.
public final class PinnedFirstComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Passing second before first is what reverses the order.
      return b9.d_2.l(((AiRoom)second).getPinned(), ((AiRoom)first).getPinned());
   }
}
