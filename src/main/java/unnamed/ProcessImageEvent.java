/*
 * Immutable event value that pairs a file Uri with a deleteFile flag, with equality and hashing
 * over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

public final class ProcessImageEvent {
    private final boolean deleteFile;
    private final Uri fileUri;

    public final boolean getDeleteFile() {
        return this.deleteFile;
    }

    public final Uri getFileUri() {
        return this.fileUri;
    }

    /**
     * fileUri must be non-null because hashCode dereferences it.
     */
    public ProcessImageEvent(Uri fileUri, boolean deleteFile) {
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        this.fileUri = fileUri;
        this.deleteFile = deleteFile;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessImageEvent)) {
            return false;
        }
        ProcessImageEvent doProcessImageEvent = (ProcessImageEvent) obj;
        return Intrinsics.areEqual(this.fileUri, doProcessImageEvent.fileUri) && this.deleteFile == doProcessImageEvent.deleteFile;
    }

    public int hashCode() {
        // The flag adds 1 when true, so two events that differ only in the flag have hashes one
        // apart.
        return (this.fileUri.hashCode() * 31) + (this.deleteFile ? 1 : 0);
    }

    public String toString() {
        // Prints as DoProcessImageEvent(...), a name that differs from the class name.
        return "DoProcessImageEvent(fileUri=" + this.fileUri + ", deleteFile=" + this.deleteFile + ")";
    }
}
