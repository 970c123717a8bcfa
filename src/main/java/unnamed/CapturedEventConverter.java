/*
 * Receives CaptureEvent objects from the event bus and hands them to the base post, while convert
 * builds a CaptureResult from the event's image, format and result.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

public final class CapturedEventConverter extends EventConverter<CaptureEvent,CaptureResult> {

    public CapturedEventConverter() {
            super(CaptureResult.class);
        }


    @Subscribe
    public void onCapturedEvent(final CaptureEvent event){
        vl0.f(event,"event");
            super.post(event);
        }

    @Override
    protected CaptureResult convert(final CaptureEvent event){
        vl0.f(event,"event");
            return CaptureResult.companion.create(event.getImage(),event.getFormat(),event.getResult());
        }
}
