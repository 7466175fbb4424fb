/*
 * Immutable event telling whether private mode is now open. equals compares only isOpen, so every
 * instance equals one of two values. toString prints PrivateModeChangedEvent(isOpen=true) or
 * PrivateModeChangedEvent(isOpen=false).
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.text.TextHelper;

public final class PrivateModeChangedEvent {
    public final boolean isOpen;

    public PrivateModeChangedEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PrivateModeChangedEvent) {
                PrivateModeChangedEvent that = (PrivateModeChangedEvent)other;
                if (this.isOpen == that.isOpen) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns 1 when open and 0 when closed, matching equals.
     */
    @Override
    public int hashCode() {
        boolean value = this.isOpen;
        int hash = value ? 1 : 0;
        if (value) {
            hash = 1;
        }

        return hash;
    }

    @Override
    @NotNull
    public String toString() {
        return TextHelper.newBuilderWith("PrivateModeChangedEvent(isOpen=").append(this.isOpen).append(")").toString();
    }
}
