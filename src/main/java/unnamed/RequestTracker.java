/*
 * Tracks image-loading requests and starts, clears, pauses or restarts them as a group. All
 * tracked requests are held weakly, so any one can be dropped once nothing else references it.
 * Requests stopped by a pause are also held strongly in a pending set until a resume or clear.
 * runRequest starts a request at once unless the tracker is paused; while paused, the request is
 * cleared and queued instead.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
  /**
   * Weak keys let unreferenced requests be garbage collected; loops iterate over snapshots, so
   * requests can be removed during a loop.
   */
  private final Set<Request> requests =
      Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  
  /**
   * Strong references keep paused requests alive until they are resumed or cleared.
   */
  private final Set<Request> pendingRequests = new HashSet<>();
  
  private boolean isPaused;

  public boolean removeRequest(Request request) {
    // A null request counts as removed.
    if (request == null) {
      return true;
    }

    boolean isOwnedByUs = requests.remove(request);
    // The pending removal is evaluated first, so it always runs even when the first removal
    // succeeded.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;

    if (isOwnedByUs) {
      request.clear();
    }

    return isOwnedByUs;
  }

  public void clearRequests() {
    for (Request request : Util.getSnapshot(requests)) {
      removeRequest(request);
    }
    pendingRequests.clear();
  }

  public void pauseRequests() {
    isPaused = true;
    for (Request request : Util.getSnapshot(requests)) {
      // Clears requests that are running or already complete, whereas pauseActiveRequests pauses
      // only running ones and leaves complete ones alone.
      if (request.isRunning() || request.isComplete()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  public void pauseActiveRequests() {
    this.isPaused = true;
    for (Request request : Util.getSnapshot(requests)) {
      if (request.isRunning()) {
        request.pause();
        pendingRequests.add(request);
      }
    }
  }
  /**
   * Resets isPaused and begins every request that is neither complete nor running.
   */
  public void resumeRequests() {
    isPaused = false;
    for (Request request : Util.getSnapshot(requests)) {
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    // The pending set can be emptied because every restarted request is still held in the main
    // set.
    pendingRequests.clear();
  }

  /**
   * Performs the same steps as resumeRequests.
   */
  public void restartRequests(){
    isPaused = false;
    for (Request request : Util.getSnapshot(requests)) {
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    pendingRequests.clear();
  }

  public void runRequest(Request request) {
    requests.add(request);
    if (!isPaused) {
      request.begin();
    } else {
      // While paused, a new request is cleared and queued instead of started, so a later resume
      // begins it.
      request.clear();
      Log.isLoggable("RequestTracker", Log.VERBOSE);
      pendingRequests.add(request);
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
  }
}
