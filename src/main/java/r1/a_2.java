/*
 * A modifier element that does not build a new node: create returns the node held in the wrapped
 * b_2's field a, and update changes nothing. Inspection reports the element as
 * RootDragAndDropNode.
 */
package r1;

import o1.p_2;

import o2.x0_2;

import p2.z1_2;

public final class a_2 extends x0_2 {
   public final b_2 a;

   public a_2(b_2 node) {
      this.a = node;
   }

   @Override
   public final p_2 create() {
      return this.a.a;
   }

   @Override
   public final boolean equals(Object other) {
      // Equality is by identity only, so two elements wrapping the same b_2 still compare unequal.
      return other == this;
   }

   @Override
   public final int hashCode() {
      return this.a.a.hashCode();
   }

   @Override
   public final void inspectableProperties(z1_2 info) {
      info.a = "RootDragAndDropNode";
   }

   @Override
   public final void update(p_2 node) {
      // The root node keeps no state that needs updating.
   }
}
