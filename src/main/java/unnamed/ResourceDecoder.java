package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources from an arbitrarily complex input source.
 *
 * @param <T> The type of the input source.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Reports whether decode can take this source with these options. It may throw IOException while
   * inspecting the source.
   */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Produces a Resource from the source, given a width and height.
   */
  Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
