package unnamed;

import com.google.common.base.MoreObjects;

/**
 * Forwards a, b and c to whatever f() returns. f() is called on every use, so the delegate may
 * change between calls.
 */
abstract class q71<ReqT, RespT> extends hi<ReqT, RespT> {

  protected abstract hi<?, ?> f();

  @Override
  public void a(String message, Throwable cause) {
    f().a(message, cause);
  }

  @Override
  public void b() {
    f().b();
  }

  @Override
  public void c(int numMessages) {
    f().c(numMessages);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("delegate", f())
        .toString();
  }
}
