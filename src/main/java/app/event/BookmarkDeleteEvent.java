/*
 * Immutable event naming a bookmark by its int position. Instances with the same position are
 * equal and hash alike through Integer.hashCode. toString prints BookmarkDeleteEvent(position=N);
 * for example, position 0 gives BookmarkDeleteEvent(position=0). Nothing here checks the range of
 * the position, so negative or out-of-range values are stored as given.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.text.TextHelper;

public final class BookmarkDeleteEvent {
    public final int position;

    public BookmarkDeleteEvent(int position) {
        this.position = position;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof BookmarkDeleteEvent) {
                BookmarkDeleteEvent that = (BookmarkDeleteEvent)other;
                if (this.position == that.position) {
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
        return Integer.hashCode(this.position);
    }

    @Override
    @NotNull
    public String toString() {
        return TextHelper.appendSymbolToBuilder(TextHelper.newBuilderWith("BookmarkDeleteEvent(position="), this.position, ")");
    }
}
