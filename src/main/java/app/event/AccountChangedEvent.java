/*
 * Immutable value event carrying one int flag. Two instances are equal exactly when their flags
 * match, and hashCode is the flag's Integer hash, keeping it consistent with equals. toString
 * renders it as AccountChangedEvent(flag=N), so the class can serve as a map key or set element
 * keyed by its flag.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.text.TextHelper;

public final class AccountChangedEvent {
    public final int flag;

    @Override
    @NotNull
    public String toString() {
        return TextHelper.appendSymbolToBuilder(TextHelper.newBuilderWith("AccountChangedEvent(flag="), this.flag, ")");
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.flag);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AccountChangedEvent) {
                AccountChangedEvent that = (AccountChangedEvent)other;
                if (this.flag == that.flag) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public AccountChangedEvent(int flag) {
        this.flag = flag;
    }
}
