/*
 * Turns helpline call results into bus events. Success posts the returned numbers. Failure first
 * lets the parent callback handle the error, then posts it with the parent's feedback message.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdHelplinesResponseModel;

public final class HelplinesCallback extends ErrorHandlingCallback<MdHelplinesResponseModel> {

    HelplinesCallback(String string, String string2) {
        super(string, string2, false, 4, null);
    }

    @Override
    public void onFailure(Throwable th) {
        super.onFailure(th);
        AppEventBus.INSTANCE.post(new HelplinesFailedEvent(th, getFeedbackMessage()));
    }

    @Override
    public void onSuccess(MdHelplinesResponseModel mdHelplinesResponseModel) {
        AppEventBus.INSTANCE.post(new HelplinesLoadedEvent(mdHelplinesResponseModel.getHelplineNumbers()));
    }
}
