/*
 * Immutable event carrying a single int flag. equals holds exactly when the flags match, and
 * hashCode is Integer.hashCode of the flag, so equal events hash alike. toString prints
 * CeilingChangedEvent(flag=N); for example, flag 1 gives CeilingChangedEvent(flag=1).
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.text.TextHelper;

public final class CeilingChangedEvent {
    public final int flag;

    public CeilingChangedEvent(int flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CeilingChangedEvent) {
                CeilingChangedEvent that = (CeilingChangedEvent)other;
                if (this.flag == that.flag) {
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
        return Integer.hashCode(this.flag);
    }

    @Override
    @NotNull
    public String toString() {
        return TextHelper.appendSymbolToBuilder(TextHelper.newBuilderWith("CeilingChangedEvent(flag="), this.flag, ")");
    }
}
