package unnamed;

import com.norrono.driver.kit.manager.logging.MdLoggingManager;
import com.norrono.driver.kit.model.MdLogsPreSignedUrl;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app log's upload: the upload name (device id and a random part) gets a pre-signed URL from
 * the server (LogUploadRequestEvent carries that URL on to DriverMainPresenter, which reads the log
 * file), then the log is put there. Success or failure is posted for DriverMainPresenter's message.
 */
public final class LogUploadSubscriber extends EventSubscriber {
    private final MdLoggingManager loggingManager;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    public LogUploadSubscriber(MdLoggingManager loggingManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        this.loggingManager = loggingManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UploadLogNameEvent event) {
        loggingManager.getPreSignedUrls(event.getUploadName(), new ErrorHandlingCallback<MdLogsPreSignedUrl>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdLogsPreSignedUrl result) {
                publish(new LogUploadRequestEvent(result.getPreSignedUrl()));
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                publish(new LogUploadFailedEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LogUploadSendEvent event) {
        loggingManager.uploadLogs(event.getUploadName(), event.getBody(), new ErrorHandlingCallback<MdBaseResponse>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdBaseResponse result) {
                publish(new LogUploadSuccessEvent());
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                publish(new LogUploadFailedEvent());
            }
        });
    }
}
