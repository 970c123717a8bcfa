package unnamed;

final class ArgumentBuffer {
   public final Config target;
   private final Object[] values;
   private int size;
   private final Setter<Object>[] setters;

   /**
    * Capacity is fixed here. More puts than capacity throw ArrayIndexOutOfBoundsException.
    */
   public ArgumentBuffer(Config target, int capacity) {
      this.target = target;
      this.values = new Object[capacity];
      this.setters = new Setter[capacity];
   }

   // Applies the buffered values in reverse order of insertion.
   public final void apply(Config config) {
      // With a capacity of 0 the loop body never runs.
      int index = this.setters.length - 1;
      if (index >= 0) {
         int next;
         do {
            next = index - 1;
            Setter<Object> setter = this.setters[index];
            setter.set(config, this.values[index]);
            index = next;
         } while (next >= 0);
      }

   }

   public final void put(Setter<?> setter, Object value) {
      Object[] values = this.values;
      int size = this.size;
      values[size] = value;
      this.setters[size] = (Setter<Object>) setter;
      this.size = size + 1;
   }
}
