/*
 * onFailure maps a Throwable to a feedback message. An unauthorized error posts a ForceLogoutEvent
 * and builds no message. Client and server errors carry the server's error constant, and
 * connection failures use the network text. Malformed JSON and IllegalStateException take a
 * deserialization type, and anything else takes an unknown type, both with the API text. The last
 * message built stays in feedbackMessage for getFeedbackMessage and postDebugInfo. The set methods
 * are open, so subclasses can change the message for each case.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.util.MalformedJsonException;

import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.ShowFeedbackEvent;
import com.norrono.driver.kit.model.error.MdClientSideException;
import com.norrono.driver.kit.model.error.MdServerSideException;
import com.norrono.driver.kit.model.error.MdUnauthorizedException;
import com.norrono.driver.kit.model.error.MdUnreachableHostError;

import java.net.ConnectException;

/**
 * Callback that turns failures into a feedback message and, if enabled, posts it
 * as a {@link ShowFeedbackEvent}.
 */
public abstract class ErrorHandlingCallback<T> implements ResultCallback<T> {

  private final String genericApiErrorMessage;
  private final String genericNetworkErrorMessage;
  private final boolean showFeedback;
  private MdFeedbackMessage feedbackMessage;

  public ErrorHandlingCallback(String genericApiErrorMessage, String genericNetworkErrorMessage, boolean showFeedback) {
    Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
    Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
    this.genericApiErrorMessage = genericApiErrorMessage;
    this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    this.showFeedback = showFeedback;
  }

  // Default-argument constructor: bit 4 of the mask means showFeedback defaults to true.
  public ErrorHandlingCallback(String genericApiErrorMessage, String genericNetworkErrorMessage, boolean showFeedback, int defaultsMask, DefaultConstructorMarker marker) {
    this(genericApiErrorMessage, genericNetworkErrorMessage, (defaultsMask & 4) != 0 ? true : showFeedback);
  }

  public final void postDebugInfo(String info) {
    Intrinsics.checkNotNullParameter(info, "info");
    // Posts a plain string, not an event object. trimIndent strips the shared indentation and the
    // blank first and last lines, leaving the info line and the message's string form, which reads
    // null before any failure has been handled.
    AppEventBus.INSTANCE.post(StringsKt.trimIndent("\n                info: " + info + "\n                " + feedbackMessage + "\n                "));
  }

  public final MdFeedbackMessage getFeedbackMessage() {
    return feedbackMessage;
  }

  public void setClientSideError(MdClientSideException error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // Client errors show for LONG and server errors for SHORT. Both keep the server's error
    // constant, while the connection and generic cases pass null.
    feedbackMessage = new MdFeedbackMessage(genericApiErrorMessage, MdFeedbackMessage.ErrorType.CLIENT, error.getServerError().getErrorConstant(), MdFeedbackMessage.Duration.LONG, MdFeedbackMessage.MessageType.ERROR, null);
  }

  public void setConnectionError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    feedbackMessage = new MdFeedbackMessage(genericNetworkErrorMessage, MdFeedbackMessage.ErrorType.CONNECTION, null, MdFeedbackMessage.Duration.LONG, MdFeedbackMessage.MessageType.ERROR, null);
  }

  public void setDeserializationError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    setGenericErrorMessage(MdFeedbackMessage.ErrorType.DESERIALIZATION);
  }

  public void setServerError(MdServerSideException error) {
    Intrinsics.checkNotNullParameter(error, "error");
    feedbackMessage = new MdFeedbackMessage(genericApiErrorMessage,  MdFeedbackMessage.ErrorType.SERVER, error.getServerError().getErrorConstant(), MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.ERROR, null);
  }

  public void setUnknownError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    setGenericErrorMessage(MdFeedbackMessage.ErrorType.UNKNOWN);
  }

  @Override
  public void onFailure(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");

    // Checks run top to bottom, so a throwable matching several types takes the first branch; the
    // unauthorized branch sets no message.
    if (error instanceof MdUnauthorizedException) {
      AppEventBus.INSTANCE.post(new ForceLogoutEvent(null, 1, null));

    } else if (error instanceof MdClientSideException) {
      setClientSideError((MdClientSideException) error);

    } else if (error instanceof MdServerSideException) {
      setServerError((MdServerSideException) error);

    } else if ((!(error instanceof ConnectException) && !(error instanceof MdUnreachableHostError)) && !(error instanceof NoConnectivityException)) {
      if (!(error instanceof MalformedJsonException)) {
        if (error instanceof IllegalStateException) setDeserializationError(error);
        else setUnknownError(error);
      } else {
        setDeserializationError(error);
      }

    } else {
      setConnectionError(error);
    }

    // The message is still null here when no message has been built yet, such as an unauthorized
    // error on a fresh callback.
    if (showFeedback && feedbackMessage != null) {
      AppEventBus.INSTANCE.post(new ShowFeedbackEvent(feedbackMessage));

    }
  }

  private final void setGenericErrorMessage(MdFeedbackMessage.ErrorType type) {
    feedbackMessage = new MdFeedbackMessage(genericApiErrorMessage, type, null, MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.ERROR, null);
  }

  @Override
  public void onError(Throwable error) {
    ApiCallbacks.onError(this, error);
  }
}
