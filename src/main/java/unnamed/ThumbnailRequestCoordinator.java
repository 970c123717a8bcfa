/*
 * Pairs a full-size request with a thumbnail request that starts only after the full request
 * fails. setRequests must supply both before begin, clear, pause or the other methods that call
 * them. Each request's state is kept here under the shared requestLock. Image setting and
 * notifications are allowed for the full request, or for the thumbnail once the full one has
 * failed, and only if the parent coordinator also agrees. Success, or failure of the thumbnail, is
 * reported to the parent with this coordinator as the request.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

import com.bumptech.glide.request.RequestCoordinator.RequestState;

public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
  private final RequestCoordinator parentCoordinator;
  private final Object requestLock;
  private volatile Request full;
  private volatile Request thumb;
  private RequestState fullState = RequestState.CLEARED;
  private RequestState thumbState;

  public ThumbnailRequestCoordinator(
      Object requestLock, RequestCoordinator parentCoordinator) {
    // Both states start CLEARED.
    this.thumbState = this.fullState;
    this.requestLock = requestLock;
    this.parentCoordinator = parentCoordinator;
  }

  public void setRequests(Request full, Request thumb) {
    this.full = full;
    this.thumb = thumb;
  }

  private boolean parentCanSetImage() {
    return parentCoordinator == null || parentCoordinator.canSetImage(this);
  }

  /**
   * The thumbnail counts only after the full request has failed; for example, while full is
   * RUNNING, canSetImage(thumb) is false.
   */
  private boolean isValidRequest(Request request) {
    return request.equals(full)
        || (fullState == RequestState.FAILED && request.equals(thumb));
  }

  private boolean parentCanNotifyStatusChanged() {
    return parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this);
  }

  private boolean parentCanNotifyCleared() {
    return parentCoordinator == null || parentCoordinator.canNotifyCleared(this);
  }

  @Override
  public void begin() {
    synchronized (requestLock) {
      // Starts only the full request, and never twice in a row. The thumbnail is started from
      // onRequestFailed instead.
      if (fullState != RequestState.RUNNING) {
        fullState = RequestState.RUNNING;
        full.begin();
      }
    }
  }

  @Override
  public void clear() {
    synchronized (requestLock) {
      // The full request is cleared every time; the thumbnail only when it is not already CLEARED.
      fullState = RequestState.CLEARED;
      full.clear();

      if (thumbState != RequestState.CLEARED) {
        thumbState = RequestState.CLEARED;
        thumb.clear();
      }
    }
  }

  @Override
  public void pause() {
    synchronized (requestLock) {
      if (fullState == RequestState.RUNNING) {
        fullState = RequestState.PAUSED;
        full.pause();
      }

      if (thumbState == RequestState.RUNNING) {
        thumbState = RequestState.PAUSED;
        thumb.pause();
      }
    }
  }

  @Override
  public boolean isEquivalentTo(Request o) {
    if (!(o instanceof ThumbnailRequestCoordinator)) {
      return false;
    }

    ThumbnailRequestCoordinator that = (ThumbnailRequestCoordinator) o;
    return full.isEquivalentTo(that.full) && thumb.isEquivalentTo(that.thumb);
  }

  @Override
  public boolean isRunning() {
    synchronized (requestLock) {
      return fullState == RequestState.RUNNING || thumbState == RequestState.RUNNING;
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (requestLock) {
      return fullState == RequestState.CLEARED && thumbState == RequestState.CLEARED;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (requestLock) {
      // Either success counts, so a thumbnail success alone makes the pair complete.
      return fullState == RequestState.SUCCESS
          || thumbState == RequestState.SUCCESS;
    }
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (requestLock) {
      return full.isAnyResourceSet() || thumb.isAnyResourceSet();
    }
  }

  @Override
  public boolean canSetImage(Request request) {
    synchronized (requestLock) {
      return parentCanSetImage() && isValidRequest(request);
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    synchronized (requestLock) {
      return parentCanNotifyStatusChanged() && isValidRequest(request);
    }
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    synchronized (requestLock) {
      return parentCanNotifyCleared() && isValidRequest(request);
    }
  }

  @Override
  public void onRequestSuccess(Request request) {
    synchronized (requestLock) {
      // A request that is neither full nor thumb changes no state, but the parent is still
      // notified.
      if (request.equals(full)) {
        fullState = RequestState.SUCCESS;
      } else if (request.equals(thumb)) {
        thumbState = RequestState.SUCCESS;
      }
      if (parentCoordinator != null) {
        parentCoordinator.onRequestSuccess(this);
      }
    }
  }

  @Override
  public void onRequestFailed(Request request) {
    synchronized (requestLock) {
      // Any request other than thumb, including one that is neither, is treated as the full
      // request failing.
      if (!request.equals(thumb)) {
        fullState = RequestState.FAILED;

        // The thumbnail is started as the fallback unless it is already running; the parent is not
        // told at this point.
        if (thumbState != RequestState.RUNNING) {
          thumbState = RequestState.RUNNING;
          thumb.begin();
        }

        return;
      }

      // Only a thumbnail failure reaches the parent.
      thumbState = RequestState.FAILED;

      if (parentCoordinator != null) {
        parentCoordinator.onRequestFailed(this);
      }
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    synchronized (requestLock) {
      // Walks up through parents to the topmost coordinator; with no parent, this one is the root.
      return parentCoordinator != null ? parentCoordinator.getRoot() : this;
    }
  }
}
