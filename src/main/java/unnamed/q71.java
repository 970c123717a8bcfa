package unnamed;

import io.grpc.ClientCall;

import com.google.common.base.MoreObjects;

/**
 * Forwards cancel, halfClose and request to whatever delegate() returns. delegate() is called on every use, so the delegate may
 * change between calls.
 */
abstract class q71<ReqT, RespT> extends ClientCall<ReqT, RespT> {

  protected abstract ClientCall<?, ?> delegate();

  @Override
  public void cancel(String message, Throwable cause) {
    delegate().cancel(message, cause);
  }

  @Override
  public void halfClose() {
    delegate().halfClose();
  }

  @Override
  public void request(int numMessages) {
    delegate().request(numMessages);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("delegate", delegate())
        .toString();
  }
}
