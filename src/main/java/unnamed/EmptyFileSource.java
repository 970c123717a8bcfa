package unnamed;

import java.io.File;

/**
 * A disk cache that never stores or returns anything.
 */
public class EmptyFileSource implements DiskCache {
  @Override
  public File get(Key key) {
    return null;
  }

  /**
   * The writer is never invoked, so nothing is written.
   */
  @Override
  public void put(Key key, DiskCache.Writer writer) {
    // do nothing.
  }
}
