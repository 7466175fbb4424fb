/*
 * Immutable event reporting whether a download is in progress. Equality depends only on the
 * downloading flag, so there are just two distinct values. toString prints
 * DownloadStatus(downloading=true) or DownloadStatus(downloading=false), without the Event suffix
 * of the class name.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.text.TextHelper;

public final class DownloadStatusEvent {
    public final boolean downloading;

    public DownloadStatusEvent(boolean downloading) {
        this.downloading = downloading;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof DownloadStatusEvent) {
                DownloadStatusEvent that = (DownloadStatusEvent)other;
                if (this.downloading == that.downloading) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Yields 1 for true and 0 for false, which agrees with equals comparing only the flag.
     */
    @Override
    public int hashCode() {
        boolean value = this.downloading;
        int hash = value ? 1 : 0;
        if (value) {
            hash = 1;
        }

        return hash;
    }

    @Override
    @NotNull
    public String toString() {
        return TextHelper.newBuilderWith("DownloadStatus(downloading=").append(this.downloading).append(")").toString();
    }
}
