/*
 * Immutable event carrying a new float text size. equals uses Float.compare, so NaN equals NaN
 * while 0.0f and -0.0f differ, and Float.hashCode follows the same rule, keeping hashing
 * consistent. toString prints TextSizeChangedEvent(size=N); for example, 16 gives
 * TextSizeChangedEvent(size=16.0).
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.text.TextHelper;

public final class TextSizeChangedEvent {
    public final float size;

    public TextSizeChangedEvent(float size) {
        this.size = size;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TextSizeChangedEvent) {
                TextSizeChangedEvent that = (TextSizeChangedEvent)other;
                if (Float.compare(this.size, that.size) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    @NotNull
    public String toString() {
        return TextHelper.newBuilderWith("TextSizeChangedEvent(size=").append(this.size).append(")").toString();
    }
}
