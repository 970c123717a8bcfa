/*
 * Singleton that builds a BitmapCallback by name. "face_detection" gives a FaceDetectionProcessor,
 * "text_recognition" gives a TextRecognitionProcessor, and any other name throws
 * IllegalStateException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessorFactory {
    public static final ProcessorFactory INSTANCE;

    static {
        ProcessorFactory processorFactory = new ProcessorFactory();
        INSTANCE = processorFactory;
    }

    private ProcessorFactory() {
    }

    public final BitmapCallback createProcessor(String processor) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        BitmapCallback result;
        // Names must match exactly, including case, and each call returns a new processor
        // instance.
        if (Intrinsics.areEqual(processor, "face_detection")) {
            result = new FaceDetectionProcessor();
        } else {
            if (!Intrinsics.areEqual(processor, "text_recognition")) {
                throw new IllegalStateException("Unknown Processor " + processor);
            }

            result = new TextRecognitionProcessor();
        }

        return result;
    }
}
