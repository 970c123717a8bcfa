/*
 * A Glide Resource wrapping one non-null value; it reports size 1 and does nothing on recycle.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class SimpleResource<T> implements Resource<T> {
  protected final T value;

  public SimpleResource(T value) {
    this.value = Preconditions.checkNotNull(value);
  }

  @Override
  public final T get() {
    return value;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }

  @Override
  public Class<T> getResourceClass() {
    // Returns the value's runtime class, which can be a subclass of T.
    return (Class<T>) value.getClass();
  }
}
